/*
 * Shows a user-selection page in a WebView and returns the user's choice to the calling activity
 * as an activity result. onCreate reads the customization extra, sets the status bar style, builds
 * HTML from the intent extras and hands it to loadHtml. If building the page fails, the activity
 * finishes with result code 0. The page reports a choice through a JavaScript alert whose message
 * is "login_src" or "login_dst", and the chrome client turns the first such alert into a RESULT_OK
 * result carrying the matching alias and yid extra. The shared resultSent flag keeps a second
 * alert from setting another result.
 */
package jp.co.weltalin.yconnect.sso.deeplink;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.IOException;

import jp.co.weltalin.yconnect.sdk.R;
import jp.co.weltalin.yconnect.sso.CustomizeViewInfo;

/**
 * ユーザー選択画面を表示するActivityです。
 */
public class ShowUserSelectViewActivity extends compat.CompatActivity {
    /** 0の値 呼び出し側への戻り値に使う. */
    public static final int ZERO_VALUE = 0;

    /** JavaScriptの実行結果を呼び出し元に返却したかを確認 */
    public boolean resultSent = false;

    /** WebView. */
    public WebView webView;

    /**
     * Stays null until onCreate reads it from the launching intent; onResume passes it to a_2.z
     * only when it is non-null.
     */
    public Integer sessionId = null;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        sessionId = com.google.common.primitives.a_2.i(getIntent());

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.appsso_webview_show_promotion_view);
        Bundle args = getIntent().getExtras();

        // A missing customViewInfo extra falls back to a default CustomizeViewInfo, so the status
        // bar step below always has an object to read.
        CustomizeViewInfo customizeViewInfo = (CustomizeViewInfo) args.getSerializable("customViewInfo");
        if (customizeViewInfo == null) {
            customizeViewInfo = new CustomizeViewInfo();
        }
        // Despite its name this holds the decor view's current system UI flags; only the
        // light-status-bar bit is set or cleared, so every other flag is kept.
        int statusBarColor = getWindow().getDecorView().getSystemUiVisibility();
        if (customizeViewInfo.isLightStatusBar()) {
            statusBarColor |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            statusBarColor &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        this.getWindow().getDecorView().setSystemUiVisibility(statusBarColor);

        try {
            // An IOException while building the page ends the activity with ZERO_VALUE (0) and an
            // empty bundle, so the caller gets a result with no id extra.
            loadHtml(html.HtmlBuilder.build(getApplicationContext(), args));
        } catch (IOException ignored) {
            Bundle bundle = new Bundle();
            Intent intent = new Intent();
            intent.putExtras(bundle);
            setResult(ZERO_VALUE, intent);
            finish();
        }
    }

    /**
     * HTMLをロードして画面に表示します。
     * @param html ロードするHtml
     */
    @SuppressLint("SetJavaScriptEnabled")
    public final void loadHtml(final String html) {
        WebViewClient webViewClient = new WebViewClient();
        webView = findViewById(R.id.webview_show_promotion_view);
        // If the layout has no WebView with this id, the activity finishes without setting any
        // result.
        if (webView == null) {
            finish();
            return;
        }

        com.google.common.primitives.a_2.x(webView);
        // キャッシュを持たない
        webView.clearCache(true);
        // スクロールバーのスタイルを設定する
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // WebViewClientの設定
        webView.setWebViewClient(webViewClient);
        
        // WebChromeClientの設定
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public final boolean onJsAlert(
                    final WebView view,
                    final String url,
                    final String message,
                    final JsResult result) {

                // Only these two messages produce a result; any other alert text is confirmed and
                // otherwise ignored.
                if (message.equals("login_src")) {
                    // Guards against a second alert arriving before finish takes effect; for
                    // example, login_src followed by login_dst returns only the src_alias result.
                    if (!resultSent) {
                        resultSent = true;
                        Bundle bundle = new Bundle();
                        bundle.putString("id", "src_alias");
                        Intent receivedIntent = getIntent();
                        if (receivedIntent != null) {
                            // If the intent has no yid_src extra, getStringExtra returns null and
                            // that null is stored.
                            bundle.putString(
                                    "yid_src",
                                    receivedIntent.getStringExtra("yid_src"));
                        }
                        Intent intent = new Intent();
                        intent.putExtras(bundle);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                } else if (message.equals("login_dst")) {
                    if (!resultSent) {
                        resultSent = true;
                        Bundle bundle = new Bundle();
                        bundle.putString("id", "dst_alias");
                        Intent receivedIntent = getIntent();
                        if (receivedIntent != null) {
                            bundle.putString(
                                    "yid_dst",
                                    receivedIntent.getStringExtra("yid_dst"));
                        }
                        Intent intent = new Intent();
                        intent.putExtras(bundle);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }

                // Confirming and returning true marks the alert as handled, so no native dialog is
                // shown and the page's alert call returns.
                result.confirm();
                return true;
            }
        });

        // UserAgentの設定
        webView.getSettings().setUserAgentString(net.UserAgentProvider.create(ShowUserSelectViewActivity.this));
        // JavaScriptの有効化
        webView.getSettings().setJavaScriptEnabled(true);
        // タイマーを再開する
        webView.resumeTimers();
        // HTMLの読み込み
        webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (sessionId != null) {
            com.google.common.primitives.a_2.z(this, sessionId);
        }
        // webView is still null if loadHtml never reached findViewById or the view was missing;
        // otherwise its timers are resumed on every resume.
        if (webView != null) {
            webView.resumeTimers();
        }
    }
}
