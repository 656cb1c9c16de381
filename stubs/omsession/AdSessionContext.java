// Stand-in for the IAB Open Measurement SDK (partner build, not served): no measurement is made; only what the ads SDK calls.
package omsession;

import android.webkit.WebView;
import com.iab.omid.library.yahoocorpjp.adsession.AdSessionContextType;
import java.util.List;
import partner.Partner;

public final class AdSessionContext {
    public AdSessionContext(Partner partner, WebView webView, String omidJsScript,
            List<VerificationScriptResource> resources, AdSessionContextType type) {}
}
