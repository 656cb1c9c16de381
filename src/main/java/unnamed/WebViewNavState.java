/*
 * Holds whether the web view can go back or forward as observable states, both false at first.
 * updateNavigationState copies the current answers from the attached WebView and does nothing
 * while webView is null.
 */
package unnamed;

import android.webkit.WebView;

public final class WebViewNavState {
    public final ZoomState canGoBack;
    public final ZoomState canGoForward;
    public NestedScrollWebView webView;

    public WebViewNavState() {
        final Boolean value = Boolean.FALSE;
        this.canGoBack = ComposeUtilsKt.createState(value);
        this.canGoForward = ComposeUtilsKt.createState(value);
    }

    public final void updateNavigationState() {
        final WebView webView = this.webView;
        if (webView != null) {
            this.canGoBack.setValue(webView.canGoBack());
            this.canGoForward.setValue(webView.canGoForward());
        }
    }
}
