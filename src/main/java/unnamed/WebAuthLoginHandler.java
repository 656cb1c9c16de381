/*
 * Runs a web-based login. authorize obtains an AuthSession, using the one already held by UiUtils
 * or fetching one asynchronously. startAuthorization then builds an AuthorizationRequest from the
 * stored credentials, and openWebView loads it in a WebView inside the host activity. In mode
 * "none" the WebView stays hidden and a WebAuthClient is attached. Otherwise WebAuthWebViewHandler
 * builds a visible login page, adding a WebAuthn message bridge when the WebView supports it.
 * onSessionResult hands a result to a loader. failAuthorization and notifyFailure report an error
 * to the listener and then drop the activity and listener references.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import java.util.EventListener;

import jp.co.weltalin.yconnect.YJLoginManager;
import jp.co.weltalin.yconnect.sso.LinearLayoutWithListener;
import jp.co.weltalin.yconnect.sso.YJLoginException;

public final class WebAuthLoginHandler implements EventListener {
    public final String mode;
    public final Context context;
    public final DelegateHolder3 session;
    public final DelegateHolder3 authorizer;
    /**
     * Passed to createRequest unchanged; nothing in this class assigns it.
     */
    public String state;
    /**
     * Set only in mode "none". failAuthorization and onSessionResult clear its delegate.
     */
    public TaggedWrapper require;
    public WebAuthWebViewHandler web;
    public HostActivity activity;
    public LoginActivity listener;

    public WebAuthLoginHandler(HostActivity activity, LoginActivity listener, String mode, DelegateHolder3 session, DelegateHolder3 authorizer) {
        this.activity = activity;
        this.mode = mode;
        this.context = activity.getApplicationContext();
        this.listener = listener;
        this.session = session;
        this.authorizer = authorizer;
    }

    public final void authorize() {
        AuthSession session = UiUtils.instance;
        if (session != null) {
            this.startAuthorization(session);
        } else {
            // With no session held, authorization continues later from the fetch callback instead
            // of right away.
            new SharedTokenFetcher(this.context).fetch(new CallbackAdapter(this, (byte) 6), 0);
        }
    }

    public final void failAuthorization(String msg) {
        TaggedWrapper r = this.require;
        if (r != null) {
            r.delegate = null;
        }
        this.notifyFailure(new YJLoginException(msg, "failed to authorization."));
    }

    public final WebView getWebView() {
        WebAuthWebViewHandler h = this.web;
        if (h != null) {
            return h.webView;
        } else {
            return null;
        }
    }

    public final void notifyFailure(YJLoginException err) {
        LoginActivity l2 = this.listener;
        if (l2 != null) {
            l2.onLoginError(err);
        }
        // Both references are dropped after reporting. A later failure then reaches no listener,
        // and the activity is no longer held here.
        this.listener = null;
        this.activity = null;
    }

    public final void onSessionResult(SessionResult result) {
        TaggedWrapper r = this.require;
        if (r != null) {
            r.delegate = null;
        }
        // The loading indicator is skipped in mode "none", the same mode that uses a hidden
        // WebView.
        if (!"none".equals(this.mode)) {
            LoginActivity l = this.listener;
            if (l != null) {
                l.showLoading();
            }
        }
        // Starts a loader through the activity, carrying the session result, the application
        // context and this handler.
        TaggedHolder2.create(this.activity).initLoader(new Bundle(), new MultiRoleHolder(this.context, this, result, (byte) 29));
    }

    public final void openWebView(AuthorizationRequest request) {
        String url;
        if ("none".equals(this.mode)) {
            TaggedWrapper t = new TaggedWrapper((byte) 5, false);
            t.delegate = this;
            this.require = t;
            Activity activity = this.activity;
            url = request.url;
            FrameLayout container = (FrameLayout) activity.findViewById(2131296446);
            // If the container is missing, the attempt fails at once through failAuthorization,
            // which also clears the delegate set just above.
            if (container == null) {
                ((WebAuthLoginHandler) t.delegate).failAuthorization(null);
                return;
            }

            WebAuthLoginHandler owner = (WebAuthLoginHandler) t.delegate;
            WebAuthClient client = new WebAuthClient(owner, request);
            WebView webView = new WebView(activity);
            container.removeAllViews();
            container.addView(webView, -1, -1);
            // Both the container and the WebView are set to 8, View.GONE, so in this mode the page
            // loads with nothing shown.
            container.setVisibility(8);
            webView.setWebViewClient(client);
            webView.setWebChromeClient(new WebChromeClient());
            webView.getSettings().setJavaScriptEnabled(true);
            webView.clearCache(true);
            CommonUtils.appendAppIdUserAgent(webView.getSettings(), activity);
            webView.setVisibility(8);
            webView.loadUrl(url);

            return;
        } else {
            LoginActivity l2 = this.listener;
            if (l2 != null) {
                Handler handler = l2.handler;
                handler.sendMessage(handler.obtainMessage(2));
            }
            HostActivity activity = this.activity;
            WebAuthWebViewHandler web = new WebAuthWebViewHandler(activity, request);
            this.web = web;
            web.owner = this;
            web.completed = false;
            // A missing container, or a missing rotate-listener layout below, ends the attempt
            // through the web handler's fail before any page is loaded.
            if ((web.container = (FrameLayout) web.activity.findViewById(2131296446)) == null) {
                web.fail(null);
                return;
            }
            HostActivity host = web.activity;
            web.webView = new WebView(host);
            web.container.removeAllViews();
            web.container.addView(web.webView, -1, -1);
            // 0 is View.VISIBLE: unlike mode "none", this page is shown to the user.
            web.container.setVisibility(0);
            WebViewSupport.prepare(web.webView);
            LinearLayoutWithListener layout = (LinearLayoutWithListener) web.activity.findViewById(2131296442);
            web.layout = layout;
            if (layout == null) {
                web.fail(null);
                return;
            }
            layout.setBackgroundResource(2131099692);
            web.layout.setRotateListener(new ActionAdapter(web, (byte) 2));
            WebViewSupport.prepare(web.webView);
            web.webView.resumeTimers();
            web.webView.requestFocus(130);
            web.webView.getSettings().setUseWideViewPort(false);
            web.webView.setScrollBarStyle(0);
            web.webView.getSettings().setBuiltInZoomControls(false);
            web.webView.getSettings().setSaveFormData(false);
            web.webView.getSettings().setDomStorageEnabled(true);
            // The WebAuthn bridge is registered only when web message listeners are supported. Its
            // coroutine scope follows the activity lifecycle, and a lifecycle observer is added
            // alongside it.
            if (WebFeatures.isSupported("WEB_MESSAGE_LISTENER")) {
                LifecycleHolder lifecycle = web.activity.lifecycle;
                LifecycleScope scope = ScopeUtils.lifecycleScope(lifecycle);
                Object allowedOrigins = jp.co.weltalin.yconnect.sso.fido.c.f;
                HostActivity fidoHost = web.activity;
                String origin = YJLoginManager.getInstance().f();
                FidoContext fidoContext = new FidoContext(fidoHost, origin);
                jp.co.weltalin.yconnect.sso.fido.b authenticator = web.authenticator;
                jp.co.weltalin.yconnect.sso.fido.c bridge = web.webAuthnBridge = new jp.co.weltalin.yconnect.sso.fido.c(scope, authenticator, fidoContext);
                WebMessaging.addListener(web.webView, "__webauthn_interface__", jp.co.weltalin.yconnect.sso.fido.c.f, bridge);
                lifecycle.addObserver(new LifecycleCallback(web, (byte) 0));
            }
            web.webView.setWebViewClient(new LoginWebViewClient(web, (byte) 0));
            web.webView.setWebChromeClient(new LoginChromeClient(web, (byte) 0));
            CommonUtils.appendAppIdUserAgent(web.webView.getSettings(), web.activity);
            web.webView.getSettings().setJavaScriptEnabled(true);
            web.webView.clearCache(true);
            web.webView.requestFocus(130);
            web.webView.getSettings().setUseWideViewPort(false);
            // The URL is loaded only after the clients, user agent and settings are in place, so
            // the first request already uses them.
            web.webView.loadUrl(web.request.url);
        }
    }

    public final void startAuthorization(AuthSession session) {
        Credentials creds = this.session.getCredentials();
        // Without stored credentials, no request is built and the failure goes to the listener.
        if (creds == null) {
            this.failAuthorization(null);
            return;
        }
        String mode = this.mode;
        boolean from = YJLoginManager.getInstance().e();
        AuthorizationRequest request = this.authorizer.createRequest(creds, mode, from, session, this.state);
        this.openWebView(request);
    }
}
