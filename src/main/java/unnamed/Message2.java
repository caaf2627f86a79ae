/*
 * Carries the text that ConnectThread sends with writeUTF after connecting.
 */
package unnamed;

public final class Message2 { // メッセージクラス
	String text;
	
	public Message2(final String text) {
		this.text = text;
	}
	
}
