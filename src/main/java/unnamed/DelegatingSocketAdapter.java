/*
 * Handles TLS sockets by forwarding to one adapter that the factory builds on demand. matches asks
 * the factory directly. selectedProtocol and configureTls first go through selectDelegate, which
 * creates and caches the delegate; when there is none, they return null or do nothing.
 */
package unnamed;

import java.util.List;

import javax.net.ssl.SSLSocket;

public final class DelegatingSocketAdapter implements TlsSocketAdapter {
    public final SocketAdapterFactory factory;
    public TlsSocketAdapter delegate;

    public DelegatingSocketAdapter(SocketAdapterFactory socketAdapterFactory) {
        this.factory = socketAdapterFactory;
    }

    @Override
    public final boolean matches(SSLSocket socket) {
        return this.factory.matchesSocket(socket);
    }

    /**
     * Reports support unconditionally; whether a given socket can be handled is decided by matches
     * and the factory.
     */
    @Override
    public final boolean isSupported() {
        return true;
    }

    @Override
    public final String selectedProtocol(SSLSocket socket) throws NoSuchMethodException {
        TlsSocketAdapter adapter = selectDelegate(socket);
        if (adapter != null) {
            return adapter.selectedProtocol(socket);
        }
        return null;
    }

    @Override
    public final void configureTls(SSLSocket socket, String str, List list, PackageFragment packageFragment) throws NoSuchMethodException {
        TlsSocketAdapter adapter = selectDelegate(socket);
        if (adapter != null) {
            adapter.configureTls(socket, str, list, packageFragment);
        }
    }

    // Lazily creates the delegate for the first socket the factory accepts.
    public final synchronized TlsSocketAdapter selectDelegate(SSLSocket socket) throws NoSuchMethodException {
        // Once delegate is set, the factory is not consulted again, so every later socket,
        // matching or not, gets the cached adapter. The synchronized method keeps two threads from
        // creating it twice.
        if (this.delegate == null && this.factory.matchesSocket(socket)) {
            this.delegate = this.factory.createSocketAdapter(socket);
        }

        return this.delegate;
    }
}
