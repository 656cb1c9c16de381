// Stand-in (with YJLoginManager) for the sign-in SDK's login listener: the app overrides what it needs.
package jp.co.weltalin.yconnect.sso

abstract class d_2 {
    /** Login failed. */
    open fun A(type: SSOLoginTypeDetail) {}
    /** Logged in, with the URL to open. */
    open fun C(url: String, type: SSOLoginTypeDetail) {}
    /** Logout failed. */
    internal open fun d(type: LogoutTypeDetail) {}
    /** Logged in. */
    open fun k(type: SSOLoginTypeDetail) {}
    /** Logged out. */
    internal open fun o(type: LogoutTypeDetail) {}
}
