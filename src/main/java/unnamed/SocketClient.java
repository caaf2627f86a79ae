/*
 * The constructor returns right after starting a ConnectThread with this client. socket, output
 * and connectionHandler start out null, and close() shuts down whichever of them are set.
 */
package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

public final class SocketClient {

    Socket socket = null;

    DataOutputStream output = null;

    ListenThread connectionHandler = null;




    boolean connected = false;

    // the port argument is ignored; the connection always uses port 4040
    public SocketClient(String host, int port, TextCallback callback, Message2 msg) {

        new ConnectThread(this, host, 4040, callback, msg).start();

    }

    /**
     * Output is closed before the socket. An IOException from either one is printed and skips the
     * rest of that try block, but the listen thread is still closed.
     */
    public final void close() {
        connected = false;
        try {

            if (output != null) {
                output.close();
            }

            if (socket != null) {
                socket.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (connectionHandler != null) {
            connectionHandler.close();
        }

    }


}
