/*
 * Runs a web login with the "select_account" prompt and reports LOGIN_ANOTHER_ACCOUNT, or SIGNUP
 * once a callback says the user was not signed up. onCreate reads the result mode before the base
 * class initializes. onPostCreate builds the handler, stores the service URL in its state, starts
 * authorize() and then installs a back callback. Success and failure either return a LoginResult
 * to the caller or go through finishLogin.
 */
package jp.co.weltalin.yconnect.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.CookieManager;

import jp.co.weltalin.yconnect.YJLoginManager;

import unnamed.BackPressCallback;
import unnamed.LoginActivity;
import unnamed.LoginDependency;
import unnamed.WebAuthLoginHandler;

/**
 * アカウントリストからのログインを行うActivity
 */
public class SelectAccountLoginActivity extends LoginActivity {
    public SSOLoginTypeDetail loginType5 = SSOLoginTypeDetail.LOGIN_ANOTHER_ACCOUNT;
    public WebAuthLoginHandler loginController;
    public boolean useActivityResult = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Activity result で結果を返すかどうか
        useActivityResult = getIntent().getBooleanExtra("jp.co.weltalin.yconnect.EXTRA_USE_ACTIVITY_RESULT", false);
        // trackingEnable is already false when super.onCreate runs.
        if (useActivityResult) {
            trackingEnable = false;
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        loginController = new WebAuthLoginHandler(this, this, "select_account", new LoginDependency(YJLoginManager.Companion.getInstance$yconnectsso_release()), new LoginDependency((byte) 24));
        // The service URL must be in the handler's state before authorize() runs; a missing extra
        // leaves it null.
        loginController.state = getIntent().getStringExtra("jp.co.weltalin.yconnect.EXTRA_SERVICE_URL");
        loginController.authorize();

        // The back callback is registered only after authorize() has started.
        getBackDispatcher().addCallback(this, new BackPressCallback(this, false, (byte) 9));
    }

    @Override
    public final SSOLoginTypeDetail getLoginType() {
        return loginType5;
    }

    @Override
    public final void onAuthChanged(boolean isNotSignedUp) {
        if (isNotSignedUp) {
            // Once set, SIGNUP stays for the rest of the activity and is what getLoginType
            // returns.
            loginType5 = SSOLoginTypeDetail.SIGNUP;
        }
        finishWithSuccess(loginType5, null);
    }

    @Override
    public final void onSessionChanged(String serviceUrl, boolean isNotSignedUp) {
        if (isNotSignedUp) {
            loginType5 = SSOLoginTypeDetail.SIGNUP;
        }
        finishWithSuccess(loginType5, serviceUrl);
    }

    @Override
    public final void onLoginError(YJLoginException error) {
        finishWithFailure(loginType5, error);
    }

    public final void finishWithSuccess(SSOLoginTypeDetail loginType, String serviceUrl) {
        if (useActivityResult) {
            // Flushes cookies so the WebView session is persisted before the caller reads the
            // result.
            CookieManager.getInstance().flush();
            LoginResult.Success successResult = new LoginResult.Success(loginType, serviceUrl);
            Intent resultIntent = new Intent();
            resultIntent.putExtra("jp.co.weltalin.yconnect.sso.LoginResult", successResult);
            setResult(Activity.RESULT_OK, resultIntent);
            finish();
        } else {
            finishLogin(true, true, true, serviceUrl);
        }
    }

    public final void finishWithFailure(SSOLoginTypeDetail loginType, YJLoginException error) {
        if (useActivityResult) {
            CookieManager.getInstance().flush();
            LoginResult.Failure failureResult = new LoginResult.Failure(loginType, error);
            Intent resultIntent = new Intent();
            resultIntent.putExtra("jp.co.weltalin.yconnect.sso.LoginResult", failureResult);
            // RESULT_OK even on failure; the caller reads the outcome from LoginResult.Failure.
            setResult(Activity.RESULT_OK, resultIntent);
            finish();
        } else {
            finishLogin(false, true, false, null);
        }
    }
}
