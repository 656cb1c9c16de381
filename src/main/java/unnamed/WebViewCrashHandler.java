/*
 * Handles the loss of a WebView's render process. It drops the controller's reference only when
 * the lost view is the current one, then destroys the view. It returns true, so the platform
 * treats the loss as handled instead of ending the app.
 */
package unnamed;

import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Objects;

/**
 * WebViewのクライアントコールバックを実装したクラス。
 */
public final class WebViewCrashHandler extends WebViewClient {
    public final WebViewController controller;

    public WebViewCrashHandler(final WebViewController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public final boolean onRenderProcessGone(final WebView webView, final RenderProcessGoneDetail renderProcessGoneDetail) {
        renderProcessGoneDetail.toString();
        Objects.toString(webView);
        if(this.controller.getWebView() == webView) {
            this.controller.webViewRef = new WebViewReference(null);
        }
        if (webView != null) {
            webView.destroy();
        }
        return true;
    }
}
