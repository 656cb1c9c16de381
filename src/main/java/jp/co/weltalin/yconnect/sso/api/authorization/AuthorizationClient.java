/*
 * Shows the authorization page in a WebView on a caller-supplied activity and relies on
 * AuthorizationWebViewClient to report the authorization code or a failure to the listener given
 * at construction. reqAuthorizationClient() sets the layout and creates that client. When the URI
 * argument is empty, it falls back to a URI generated by AppLoginExplicit. It then configures the
 * WebView with JavaScript enabled and the cache cleared, and loads the page while the view is
 * hidden. Any exception during setup is reported as failedAuthorization(null).
 */
package jp.co.weltalin.yconnect.sso.api.authorization;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import jp.co.weltalin.yconnect.AppLoginExplicit;
import jp.co.weltalin.yconnect.core.util.StringUtil;
import jp.co.weltalin.yconnect.core.util.YConnectLogger;
import jp.co.weltalin.yconnect.sdk.R;

/**
 * 認可コードの取得を行うAPIを提供するクラスです。<br>
 * WebViewを利用して、YConnectサーバからの認可コードを取得します。
 */
@SuppressLint("SetJavaScriptEnabled")
public class AuthorizationClient extends FragmentActivity {

    /**
     * Passed on to the WebViewClient; it is also used here to report setup failures.
     */
    private AuthorizationListener listener = null;

    private static final String TAG = AuthorizationClient.class.getSimpleName();

    public AuthorizationClient(AuthorizationListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // WebView.resumeTimers() acts on the timers of all WebViews in the process, not just this
        // new instance.
        WebView webview = new WebView(this);
        webview.resumeTimers();
    }

    /**
     * 認可URIをWebViewに読み込みます。<br>
     * 引数が空の場合はAppLoginExplicitから生成した認可URIを使用します。
     *
     * @param activity       WebViewを表示するためのactivity
     * @param defaultCircles 読み込む認可URI
     */
    public void reqAuthorizationClient(final Activity activity, String defaultCircles) {
        try {
            activity.setContentView(R.layout.appsso_webview_authorization);
            final WebViewClient webViewClient = new AuthorizationWebViewClient(
                    activity.getApplicationContext(), this, this.listener);

            // Null or empty input falls back to the URI produced by the AppLoginExplicit
            // singleton.
            if (StringUtil.isEmpty(defaultCircles)) {
                AppLoginExplicit instance = AppLoginExplicit.getInstance();
                AppLoginExplicit appLogin = instance;

                // Re-initializes the singleton with its own current client ID and scheme plus the
                // application context before the URI is generated.
                appLogin.init(appLogin.clientId, appLogin.customUriScheme,
                        activity.getApplicationContext());

                // The defaultCircles parameter is reused to hold the URI that is actually loaded.
                defaultCircles = appLogin.generateAuthorizationUri().toString();
            }
            YConnectLogger.info(TAG, "Authorization uri:" + defaultCircles);

            WebView webview = (WebView) activity.findViewById(R.id.appsso_webview_authorization);
            webview.setWebViewClient(webViewClient);
            webview.setWebChromeClient(new WebChromeClient());
            WebSettings settings = webview.getSettings();
            settings.setJavaScriptEnabled(true);
            // Passing true also removes the disk cache, so the page is fetched fresh.
            webview.clearCache(true);

            // The WebView stays hidden while the page loads.
            webview.setVisibility(View.GONE);
            webview.loadUrl(defaultCircles);

            // On API 11 to 16, this removes the JavaScript interface that WebView registers under
            // this name; removeJavascriptInterface is available only from API 11 onward.
            if (Build.VERSION.SDK_INT >= 11 && Build.VERSION.SDK_INT <= 16) {

                webview.removeJavascriptInterface("searchBoxJavaBridge_");

            }
        } catch (Exception e) {

            e.printStackTrace();

            // Setup failures carry no error code, so null is passed.
            this.listener.failedAuthorization(null);
        }
    }

    /**
     * Listnerの破棄。
     */
    public void removeListener() {
        // After this call, setup failures in this object can no longer reach a listener.
        this.listener = null;
    }
}
