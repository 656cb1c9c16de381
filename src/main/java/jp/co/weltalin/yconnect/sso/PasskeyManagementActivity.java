/*
 * Shows a passkey management web page in a WebView for a logged-in user and, on finish, tells the
 * caller whether the access token changed meanwhile. The constructor registers a result launcher.
 * onCreate turns away users who are not logged in, inflates and binds the layout, configures the
 * WebView, attaches a WebAuthn message bridge when the WebView supports it, and loads a fixed
 * page. showErrorState swaps the WebView for an error panel, and onResume restarts WebView timers.
 * The methods that use binding read it from onCreate's assignment and throw if it is still null.
 */
package jp.co.weltalin.yconnect.sso;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.WeakHashMap;

import jp.co.weltalin.yconnect.YJLoginManager;

import unnamed.ActivityLifecycleOwnerUtils;
import unnamed.BarStyle;
import unnamed.BaseComponentActivity;
import unnamed.CommonUtils3;
import unnamed.CoreUtils;
import unnamed.DelegatingWebViewClient;
import unnamed.EdgeToEdgeHelper;
import unnamed.ErrorUtils;
import unnamed.LaunchContract;
import unnamed.LoginHelper;
import unnamed.ObserverAdapter;
import unnamed.PasskeyChromeClient;
import unnamed.PasskeyClickListener;
import unnamed.PasskeyCredentialHelper;
import unnamed.PasskeyResultHandler;
import unnamed.RegisteredLauncher;
import unnamed.RuntimeChecks;
import unnamed.SelectorFunction;
import unnamed.SharedHolder;
import unnamed.ViewBindingHolder;
import unnamed.ViewRegistry;
import unnamed.WebFeatureChecker;
import unnamed.WebMessageHelper;
import unnamed.WindowInsetsHelper;

public final class PasskeyManagementActivity extends BaseComponentActivity {
    public ViewBindingHolder binding;
    /**
     * Resolved once in the constructor; onCreate and finish() both read access tokens through it.
     */
    public final YJLoginManager loginManager;
    /**
     * Holds the access token captured in onCreate, so that finish() can compare it with the
     * current one.
     */
    public String savedLoginId;
    public SharedHolder idWebGateway;
    public jp.co.weltalin.yconnect.sso.fido.PasskeyWebListener webAuthnInterface;

    public final RegisteredLauncher resultLauncher;

    public PasskeyManagementActivity() {
        loginManager = YJLoginManager.Companion.getInstance$yconnectsso_release();
        // Registered in the constructor, so the launcher exists before onCreate runs.
        resultLauncher = (RegisteredLauncher) registerForResult(new PasskeyResultHandler(this), new LaunchContract((byte) 1));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Edge-to-edge is configured before super.onCreate.
        EdgeToEdgeHelper.enable$default(this, new BarStyle(0, 0, new SelectorFunction((byte) 22)), 2);
        super.onCreate(savedInstanceState);

        // When the user is not logged in, the screen shows a short auth-failure toast and closes.
        // Because this returns before savedLoginId is set, finish() compares null with the current
        // token.
        if (!LoginHelper.isLoggedIn(this)) {
            Toast.makeText(this, getString(R.string.yconnect_auth_fail), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        idWebGateway = new SharedHolder((byte) 20);

        // Example: token "A" here and "A" at finish gives false for the changed-status extra; "A"
        // then "B" gives true.
        savedLoginId = loginManager.getAccessToken(this);

        final View inflatedView = getLayoutInflater().inflate(R.layout.fragment_webauthn, null, false);
        // i always holds the ID looked up last, so if a view is missing, the failure message after
        // the nested checks names that ID.
        int i = R.id.btn_retry;
        final Button button = (Button) CoreUtils.findChildViewById(inflatedView, R.id.btn_retry);
        if (button != null) {
            i = R.id.txt_detail;
            final TextView textView = (TextView) CoreUtils.findChildViewById(inflatedView, R.id.txt_detail);
            if (textView != null) {
                i = R.id.txt_error;
                final TextView errorTextView = (TextView) CoreUtils.findChildViewById(inflatedView, R.id.txt_error);
                if (errorTextView != null) {
                    i = R.id.webview_webauthn;
                    final WebView webauthnWebView = (WebView) CoreUtils.findChildViewById(inflatedView, R.id.webview_webauthn);
                    if (webauthnWebView != null) {
                        i = R.id.webview_webauthn_link;
                        final TextView linkTextView = (TextView) CoreUtils.findChildViewById(inflatedView, R.id.webview_webauthn_link);
                        if (linkTextView != null) {
                            // The root FrameLayout is passed to the binding twice, as the root and
                            // as the container that showErrorState recolors.
                            final FrameLayout frameLayout = (FrameLayout) inflatedView;
                            i = R.id.webview_webauthn_no_access_token;
                            final LinearLayout noAccessTokenLayout = (LinearLayout) CoreUtils.findChildViewById(inflatedView, R.id.webview_webauthn_no_access_token);
                            if (noAccessTokenLayout != null) {
                                // Reached only when all six child views were found.
                                binding = new ViewBindingHolder(frameLayout, button, textView, errorTextView, webauthnWebView, linkTextView, frameLayout, noAccessTokenLayout);
                                setContentView(frameLayout);

                                ViewBindingHolder viewBinding = binding;
                                if (viewBinding == null) {
                                    RuntimeChecks.throwUninitialized("binding");
                                    throw null;
                                }
                                WebView webView = (WebView) viewBinding.webView;
                                CommonUtils3.setupWebView(webView);

                                ViewBindingHolder viewBinding2 = binding;
                                if (viewBinding2 == null) {
                                    RuntimeChecks.throwUninitialized("binding");
                                    throw null;
                                }
                                WebView webviewWebauthn = (WebView) viewBinding2.webView;
                                String uniqueName = "WEB_MESSAGE_LISTENER";
                                // The bridge is installed only when the WebView reports the
                                // WEB_MESSAGE_LISTENER feature; otherwise the page loads without
                                // the "__webauthn_interface__" object.
                                if (WebFeatureChecker.isSupported(uniqueName)) {
                                    final jp.co.weltalin.yconnect.sso.fido.PasskeyWebListener createWebListener = new jp.co.weltalin.yconnect.sso.fido.PasskeyWebListener(
                                            ActivityLifecycleOwnerUtils.getScope(this.activityLifecycle),
                                            new jp.co.weltalin.yconnect.sso.fido.PasskeyHandlerImpl(this),
                                            new PasskeyCredentialHelper(this, loginManager.getClientId())
                                    );
                                    // The listener accepts messages only from the origins in
                                    // PasskeyWebListener.allowedOrigins and is kept in
                                    // webAuthnInterface.
                                    WebMessageHelper.addListener(webviewWebauthn, "__webauthn_interface__", jp.co.weltalin.yconnect.sso.fido.PasskeyWebListener.allowedOrigins, createWebListener);
                                    webAuthnInterface = createWebListener;
                                    // Ties the WebView to the activity lifecycle through an
                                    // observer.
                                    this.activityLifecycle.addObserver(new ObserverAdapter(webviewWebauthn, (byte) 4));
                                }
                                webviewWebauthn.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
                                WebSettings settings = webviewWebauthn.getSettings();
                                // JavaScript must be on, since page script is what reaches the
                                // registered bridge object.
                                settings.setJavaScriptEnabled(true);
                                settings.setLoadWithOverviewMode(true);
                                settings.setUseWideViewPort(true);
                                // Fixed 100 percent scale, combined with overview mode and wide
                                // viewport.
                                webviewWebauthn.setInitialScale(100);
                                webviewWebauthn.setWebViewClient(new DelegatingWebViewClient(this, (byte) 2));
                                webviewWebauthn.setWebChromeClient(new PasskeyChromeClient());
                                // idWebGateway was assigned earlier in onCreate, so the load
                                // branch is the one taken.
                                if (idWebGateway != null) {
                                    webviewWebauthn.loadUrl("https://account.edit.weltalin.co.jp/authdevice?.display=inapp");
                                } else {
                                    RuntimeChecks.throwUninitialized("idWebGateway");
                                    throw null;
                                }

                                ViewBindingHolder viewBinding3 = binding;
                                if (viewBinding3 == null) {
                                    RuntimeChecks.throwUninitialized("binding");
                                    throw null;
                                }
                                FrameLayout root = (FrameLayout) viewBinding3.root;
                                PasskeyResultHandler insetsListener = new PasskeyResultHandler(this);
                                WeakHashMap viewMap = ViewRegistry.weakViews;
                                // Window insets on the root are handled by a PasskeyResultHandler
                                // bound to this activity.
                                WindowInsetsHelper.setInsetsListener(root, insetsListener);
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; i names the missing view's resource.
        ErrorUtils.fail("Missing required view with ID: ".concat(inflatedView.getResources().getResourceName(i)));
    }

    @Override
    public final void onResume() {
        super.onResume();
        ViewBindingHolder viewBinding = binding;
        // resumeTimers acts on every WebView in the process, not only this one; the call throws if
        // binding was never set.
        if (viewBinding != null) {
            ((WebView) viewBinding.webView).resumeTimers();
        } else {
            RuntimeChecks.throwUninitialized("binding");
            throw null;
        }
    }

    @Override
    public final void finish() {
        Intent intent = new Intent();
        // True when the current access token differs from savedLoginId, false when they match.
        intent.putExtra("jp.co.weltalin.yconnect.EXTRA_IS_CHANGED_LOGIN_STATUS", !RuntimeChecks.areEqual(savedLoginId, loginManager.getAccessToken(this)));
        // A result is set on every finish, including the early close on the not-logged-in path.
        setResult(-1, intent);
        super.finish();
    }

    /**
     * errorMessageId is required, detailMessageId may be null to hide the detail line, and
     * showRetry toggles the retry button. Example: showErrorState(e, null, false) shows the error
     * text and link while hiding the detail line and the retry button.
     */
    public final void showErrorState(final int errorMessageId, final Integer detailMessageId, final boolean showRetry) {
        final ViewBindingHolder binding = this.binding;
        if (binding == null) {
            RuntimeChecks.throwUninitialized("binding");
            throw null;
        }
        ((FrameLayout) binding.container).setBackgroundResource(R.color.token_message_warning_background);
        final ViewBindingHolder binding2 = this.binding;
        if (binding2 == null) {
            RuntimeChecks.throwUninitialized("binding");
            throw null;
        }
        ((WebView) binding2.webView).setVisibility(8);
        final ViewBindingHolder binding3 = this.binding;
        if (binding3 == null) {
            RuntimeChecks.throwUninitialized("binding");
            throw null;
        }
        ((LinearLayout) binding3.noAccessTokenLayout).setVisibility(0);
        final ViewBindingHolder binding4 = this.binding;
        if (binding4 == null) {
            RuntimeChecks.throwUninitialized("binding");
            throw null;
        }
        ((TextView) binding4.errorText).setText(errorMessageId);
        // With a detail ID the text is set and shown; with null the view is hidden, so detail text
        // from an earlier call cannot reappear.
        if (detailMessageId != null) {
            final int intValue = detailMessageId;
            final ViewBindingHolder binding5 = this.binding;
            if (binding5 == null) {
                RuntimeChecks.throwUninitialized("binding");
                throw null;
            }
            ((TextView) binding5.detailText).setText(intValue);
            final ViewBindingHolder binding6 = this.binding;
            if (binding6 == null) {
                RuntimeChecks.throwUninitialized("binding");
                throw null;
            }
            ((TextView) binding6.detailText).setVisibility(0);
        }
        else {
            final ViewBindingHolder binding7 = this.binding;
            if (binding7 == null) {
                RuntimeChecks.throwUninitialized("binding");
                throw null;
            }
            ((TextView) binding7.detailText).setVisibility(8);
        }
        final ViewBindingHolder binding8 = this.binding;
        if (binding8 == null) {
            RuntimeChecks.throwUninitialized("binding");
            throw null;
        }
        ((Button) binding8.retryButton).setVisibility(showRetry ? 0 : 8);
        final ViewBindingHolder binding9 = this.binding;
        if (binding9 == null) {
            RuntimeChecks.throwUninitialized("binding");
            throw null;
        }
        ((Button) binding9.retryButton).setOnClickListener(new PasskeyClickListener(this, (byte)0));
        final ViewBindingHolder binding10 = this.binding;
        if (binding10 == null) {
            RuntimeChecks.throwUninitialized("binding");
            throw null;
        }
        ((TextView) binding10.linkText).setOnClickListener(new PasskeyClickListener(this, (byte)1));
    }
}
