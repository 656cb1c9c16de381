// Stand-in for the sign-in SDK's entry that other SDKs (the logging SDK) call for the access
// token: it reads the sign-in stand-in (YJLoginManager).
package jp.co.weltalin.yconnect

import android.content.Context

object YJLoginManagerForReflection {
    fun loadAccessToken(context: Context): String? = YJLoginManager.q(context)
}
