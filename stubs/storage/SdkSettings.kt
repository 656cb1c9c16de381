// Stand-in (with jp.co.weltalin.yconnect.YJLoginManager) for the sign-in SDK's token store: the
// tokens of the stand-in login, none when logged out.
package storage

import android.content.Context
import android.util.Base64
import jp.co.weltalin.yconnect.YJLoginManager

class SdkSettings private constructor() {

    class TokenInfo(val accessToken: String)

    fun tokenInfo(context: Context): TokenInfo? = YJLoginManager.q(context)?.let { TokenInfo(it) }

    /** The ID token (an unsigned JWT) of the logged-in user, or null. */
    fun guid(context: Context): String? {
        if (!YJLoginManager.n(context)) return null
        val payload = Base64.encodeToString("{\"sub\":\"STANDINGUID\"}".toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
        return "eyJhbGciOiJub25lIn0.$payload."
    }

    companion object {
        private val instance = SdkSettings()
        fun current(): SdkSettings = instance
    }
}
