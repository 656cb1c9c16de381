/*
 * Lists login kinds, each with a fixed code string. The activities report one of these through
 * getLoginType, switching to SIGNUP when the user was not signed up.
 */
package jp.co.weltalin.yconnect.sso;

/**
 * アプリのログイン詳細タイプ ログイン詳細タイプ毎のコードを保持する
 */
public enum SSOLoginTypeDetail {
    ZERO_TAP_LOGIN("app_zerotap"),
    REQUEST_LOGIN("app_onetap"),
    PROMOTION_LOGIN("app_promotion"),
    DEEP_LINK_LOGIN("app_deeplink"),
    REFRESH_TOKEN_LOGIN("app_login_refresh_token"),
    CHROME_ZERO_TAP_LOGIN("app_chrome_zerotap"),
    YCONNECT_LOGIN("webview_yconnect"),
    LOGIN_ANOTHER_ACCOUNT("app_login_another_account"),
    BROWSER_LOGIN_SYNC("app_browsersync"),
    SWITCH_ACCOUNT("app_sync_zerotap"),
    DELETE_ID("delete_id"),
    SIGNUP("app_signup");

    public final String code;

    SSOLoginTypeDetail(String code) {
        this.code = code;
    }

}
