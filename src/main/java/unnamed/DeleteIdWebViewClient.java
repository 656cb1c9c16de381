/*
 * Decides how the account-deletion WebView reacts to page loads, load errors and navigations by
 * reading and updating fields of the DeleteIdActivity it is built with. Page start and finish
 * toggle the activity's Y view, and a main-frame error hides the WebView and calls the activity's
 * E(). Every non-null navigation URL is resolved by LoginUrlHelper.resolveAuthDestination.
 * Depending on the result, the client reloads, finishes the activity, launches a native-session,
 * signup or logout screen through the activity's registered launchers, or hands deletion URLs to
 * the activity's D(). The urlPolicy object only answers whether a URL is an account-deletion URL.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.Serializable;
import java.util.Objects;
import java.util.regex.Pattern;

import jp.co.weltalin.yconnect.sso.DeleteIdActivity;
import jp.co.weltalin.yconnect.sso.RegisterNewAccountActivity;
import jp.co.weltalin.yconnect.ui.logout.LogoutActivity;

public final class DeleteIdWebViewClient extends WebViewClient {
    /**
     * Shared with the activity: the callbacks read its S, X, Y, Z, a0, d0 and e0 fields and write
     * its c0 field.
     */
    public final DeleteIdActivity activity;
    public final VideoAdHelper urlPolicy;

    public DeleteIdWebViewClient(DeleteIdActivity activity, VideoAdHelper urlPolicy) {
        this.activity = activity;
        this.urlPolicy = urlPolicy;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Every finished load sends what=2 to the activity's handler S before Y is hidden with
        // View.GONE (8).
        Handler handler = this.activity.S;
        handler.sendMessage(handler.obtainMessage(2));
        View view2 = this.activity.Y;
        if (view2 == null) {
            // A null Y throws here, so the handler message is still sent but the visibility change
            // never happens.
            Checks.throwUninitialized("progressBar");
            throw null;
        }
        view2.setVisibility(8);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        Pattern urlPattern = DeleteIdActivity.f0;
        DeleteIdActivity deleteIdActivity = this.activity;
        View view2 = deleteIdActivity.Y;
        if (view2 == null) {
            Checks.throwUninitialized("progressBar");
            throw null;
        }
        // Y is made visible (0) as each load starts and stays visible until onPageFinished hides
        // it again.
        view2.setVisibility(0);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Only main-frame failures are handled; a failed subresource, or a null request, leaves
        // the page as it is.
        if (request == null || !request.isForMainFrame()) {
            return;
        }
        if (view != null) {
            // The WebView is hidden before E() runs, so a partly loaded page stays out of view.
            view.setVisibility(8);
        }
        Pattern urlPattern = DeleteIdActivity.f0;
        this.activity.E();
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        if (request != null) {
            DeleteIdActivity deleteIdActivity = this.activity;
            // A null a0 throws even though this method never reads it again.
            SharedHolder sharedHolder = deleteIdActivity.a0;
            if (sharedHolder == null) {
                Checks.throwUninitialized("idWebGateway");
                throw null;
            }
            String string = request.getUrl().toString();
            UrlResult urlResult = LoginUrlHelper.resolveAuthDestination(string);
            // Only a POST whose URL resolves to PostTargetUrl calls the activity's C(); GET
            // requests and other targets pass through unchanged.
            if (Checks.areEqual(request.getMethod(), "POST") && urlResult instanceof PostTargetUrl) {
                deleteIdActivity.C();
            }
        }
        // The superclass result is always returned, so no request is replaced here and C() is only
        // a side effect.
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Intent intentB = null;
        if (url == null) {
            // Returning false lets the WebView load the URL itself.
            return false;
        }
        Pattern deleteIdActivity = DeleteIdActivity.f0;
        DeleteIdActivity deleteIdActivity2 = this.activity;
        RegisteredLauncher loginLauncher = deleteIdActivity2.d0;
        SharedHolder sharedHolder = deleteIdActivity2.a0;
        // a0 must be set before any navigation is decided; a null value throws even for URLs
        // handled without it.
        if (sharedHolder == null) {
            Checks.throwUninitialized("idWebGateway");
            throw null;
        }
        UrlResult urlResultResolveAuthDestination = LoginUrlHelper.resolveAuthDestination(url);
        // While the activity is finishing, every URL falls through to the final return true, so no
        // navigation happens.
        if (!deleteIdActivity2.isFinishing()) {
            // A URL matching the activity's pattern f0 reloads the current page instead of opening
            // the new one.
            if (DeleteIdActivity.f0.matcher(url).matches()) {
                WebView webView = deleteIdActivity2.X;
                if (webView == null) {
                    Checks.throwUninitialized("webView");
                    throw null;
                }
                webView.reload();
                return true;
            }
            // Help article links close the screen unless it was opened from the start point.
            if (!deleteIdActivity2.getIntent().getBooleanExtra("from_start_point", true) && (url.equals("https://support.yahoo-net.jp/SccLogin/s/article/H000010768") || url.equals("https://support.yahoo-net.jp/PccLogin/s/article/H000010768"))) {
                deleteIdActivity2.finish();
                return true;
            }
            // A native-session target builds its intent through a new AppHelper that holds a fresh
            // native-session object over AccountSecretStore.getInstance(); the result is launched
            // through d0.
            if (urlResultResolveAuthDestination instanceof NativeSessionUrl) {
                Object obj = AppHelper.instance;
                Context applicationContext = deleteIdActivity2.getApplicationContext();
                SharedHolder sharedHolder2 = deleteIdActivity2.a0;
                if (sharedHolder2 == null) {
                    Checks.throwUninitialized("idWebGateway");
                    throw null;
                }
                Context applicationContext2 = deleteIdActivity2.getApplicationContext();
                AccountSecretStore accountSecretStore = AccountSecretStore.getInstance();
                Context applicationContext3 = applicationContext2.getApplicationContext();
                jp.co.weltalin.yconnect.infrastructure.nativesession.a nativeSession = new jp.co.weltalin.yconnect.infrastructure.nativesession.a(Objects.requireNonNull(applicationContext3), accountSecretStore);
                AppHelper appHelper = new AppHelper(applicationContext, sharedHolder2, nativeSession, new GeoHash((byte) 27));
                UrlResult urlResultResolveAuthDestination2 = LoginUrlHelper.resolveAuthDestination(url);
                if (urlResultResolveAuthDestination2 != null && urlResultResolveAuthDestination2 instanceof NativeSessionUrl) {
                    intentB = appHelper.buildNativeSessionIntent((NativeSessionUrl) urlResultResolveAuthDestination2, true);
                }
                // When no intent is built, control reaches the final return true, so the load is
                // cancelled and nothing is launched.
                if (intentB != null) {
                    AuthEventTracker.INSTANCE.getClass();
                    loginLauncher.launch(intentB);
                    return true;
                }
            } else {
                // A signup target opens RegisterNewAccountActivity through d0 and passes both the
                // original URL and the resolved service URL.
                if (urlResultResolveAuthDestination instanceof SignupUrl) {
                    AuthEventTracker.INSTANCE.getClass();
                    SignupUrl signupUrl = (SignupUrl) urlResultResolveAuthDestination;
                    String str = signupUrl.serviceUrl;
                    Intent intent = new Intent(deleteIdActivity2, (Class<?>) RegisterNewAccountActivity.class);
                    intent.putExtra("original_signup_url", url);
                    intent.putExtra("service_url", str);
                    intent.putExtra("use_activity_result", true);
                    loginLauncher.launch(intent);
                    return true;
                }
                // For a service target, the deciding URL is the resolved service URL, not the one
                // being loaded.
                boolean zIsAccountDeletionUrl = urlResultResolveAuthDestination instanceof ServiceUrl;
                VideoAdHelper videoAdHelper = this.urlPolicy;
                if (zIsAccountDeletionUrl) {
                    String str2 = ((ServiceUrl) urlResultResolveAuthDestination).url;
                    boolean zIsAccountDeletionUrl2 = str2 != null ? videoAdHelper.isAccountDeletionUrl(str2) : false;
                    // A service URL that counts as a deletion URL is saved in c0 before D() gets
                    // the loaded URL.
                    if (zIsAccountDeletionUrl2) {
                        deleteIdActivity2.c0 = str2;
                    }
                    // A service URL that is not a deletion URL, or is null, opens LogoutActivity
                    // through e0 with a dialog shown and no logout URL.
                    if (!zIsAccountDeletionUrl2) {
                        RegisteredLauncher logoutLauncher = deleteIdActivity2.e0;
                        Intent intent2 = new Intent(deleteIdActivity2, (Class<?>) LogoutActivity.class);
                        intent2.putExtra("logout_url", (String) null);
                        intent2.putExtra("logout_type", (Serializable) null);
                        intent2.putExtra("show_dialog", true);
                        intent2.putExtra("another_login", false);
                        intent2.putExtra("use_activity_result", true);
                        logoutLauncher.launch(intent2);
                        return true;
                    }
                    deleteIdActivity2.D(url);
                    return true;
                }
                // For any other target, the raw URL is checked and handed to D(null) only while Z
                // is false; c0 keeps the URL for the activity.
                if (videoAdHelper.isAccountDeletionUrl(url) && !deleteIdActivity2.Z) {
                    deleteIdActivity2.c0 = url;
                    deleteIdActivity2.D(null);
                    return true;
                }
                // Everything else loads normally in the WebView.
                return false;
            }
        }
        // Reached only while the activity is finishing, or for a native-session URL that produced
        // no intent.
        return true;
    }
}
