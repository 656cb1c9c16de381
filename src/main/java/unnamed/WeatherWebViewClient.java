/*
 * A WebViewClient for an embedded page. It hides the WebView when the main-frame load fails and,
 * on success, shows it and passes login details to the page through JavaScript. loadFailed is
 * shared across the callbacks: main-frame requests reset it, main-frame network, HTTP or SSL
 * errors set it, and onPageFinished reads it to choose visibility. On a StableHeightWebView, page
 * start and finish also toggle its loading flag and height check. Custom-scheme links are routed
 * to in-app actions, and other links are opened outside the view.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import jp.co.weltalin.android.weather.ui.menu.MenuRootActivity;

import org.json.JSONObject;

public final class WeatherWebViewClient extends WebViewClient {
    public final Context context;
    public TwoArgCallback renderGoneHandler;
    /**
     * Built lazily through a SwitchingTask bound to this client, and read as a LoginSessionManager
     * on each finished page.
     */
    public final LazyValue sessionState;
    public UrlHandler urlHandler;
    public PageCallback pageCallback = null;
    /**
     * Set by main-frame errors and cleared in shouldInterceptRequest for each new main-frame
     * request, so one failure does not hide later successful loads.
     */
    public boolean loadFailed = false;

    public WeatherWebViewClient(Context context) {
        this.context = context;
        SwitchingTask initializer = new SwitchingTask(this, (byte) 9);
        this.sessionState = new LazyValue(initializer);
    }

    @Override // android.webkit.WebViewClient
    public final void onPageFinished(WebView webView, String str) {
        if (this.loadFailed) {
            webView.setVisibility(8);
            return;
        }
        webView.setVisibility(0);
        // Login is sent as 1 or 0, and the first account state, if any, supplies the gender.
        int loggedIn = ((LoginSessionManager) this.sessionState.getValue()).isLoggedIn() ? 1 : 0;
        AccountState accountState = (AccountState) CollectionUtils2.firstOrNull(((LoginSessionManager) this.sessionState.getValue()).userInfoState.current());
        StableHeightWebView stableHeightWebView = null;
        String gender = accountState != null ? accountState.gender : null;
        ParamMap builder = new ParamMap();
        builder.put("login", loggedIn);
        // Gender is added only for logged-in users and can still be null when no account state
        // exists; a logged-out user sends only login 0 and hide_amedas true.
        if (loggedIn != 0) {
            builder.put("gender", gender);
        }
        builder.put("hide_amedas", Boolean.TRUE);
        ParamMap params = builder.build();
        String json = new JSONObject(params).toString();
        // The JSON object becomes the argument of the page's postAppData function, and the
        // script's result goes to a ScriptResultCallback for this client.
        webView.evaluateJavascript(TextUtil.concat("postAppData(", json, ")"), new ScriptResultCallback(this));
        if (webView instanceof StableHeightWebView) {
            stableHeightWebView = (StableHeightWebView) webView;
        }
        if (stableHeightWebView != null) {
            // Loading ends here, and any pending height check is removed before the optional
            // delayed recheck below, so that check is not queued twice.
            stableHeightWebView.pageLoading = false;
            HeightCheckTask heightCheckTask = stableHeightWebView.heightCheckTask;
            stableHeightWebView.removeCallbacks(heightCheckTask);
            // Recheck the height later when it changed since the last report.
            if (!stableHeightWebView.pageLoading && stableHeightWebView.contentHeight != stableHeightWebView.reportedHeight) {
                stableHeightWebView.postDelayed(heightCheckTask, 500L);
            }
        }
    }

    @Override // android.webkit.WebViewClient
    public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        StableHeightWebView stableHeightWebView = null;
        if (webView instanceof StableHeightWebView) {
            stableHeightWebView = (StableHeightWebView) webView;
        }
        if (stableHeightWebView == null) {
            return;
        }
        // Scheduled height checks are cancelled while a page loads; onPageFinished clears the flag
        // and may post one again.
        stableHeightWebView.pageLoading = true;
        stableHeightWebView.removeCallbacks(stableHeightWebView.heightCheckTask);
    }

    @Override // android.webkit.WebViewClient
    public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        // Subresource failures are ignored, so a broken image or script does not hide the page.
        if (webResourceRequest.isForMainFrame()) {
            this.loadFailed = true;
            webView.setVisibility(8);
        }
    }

    @Override // android.webkit.WebViewClient
    public final void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        if (webResourceRequest.isForMainFrame()) {
            this.loadFailed = true;
            webView.setVisibility(8);
        }
        // Every HTTP error is reported, tagged main or sub by frame, even when the view stays
        // visible.
        NullSupport.reportErrorWithType(NotificationType.BANNER_HTTP_ERROR, webResourceRequest.isForMainFrame() ? "main" : "sub", null, null);
    }

    @Override // android.webkit.WebViewClient
    public final void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // The base handler is called first, and by WebView's default it cancels the load.
        super.onReceivedSslError(webView, sslErrorHandler, sslError);
        // An SSL failure counts as main-frame only when the error URL equals the view's current
        // URL.
        if (CoreUtils.areEqual(webView.getUrl(), sslError.getUrl())) {
            this.loadFailed = true;
            webView.setVisibility(8);
        }
        NullSupport.reportErrorWithType(NotificationType.BANNER_SSL_ERROR, CoreUtils.areEqual(webView.getUrl(), sslError.getUrl()) ? "main" : "sub", null, null);
    }

    @Override // android.webkit.WebViewClient
    public final boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail renderProcessGoneDetail) {
        TwoArgCallback renderGoneHandler = this.renderGoneHandler;
        if (renderGoneHandler != null) {
            return (Boolean) renderGoneHandler.invoke(webView, renderProcessGoneDetail);
        }
        return false;
    }

    @Override // android.webkit.WebViewClient
    public final WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        if (webResourceRequest.isForMainFrame()) {
            this.loadFailed = false;
        }
        return super.shouldInterceptRequest(webView, webResourceRequest);
    }

    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        String url = webResourceRequest.getUrl().toString();
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        if (CoreUtils.areEqual(uri.getScheme(), "yjweather")) {
            UrlHandler urlHandler = this.urlHandler;
            if (urlHandler != null) {
                UrlRoute urlRoute = MenuNavigator.parseRoute(host);
                // The handler must be an EventRecordWriter whose store, event and transport hold
                // the context, host activity and fragment; any other handler type fails these
                // casts.
                EventRecordWriter eventRecordWriter = (EventRecordWriter) urlHandler;
                Context context = (Context) eventRecordWriter.store;
                BaseActivity hostActivity = (HostActivity) eventRecordWriter.event;
                OneAreaFragment oneAreaFragment = (OneAreaFragment) eventRecordWriter.transport;
                ServiceLocatorProvider serviceLocatorProvider = OneAreaFragment.Companion;
                // Routes by the parsed route's ordinal: 1 launches a coroutine with the fragment's
                // current area, 3 opens a network URL from the url query parameter, 4 launches the
                // permission launcher and tracks login, and 5 opens the menu with this URI.
                int ordinal = urlRoute.ordinal();
                if (ordinal != 1) {
                    if (ordinal != 3) {
                        if (ordinal == 4) {
                            oneAreaFragment.permissionLauncher.launch();
                            new SharedHolder(context, (byte) 26).trackLogin(uri);
                            return true;
                        }
                        if (ordinal == 5) {
                            int flag = MenuRootActivity.NO_FLAG;
                            MenuNavigator.startMenuWithUri(uri, hostActivity);
                            return true;
                        }
                    } else {
                        String queryParameter = uri.getQueryParameter("url");
                        // A missing or non-network url parameter falls through and is consumed
                        // without any action.
                        if (queryParameter != null && URLUtil.isNetworkUrl(queryParameter)) {
                            ToastUtil.openUrl(hostActivity, queryParameter);
                            return true;
                        }
                    }
                } else {
                    Area area = oneAreaFragment.getDetailViewModel().getArea();
                    CoroutineLauncher.launch(ActivityLifecycleOwnerUtils.getLifecycleScope(hostActivity.lifecycleOwner), null, null, new ScopedTaskCoroutine(context, uri, area, null, (byte) 7), 3);
                }
            }
            // Custom-scheme links with no handler or an unmatched route are still consumed and do
            // nothing.
            return true;
        }
        // Links in any other scheme are opened outside this WebView with the client's context, and
        // returning true keeps the WebView from loading them itself.
        ToastUtil.openUri(uri, this.context);
        return true;
    }
}
