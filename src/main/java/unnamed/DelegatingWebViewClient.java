/*
 * Dispatches every WebViewClient callback on a mode byte, so one class serves several screens,
 * each with its own target object. Mode 0 drives a login page flow on a LoginWebClient. Mode 1
 * runs the BrowserActivity reached through an AudioSession, mode 2 serves
 * PasskeyManagementActivity and mode 3 an OmidSession's web view. Mode 4 wraps another
 * WebViewClient, and any case a method does not list falls back to the base WebViewClient. No
 * state lives here: flags such as LoginWebClient.handled and the BrowserActivity fields are
 * written by one callback (page start, URL override, request interception) and read by later ones.
 * The target is cast on every call, so a mode paired with the wrong kind of target fails with
 * ClassCastException at its first callback rather than at construction.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SafeBrowsingResponse;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import jp.co.weltalin.android.weather.ui.browser.BrowserActivity;
import jp.co.weltalin.android.weather.ui.detail.DetailActivity;
import jp.co.weltalin.android.weather.ui.menu.MenuRootActivity;
import jp.co.weltalin.yconnect.YJLoginManager;
import jp.co.weltalin.yconnect.sso.LinearLayoutWithListener;
import jp.co.weltalin.yconnect.sso.PasskeyManagementActivity;
import jp.co.weltalin.yconnect.sso.fido.PasskeyWebListener;

/**
 * Both fields are final and set only by the constructors, so an instance keeps the same mode and
 * target for its whole life; a screen that needs other behaviour needs a new instance.
 */
public final class DelegatingWebViewClient extends WebViewClient {
    // Selects which behaviour this client runs; mode 4 forwards everything to a wrapped client
    public final byte mode;
    /**
     * The runtime type each mode casts this to: LoginWebClient for 0, a SessionHolder that is also
     * an AudioSession for 1, PasskeyManagementActivity for 2, an OmidSession used as a
     * WebViewHolder for 3, and a WebViewClient for 4.
     */
    public final Object target;

    /**
     * Stores the pair without checking that target fits mode; a mismatch only surfaces as a cast
     * failure inside a later callback.
     */
    public DelegatingWebViewClient(Object target, byte mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override // android.webkit.WebViewClient
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        // Mode 1 keeps the activity's back callback enabled exactly when the web view reports it
        // can go back. Modes 0, 2 and 3 fall to the base implementation.
        switch (this.mode) {
            case 1:
                AudioSession audioSession = (AudioSession) ((SessionHolder) this.target);
                // Only the activity's current web view drives the back callback; visits recorded
                // by any other WebView change nothing and return quietly.
                if (view == ((BrowserActivity) audioSession.activity).webView) {
                    ((BrowserActivity) audioSession.activity).backCallback.setEnabled(view.canGoBack());
                    return;
                }
                return;
            case 2:
            case 3:
            default:
                super.doUpdateVisitedHistory(view, url, isReload);
                return;
            case 4:
                ((WebViewClient) this.target).doUpdateVisitedHistory(view, url, isReload);
                return;
        }
    }

    @Override // android.webkit.WebViewClient
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        // Cases 2 and 3 share the default branch, so only mode 4 behaves differently from the base
        // client for form resubmission.
        switch (this.mode) {
            case 2:
            case 3:
            default:
                super.onFormResubmission(view, dontResend, resend);
                return;
            case 4:
                ((WebViewClient) this.target).onFormResubmission(view, dontResend, resend);
                return;
        }
    }

    @Override // android.webkit.WebViewClient
    public void onLoadResource(WebView view, String url) {
        // No mode inspects individual resource loads; only the wrapped client of mode 4 sees them.
        switch (this.mode) {
            case 2:
            case 3:
            default:
                super.onLoadResource(view, url);
                return;
            case 4:
                ((WebViewClient) this.target).onLoadResource(view, url);
                return;
        }
    }

    @Override // android.webkit.WebViewClient
    public void onPageCommitVisible(WebView view, String url) {
        // Passed through unchanged; mode 4 forwards, every other mode uses the base callback.
        switch (this.mode) {
            case 2:
            case 3:
            default:
                super.onPageCommitVisible(view, url);
                return;
            case 4:
                ((WebViewClient) this.target).onPageCommitVisible(view, url);
                return;
        }
    }

    @Override // android.webkit.WebViewClient
    public void onPageFinished(WebView view, String url) {
        // Page-finished handling differs by mode: login bookkeeping for 0, progress UI for 1,
        // forwarding for 4, base behaviour otherwise.
        switch (this.mode) {
            case 0:
                LoginWebClient loginWebClient = (LoginWebClient) this.target;
                // The URL is parsed and passed through LoginUrlHelper.normalizeUri before
                // comparison, so only the normalized string has to equal the signup-complete
                // address exactly.
                String uri = LoginUrlHelper.normalizeUri(Uri.parse(url)).toString();
                if (uri.equals("https://account.edit.weltalin.co.jp/signup/complete")) {
                    // This flag is later copied into the SessionResult built when the
                    // authorization redirect succeeds, so it records that the signup-complete page
                    // finished earlier in the same flow.
                    loginWebClient.signupCompleted = true;
                }
                String uri2 = LoginUrlHelper.normalizeUri(Uri.parse(url)).toString();
                // The normalized URL is checked against two verification pages; when it is one of
                // them the back history is cleared, so back navigation cannot return to pages
                // before it.
                if (v60.D0(new String[]{"https://login.weltalin.co.jp/config/login_verify2",
                        "https://carrier.login.weltalin.co.jp/softbank/confirmation/yid"}).contains(uri2)) {
                    view.clearHistory();
                }
                // A finished page whose raw URL starts with the grant endpoint prefix has its load
                // stopped; this check uses the unnormalized URL and a prefix match, unlike the two
                // checks above.
                if (url.startsWith("https://yjapp.auth.login.weltalin.co.jp/yconnect/v2/grant")) {
                    view.stopLoading();
                }
                // Once the redirect has been processed, any further page that finishes is stopped
                // as well.
                if (loginWebClient.handled) {
                    view.stopLoading();
                    return;
                }
                return;
            case 1:
                AudioSession audioSession = (AudioSession) ((SessionHolder) this.target);
                // Only the activity's current web view touches the progress UI.
                if (view == ((BrowserActivity) audioSession.activity).webView) {
                    ActivityBrowserBinding activityBrowserBinding = ((BrowserActivity) audioSession.activity).binding;
                    // When binding is null, fb5.L is called with the field name and null is
                    // thrown; the same pattern guards every late-initialised BrowserActivity field
                    // in this class.
                    if (activityBrowserBinding != null) {
                        ((ProgressBar) activityBrowserBinding.progressBar).setVisibility(8);
                        ActivityBrowserBinding activityBrowserBinding2 = ((BrowserActivity) audioSession.activity).binding;
                        if (activityBrowserBinding2 != null) {
                            ((SwipeRefreshLayout) activityBrowserBinding2.swipeRefresh).setRefreshing(false);
                            return;
                        } else {
                            fb5.L("binding");
                            throw null;
                        }
                    }
                    fb5.L("binding");
                    throw null;
                }
                return;
            case 2:
            case 3:
            default:
                super.onPageFinished(view, url);
                return;
            case 4:
                ((WebViewClient) this.target).onPageFinished(view, url);
                return;
        }
    }

    @Override // android.webkit.WebViewClient
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Each mode has its own page-start work; mode 0 may finish the login here, before
        // shouldOverrideUrlLoading(String) ever sees the redirect.
        switch (this.mode) {
            case 0:
                LoginWebClient loginWebClient = (LoginWebClient) this.target;
                AuthorizationRequest authorizationRequest = loginWebClient.request;
                // flowChecker decides whether this URL is the authorization redirect. handled is
                // set before parsing, so whichever of this method and
                // shouldOverrideUrlLoading(String) sees the redirect first processes it and the
                // other skips it.
                if (authorizationRequest.flowChecker.matches(url) && !loginWebClient.handled) {
                    loginWebClient.handled = true;
                    // The response is checked against the request's state; only AuthSuccess and
                    // AuthFailure are acted on, any other result type leaves the flow without a
                    // callback.
                    AuthResult authResultParseAuthResponse = AppUtils.parseAuthResponse(url, authorizationRequest.state);
                    if (authResultParseAuthResponse instanceof AuthSuccess) {
                        AuthResponse authResponse = (AuthResponse) ((AuthSuccess) authResultParseAuthResponse).value;
                        WebAuthLoginHandler webAuthLoginHandler = loginWebClient.authHandler;
                        if (webAuthLoginHandler != null) {
                            // The result bundles the original request, the parsed response and the
                            // signupCompleted flag set in onPageFinished.
                            webAuthLoginHandler.onSessionResult(new SessionResult(authorizationRequest, authResponse, loginWebClient.signupCompleted));
                        }
                        // After success the listener, handler, context and message-handler
                        // callback are all cleared, so this LoginWebClient reports at most once.
                        // The error callbacks that need context check handled first, so they
                        // return before reaching the cleared field.
                        LinearLayoutWithListener linearLayoutWithListener = loginWebClient.layout;
                        if (linearLayoutWithListener != null) {
                            linearLayoutWithListener.rotateListener = null;
                        }
                        loginWebClient.authHandler = null;
                        loginWebClient.context = null;
                        loginWebClient.messageHandler.callback = null;
                    } else if (authResultParseAuthResponse instanceof AuthFailure) {
                        // A failed parse reports the error code the failure object provides.
                        loginWebClient.failWithCode(((ErrorCodeProvider) ((AuthFailure) authResultParseAuthResponse).error).getErrorCode());
                    }
                }
                // Runs on every page start, whether or not a redirect was matched: a passkey
                // request still in flight is marked aborted, because the page that made it is
                // being replaced.
                PasskeyWebListener passkeyWebListener = loginWebClient.passkeyListener;
                if (passkeyWebListener != null) {
                    if (passkeyWebListener.requestInProgress) {
                        passkeyWebListener.aborted = true;
                    }
                    // The bridge script replaces navigator.credentials.get and create: public-key
                    // requests have binary fields base64url-encoded and are posted as JSON over
                    // __webauthn_interface__, and replies delivered as messages resolve or reject
                    // the pending promise after binary fields are decoded back to ArrayBuffers.
                    // Calls without publicKey go to the saved originals. It also installs a stub
                    // PublicKeyCredential whose platform-authenticator query uses the same
                    // channel, chaining queries so only one waits for a reply at a time. The
                    // evaluation result is discarded.
                    view.evaluateJavascript("var __webauthn_interface__,__webauthn_hooks__;!function(e){__webauthn_interface__.addEventListener('message',function e(n){var t=JSON.parse(n.data),r=t[0];'get'===r?i(t):'create'===r?o(t):'isUserVerifyingPlatformAuthenticatorAvailable'===r?u(t):console.log('Incorrect response format for reply')});var n=null,t=null,r=null,a=null,s=null;let l=Promise.resolve();function i(e){if(null===n||null===a){console.log('Reply failure: Resolve: '+t+' and reject: '+s);return}if('success'!=e[1]){var r=a;n=null,a=null,r(new DOMException(e[2],e[3]));return}var l=function e(n){if(n.rawId=c(n.rawId),n.response.clientDataJSON=c(n.response.clientDataJSON),n.response.hasOwnProperty('authenticatorData')&&(n.response.authenticatorData=c(n.response.authenticatorData)),n.response.hasOwnProperty('signature')&&(n.response.signature=c(n.response.signature)),n.response.hasOwnProperty('userHandle')&&(n.response.userHandle=c(n.response.userHandle)),n.hasOwnProperty('clientExtensionResults')){let t=n.clientExtensionResults;n.getClientExtensionResults=function(){return t},delete n.clientExtensionResults}return n}(e[2]),i=n;n=null,a=null,i(l)}function o(e){if(null===t||null===s){console.log('Reply failure: Resolve: '+t+' and reject: '+s);return}if('success'!=e[1]){var n=s;t=null,s=null,n(new DOMException(e[2],e[3]));return}var r=function e(n){if(n.rawId=c(n.rawId),n.response.clientDataJSON=c(n.response.clientDataJSON),n.response.attestationObject=c(n.response.attestationObject),n.response.hasOwnProperty('transports')){let t=n.response.transports;n.response.getTransports=function(){return t},delete n.response.transports}if(n.response.hasOwnProperty('authenticatorData')&&(c(n.response.authenticatorData),n.response.getAuthenticatorData=function(){return c(n.response.authenticatorData)},delete n.response.authenticatorData),n.response.hasOwnProperty('publicKey')){let r=c(n.response.publicKey);n.response.getPublicKey=function(){return r},delete n.response.publicKey}if(n.response.hasOwnProperty('publicKeyAlgorithm')){let a=n.response.publicKeyAlgorithm;n.response.getPublicKeyAlgorithm=function(){return a},delete n.response.publicKeyAlgorithm}if(n.hasOwnProperty('clientExtensionResults')){let s=n.clientExtensionResults;n.getClientExtensionResults=function(){return s},delete n.clientExtensionResults}return n}(e[2]),a=t;t=null,s=null,a(r)}function u(e){if(null===r){console.log('Reply failure: Resolve: '+r);return}var n=r;r=null,console.log('onReplyIsUserVerifyingPlatformAuthenticatorAvailable called. reply[2]='+e[2]),n('true'===e[2])}function c(e){var n=e.length%4;return Uint8Array.from(atob(e.replace(/-/g,'+').replace(/_/g,'/').padEnd(e.length+(0===n?0:4-n),'=')),function(e){return e.charCodeAt(0)}).buffer}function p(e){return btoa(Array.from(new Uint8Array(e),function(e){return String.fromCharCode(e)}).join('')).replace(/\\+/g,'-').replace(/\\//g,'_').replace(/=+$/,'')}e.create=function n(r){if(!('publicKey'in r))return e.originalCreateFunction(r);var a=new Promise(function(e,n){t=e,s=n}),l=r.publicKey;if(l.hasOwnProperty('challenge')){var i=p(l.challenge);l.challenge=i}if(l.hasOwnProperty('user')&&l.user.hasOwnProperty('id')){var o=p(l.user.id);l.user.id=o}if(l.hasOwnProperty('excludeCredentials'))for(var u=0;u<l.excludeCredentials.length;u++)l.excludeCredentials[u].hasOwnProperty('id')&&(l.excludeCredentials[u].id=p(l.excludeCredentials[u].id));var c=JSON.stringify({type:'create',request:l});return __webauthn_interface__.postMessage(c),a},e.get=function t(r){if(!('publicKey'in r))return e.originalGetFunction(r);var s=new Promise(function(e,t){n=e,a=t}),l=r.publicKey;if(l.hasOwnProperty('challenge')){var i=p(l.challenge);l.challenge=i}if(l.hasOwnProperty('allowCredentials'))for(var o=0;o<l.allowCredentials.length;o++)l.allowCredentials[o].id=p(l.allowCredentials[o].id);var u=JSON.stringify({type:'get',request:l});return __webauthn_interface__.postMessage(u),s},e.isUserVerifyingPlatformAuthenticatorAvailable=function e(){let n=l.then(()=>new Promise(function(e){r=e;var n=JSON.stringify({type:'isUserVerifyingPlatformAuthenticatorAvailable',request:{}});__webauthn_interface__.postMessage(n)}));return l=n.catch(()=>{}),n},e.onReplyGet=i,e.onReplyCreate=o,e.onReplyIsUserVerifyingPlatformAuthenticatorAvailable=u,e.CM_base64url_decode=c,e.CM_base64url_encode=p}(__webauthn_hooks__||(__webauthn_hooks__={})),__webauthn_hooks__.originalGetFunction=navigator.credentials.get,__webauthn_hooks__.originalCreateFunction=navigator.credentials.create,navigator.credentials.get=__webauthn_hooks__.get,navigator.credentials.create=__webauthn_hooks__.create,window.PublicKeyCredential=function(){},window.PublicKeyCredential.isUserVerifyingPlatformAuthenticatorAvailable=__webauthn_hooks__.isUserVerifyingPlatformAuthenticatorAvailable;",
                            null);
                    return;
                }
                return;
            case 1:
                AudioSession audioSession = (AudioSession) ((SessionHolder) this.target);
                // Mode 1 updates the activity's external URL state first, then shows the progress
                // bar that onPageFinished hides again.
                if (view == ((BrowserActivity) audioSession.activity).webView) {
                    ((BrowserActivity) audioSession.activity).updateExternalState(url);
                    ActivityBrowserBinding activityBrowserBinding = ((BrowserActivity) audioSession.activity).binding;
                    if (activityBrowserBinding != null) {
                        ((ProgressBar) activityBrowserBinding.progressBar).setVisibility(0);
                        AudioSpatializerHolder audioSpatializerHolder = ((BrowserActivity) audioSession.activity).loginInterceptor;
                        if (audioSpatializerHolder != null) {
                            // flushPending runs on each main page start; shouldOverrideUrlLoading
                            // calls it too before registering new login collectors.
                            audioSpatializerHolder.flushPending();
                            return;
                        } else {
                            fb5.L("loginInterceptor");
                            throw null;
                        }
                    }
                    fb5.L("binding");
                    throw null;
                }
                return;
            case 2:
                // Unlike mode 0, the base callback runs first and a null view skips injection; the
                // abort flag is still set even when no view is given.
                super.onPageStarted(view, url, favicon);
                PasskeyWebListener passkeyWebListener2 = ((PasskeyManagementActivity) this.target).webAuthnInterface;
                if (passkeyWebListener2 != null) {
                    if (passkeyWebListener2.requestInProgress) {
                        passkeyWebListener2.aborted = true;
                    }
                    if (view != null) {
                        // Same bridge script as in mode 0; both copies must agree with the message
                        // format the passkey listener expects.
                        view.evaluateJavascript("var __webauthn_interface__,__webauthn_hooks__;!function(e){__webauthn_interface__.addEventListener('message',function e(n){var t=JSON.parse(n.data),r=t[0];'get'===r?i(t):'create'===r?o(t):'isUserVerifyingPlatformAuthenticatorAvailable'===r?u(t):console.log('Incorrect response format for reply')});var n=null,t=null,r=null,a=null,s=null;let l=Promise.resolve();function i(e){if(null===n||null===a){console.log('Reply failure: Resolve: '+t+' and reject: '+s);return}if('success'!=e[1]){var r=a;n=null,a=null,r(new DOMException(e[2],e[3]));return}var l=function e(n){if(n.rawId=c(n.rawId),n.response.clientDataJSON=c(n.response.clientDataJSON),n.response.hasOwnProperty('authenticatorData')&&(n.response.authenticatorData=c(n.response.authenticatorData)),n.response.hasOwnProperty('signature')&&(n.response.signature=c(n.response.signature)),n.response.hasOwnProperty('userHandle')&&(n.response.userHandle=c(n.response.userHandle)),n.hasOwnProperty('clientExtensionResults')){let t=n.clientExtensionResults;n.getClientExtensionResults=function(){return t},delete n.clientExtensionResults}return n}(e[2]),i=n;n=null,a=null,i(l)}function o(e){if(null===t||null===s){console.log('Reply failure: Resolve: '+t+' and reject: '+s);return}if('success'!=e[1]){var n=s;t=null,s=null,n(new DOMException(e[2],e[3]));return}var r=function e(n){if(n.rawId=c(n.rawId),n.response.clientDataJSON=c(n.response.clientDataJSON),n.response.attestationObject=c(n.response.attestationObject),n.response.hasOwnProperty('transports')){let t=n.response.transports;n.response.getTransports=function(){return t},delete n.response.transports}if(n.response.hasOwnProperty('authenticatorData')&&(c(n.response.authenticatorData),n.response.getAuthenticatorData=function(){return c(n.response.authenticatorData)},delete n.response.authenticatorData),n.response.hasOwnProperty('publicKey')){let r=c(n.response.publicKey);n.response.getPublicKey=function(){return r},delete n.response.publicKey}if(n.response.hasOwnProperty('publicKeyAlgorithm')){let a=n.response.publicKeyAlgorithm;n.response.getPublicKeyAlgorithm=function(){return a},delete n.response.publicKeyAlgorithm}if(n.hasOwnProperty('clientExtensionResults')){let s=n.clientExtensionResults;n.getClientExtensionResults=function(){return s},delete n.clientExtensionResults}return n}(e[2]),a=t;t=null,s=null,a(r)}function u(e){if(null===r){console.log('Reply failure: Resolve: '+r);return}var n=r;r=null,console.log('onReplyIsUserVerifyingPlatformAuthenticatorAvailable called. reply[2]='+e[2]),n('true'===e[2])}function c(e){var n=e.length%4;return Uint8Array.from(atob(e.replace(/-/g,'+').replace(/_/g,'/').padEnd(e.length+(0===n?0:4-n),'=')),function(e){return e.charCodeAt(0)}).buffer}function p(e){return btoa(Array.from(new Uint8Array(e),function(e){return String.fromCharCode(e)}).join('')).replace(/\\+/g,'-').replace(/\\//g,'_').replace(/=+$/,'')}e.create=function n(r){if(!('publicKey'in r))return e.originalCreateFunction(r);var a=new Promise(function(e,n){t=e,s=n}),l=r.publicKey;if(l.hasOwnProperty('challenge')){var i=p(l.challenge);l.challenge=i}if(l.hasOwnProperty('user')&&l.user.hasOwnProperty('id')){var o=p(l.user.id);l.user.id=o}if(l.hasOwnProperty('excludeCredentials'))for(var u=0;u<l.excludeCredentials.length;u++)l.excludeCredentials[u].hasOwnProperty('id')&&(l.excludeCredentials[u].id=p(l.excludeCredentials[u].id));var c=JSON.stringify({type:'create',request:l});return __webauthn_interface__.postMessage(c),a},e.get=function t(r){if(!('publicKey'in r))return e.originalGetFunction(r);var s=new Promise(function(e,t){n=e,a=t}),l=r.publicKey;if(l.hasOwnProperty('challenge')){var i=p(l.challenge);l.challenge=i}if(l.hasOwnProperty('allowCredentials'))for(var o=0;o<l.allowCredentials.length;o++)l.allowCredentials[o].id=p(l.allowCredentials[o].id);var u=JSON.stringify({type:'get',request:l});return __webauthn_interface__.postMessage(u),s},e.isUserVerifyingPlatformAuthenticatorAvailable=function e(){let n=l.then(()=>new Promise(function(e){r=e;var n=JSON.stringify({type:'isUserVerifyingPlatformAuthenticatorAvailable',request:{}});__webauthn_interface__.postMessage(n)}));return l=n.catch(()=>{}),n},e.onReplyGet=i,e.onReplyCreate=o,e.onReplyIsUserVerifyingPlatformAuthenticatorAvailable=u,e.CM_base64url_decode=c,e.CM_base64url_encode=p}(__webauthn_hooks__||(__webauthn_hooks__={})),__webauthn_hooks__.originalGetFunction=navigator.credentials.get,__webauthn_hooks__.originalCreateFunction=navigator.credentials.create,navigator.credentials.get=__webauthn_hooks__.get,navigator.credentials.create=__webauthn_hooks__.create,window.PublicKeyCredential=function(){},window.PublicKeyCredential.isUserVerifyingPlatformAuthenticatorAvailable=__webauthn_hooks__.isUserVerifyingPlatformAuthenticatorAvailable;",
                                null);
                    }
                }
                return;
            case 3:
            default:
                // Mode 3 and unlisted modes only get the base page-start behaviour.
                super.onPageStarted(view, url, favicon);
                return;
            case 4:
                ((WebViewClient) this.target).onPageStarted(view, url, favicon);
                return;
        }
    }

    @Override // android.webkit.WebViewClient
    public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
        // Client certificate requests are never answered here except by the wrapped client in mode
        // 4; the base behaviour applies to the rest.
        switch (this.mode) {
            case 2:
            case 3:
            default:
                super.onReceivedClientCertRequest(view, request);
                return;
            case 4:
                ((WebViewClient) this.target).onReceivedClientCertRequest(view, request);
                return;
        }
    }

    @Override // android.webkit.WebViewClient
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Mode 0 turns a failed main-frame load into a login error state and mode 2 into an error
        // screen; mode 1 and 3 use the base callback.
        switch (this.mode) {
            case 0:
                error.getErrorCode();
                Objects.toString(error.getDescription());
                request.isForMainFrame();
                LoginWebClient loginWebClient = (LoginWebClient) this.target;
                // Sub-resource failures and any failure after the redirect was processed are
                // ignored; only a main-frame failure during the live flow sets an error state.
                if (!loginWebClient.handled && request.isForMainFrame()) {
                    // context is cleared only on the success path, which sets handled first, so
                    // this requireNonNull is reached only while the flow still holds its context.
                    Context context = Objects.requireNonNull(loginWebClient.context);
                    // The shared ConnectivityChecker is created lazily with double-checked locking
                    // on ConnectivityCheckerHolder.lock, built from the application context rather
                    // than the screen's.
                    ConnectivityChecker checker = ConnectivityCheckerHolder.instance;
                    if (checker == null) {
                        synchronized (ConnectivityCheckerHolder.lock) {
                            checker = ConnectivityCheckerHolder.instance;
                            if (checker == null) {
                                checker = new ConnectivityChecker(Objects.requireNonNull(context.getApplicationContext()), (byte) 7);
                                ConnectivityCheckerHolder.instance = checker;
                            }
                        }
                    }
                    boolean connected = checker.isConnected();
                    // A connected device gets error state 999, an offline one gets 0; the legacy
                    // onReceivedError overload uses the same mapping.
                    loginWebClient.setErrorState(connected ? 999 : 0);
                    return;
                }
                return;
            case 1:
            case 3:
            default:
                super.onReceivedError(view, request, error);
                return;
            case 2:
                // Parameters are null-checked here, unlike mode 0, so a null error or request
                // skips the error screen instead of throwing.
                if (error != null) {
                    error.getErrorCode();
                }
                CharSequence description = error != null ? error.getDescription() : null;
                if (request != null) {
                    request.isForMainFrame();
                }
                Objects.toString(description);
                // Sub-frame failures and a null request return without changing the screen.
                if (request == null || !request.isForMainFrame()) {
                    return;
                }
                // The activity itself serves as the Context whose application context builds the
                // shared checker if none exists yet.
                Context activityContext = (PasskeyManagementActivity) this.target;
                ConnectivityChecker activityChecker = ConnectivityCheckerHolder.instance;
                if (activityChecker == null) {
                    synchronized (ConnectivityCheckerHolder.lock) {
                        activityChecker = ConnectivityCheckerHolder.instance;
                        if (activityChecker == null) {
                            activityChecker = new ConnectivityChecker(Objects.requireNonNull(activityContext.getApplicationContext()), (byte) 7);
                            ConnectivityCheckerHolder.instance = activityChecker;
                        }
                    }
                }
                boolean activityConnected = activityChecker.isConnected();
                PasskeyManagementActivity passkeyManagementActivity = (PasskeyManagementActivity) this.target;
                // Connected: the retry-connection message with no detail text. Offline: the
                // content error title with its message. Both pass true as the third argument.
                if (activityConnected) {
                    passkeyManagementActivity.showErrorState(R.string.purchase_centre_error_failed_connection_retry, null, true);
                } else {
                    passkeyManagementActivity.showErrorState(R.string.browser_error_getting_content, R.string.browser_error_getting_content_message, true);
                }
                if (view != null) {
                    // Loading empty HTML replaces the failed page, so the WebView's own error page
                    // is not left visible under the error state.
                    view.loadData("", "text/html", "UTF-8");
                    return;
                }
                return;
            case 4:
                ((WebViewClient) this.target).onReceivedError(view, request, error);
                return;
        }
    }

    @Override // android.webkit.WebViewClient
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        switch (this.mode) {
            case 2:
            case 3:
            default:
                super.onReceivedHttpAuthRequest(view, handler, host, realm);
                return;
            case 4:
                ((WebViewClient) this.target).onReceivedHttpAuthRequest(view, handler, host, realm);
                return;
        }
    }

    @Override // android.webkit.WebViewClient
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse error) {
        // Mode 0 records the URL of a failing main-frame HTTP response; mode 4 forwards, the rest
        // use the base callback.
        switch (this.mode) {
            case 0:
                error.getStatusCode();
                error.getReasonPhrase();
                request.isForMainFrame();
                // Only main-frame responses matter, and only before the redirect was processed;
                // failingUrl is set to null again in shouldOverrideUrlLoading(String) when a load
                // goes ahead.
                if (request.isForMainFrame()) {
                    LoginWebClient loginWebClient = (LoginWebClient) this.target;
                    if (loginWebClient.handled) {
                        return;
                    }
                    loginWebClient.failingUrl = request.getUrl();
                    return;
                }
                return;
            case 1:
            case 2:
            case 3:
            default:
                super.onReceivedHttpError(view, request, error);
                return;
            case 4:
                ((WebViewClient) this.target).onReceivedHttpError(view, request, error);
                return;
        }
    }

    @Override // android.webkit.WebViewClient
    public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
        // Login requests from the page go only to the wrapped client in mode 4; the base callback
        // handles every other mode.
        switch (this.mode) {
            case 2:
            case 3:
            default:
                super.onReceivedLoginRequest(view, realm, account, args);
                return;
            case 4:
                ((WebViewClient) this.target).onReceivedLoginRequest(view, realm, account, args);
                return;
        }
    }

    @Override // android.webkit.WebViewClient
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Each mode answers SSL errors differently; mode 3 uses the default branch, which lets the
        // base client decide.
        switch (this.mode) {
            case 0: {
                Objects.toString(error);
                // hasError(4) selects error state 2 instead of 0 for the login client.
                boolean hasError = error.hasError(4);
                LoginWebClient loginWebClient = (LoginWebClient) this.target;
                if (hasError) {
                    loginWebClient.setErrorState(2);
                } else {
                    loginWebClient.setErrorState(0);
                }
                // In both branches message 2 is sent through messageHandler, whose callback is
                // cleared once a login succeeds.
                Handler messageHandler = loginWebClient.messageHandler;
                messageHandler.sendMessage(messageHandler.obtainMessage(2));
                return;
            }
            case 1: {
                AudioSession audioSession = (AudioSession) ((SessionHolder) this.target);
                // SSL errors raised by any WebView other than the activity's current one are
                // cancelled at once and not logged.
                if (view != ((BrowserActivity) audioSession.activity).webView) {
                    handler.cancel();
                } else {
                    // sslErrorPresenter.secondary holds the last main-frame URL, written in
                    // shouldInterceptRequest and reset to an empty string after a renderer crash.
                    HaasLocationClient sslErrorPresenter = ((BrowserActivity) audioSession.activity).sslErrorPresenter;
                    if (sslErrorPresenter == null) {
                        fb5.L("sslErrorPresenter");
                        throw null;
                    }
                    String errorUrl = error.getUrl();
                    // Errors for URLs other than the shown page or the last main-frame request are only logged
                    if (!fb5.d(errorUrl, view.getUrl()) && !fb5.d(errorUrl, (String) sslErrorPresenter.secondary)) {
                        // The hidden error is cancelled so that resource does not load, and an
                        // SSL_ERROR_HIDDEN entry is logged with the error host, the page host and
                        // the primary error number separated by spaces.
                        handler.cancel();
                        BrowserEvent event = BrowserEvent.SSL_ERROR_HIDDEN;
                        Object errorHost;
                        // Host lookups that throw are wrapped in l4a and turned into null, so a
                        // bad URL shows up as the text null in the log line instead of breaking
                        // the handler.
                        try {
                            errorHost = Uri.parse(error.getUrl()).getHost();
                        } catch (Throwable t) {
                            errorHost = new l4a(t);
                        }
                        String errorHostName = (String) (errorHost instanceof l4a ? null : errorHost);
                        Object pageHost;
                        try {
                            pageHost = Uri.parse((String) sslErrorPresenter.secondary).getHost();
                        } catch (Throwable t) {
                            pageHost = new l4a(t);
                        }
                        DiagnosticsLog.record(event, null,
                                errorHostName + " " + (String) (pageHost instanceof l4a ? null : pageHost) + " " + error.getPrimaryError(),
                                2);
                    } else {
                        // The dialog is shown only when fragmentManager.R() is false and no
                        // fragment tagged SslErrorDialog exists; otherwise the new error is
                        // cancelled, so a second error never stacks a second dialog.
                        BrowserActivity browserActivity = (BrowserActivity) sslErrorPresenter.primary;
                        e14 fragmentManager = browserActivity.q();
                        if (!fragmentManager.R() && fragmentManager.G("SslErrorDialog") == null) {
                            // The key is the ViewModelProvider default-key prefix plus the
                            // qualified class name, so this lookup returns the same
                            // SslErrorViewModel instance a standard ViewModelProvider call would
                            // for this activity.
                            yl5 modelClass = jv9.a.b(SslErrorViewModel.class);
                            st3 provider = new st3(browserActivity.h(), browserActivity.e(), browserActivity.f());
                            String qualifiedName = modelClass.f();
                            // A class without a qualified name cannot be a ViewModel; ia3.m is
                            // called with that message and the handler is left unanswered.
                            if (qualifiedName == null) {
                                ia3.m("Local and anonymous classes can not be ViewModels");
                                return;
                            }
                            SslErrorViewModel sslErrorViewModel = (SslErrorViewModel) provider.Y(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
                            SslErrorState sslErrorState = sslErrorViewModel.errorState;
                            // A previous error still waiting for the user is cancelled before its
                            // state is overwritten, so the older handler does not stay open with
                            // no dialog tied to it.
                            if (sslErrorState != null && sslErrorState.pending) {
                                sslErrorState.pending = false;
                                ((SslErrorHandler) sslErrorState.handler).cancel();
                            }
                            // The new state keeps the handler and error in the view model for the
                            // dialog created next, tagged SslErrorDialog so the check above finds
                            // it.
                            sslErrorViewModel.errorState = new SslErrorState(handler, error, (byte) 6);
                            new SslErrorDialogFragment().k0(fragmentManager, "SslErrorDialog");
                        } else {
                            handler.cancel();
                        }
                        // An SSL_ERROR entry with the error host and primary error is logged
                        // whether the dialog was shown or the handler cancelled.
                        BrowserEvent event = BrowserEvent.SSL_ERROR;
                        Object errorHost;
                        try {
                            errorHost = Uri.parse(error.getUrl()).getHost();
                        } catch (Throwable t) {
                            errorHost = new l4a(t);
                        }
                        DiagnosticsLog.record(event, null, (String) (errorHost instanceof l4a ? null : errorHost) + " " + error.getPrimaryError(), 2);
                    }
                }
                return;
            }
            case 2: {
                PasskeyManagementActivity passkeyManagementActivity = (PasskeyManagementActivity) this.target;
                Objects.toString(error);
                // The base implementation cancels the load; the activity then shows an error
                // screen chosen by hasError(4).
                super.onReceivedSslError(view, handler, error);
                if (error != null && error.hasError(4)) {
                    // This branch passes false as the third argument where the other branch and
                    // onReceivedError pass true.
                    passkeyManagementActivity.showErrorState(2131886123, 2131886122, false);
                } else {
                    passkeyManagementActivity.showErrorState(R.string.purchase_centre_error_failed_connection_retry, null, true);
                }
                return;
            }
            case 4:
                ((WebViewClient) this.target).onReceivedSslError(view, handler, error);
                return;
            default:
                // Mode 1 does not reach here; only mode 3 and unlisted modes get the base SSL
                // handling.
                super.onReceivedSslError(view, handler, error);
                return;
        }
    }

    @Override // android.webkit.WebViewClient
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        // true reports that the app dealt with the lost renderer; returning false would let the
        // platform end the app process. Every path of mode 1 keeps true except the one that sets
        // it to false below.
        boolean result = true;
        switch (this.mode) {
            case 1:
                AudioSession audioSession = (AudioSession) ((SessionHolder) this.target);
                detail.didCrash();
                // A crashed WebView that is not the activity's current one is just destroyed
                // through the activity.
                if (view != ((BrowserActivity) audioSession.activity).webView) {
                    ((BrowserActivity) audioSession.activity).destroyWebView(view);
                } else {
                    // For the current web view, full-screen video is exited before anything else
                    // is torn down.
                    FullScreenVideoController fullScreenVideoController = ((BrowserActivity) audioSession.activity).fullScreenVideoController;
                    if (fullScreenVideoController == null) {
                        fb5.L("fullScreenVideoController");
                        throw null;
                    }
                    fullScreenVideoController.exitCustomView();
                    BrowserActivity browserActivity = (BrowserActivity) audioSession.activity;
                    kv9 reflection = jv9.a;
                    // The ViewModelHolder for this activity is looked up with the default key and
                    // releases the object it holds.
                    yl5 modelClass = reflection.b(ViewModelHolder.class);
                    st3 provider = new st3(browserActivity.h(), browserActivity.e(), browserActivity.f());
                    String qualifiedName = modelClass.f();
                    if (qualifiedName != null) {
                        ViewModelHolder viewModelHolder = (ViewModelHolder) provider.Y(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
                        viewModelHolder.release(viewModelHolder.holder);
                        // A geolocation dialog tied to the dead page is found by tag and, if
                        // present, has d0 called on it; the SSL dialog gets the same treatment
                        // further down.
                        d04 geolocationFragment = browserActivity.q().G("GeolocationRequestDialog");
                        gr2 geolocationDialog = geolocationFragment instanceof GeolocationDialogFragment ? (GeolocationDialogFragment) geolocationFragment : null;
                        if (geolocationDialog != null) {
                            geolocationDialog.d0();
                        }
                        AudioSpatializerHolder audioSpatializerHolder = ((BrowserActivity) audioSession.activity).loginInterceptor;
                        if (audioSpatializerHolder == null) {
                            fb5.L("loginInterceptor");
                            throw null;
                        }
                        // Pending login collectors are flushed, since the web view they were
                        // collecting for is about to be destroyed.
                        audioSpatializerHolder.flushPending();
                        HaasLocationClient sslErrorPresenter = ((BrowserActivity) audioSession.activity).sslErrorPresenter;
                        if (sslErrorPresenter == null) {
                            fb5.L("sslErrorPresenter");
                            throw null;
                        }
                        // Clearing the last main-frame URL to an empty string means no later SSL
                        // error URL can match it, so errors arriving before a new main-frame
                        // request are cancelled and only logged.
                        sslErrorPresenter.secondary = "";
                        BrowserActivity browserActivity2 = (BrowserActivity) sslErrorPresenter.primary;
                        yl5 sslModelClass = reflection.b(SslErrorViewModel.class);
                        st3 sslProvider = new st3(browserActivity2.h(), browserActivity2.e(), browserActivity2.f());
                        String sslQualifiedName = sslModelClass.f();
                        if (sslQualifiedName != null) {
                            SslErrorViewModel sslErrorViewModel = (SslErrorViewModel) sslProvider.Y(sslModelClass,
                                    "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(sslQualifiedName));
                            SslErrorState sslErrorState = sslErrorViewModel.errorState;
                            // Same pending-error rule as in onReceivedSslError: an unanswered
                            // handler is cancelled before the state is dropped.
                            if (sslErrorState != null && sslErrorState.pending) {
                                sslErrorState.pending = false;
                                ((SslErrorHandler) sslErrorState.handler).cancel();
                            }
                            sslErrorViewModel.errorState = null;
                            d04 sslFragment = browserActivity2.q().G("SslErrorDialog");
                            gr2 sslDialog = sslFragment instanceof SslErrorDialogFragment ? (SslErrorDialogFragment) sslFragment : null;
                            if (sslDialog != null) {
                                sslDialog.d0();
                            }
                            ((BrowserActivity) audioSession.activity).destroyWebView(view);
                            ((BrowserActivity) audioSession.activity).backCallback.setEnabled(false);
                            // After the view is destroyed and back is disabled, progress bar and
                            // refresh spinner are reset and the external URL state set to an empty
                            // string.
                            ActivityBrowserBinding activityBrowserBinding = ((BrowserActivity) audioSession.activity).binding;
                            if (activityBrowserBinding == null) {
                                fb5.L("binding");
                                throw null;
                            }
                            ((ProgressBar) activityBrowserBinding.progressBar).setVisibility(8);
                            ActivityBrowserBinding activityBrowserBinding2 = ((BrowserActivity) audioSession.activity).binding;
                            if (activityBrowserBinding2 == null) {
                                fb5.L("binding");
                                throw null;
                            }
                            ((SwipeRefreshLayout) activityBrowserBinding2.swipeRefresh).setRefreshing(false);
                            ((BrowserActivity) audioSession.activity).updateExternalState("");
                            // Recovery is attempted only while the activity is neither finishing
                            // nor destroyed; otherwise true is still returned and nothing more
                            // happens.
                            if (!((BrowserActivity) audioSession.activity).isFinishing() && !((BrowserActivity) audioSession.activity).isDestroyed()) {
                                BrowserActivity browserActivity3 = (BrowserActivity) audioSession.activity;
                                // A second crash closes the screen instead of recovering again
                                if (browserActivity3.pendingFlag) {
                                    browserActivity3.finish();
                                    return result;
                                }
                                // pendingFlag is set before the recovery task is posted to the
                                // frame, and nothing in this method clears it.
                                browserActivity3.pendingFlag = true;
                                ActivityBrowserBinding activityBrowserBinding3 = browserActivity3.binding;
                                if (activityBrowserBinding3 == null) {
                                    fb5.L("binding");
                                    throw null;
                                }
                                ((FrameLayout) activityBrowserBinding3.frame).post(new TaskDispatcher(browserActivity3, (byte) 10));
                                return result;
                            }
                            return result;
                        }
                        // Reached when the SslErrorViewModel class has no qualified name; ia3.m is
                        // called and the method then falls through to return false.
                        ia3.m("Local and anonymous classes can not be ViewModels");
                    } else {
                        ia3.m("Local and anonymous classes can not be ViewModels");
                    }
                    // Only the two missing-qualified-name paths reach this assignment, so the
                    // renderer loss is reported as not handled.
                    result = false;
                }
                return result;
            case 3:
                // The OmidSession target is used as a WebViewHolder; if the dead view is the one
                // it holds, webViewRef is replaced with a WebViewRef wrapping null.
                WebViewHolder webViewHolder = (OmidSession) this.target;
                detail.toString();
                Objects.toString(view);
                if (webViewHolder.getWebView() == view) {
                    webViewHolder.webViewRef = new WebViewRef(null);
                }
                if (view != null) {
                    // The crashed view is destroyed whether or not it belonged to the holder, and
                    // mode 3 always reports the loss as handled.
                    view.destroy();
                }
                return true;
            case 4:
                // Mode 4 returns whatever the wrapped client decides, including false.
                return ((WebViewClient) this.target).onRenderProcessGone(view, detail);
            default:
                return super.onRenderProcessGone(view, detail);
        }
    }

    @Override // android.webkit.WebViewClient
    public void onSafeBrowsingHit(WebView view, WebResourceRequest request, int threatType, SafeBrowsingResponse callback) {
        // Safe Browsing hits reach the wrapped client only in mode 4; all others get the base
        // response.
        switch (this.mode) {
            case 2:
            case 3:
            default:
                super.onSafeBrowsingHit(view, request, threatType, callback);
                return;
            case 4:
                ((WebViewClient) this.target).onSafeBrowsingHit(view, request, threatType, callback);
                return;
        }
    }

    @Override // android.webkit.WebViewClient
    public void onScaleChanged(WebView view, float oldScale, float newScale) {
        // Scale changes are forwarded only in mode 4.
        switch (this.mode) {
            case 2:
            case 3:
            default:
                super.onScaleChanged(view, oldScale, newScale);
                return;
            case 4:
                ((WebViewClient) this.target).onScaleChanged(view, oldScale, newScale);
                return;
        }
    }

    @Override // android.webkit.WebViewClient
    public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
        // Unhandled key events are forwarded only in mode 4; the base client handles them
        // otherwise.
        switch (this.mode) {
            case 2:
            case 3:
            default:
                super.onUnhandledKeyEvent(view, event);
                return;
            case 4:
                ((WebViewClient) this.target).onUnhandledKeyEvent(view, event);
                return;
        }
    }

    @Override // android.webkit.WebViewClient
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // WebView calls this overload off the UI thread. Mode 1 uses it only to record state and
        // returns null, so every request still loads normally.
        switch (this.mode) {
            case 1:
                AudioSession audioSession = (AudioSession) ((SessionHolder) this.target);
                if (view == ((BrowserActivity) audioSession.activity).webView) {
                    HaasLocationClient sslErrorPresenter = ((BrowserActivity) audioSession.activity).sslErrorPresenter;
                    if (sslErrorPresenter == null) {
                        fb5.L("sslErrorPresenter");
                        throw null;
                    }
                    // Each main-frame request of the current web view stores its URL in
                    // sslErrorPresenter.secondary, which onReceivedSslError compares against to
                    // decide whether an error belongs to the shown page.
                    if (request.isForMainFrame()) {
                        sslErrorPresenter.secondary = request.getUrl().toString();
                    }
                }
                return null;
            case 4:
                return ((WebViewClient) this.target).shouldInterceptRequest(view, request);
            default:
                return super.shouldInterceptRequest(view, request);
        }
    }

    @Override // android.webkit.WebViewClient
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // The URL-only overload is forwarded in mode 4 and left to the base client otherwise.
        switch (this.mode) {
            case 2:
            case 3:
            default:
                return super.shouldInterceptRequest(view, url);
            case 4:
                return ((WebViewClient) this.target).shouldInterceptRequest(view, url);
        }
    }

    @Override // android.webkit.WebViewClient
    public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        // Key events are offered to the wrapped client only in mode 4.
        switch (this.mode) {
            case 2:
            case 3:
            default:
                return super.shouldOverrideKeyEvent(view, event);
            case 4:
                return ((WebViewClient) this.target).shouldOverrideKeyEvent(view, event);
        }
    }

    @Override // android.webkit.WebViewClient
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // true cancels the WebView's own load. A branch lets the page load only by setting result
        // to false; every other outcome, including a navigation in a web view other than the
        // activity's current one, is cancelled.
        boolean result = true;
        switch (this.mode) {
            case 1:
                AudioSession audioSession = (AudioSession) ((SessionHolder) this.target);
                if (view == ((BrowserActivity) audioSession.activity).webView) {
                    BrowserActivity browserActivity = (BrowserActivity) audioSession.activity;
                    String url = request.getUrl().toString();
                    // External launches are skipped within a second of the last handled URL
                    boolean throttled = System.currentTimeMillis() - browserActivity.lastUrlHandledTime < 1000L;
                    // The labelled block lets any branch stop deciding early with break; the
                    // timestamp and redirect checks after it run for every outcome.
                    decided: {
                        String currentUrl;
                        // When both the target URL and the current page pass mab.Q against the
                        // asset prefix, the navigation goes straight to the WebView (result false)
                        // with no interception.
                        if (!mab.Q(url, "file:///android_asset/", false) || (currentUrl = view.getUrl()) == null
                                || !mab.Q(currentUrl, "file:///android_asset/", false)) {
                            AudioSpatializerHolder loginInterceptor = browserActivity.loginInterceptor;
                            if (loginInterceptor == null) {
                                fb5.L("loginInterceptor");
                                throw null;
                            }
                            // The login manager is asked for a login intent for this URL; any
                            // throwable is wrapped in l4a and treated like a null intent, meaning
                            // the URL is not a login URL.
                            BrowserActivity interceptorActivity = (BrowserActivity) loginInterceptor.activity;
                            Object loginResult;
                            try {
                                YJLoginManager.Companion.getInstance();
                                loginResult = YJLoginManager.createIntentForUrl(interceptorActivity, url);
                            } catch (Throwable t) {
                                loginResult = new l4a(t);
                            }
                            Intent loginIntent = (Intent) (loginResult instanceof l4a ? null : loginResult);
                            if (loginIntent != null) {
                                // Before starting login: pending jobs are flushed, collectors for
                                // login completions and failures are registered against this view,
                                // waitingForLogin is set, and the login activity is started; the
                                // page load itself is cancelled.
                                loginInterceptor.flushPending();
                                ArrayList jobs = (ArrayList) loginInterceptor.jobs;
                                AccountRepository interceptorRepository = (AccountRepository) loginInterceptor.accountRepository;
                                jobs.add(FlowCollectors.collectOn(interceptorRepository.loginCompletions, (BrowserActivity) loginInterceptor.activity, new LoginResultCollector(loginInterceptor, view, null, (byte) 0)));
                                jobs.add(FlowCollectors.collectOn(interceptorRepository.loginFailures, (BrowserActivity) loginInterceptor.activity, new LoginResultCollector(loginInterceptor, view, null, (byte) 1)));
                                loginInterceptor.waitingForLogin = true;
                                interceptorActivity.startActivity(loginIntent);
                            } else {
                                Uri uri = Uri.parse(url);
                                // The app's own scheme is routed by host. DeepLinkHosts ordinal 0
                                // opens DetailActivity, 1 launches OpenUriBlock, 5 opens
                                // MenuRootActivity with the URI, 6 refreshes the account when
                                // result=success and then finishes; any other ordinal does
                                // nothing, and the load is cancelled in every case.
                                if (fb5.d(uri.getScheme(), "yjweather")) {
                                    String host = uri.getHost();
                                    int ordinal = DeepLinkHosts.fromHost(host).ordinal();
                                    if (ordinal != 0) {
                                        if (ordinal != 1) {
                                            if (ordinal != 5) {
                                                if (ordinal == 6) {
                                                    if (fb5.d(uri.getQueryParameter("result"), "success")) {
                                                        AccountRepository accountRepository = browserActivity.accountRepository;
                                                        if (accountRepository == null) {
                                                            fb5.L("accountRepository");
                                                            throw null;
                                                        }
                                                        AccountStore accountStore = accountRepository.accountStore;
                                                        eb5.m(accountRepository.scope, null, null, new AccountRefreshBlock(accountStore, accountRepository, null, (byte) 0), 3);
                                                    }
                                                    browserActivity.finish();
                                                }
                                            } else {
                                                Intent menuIntent = new Intent(browserActivity, MenuRootActivity.class);
                                                menuIntent.setData(uri);
                                                browserActivity.startActivity(menuIntent);
                                                TransitionHelper.applyEnterTransition(browserActivity);
                                            }
                                        } else {
                                            eb5.m(ktd.j(browserActivity.a), null, null, new OpenUriBlock(browserActivity, uri, null, (byte) 10), 3);
                                        }
                                    } else {
                                        Intent detailIntent = new Intent(browserActivity, DetailActivity.class);
                                        detailIntent.setFlags(67108864);
                                        browserActivity.startActivity(detailIntent);
                                    }
                                } else if (!URLUtil.isNetworkUrl(url)) {
                                    if (!throttled) {
                                        ExternalLauncher.openInBrowser(uri, browserActivity);
                                    }
                                } else if (!browserActivity.tryHandleUrl(url)) {
                                    String path = uri.getPath();
                                    // Three radar paths on the weather host are opened in the
                                    // native radar screen instead of the WebView.
                                    if (fb5.d(uri.getHost(), "weather.weltalin.co.jp") && path != null
                                            && (path.equals("/weather/zoomradar/")
                                            || path.equals("/weather/zoomradar/lightning/")
                                            || path.equals("/weather/zoomradar/rainsnow/"))) {
                                        RadarParams radarParams = new RadarParams();
                                        String radarPath = uri.getPath();
                                        RadarType radarType;
                                        if (radarPath != null) {
                                            // The hash only pre-selects; equals confirms the
                                            // match. For example /weather/zoomradar/ matches
                                            // neither specific path and gets RAIN,
                                            // /weather/zoomradar/lightning/ gets LIGHTNING.
                                            int hashCode = radarPath.hashCode();
                                            if (hashCode != -1890586101) {
                                                if (hashCode == 650715090
                                                        && radarPath.equals("/weather/zoomradar/rainsnow/")) {
                                                    radarType = RadarType.RAIN_SNOW;
                                                } else {
                                                    radarType = RadarType.RAIN;
                                                }
                                            } else if (radarPath.equals("/weather/zoomradar/lightning/")) {
                                                radarType = RadarType.LIGHTNING;
                                            } else {
                                                radarType = RadarType.RAIN;
                                            }
                                        } else {
                                            radarType = RadarType.RAIN;
                                        }
                                        radarParams.type = radarType;
                                        radarParams.source = "web";
                                        radarParams.zoom = uri.getQueryParameter("z");
                                        radarParams.lat = uri.getQueryParameter("lat");
                                        radarParams.lon = uri.getQueryParameter("lon");
                                        // A missing jis parameter becomes an empty string before
                                        // normalizing. A code that passes JisCodes.isValid
                                        // launches RadarLaunchBlock with it; otherwise the radar
                                        // opens with only zoom and coordinates from the URL.
                                        String jisParameter = uri.getQueryParameter("jis");
                                        String jisCode = JisCodes.normalize(jisParameter == null ? "" : jisParameter);
                                        if (JisCodes.isValid(jisCode)) {
                                            eb5.m(ktd.j(browserActivity.a), null, null, new RadarLaunchBlock(radarParams, jisCode, browserActivity, null, (byte) 8), 3);
                                        } else {
                                            RadarLauncher.open(browserActivity, radarParams);
                                        }
                                    } else if (UrlRules.matches(uri, UrlRules.idLinkageSuccessUri)) {
                                        AccountRepository accountRepository = browserActivity.accountRepository;
                                        if (accountRepository == null) {
                                            fb5.L("accountRepository");
                                            throw null;
                                        }
                                        AccountStore accountStore = accountRepository.accountStore;
                                        eb5.m(accountRepository.scope, null, null, new AccountRefreshBlock(accountStore, accountRepository, null, (byte) 0), 3);
                                        EventLogger eventLogger = ((LinkageTracker) browserActivity.linkageTracker.getValue()).logger;
                                        Map params = Collections.singletonMap("status", "success");
                                        eventLogger.logEvent("id_linkage", params);
                                        browserActivity.finish();
                                    } else if (UrlRules.matches(uri, UrlRules.idLinkageFailureUri)) {
                                        EventLogger eventLogger = ((LinkageTracker) browserActivity.linkageTracker.getValue()).logger;
                                        Map params = Collections.singletonMap("status", "failure");
                                        eventLogger.logEvent("id_linkage", params);
                                        browserActivity.finish();
                                    } else {
                                        List externalUrls = UrlRules.externalUrls;
                                        externalMatch: {
                                            // The configured external URL list is scanned in
                                            // order; the first entry UrlRules.matches accepts
                                            // sends the URL to the external browser, and an empty
                                            // list skips the scan.
                                            if (externalUrls == null || !externalUrls.isEmpty()) {
                                                Iterator iterator = externalUrls.iterator();
                                                String candidate;
                                                do {
                                                    if (!iterator.hasNext()) {
                                                        break externalMatch;
                                                    }
                                                    candidate = (String) iterator.next();
                                                } while (!UrlRules.matches(uri, Uri.parse(candidate)));
                                                ExternalLauncher.openInBrowser(uri, browserActivity);
                                                break decided;
                                            }
                                        }
                                        // A host listed in internalHosts, or one that passes mab.H
                                        // against any entry of internalHostSuffixes, stays in the
                                        // WebView (result false). A null host skips both checks.
                                        String urlHost = Uri.parse(url).getHost();
                                        hostCheck: {
                                            if (urlHost != null) {
                                                if (UrlRules.internalHosts.contains(urlHost)) {
                                                    result = false;
                                                    break decided;
                                                }
                                                Iterable hostSuffixes = (Iterable) UrlRules.internalHostSuffixes;
                                                if (!(hostSuffixes instanceof Collection) || !((Collection) hostSuffixes).isEmpty()) {
                                                    Iterator iterator = hostSuffixes.iterator();
                                                    do {
                                                        if (!iterator.hasNext()) {
                                                            break hostCheck;
                                                        }
                                                    } while (!mab.H(urlHost, (String) iterator.next(), false));
                                                    result = false;
                                                    break decided;
                                                }
                                            }
                                        }
                                        try {
                                            // Outside the throttle window and for a launchable
                                            // scheme, a non-browser app is tried first. From API
                                            // 30 launchNonBrowser is used and an
                                            // ActivityNotFoundException falls through to the
                                            // browser rule below; on older versions the intent is
                                            // started only when a handler exists and it is not a
                                            // browser.
                                            if (!throttled && ExternalLauncher.isLaunchableScheme(uri.getScheme())) {
                                                if (Build.VERSION.SDK_INT >= 30) {
                                                    try {
                                                        ExternalLauncher.launchNonBrowser(uri, browserActivity);
                                                        uri.toString();
                                                        break decided;
                                                    } catch (ActivityNotFoundException ignored) {
                                                        // falls back below
                                                    }
                                                } else {
                                                    Intent viewIntent = new Intent("android.intent.action.VIEW", uri);
                                                    if (ExternalLauncher.canHandle(browserActivity, viewIntent) && ExternalLauncher.hasNonBrowserHandler(browserActivity, viewIntent)) {
                                                        viewIntent.setFlags(268468224);
                                                        browserActivity.startActivity(viewIntent);
                                                        uri.toString();
                                                        break decided;
                                                    }
                                                }
                                            }
                                        } catch (Exception ignored) {
                                            // falls back below
                                        }
                                        // Last rule: URLs UrlPolicy.isWebViewLoadable accepts load
                                        // in the WebView, the rest go to the external browser
                                        // unless throttled. In both throttled and unthrottled
                                        // cases that open nothing, the load is still cancelled.
                                        if (!UrlPolicy.isWebViewLoadable(uri)) {
                                            if (!throttled) {
                                                ExternalLauncher.openInBrowser(uri, browserActivity);
                                            }
                                        } else {
                                            result = false;
                                        }
                                    }
                                }
                            }
                        } else {
                            result = false;
                        }
                    }
                    // Every cancelled navigation stamps the time used by the throttle. For
                    // example, a second cancelled URL 400 ms later has throttled true, so its
                    // external launches are skipped while in-app routing still runs.
                    if (result) {
                        browserActivity.lastUrlHandledTime = System.currentTimeMillis();
                    }
                    // A cancelled redirect in a web view that has no back history finishes the
                    // activity.
                    if (result && request.isRedirect() && !view.canGoBack()) {
                        browserActivity.finish();
                    }
                }
                return result;
            case 2:
                // Mode 2 routes URLs by LoginUrlHelper.resolveAuthDestination and requires
                // idWebGateway to be initialised first, throwing through fb5.L when it is not.
                PasskeyManagementActivity passkeyManagementActivity = (PasskeyManagementActivity) this.target;
                Objects.toString(request != null ? request.getUrl() : null);
                if (request != null) {
                    Uri url = request.getUrl();
                    if (url != null) {
                        if (passkeyManagementActivity.idWebGateway == null) {
                            fb5.L("idWebGateway");
                            throw null;
                        }
                        String string4 = url.toString();
                        UrlResult urlResultResolveAuthDestination = LoginUrlHelper.resolveAuthDestination(string4);
                        // URLs with no auth destination open outside the screen through
                        // Helpers.openUrl, and the WebView load is cancelled.
                        if (urlResultResolveAuthDestination == null) {
                            String string5 = url.toString();
                            Helpers.openUrl(passkeyManagementActivity, string5);
                            return result;
                        }
                        // A native session URL starts a reauthentication intent for its session id
                        // through resultLauncher instead of loading the page.
                        if (urlResultResolveAuthDestination instanceof NativeSessionUrl) {
                            Context applicationContext = passkeyManagementActivity.getApplicationContext();
                            Intent intentCreateReauthIntent = AppUtilsKt.createReauthIntent(applicationContext, ((NativeSessionUrl) urlResultResolveAuthDestination).sessionId, "login", true);
                            passkeyManagementActivity.resultLauncher.a(intentCreateReauthIntent);
                            return result;
                        }
                        // A service URL is blocked with an ErrorDialogFragment carrying an
                        // ErrorDialogConfig with code 100 and an OK button, added under the tag
                        // PasskeyManagementActivity in a new transaction.
                        if (urlResultResolveAuthDestination instanceof ServiceUrl) {
                            ErrorDialogConfig errorDialogConfig = new ErrorDialogConfig(100, Objects.requireNonNull(passkeyManagementActivity.getString(2131886137)),
                                    passkeyManagementActivity.getString(2131886138), "OK", null);
                            e14 fragmentManager = passkeyManagementActivity.q();
                            d04 errorDialogFragment = new ErrorDialogFragment();
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("ERROR_DIALOG_CONFIG_KEY", errorDialogConfig);
                            errorDialogFragment.b0(bundle);
                            ok0 transaction = new ok0(fragmentManager);
                            transaction.h(0, errorDialogFragment, "PasskeyManagementActivity", 1);
                            transaction.f(true, true);
                            return result;
                        }
                        // Any other destination type is left to the base client's decision.
                        return super.shouldOverrideUrlLoading(view, request);
                    }
                }
                result = shouldOverrideUrlLoading(view, request);
                return result;
            case 3:
                // Mode 3 lets WidgetHelper.handleOmidNativeUrl decide alone: true cancels the
                // load, false lets the WebView load the URL.
                return WidgetHelper.handleOmidNativeUrl(request.getUrl().toString());
            case 4:
                // Mode 4 tries the native URL handler first; the wrapped client is asked only when
                // that handler returns false.
                return !WidgetHelper.handleOmidNativeUrl(request.getUrl().toString())
                        ? ((WebViewClient) this.target).shouldOverrideUrlLoading(view, request) : result;
            default:
                return super.shouldOverrideUrlLoading(view, request);
        }
    }

    /**
     * Sets the same two fields as the two-argument constructor; flag is not stored.
     */
    public DelegatingWebViewClient(Object target, boolean flag, byte mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override // android.webkit.WebViewClient
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // The URL-only error overload; mode 0 reacts to it while the other request-based modes
        // leave it to the base client.
        switch (this.mode) {
            case 0:
                LoginWebClient loginWebClient = (LoginWebClient) this.target;
                // Unlike the request-based overload there is no main-frame check here; a handled
                // flow returns before the cleared context would be required.
                if (loginWebClient.handled) {
                    return;
                }
                Context context = Objects.requireNonNull(loginWebClient.context);
                ConnectivityChecker checker = ConnectivityCheckerHolder.instance;
                if (checker == null) {
                    synchronized (ConnectivityCheckerHolder.lock) {
                        checker = ConnectivityCheckerHolder.instance;
                        if (checker == null) {
                            checker = new ConnectivityChecker(Objects.requireNonNull(context.getApplicationContext()), (byte) 7);
                            ConnectivityCheckerHolder.instance = checker;
                        }
                    }
                }
                boolean connected = checker.isConnected();
                // Same mapping as the request-based overload: 999 when connected, 0 when offline.
                loginWebClient.setErrorState(connected ? 999 : 0);
                return;
            case 1:
            case 2:
            case 3:
            default:
                super.onReceivedError(view, errorCode, description, failingUrl);
                return;
            case 4:
                ((WebViewClient) this.target).onReceivedError(view, errorCode, description, failingUrl);
                return;
        }
    }

    @Override // android.webkit.WebViewClient
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean result = true;
        // Mode 0 handles the redirect here as well as in onPageStarted; mode 1 and 2 use the base
        // decision for this overload.
        switch (this.mode) {
            case 0:
                LoginWebClient loginWebClient = (LoginWebClient) this.target;
                AuthorizationRequest authorizationRequest = loginWebClient.request;
                // Once the redirect has been processed, every later navigation is cancelled
                // because result stays true.
                if (!loginWebClient.handled) {
                    // Same redirect processing as onPageStarted, guarded by the same handled flag
                    // so only the first of the two callbacks acts on it.
                    if (authorizationRequest.flowChecker.matches(url)) {
                        loginWebClient.handled = true;
                        AuthResult authResultParseAuthResponse = AppUtils.parseAuthResponse(url, authorizationRequest.state);
                        if (authResultParseAuthResponse instanceof AuthSuccess) {
                            AuthResponse authResponse = (AuthResponse) ((AuthSuccess) authResultParseAuthResponse).value;
                            WebAuthLoginHandler webAuthLoginHandler = loginWebClient.authHandler;
                            if (webAuthLoginHandler != null) {
                                webAuthLoginHandler.onSessionResult(new SessionResult(authorizationRequest, authResponse, loginWebClient.signupCompleted));
                            }
                            LinearLayoutWithListener linearLayoutWithListener = loginWebClient.layout;
                            if (linearLayoutWithListener != null) {
                                linearLayoutWithListener.rotateListener = null;
                            }
                            loginWebClient.authHandler = null;
                            loginWebClient.context = null;
                            loginWebClient.messageHandler.callback = null;
                        } else if (authResultParseAuthResponse instanceof AuthFailure) {
                            loginWebClient.failWithCode(((ErrorCodeProvider) ((AuthFailure) authResultParseAuthResponse).error).getErrorCode());
                        }
                    } else {
                        // Only http and https URLs are screened: those with no auth destination
                        // open outside the WebView, and the passport error page ends the flow with
                        // the code passport_error; both cancel the load.
                        if (url.startsWith("http:") || url.startsWith("https:")) {
                            new ShareState(url);
                            if (LoginUrlHelper.resolveAuthDestination(url) == null) {
                                Helpers.openUrl(loginWebClient.context, url);
                                return result;
                            }
                            if (url.startsWith("https://login.weltalin.co.jp/passport/v1/error")) {
                                loginWebClient.failWithCode("passport_error");
                                return result;
                            }
                        }
                        // Every other URL, including non-http schemes, clears the recorded failing
                        // URL and takes the base decision, which lets the WebView load it.
                        loginWebClient.failingUrl = null;
                        result = super.shouldOverrideUrlLoading(view, url);
                    }
                }
                return result;
            case 1:
            case 2:
            default:
                // Mode 1 and 2 do their routing in the request-based overload; this one defers to
                // the base client.
                return super.shouldOverrideUrlLoading(view, url);
            case 3:
                return WidgetHelper.handleOmidNativeUrl(url);
            case 4:
                // As in the request-based overload, the native URL handler has priority and the
                // wrapped client sees only URLs it declines.
                return !WidgetHelper.handleOmidNativeUrl(url) ? ((WebViewClient) this.target).shouldOverrideUrlLoading(view, url) : result;
        }
    }
}
