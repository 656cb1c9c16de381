/*
 * Shows an account-deletion web page in a WebView and handles the logout and error steps around
 * it. onCreate picks the page from the "from_start_point" extra, builds a URL policy from a
 * gateway holder, gives that policy to the WebView client, loads the page and registers a listener
 * on the lifecycle scope. launchLogout starts the logout screen through a result launcher.
 * showErrorDialog adds an error dialog only when none is showing, and onRemoved finishes the
 * activity unless the closed dialog has code 1000. onDestroy tears the WebView down before the
 * base class cleans up.
 */
package jp.co.weltalin.yconnect.sso;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import java.util.Iterator;
import java.util.WeakHashMap;
import java.util.regex.Pattern;

import jp.co.weltalin.yconnect.R;
import jp.co.weltalin.yconnect.ui.logout.LogoutActivity;

import unnamed.BaseFragment2;
import unnamed.ChartColor;
import unnamed.CommonUtils3;
import unnamed.DeleteIdResultCallback;
import unnamed.DeleteIdWebViewClient;
import unnamed.DispatchFunction3;
import unnamed.ErrorDialogConfig;
import unnamed.ErrorDialogFragment;
import unnamed.FragmentRegistry;
import unnamed.FragmentTransactionBuilder;
import unnamed.IdWebGateway;
import unnamed.ItemListener;
import unnamed.LaunchIntentContract;
import unnamed.LoginActivity;
import unnamed.Preferences;
import unnamed.RegisteredLauncher;
import unnamed.SharedHolder;
import unnamed.UiHelpers;
import unnamed.VideoAdHelper;
import unnamed.ViewPropertyCache;
import unnamed.WindowInsetsHelper;

/**
 * idを削除する時に使用するActivityクラス
 */
public final class DeleteIdActivity extends LoginActivity implements ItemListener {

    public SharedHolder idWebGateway;

    public Preferences idDeletionRequest;

    public ProgressBar progressBar;

    public WebView webView;

    public String currentUrl;

    public boolean logoutStarted;

    public final RegisteredLauncher loginLauncher;

    public final RegisteredLauncher logoutLauncher;

    public DeleteIdActivity() {
        // Both launchers are registered in the constructor because result launchers must be
        // registered before the activity starts. The two callbacks differ only by their tag: 0 for
        // the login launcher and 1 for the logout launcher.
        loginLauncher = (RegisteredLauncher) registerResultLauncher(new DeleteIdResultCallback(this, (byte) 0), new LaunchIntentContract((byte) 1));
        logoutLauncher = (RegisteredLauncher) registerResultLauncher(new DeleteIdResultCallback(this, (byte) 1), new LaunchIntentContract((byte) 1));
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        // This is cleared before the base onCreate runs, so any use of it during base setup
        // already sees false.
        sessionSyncEnabled = false;
        super.onCreate(savedInstanceState);

        idWebGateway = new SharedHolder((byte) 20);

        // The extra defaults to true, so the first page is loaded unless the caller passes false.
        // Both branches build the same kind of URL policy from the gateway, and only the URL
        // differs.
        final boolean startPoint = this.getIntent().getBooleanExtra("from_start_point", true);
        idDeletionRequest = startPoint ? new Preferences("https://support.yahoo-net.jp/PccLogin/s/article/H000010768", new VideoAdHelper((IdWebGateway) idWebGateway.value, (byte) 15)) : new Preferences("https://account.edit.weltalin.co.jp/delete_user", new VideoAdHelper((IdWebGateway) idWebGateway.value, (byte) 15));

        // 基本情報の設定
        final View view = View.inflate(this, R.layout.activity_web_login, null);
        webView = (WebView) view.findViewById(R.id.activity_webLogin_webView);
        progressBar = (ProgressBar) view.findViewById(R.id.activity_webLogin_pb_loading);
        this.setContentView(view);
        final View w = findViewById(R.id.activity_webLogin_fl_main);
        // 値は使わないが ViewPropertyCache を初期化させる
        final WeakHashMap viewProperties = ViewPropertyCache.properties;
        WindowInsetsHelper.setWindowInsetsListener(w, new ChartColor((byte) 18));

        // WebClientの設定
        final VideoAdHelper urlPolicy = idDeletionRequest.urlPolicy;
        // Cookies are enabled before any page loads, so the session cookies are sent with the
        // deletion page.
        CommonUtils3.enableWebViewCookies(webView);
        final DeleteIdWebViewClient webViewClient = new DeleteIdWebViewClient(this, urlPolicy);

        // WebViewの設定
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A scale of 100 starts the page at full size, while wide-viewport and overview mode fit
        // wider layouts to the screen.
        webView.setInitialScale(100);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(webViewClient);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            bundle.getSerializable("DELETE_ID_BLOCK_LOGIN_DIALOG_INFO");
        }

        // The page loads only after the client and settings are in place, so the first navigation
        // already goes through the client's URL policy.
        webView.loadUrl(idDeletionRequest.url);

        UiHelpers.registerListener(getLifecycleScope(), this, new DispatchFunction3(this, (byte) 20), 2);
    }

    public static final Pattern YAHOO_URL_PATTERN = Pattern.compile("https://(www\\.|m\\.)*yahoo\\.co\\.jp(/.*|$)");

    @Override
    public final void onResume() {
        super.onResume();

        // JavaScriptが復帰されるようにする
        webView.resumeTimers();
    }

    @Override
    public final void onDestroy() {
        // WebViewの破棄
        webView.stopLoading();
        webView.removeAllViews();
        final ViewParent parent = webView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(webView);
        }
        webView.destroy();

        super.onDestroy();
    }

    @Override
    public final void onSessionChanged(final String destination, final boolean logout) {
    }

    @Override
    public final void onLoginError(final YJLoginException exception) {
        // On a login error only the spinner is hidden; the loaded page stays as it was.
        progressBar.setVisibility(View.GONE);
    }

    public final void launchLogout(final String uri) {
        // The flag is set and the spinner shown before the launch. show_dialog and another_login
        // are false, and use_activity_result is true, so the outcome comes back to the logout
        // launcher's callback.
        logoutStarted = true;
        progressBar.setVisibility(View.VISIBLE);
        final Intent intent = new Intent(this, LogoutActivity.class);
        intent.putExtra("logout_url", uri);
        intent.putExtra("logout_type", "delete_id");
        intent.putExtra("show_dialog", false);
        intent.putExtra("another_login", false);
        intent.putExtra("use_activity_result", true);
        logoutLauncher.launch(intent);
    }

    public final void showErrorDialog() {
        // Existing fragments are checked first, so repeated errors never stack a second error
        // dialog.
        final Iterator fragments = this.getSupportFragmentManager().fragmentStore.getFragments().iterator();
        BaseFragment2 found;
        // found is reset to null on every step, so after the loop it is non-null only when the
        // break was hit on an ErrorDialogFragment.
        for (found = null; fragments.hasNext(); found = null) {
            found = (BaseFragment2) fragments.next();
            if (found instanceof ErrorDialogFragment) {
                break;
            }
        }
        if (found != null) {
            return;
        }
        final String title = this.getString(R.string.yconnect_dialog_error_title);
        final String message = this.getString(R.string.yconnect_dialog_error_message);
        // The dialog uses code 0, so when it closes, onRemoved finishes the activity because 0 is
        // not 1000.
        final ErrorDialogConfig config = new ErrorDialogConfig(0, title, message, "OK", null);
        final FragmentRegistry fragmentManager = this.getSupportFragmentManager();
        final BaseFragment2 dialog = new ErrorDialogFragment();
        final Bundle arguments = new Bundle();
        arguments.putParcelable("ERROR_DIALOG_CONFIG_KEY", config);
        dialog.setArguments(arguments);
        final FragmentTransactionBuilder transactionBuilder = new FragmentTransactionBuilder(fragmentManager);
        transactionBuilder.add(0, dialog, "DeleteIdActivity", 1);
        transactionBuilder.commit(true, true);
    }

    @Override
    public final void onAdded(final ErrorDialogFragment anErrorDialogFragment) {
    }

    @Override
    public final void onRemoved(final ErrorDialogFragment anErrorDialogFragment) {
        // Only a dialog with code 1000 leaves the activity open; closing any other dialog,
        // including the code-0 one from showErrorDialog, finishes it.
        if (anErrorDialogFragment.getErrorDialogConfig().code == 1000) {
            return;
        }
        this.finish();
    }
}
