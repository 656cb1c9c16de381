package login

import android.content.Context
import jp.co.weltalin.yconnect.YJLoginManager

/**
 * The login SDK's token store under the name the location SDK imports (storage.SdkSettings is the
 * same store under another name): the access token of the logged-in user.
 */
class SdkSettings private constructor() {

    class AccessToken(val accessToken: String)

    fun loadAccessToken(context: Context): AccessToken? = YJLoginManager.q(context)?.let { AccessToken(it) }

    companion object {
        private val INSTANCE = SdkSettings()

        @JvmStatic
        fun getInstance(): SdkSettings = INSTANCE
    }
}
