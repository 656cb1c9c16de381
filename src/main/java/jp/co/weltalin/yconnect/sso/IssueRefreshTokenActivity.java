/*
 * Runs a web login that reports itself as a refresh-token login, then closes either by returning a
 * LoginResult to the caller or through the base class's finishLogin. onCreate reads the result
 * mode and installs a back handler. onPostCreate reads the service URL and prompt, builds a
 * WebAuthLoginHandler and starts authorize(). The handler's callbacks (onAuthChanged,
 * onSessionChanged, onLoginError) all lead into finishWithSuccess or finishWithFailure. loginType2
 * switches to SIGNUP whenever a callback reports that the user was not yet signed up.
 */
package jp.co.weltalin.yconnect.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.CookieManager;

import jp.co.weltalin.yconnect.YJLoginManager;

import unnamed.BackPressedAction;
import unnamed.BackPressedCallbacks;
import unnamed.LoginActivity;
import unnamed.LoginDependency;
import unnamed.WebAuthLoginHandler;

public final class IssueRefreshTokenActivity extends LoginActivity {
    public String serviceUrl;
    public boolean useActivityResult;
    public String prompt = "";
    public SSOLoginTypeDetail loginType2 = SSOLoginTypeDetail.REFRESH_TOKEN_LOGIN;
    public WebAuthLoginHandler loginController;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Activity result で結果を返すかどうか
        useActivityResult = getIntent().getBooleanExtra("use_activity_result", false);
        // This runs before super.onCreate, so trackingEnable is already false when the base
        // class's onCreate executes.
        if (useActivityResult) {
            trackingEnable = false;
        }

        super.onCreate(savedInstanceState);

        BackPressedCallbacks.addCallback(getBackDispatcher(), this, new BackPressedAction(this, (byte) 8), 2);
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        serviceUrl = getIntent().getStringExtra("service_url");
        prompt = getIntent().getStringExtra("prompt");
        // A missing extra becomes an empty prompt, so the handler never receives null here.
        if(prompt == null){
            prompt = "";
        }
        // Set back to the default before authorize() starts the attempt.
        loginType2 = SSOLoginTypeDetail.REFRESH_TOKEN_LOGIN;
        loginController = new WebAuthLoginHandler(this, this, prompt, new LoginDependency(YJLoginManager.Companion.getInstance$yconnectsso_release()), new LoginDependency((byte) 24));
        // The service URL travels in the handler's state field and must be set before authorize()
        // is called.
        loginController.state = serviceUrl;
        loginController.authorize();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same keys as the intent extras read in onCreate and onPostCreate.
        outState.putString("service_url", serviceUrl);
        outState.putBoolean("use_activity_result", useActivityResult);
        outState.putString("prompt", prompt);
    }

    @Override
    public final SSOLoginTypeDetail getLoginType() {
        return loginType2;
    }

    @Override
    public final void onAuthChanged(boolean isNotSignedUp) {
        // Once set to SIGNUP, loginType2 stays SIGNUP for the rest of the activity, and
        // getLoginType reports it too.
        if (isNotSignedUp) {
            loginType2 = SSOLoginTypeDetail.SIGNUP;
        }
        // This path passes no service URL; onSessionChanged passes its URL through instead.
        finishWithSuccess(loginType2, null);
    }

    @Override
    public final void onSessionChanged(String serviceUrl, boolean isNotSignedUp) {
        if (isNotSignedUp) {
            loginType2 = SSOLoginTypeDetail.SIGNUP;
        }
        finishWithSuccess(loginType2, serviceUrl);
    }

    @Override
    public final void onLoginError(YJLoginException error) {
        finishWithFailure(loginType2, error);
    }

    public final void finishWithSuccess(SSOLoginTypeDetail loginType, String serviceUrl) {
        if (useActivityResult) {
            // Flushes cookies to storage so the WebView session is persisted before the screen
            // closes.
            CookieManager.getInstance().flush();
            LoginResult.Success successResult = new LoginResult.Success(loginType, serviceUrl);
            Intent resultIntent = new Intent();
            resultIntent.putExtra("jp.co.weltalin.yconnect.sso.LoginResult", successResult);
            // RESULT_OK is used for both outcomes; the caller tells success from failure by the
            // LoginResult subtype.
            setResult(Activity.RESULT_OK, resultIntent);
            finish();
        } else {
            finishLogin(true, true, true, serviceUrl);
        }
    }

    public final void finishWithFailure(SSOLoginTypeDetail loginType, Throwable error) {
        if (useActivityResult) {
            CookieManager.getInstance().flush();
            LoginResult.Failure failureResult = new LoginResult.Failure(loginType, error);
            Intent resultIntent = new Intent();
            resultIntent.putExtra("jp.co.weltalin.yconnect.sso.LoginResult", failureResult);
            setResult(Activity.RESULT_OK, resultIntent);
            finish();
        } else {
            // The failure path passes no service URL to finishLogin.
            finishLogin(false, true, false, null);
        }
    }
}
