/*
 * Background thread that connects a SocketClient: it stores the socket and output stream on the
 * owner, creates a ListenThread on the same socket to receive the reply, then sends one message. A
 * failed connect reports "e1" to the callback and closes the owner.
 */
package unnamed;

import android.util.Log;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;

final class ConnectThread extends Thread { // 接続スレッド
	private SocketClient owner;
	private final String host;
	private final int port;
	private final TextCallback callback;
	private final Message2 message;

	ConnectThread(final SocketClient owner, final String host, 
			final int port, final TextCallback callback, final Message2 message) {
		super();
		this.owner = owner;
		this.host = host;
		this.port = port;
		this.callback = callback;
		this.message = message;
	}
	
	@Override
	public void run() {
		Log.e("Client", "Establishing connection. Please wait ...");
		try {
			owner.socket = new Socket(host, port);
			owner.output = new DataOutputStream(owner.socket.getOutputStream());
			Log.e("Client", "Connected: " + owner.socket);
			
			// リスナ起動 conn handlerが終了したらサーバとの接続は終了
			owner.connectionHandler = new ListenThread(owner, owner, owner.socket, callback);
			owner.connected = true;
			if (owner.connected) {
				try {
					// writeUTF prefixes a two-byte length, so the peer must read the same framing;
					// text that encodes past 65535 bytes throws into the catch below.
					owner.output.writeUTF(message.text);
					owner.output.flush();
				} catch (IOException e) {
					e.printStackTrace();
					owner.close();
				}
			}
		} catch (UnknownHostException e) { // if don't know at what host the server is running
			Log.e("Client", "Host unknown: " + e.getMessage());
			callback.onResult("e1");
			owner.close();
		} catch (IOException e) {
			Log.e("Client", "Unexpected exception: " + e.getMessage());
			callback.onResult("e1");
			owner.close();
		}
	}
}
