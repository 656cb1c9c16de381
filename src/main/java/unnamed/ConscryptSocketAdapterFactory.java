/*
 * Supplies a Conscrypt socket adapter, matching only when the adapter is supported and the socket
 * is a Conscrypt socket.
 */
package unnamed;

import javax.net.ssl.SSLSocket;

import org.conscrypt.Conscrypt;

public final class ConscryptSocketAdapterFactory implements SocketAdapterFactory {
    @Override
    public final boolean matchesSocket(SSLSocket sslSocket) {
        return ConscryptAdapter.isSupported && Conscrypt.isConscrypt(sslSocket);
    }

    @Override
    public final PlatformSocketAdapter createSocketAdapter(SSLSocket sslSocket) {
        return new ConscryptAdapter();
    }
}
