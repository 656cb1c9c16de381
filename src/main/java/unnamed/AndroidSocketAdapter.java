/*
 * Adapts an SSLSocket to the platform's SSLSockets API, with the byte kind choosing between two
 * variants of the same shape. Kind 0 always reports itself available, while any other kind needs
 * SDK level 37 or higher and can also install an ECH configuration. A caller is expected to check
 * isAvailable and isSupportedSocket, call configureTls before the handshake, and read the
 * negotiated protocol with getSelectedProtocol afterwards.
 */
package unnamed;

import android.net.ssl.EchConfigList;
import android.net.ssl.InvalidEchDataException;
import android.net.ssl.SSLSockets;
import android.os.Build;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

public final class AndroidSocketAdapter implements SocketAdapter {
    /**
     * 0 selects the basic behavior; every other value selects the SDK-37 behavior with ECH
     * support.
     */
    public final byte kind;

    public AndroidSocketAdapter(byte kind) {
        this.kind = kind;
    }

    @Override // unnamed.SocketAdapter
    public final boolean isSupportedSocket(SSLSocket sslSocket) {
        // Both branches give the same answer, so kind does not change which sockets are accepted.
        switch (this.kind) {
            case 0:
                return SSLSockets.isSupportedSocket(sslSocket);
            default:
                return SSLSockets.isSupportedSocket(sslSocket);
        }
    }

    @Override // unnamed.SocketAdapter
    public final boolean isAvailable() {
        switch (this.kind) {
            case 0:
                AndroidPlatform.Companion.getClass();
                return true;
            default:
                AndroidPlatform.Companion.getClass();
                // Any non-zero kind reports itself available only on SDK level 37 or above.
                return Build.VERSION.SDK_INT >= 37;
        }
    }

    @Override // unnamed.SocketAdapter
    public final String getSelectedProtocol(SSLSocket sslSocket) {
        switch (this.kind) {
            case 0:
                // Kind 0 turns an UnsupportedOperationException from getApplicationProtocol into
                // null; the other branch lets it propagate.
                try {
                    String applicationProtocol = sslSocket.getApplicationProtocol();
                    // An empty string means no protocol was negotiated, so it is reported as null,
                    // the same as a missing value.
                    if (applicationProtocol == null || applicationProtocol.equals("")) {
                        return null;
                    }
                    return applicationProtocol;
                } catch (UnsupportedOperationException unused) {
                    return null;
                }
            default:
                String applicationProtocol2 = sslSocket.getApplicationProtocol();
                if (applicationProtocol2 == null || applicationProtocol2.equals("")) {
                    return null;
                }
                return applicationProtocol2;
        }
    }

    @Override // unnamed.SocketAdapter
    public final void configureTls(SSLSocket sslSocket, String hostname, List protocols, PackageFragment socketAdapterState) {
        try {
            switch (this.kind) {
                case 0:
                    try {
                        // Session tickets are turned on before the ALPN list is written.
                        SSLSockets.setUseSessionTickets(sslSocket, true);
                        SSLParameters sslParameters = sslSocket.getSSLParameters();
                        AndroidPlatform.Companion.getClass();
                        // The ALPN list goes into a copy of the parameters and takes effect only
                        // when that copy is set back on the socket.
                        sslParameters.setApplicationProtocols((String[]) ByteTag.protocolsToAlpn(protocols).toArray(new String[0]));
                        sslSocket.setSSLParameters(sslParameters);
                        return;
                    } catch (IllegalArgumentException e) {
                        throw new IOException("Android internal error", e);
                    }
                default:
                    SSLSockets.setUseSessionTickets(sslSocket, true);
                    SSLParameters sslParameters;
                    // In this branch only getSSLParameters is wrapped; an IllegalArgumentException
                    // from the later calls propagates unchanged.
                    try {
                        sslParameters = sslSocket.getSSLParameters();
                    } catch (IllegalArgumentException e2) {
                        throw new IOException("Android internal error", e2);
                    }
                    AndroidPlatform.Companion.getClass();
                    sslParameters.setApplicationProtocols((String[]) ByteTag.protocolsToAlpn(protocols).toArray(new String[0]));
                    sslSocket.setSSLParameters(sslParameters);
                    // ECH is attempted only when both a hostname and state are given; if either is
                    // missing, the socket keeps only ALPN and tickets.
                    if (hostname == null || socketAdapterState == null) {
                        return;
                    }
                    try {
                        // The state's bytes are parsed as an ECH config list; a null result or an
                        // InvalidEchDataException skips ECH without failing the call.
                        EchConfigList echConfigList = EchConfigList.fromBytes(socketAdapterState.toByteArray());
                        if (echConfigList != null) {
                            SSLSockets.setEchConfigList(sslSocket, echConfigList);
                            return;
                        }
                        return;
                    } catch (InvalidEchDataException unused) {
                        return;
                    }
            }
        } catch (Throwable throwable) {
            // Every throwable, including the checked IOException, is rethrown unchanged through
            // sneakyThrow, so the method needs no throws clause.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked exception that the overridden method does not declare.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets the compiler accept the throw; at runtime the original
        // object is thrown as it is.
        throw (T) thrown;
    }
}
