/*
 * Lists twelve login and account flow kinds, from zero-tap and deep-link login to account
 * switching, ID deletion and signup.
 */
package unnamed;

public enum LoginType {
    ZERO_TAP_LOGIN, REQUEST_LOGIN, PROMOTION_LOGIN, DEEP_LINK_LOGIN, REFRESH_TOKEN_LOGIN,
    CHROME_ZERO_TAP_LOGIN,
    YCONNECT_LOGIN,
    LOGIN_ANOTHER_ACCOUNT,
    BROWSER_LOGIN_SYNC,
    SWITCH_ACCOUNT,
    DELETE_ID,
    SIGNUP
}
