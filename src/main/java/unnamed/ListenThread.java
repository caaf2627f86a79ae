/*
 * Reader thread for a SocketClient: it opens the socket's input stream, reads one length-prefixed
 * UTF string, passes it to the callback and then closes the owner.
 */
package unnamed;

import android.util.Log;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.Socket;

final class ListenThread extends Thread { // リスナスレッド
	private Socket socket = null;
	private SocketClient owner = null;
	private DataInputStream input = null;
	private TextCallback callback;
	
	public ListenThread(final SocketClient client, final SocketClient owner, final Socket socket, final TextCallback callback) {
		super();
		this.owner = owner;
		this.socket = socket;
		this.callback = callback;
		
		try {
			// If the stream cannot be opened, the owner is closed and the thread never starts, so
			// no callback fires.
			input = new DataInputStream(this.socket.getInputStream());
		} catch (IOException e) {
			Log.e("Client", "Error getting input stream: " + e);
			this.owner.close();
		}
		// The thread starts itself once its input is open; callers must not call start again.
		if (input != null) start();
	}

	public void close() {
		try {
			if (input != null) input.close();
		} catch (IOException e) {
			Log.e("Client", "Error closing input stream: " + e);
		}
	}

	@Override
	public void run() {
		try {
			callback.onResult(input.readUTF());
		} catch (IOException e) {
			Log.e("Client", "Listening error: " + e.getMessage());
			owner.close();
		} finally {
			// owner.close runs after the single read whether it succeeded or failed.
			owner.close();
		}
	}
}
