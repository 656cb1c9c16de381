/*
 * A one-tap login variant that reports PROMOTION_LOGIN, or SIGNUP after an auth change for a user
 * who was not signed up, and always finishes through finishLogin with no service URL.
 */
package jp.co.weltalin.yconnect.sso;

public final class PromotionLoginActivity extends OneTapLoginActivity {

    public SSOLoginTypeDetail loginType4 = SSOLoginTypeDetail.PROMOTION_LOGIN;

    @Override
    public final void onAuthChanged(boolean isNotSignedUp) {
        if (isNotSignedUp) {
            loginType4 = SSOLoginTypeDetail.SIGNUP;
        }
        finishLogin(true, true, true, null);
    }

    @Override
    public final SSOLoginTypeDetail getLoginType() {
        return loginType4;
    }
}
