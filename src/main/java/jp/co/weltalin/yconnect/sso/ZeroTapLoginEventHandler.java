/*
 * Reacts to shared login data delivered to ZeroTapLoginActivity. A non-empty token is parsed and
 * cached, then a zero-tap slogin request is built from the shared key, the token, the client ID
 * and the custom URI scheme. With a complete request it starts observing slogin events and
 * launches the view model's slogin. Without one it either hands off to the Chrome zero-tap
 * activity or finishes.
 */
package jp.co.weltalin.yconnect.sso;

import android.content.Intent;
import android.text.TextUtils;

import jp.co.weltalin.yconnect.YJLoginManager;

import unnamed.ActivityLifecycleOwnerUtils;
import unnamed.AppHelper;
import unnamed.BuildersKt;
import unnamed.FailureResult;
import unnamed.Intrinsics;
import unnamed.SharedLoginData;
import unnamed.SloginEventListener;
import unnamed.SloginRequest;
import unnamed.SloginToken;
import unnamed.UiUtils;
import unnamed.ViewModelKt;
import unnamed.ZeroTapLoginViewModel;

public final class ZeroTapLoginEventHandler implements SloginEventListener {
    public final ZeroTapLoginActivity activity;

    public ZeroTapLoginEventHandler(ZeroTapLoginActivity zeroTapLoginActivity) {
        this.activity = zeroTapLoginActivity;
    }

    @Override
    public final void onEvent(SharedLoginData sharedLoginData) {
        SloginToken sloginToken;
        ZeroTapLoginActivity zeroTapLoginActivity = this.activity;
        YJLoginManager yJLoginManager = zeroTapLoginActivity.loginManager;
        int i = ZeroTapLoginActivity.count;
        if (sharedLoginData != null && sharedLoginData.token.length() > 0) {
            String str = sharedLoginData.token;
            if (str != null) {
                Object obj;
                try {
                    obj = new SloginToken(str);
                } catch (Throwable th) {
                    obj = new FailureResult(th);
                }
                // A token that fails to parse is cached as null instead of passing the exception
                // on.
                sloginToken = (SloginToken) (obj instanceof FailureResult ? null : obj);
            } else {
                sloginToken = null;
            }
            UiUtils.instance = sloginToken;
        }
        // An empty key is turned into null, so it fails the request check below.
        String str2 = sharedLoginData != null ? !TextUtils.isEmpty(sharedLoginData.key) ? sharedLoginData.key : null : null;
        String str3 = sharedLoginData != null ? sharedLoginData.token : null;
        String clientId = yJLoginManager.getClientId();
        String customUriScheme = yJLoginManager.getCustomUriScheme();
        // The request exists only when all four values are non-empty. For example, a blank key
        // gives null even with a valid token.
        SloginRequest sloginRequest = (str2 == null || str2.length() == 0 || str3 == null || str3.length() == 0 || clientId == null || clientId.length() == 0 || customUriScheme == null || customUriScheme.length() == 0) ? null : new SloginRequest(str2, str3, "suggest", clientId, SSOLoginTypeDetail.ZERO_TAP_LOGIN, customUriScheme);
        if (sloginRequest == null) {
            // The Chrome path needs both the manager's flag and a supported browser version;
            // otherwise the activity finishes with the flags shown.
            if (!yJLoginManager.isChromeZeroTapLoginEnabled() || !AppHelper.isChromeVersionSupported(this.activity)) {
                this.activity.finish(false, true, false, null);
                return;
            }
            Intent intent = new Intent(this.activity, ChromeZeroTapLoginActivity.class);
            intent.putExtra("should_notify_start_login", false);
            intent.putExtra("should_get_shared_data", false);
            this.activity.startActivity(intent);
            // This activity finishes right after starting the Chrome activity.
            this.activity.finish(true, false, false, null);
            return;
        }
        // The event observer coroutine is launched in the activity's lifecycle scope before the
        // slogin coroutine.
        BuildersKt.launch(ActivityLifecycleOwnerUtils.lifecycleScope(this.activity.lifecycleOwner), null, null, new ZeroTapLoginActivity$observeSloginEvent$1(this.activity, null), 3);
        ZeroTapLoginViewModel zeroTapLoginViewModel = this.activity.viewModel;
        if (zeroTapLoginViewModel != null) {
            BuildersKt.launch(ViewModelKt.viewModelScope(zeroTapLoginViewModel), null, null, new ZeroTapLoginViewModel$slogin$1(zeroTapLoginViewModel, sloginRequest, null), 3);
        } else {
            // A view model that was never assigned fails as an uninitialized property.
            Intrinsics.throwUninitializedProperty("viewModel");
            throw null;
        }
    }
}
