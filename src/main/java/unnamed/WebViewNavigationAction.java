/*
 * Zero-argument action on a WebViewNavState whose behaviour is fixed by the construction byte. 0
 * navigates forward, 1 reloads, and any other value calls updateNavigationState.
 */
package unnamed;

import android.webkit.WebView;

public final class WebViewNavigationAction implements a44 {

    public final byte bitField0_;

    public final WebViewNavState webHolder;

    public WebViewNavigationAction(WebViewNavState webHolder, byte b) {
        this.bitField0_ = b;
        this.webHolder = webHolder;
    }

    @Override
    public final Object invoke() {
        switch (this.bitField0_) {
            case 0: {
                // The WebView may be absent; the action then does nothing but still returns n9c.a.
                WebView webView = this.webHolder.webView;
                if (webView != null) {
                    webView.goForward();
                }
                return n9c.a;
            }
            case 1: {
                WebView webView = this.webHolder.webView;
                if (webView != null) {
                    webView.reload();
                }
                return n9c.a;
            }
            default:
                this.webHolder.updateNavigationState();
                return n9c.a;
        }
    }
}
