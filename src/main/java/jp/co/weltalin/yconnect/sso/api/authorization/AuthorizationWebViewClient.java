/*
 * Watches WebView navigation for a redirect to AppLoginExplicit's customUriScheme, parses that
 * redirect into an authorization code, and reports success or failure to the listener. The
 * constructor schedules a 10-second timeout. The finished flag is shared by the timeout,
 * onPageStarted, both onReceivedError variants, and onPageFinished. Whichever outcome arrives
 * first sets it, and the later events then return or only stop loading. The listener is cleared
 * after each notification, so it is told the result once.
 */
package jp.co.weltalin.yconnect.sso.api.authorization;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import jp.co.weltalin.yconnect.AppLoginExplicit;

import jp.co.weltalin.yconnect.core.oauth2.AuthorizationException;
import jp.co.weltalin.yconnect.core.util.YConnectLogger;
import jp.co.weltalin.yconnect.data.DataManager;

/**
 * 認可コード取得フェーズ判定用WebViewClient
 */
public class AuthorizationWebViewClient extends WebViewClient {
    private static final String TAG = AuthorizationWebViewClient.class.getSimpleName();

    /**
     * Shared singleton; it supplies the callback scheme and parses the redirect response.
     */
    private AppLoginExplicit appLogin = AppLoginExplicit.getInstance();

    private Context context;
    private AuthorizationClient client;
    private AuthorizationListener listener;
    /**
     * True once any outcome has been reported; it guards against a second notification.
     */
    private boolean finished;
    /**
     * Reports a timeout failure only if nothing has finished by the time it runs.
     */
    private final Runnable timeoutTask = new Runnable() {
        @Override
        public final void run() {
            if (!AuthorizationWebViewClient.this.finished) {
                AuthorizationWebViewClient.this.finished = true;
                YConnectLogger.error(AuthorizationWebViewClient.TAG,
                        "An unexpected error or timeout eror has occurred.");
                // タイムアウトしたのを通知する。
                AuthorizationWebViewClient.this.finished = true;
                AuthorizationWebViewClient.this.listener.failedAuthorization(null);
                AuthorizationWebViewClient.this.listener = null;
            }
        }
    };
    /**
     * Copy of AppLoginExplicit.isStgEnv taken at construction.
     */
    private boolean stgEnv;

    public AuthorizationWebViewClient(Context context, AuthorizationClient client,
                                      AuthorizationListener listener) {
        this.client = client;
        this.listener = listener;
        this.context = context;
        this.stgEnv = AppLoginExplicit.isStgEnv;
        this.finished = false;

        // The Handler posts to the looper of the constructing thread. The 10000 ms delay gives 10
        // seconds; the task is not cancelled on success, but finished makes it do nothing then.
        new Handler().postDelayed(this.timeoutTask, 10000);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        YConnectLogger.debug(TAG, "onPageStarted:" + url);
        // 認可エンドポイントに渡したコールバックURLと、掴んだURLが一致しているかチェックする。
        if (this.appLogin.customUriScheme == null
                || !url.startsWith(this.appLogin.customUriScheme)) {

            return;
        }

        // The first matching redirect is processed; later ones are ignored.
        if (!finished) {
            finished = true;
        } else {
            return;
        }

        String authorizationCode = null;
        try {
            DataManager manager = DataManager.getInstance();
            // Contextで初期化
            manager.init(this.context);

            // The stored state value is passed to parseAuthorizationResponse together with the URI
            // and the expected scheme.
            String state = manager.loadState();
            Uri responseUri = Uri.parse(url);
            appLogin.parseAuthorizationResponse(responseUri, appLogin.customUriScheme, state);
            authorizationCode = this.appLogin.getAuthorizationCode();
            YConnectLogger.debug(TAG, "handleComplete");

            // 認可コードをlistenerに通知する。
            this.listener.succeedAuthorization(authorizationCode);
            this.listener = null;

            return;
        } catch (AuthorizationException e) {

            // The error code carried by the AuthorizationException is forwarded to the listener.
            String authorizationError = e.getError();
            finished = true;

            this.listener.failedAuthorization(authorizationError);
            this.listener = null;

            return;
        } catch (Exception exception) {

            YConnectLogger.error(TAG, "error=" + exception.getMessage());
            exception.printStackTrace();

            // Any other failure while parsing is reported without an error code.
            finished = true;

            this.listener.failedAuthorization(null);
            this.listener = null;

            return;
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        YConnectLogger.debug(TAG, "onPageFinished url:" + url);

        // 同意画面のURLの場合は読み込みを止める。
        if (AppLoginExplicit.isStgEnv && url
                .startsWith("https://alpha.auth.login.weltalin.co.jp/yconnect/v1/grant")
                || url.startsWith("https://yjapp.auth.login.weltalin.co.jp/yconnect/v1/grant")) {

            view.stopLoading();
        }

        // After an outcome has been reported, no further page content is loaded.
        if (this.finished) {
            view.stopLoading();
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Delegates to the default WebViewClient handling, which cancels the request.
        super.onReceivedSslError(view, handler, error);
    }

    /**
     * APIレベルによって呼ばれるメソッドが違う。
     */
    // API 23未満
    @Override
    public void onReceivedError(WebView view, int errorCode, String description,
                                String failingUrl) {

        YConnectLogger.info(TAG, "onReceivedError url:" + failingUrl);

        // Once a result exists, later load errors are ignored.
        if (this.finished) {

            return;
        }

        this.finished = true;

        this.listener.failedAuthorization(null);
        this.listener = null;

        return;
    }

    // API 23以降
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request,
                                WebResourceError error) {

        YConnectLogger.info(TAG, "onReceivedError url");

        // Errors from subresources or frames are ignored; only a main-frame error ends the flow as
        // a failure.
        if (this.finished || !request.isForMainFrame()) {

            return;
        }

        this.finished = true;

        this.listener.failedAuthorization(null);
        this.listener = null;

        return;
    }
}
