// Stand-in (with YJLoginManager) for the sign-in SDK's user info: icon (a), login id (b), name (c).
package jp.co.weltalin.yconnect.core.oidc

class UserInfoObject(private val name: String, private val loginId: String, private val icon: String) {
    fun a(): String = icon
    fun b(): String = loginId
    fun c(): String = name
}
