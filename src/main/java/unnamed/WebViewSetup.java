/*
 * Prepares a WebView for the session. When settings report at least one provider, its current
 * WebViewClient is wrapped in a DelegatingWebViewClient, and JavaScript is switched on if off. A
 * WebViewReference is stored even for a null view.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class WebViewSetup extends OmidSession {
    public WebViewSetup(WebView webView, String customReferenceData) {
        super(customReferenceData);
        if (webView != null && SettingsRegistry.getInstance(StoreVisitLogger.INSTANCE.context).getProviders().size() > 0) {
            WebViewClient webViewClient = webView.getWebViewClient();
            webView.setWebViewClient(new DelegatingWebViewClient(webViewClient, false, (byte) 4));
        }
        if (webView != null && !webView.getSettings().getJavaScriptEnabled()) {
            webView.getSettings().setJavaScriptEnabled(true);
        }
        this.webViewRef = new WebViewReference(webView);
    }
}
