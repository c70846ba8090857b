/*
 * Timeout bound to a socket. When k runs, the socket is closed, and j turns an IOException into a
 * SocketTimeoutException with message timeout. Errors while closing are logged at WARNING rather
 * than thrown.
 */
package okio;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;

import okio.a_2;
import okio.n_2;

public final class SocketAsyncTimeout extends a_2 {

    public final Socket socket;

    @Override
    public final void k() {
        try {
            this.socket.close();
        } catch (Exception e) {
            n_2.a.log(Level.WARNING, e5.e_2.N("Failed to close timed out socket ", this.socket), e);
        } catch (AssertionError e) {
            // An AssertionError is logged only when z.d.C accepts it; any other is rethrown.
            if (!z.d.C(e)) {
                throw e;
            } else {
                n_2.a.log(Level.WARNING, e5.e_2.N("Failed to close timed out socket ", this.socket), e);
            }
        }
    }

    @Override
    public final IOException j(IOException e){
        SocketTimeoutException timeoutException;
        timeoutException = new SocketTimeoutException("timeout");
        // A given exception is kept as the cause; with null the timeout exception has no cause.
        if (e != null) {
            timeoutException.initCause(e);
        }

        return timeoutException;
    }

    public SocketAsyncTimeout(Socket socket){
        super();
        this.socket = socket;
    }


}
