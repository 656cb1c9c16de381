/*
 * Runs account signup in an in-app web view and always reports the login type as SIGNUP. onCreate
 * builds a WebAuthLoginHandler, then starts signup at once if UiUtils.uxd is cached, or first
 * fetches it through SharedTokenFetcher. startSignup builds client data from the login manager and
 * generates fresh state, nonce and code challenge values. It then wraps the authorization URL as
 * the "last" parameter of a signup page URL and opens it through the handler. The handler's
 * callbacks end the activity with a LoginResult or through finishLogin, as chosen by the
 * use_activity_result extra.
 */
package jp.co.weltalin.yconnect.sso;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.webkit.CookieManager;

import java.security.SecureRandom;
import java.util.Objects;
import java.util.Set;

import jp.co.weltalin.yconnect.YJLoginManager;

import unnamed.AuthState;
import unnamed.AuthorizationRequest;
import unnamed.BackPressCallback;
import unnamed.ClientAuthData;
import unnamed.CollectionUtils2;
import unnamed.KeyValueBuilder;
import unnamed.LoginActivity;
import unnamed.LoginDependency;
import unnamed.LoginUrlHelper;
import unnamed.RequestHandler;
import unnamed.SharedTokenFetcher;
import unnamed.SignupCallback;
import unnamed.SignupParams;
import unnamed.StringUtils;
import unnamed.TypedWrapper;
import unnamed.UiUtils;
import unnamed.UxdInfo;
import unnamed.WebAuthLoginHandler;

/**
 * 会員登録を実施するActivity
 */
public class RegisterNewAccountActivity extends LoginActivity {
    public WebAuthLoginHandler loginController;
    public boolean useActivityResult = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Activity result で結果を返すかどうか
        useActivityResult = getIntent().getBooleanExtra("use_activity_result", false);
        if (useActivityResult) {
            trackingEnable = false;
        }

        // trackingEnable is already false when super.onCreate runs.
        super.onCreate(savedInstanceState);
        final String serviceUrl = getIntent().getStringExtra("service_url");
        final String originalSignupUrl = getIntent().getStringExtra("original_signup_url");
        // The handler gets an empty prompt here.
        loginController = new WebAuthLoginHandler(this, this, "", new LoginDependency(YJLoginManager.Companion.getInstance$yconnectsso_release()), new LoginDependency((byte) 24));

        UxdInfo UXD = UiUtils.uxd;
        // With UXD info cached, signup starts immediately; otherwise both URLs are handed to
        // SignupCallback for the fetched path.
        if (UXD != null) {
            startSignup(UXD, serviceUrl, originalSignupUrl);
        } else {
            final SharedTokenFetcher fetcher = new SharedTokenFetcher(getApplicationContext());
            fetcher.fetch(new SignupCallback(this, serviceUrl, originalSignupUrl, (byte) 9), 0);
        }

        getBackDispatcher().addCallback(this, new BackPressCallback(this, false, (byte) 8));
    }

    @Override
    public final SSOLoginTypeDetail getLoginType() {
        return SSOLoginTypeDetail.SIGNUP;
    }

    @Override
    public final void onAuthChanged(boolean isNotSignedUp) {
        // isNotSignedUp is ignored because this screen always reports SIGNUP.
        finishWithSuccess(null);
    }

    @Override
    public final void onSessionChanged(String serviceUrl, boolean isNotSignedUp) {
        finishWithSuccess(serviceUrl);
    }

    @Override
    public final void onLoginError(YJLoginException error) {
        finishWithFailure(error);
    }

    public final void finishWithSuccess(String serviceUrl) {
        if (useActivityResult) {
            CookieManager.getInstance().flush();
            LoginResult.Success successResult = new LoginResult.Success(SSOLoginTypeDetail.SIGNUP, serviceUrl);
            Intent resultIntent = new Intent();
            resultIntent.putExtra("jp.co.weltalin.yconnect.sso.LoginResult", successResult);
            // Same result code for both outcomes; the LoginResult subtype tells them apart.
            setResult(Activity.RESULT_OK, resultIntent);
            finish();
        } else {
            finishLogin(true, true, true, serviceUrl);
        }
    }

    public final void finishWithFailure(YJLoginException error) {
        if (useActivityResult) {
            CookieManager.getInstance().flush();
            LoginResult.Failure failureResult = new LoginResult.Failure(SSOLoginTypeDetail.SIGNUP, error);
            Intent resultIntent = new Intent();
            resultIntent.putExtra("jp.co.weltalin.yconnect.sso.LoginResult", failureResult);
            setResult(Activity.RESULT_OK, resultIntent);
            finish();
        } else {
            finishLogin(false, true, false, null);
        }
    }

    public final void startSignup(UxdInfo UXD, String serviceUrl, String originalSignupUrl) {
        final YJLoginManager loginManager = YJLoginManager.Companion.getInstance$yconnectsso_release();
        ClientAuthData authData;
        {
            ClientAuthData authData2;
            String clientId = loginManager.getClientId();
            String customUriScheme = loginManager.getCustomUriScheme();
            // A missing client ID or URI scheme leaves authData null, and so does an
            // IllegalArgumentException while splitting the scope or building ClientAuthData.
            if (clientId == null || customUriScheme == null) {
                authData2 = null;
            } else {
                try {
                    // Splits the scope string on spaces and turns the pieces into a set.
                    Set scope = CollectionUtils2.toSet(StringUtils.split(loginManager.getScopeString(), new String[]{" "}, 6));
                    authData2 = new ClientAuthData(clientId, customUriScheme, scope);
                } catch (IllegalArgumentException e) {
                    authData2 = null;
                }
            }
            authData = authData2;
        }
        if (authData == null) {
            // Without client data the handler is told authorization failed, and no URL is built.
            loginController.failAuthorization(null);
            return;
        }
        final LoginUrlHelper loginUrlHelper = new LoginUrlHelper((byte) 15, false);

        // Falls back to a fixed signup page when no original URL was given.
        String originalSignupUrlWithSrc = originalSignupUrl == null ? "https://account.edit.weltalin.co.jp/signup" : originalSignupUrl;
        boolean isLoginFlagEnabled = YJLoginManager.getInstance().isCarrierLogin();

        // state, nonce and code challenge each come from 32 separately drawn random bytes, Base64
        // encoded; requireNonNull throws if encoding returns null.
        byte[] stateBytes = new byte[32];
        new SecureRandom().nextBytes(stateBytes);
        String stateString = Base64.encodeToString(stateBytes, 11);
        AuthState state = new AuthState(Objects.requireNonNull(stateString), false);
        byte[] nonceBytes = new byte[32];
        new SecureRandom().nextBytes(nonceBytes);
        String nonceString = Base64.encodeToString(nonceBytes, 11);
        TypedWrapper nonce = new TypedWrapper(Objects.requireNonNull(nonceString), (byte) 6);
        byte[] challengeBytes = new byte[32];
        new SecureRandom().nextBytes(challengeBytes);
        String challengeString = Base64.encodeToString(challengeBytes, 11);
        KeyValueBuilder codeChallenge = new KeyValueBuilder(Objects.requireNonNull(challengeString));

        // clearQuery drops the original query first, so the URL carries only src, ckey, last,
        // display and the allowed keys added below. "last" is the full authorization URL built
        // from the same state, nonce and challenge.
        Uri.Builder codeChallengeUri = Uri.parse(originalSignupUrlWithSrc).buildUpon()
                .clearQuery()
                .appendQueryParameter("src", "yconnectv2")
                .appendQueryParameter("ckey", authData.clientId)
                .appendQueryParameter("last", LoginUrlHelper.buildAuthUrl(authData, state, nonce, "", isLoginFlagEnabled, UXD, codeChallenge, serviceUrl))
                .appendQueryParameter("display", "inapp");

        if (originalSignupUrl != null) {
            Uri original = Uri.parse(originalSignupUrl);
            if (original != null) {
                // originalSignupUrlに含まれるクエリパラメータをトランケート
                for (String param : original.getQueryParameterNames()) {
                    // Example: an original "...?a=1&b=2" with only "a" in allowedKeys ends as
                    // "...&display=inapp&a=1", and b is dropped.
                    if (SignupParams.allowedKeys.contains(param)) {
                        codeChallengeUri.appendQueryParameter(param, original.getQueryParameter(param));
                    }
                }
            }
        }
        final String codeChallengeUrl = codeChallengeUri.build().toString();

        RequestHandler flowChecker = new RequestHandler(loginUrlHelper, authData, (byte) 14);
        // The request carries the same state, nonce and challenge objects that were embedded in
        // the URL.
        AuthorizationRequest authRequest = new AuthorizationRequest(codeChallengeUrl, state, nonce, codeChallenge, serviceUrl, flowChecker);
        loginController.openWebView(authRequest);
    }
}
