/*
 * Android-specific HTTP platform: at construction it keeps, in listed order, the TLS socket
 * adapters whose isAvailable() reports true. It also builds a trust-root index for certificate
 * checks and makes the marker object used to report response bodies that are never closed. The
 * trust index prefers the platform's X509TrustManagerExtensions and falls back to a set built from
 * the trust manager's accepted issuers.
 */
package unnamed;

import android.content.Context;
import android.net.http.X509TrustManagerExtensions;
import android.os.Build;
import android.os.StrictMode;
import android.util.CloseGuard;

import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.logging.Level;

import javax.net.ssl.X509TrustManager;

public final class AndroidHttpPlatform extends HttpPlatform {
    public Context context;
    /**
     * Candidate adapters that passed isAvailable(), in the order they were listed.
     */
    public final ArrayList availableChecks;

    public AndroidHttpPlatform() {
        // The first candidate is only built on SDK 37 and above; the other four are listed on
        // every version.
        ArrayList listOf = ArrayHelpers.listOf(new TlsSocketAdapter[]{Build.VERSION.SDK_INT >= 37 ? new AndroidTlsAdapter((byte) 1) : null, new AndroidTlsAdapter((byte) 0), new DelegatingSocketAdapter(ConscryptAdapters.FACTORY), new DelegatingSocketAdapter(Jdk9Adapters.FACTORY), new DelegatingSocketAdapter(BouncyCastleAdapters.FACTORY)});
        ArrayList arrayList = new ArrayList();
        for (Object obj : listOf) {
            if (((TlsSocketAdapter) obj).isAvailable()) {
                arrayList.add(obj);
            }
        }
        availableChecks = arrayList;
    }

    public final DarkModeChecker buildTrustRootIndex(X509TrustManager trustManager) {
        X509TrustManagerExtensions X509TrustManagerExtensions2 = null;
        try {
            // The extensions constructor rejects trust managers it cannot wrap with
            // IllegalArgumentException; the null left behind selects the fallback below.
            X509TrustManagerExtensions2 = new X509TrustManagerExtensions(trustManager);
        } catch (IllegalArgumentException e) {
        }
        if (X509TrustManagerExtensions2 != null) {
            return new AndroidTrustRootIndex(trustManager, X509TrustManagerExtensions2);
        }
        StrictMode.noteSlowCall("buildTrustRootIndex");
        X509Certificate[] acceptedIssuers = trustManager.getAcceptedIssuers();
        // Copies the issuer array, so the certificate set does not share the array handed back by
        // the trust manager.
        Object[] copyOf = Arrays.copyOf(acceptedIssuers, acceptedIssuers.length);
        return new FallbackTrustRootIndex(new CertificateSet((X509Certificate[]) copyOf));
    }

    public final Object createCloseGuard() {
        if (Build.VERSION.SDK_INT >= 30) {
            CloseGuard guard = new CloseGuard();
            guard.open("response.body().close()");
            return guard;
        }
        // Below SDK 30 a Throwable records the creation stack only when FINE logging is on;
        // otherwise callers get null and must accept it.
        return HttpPlatform.logger.isLoggable(Level.FINE) ? new Throwable("response.body().close()") : null;
    }
}
