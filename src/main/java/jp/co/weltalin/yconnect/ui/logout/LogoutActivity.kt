/*
 * Builds the logout screen. onCreate reads the client id, custom URI scheme and scopes from the
 * shared YJLoginManager instance to form an optional AuthInfo, and creates a LogoutHandler from
 * that client id. It then reads the launch intent's extras and passes them, with
 * savedInstanceState, to the LogoutScreen composable. Result is the serializable outcome type: it
 * carries the logout type detail and, on success, a service URL.
 */
package jp.co.weltalin.yconnect.ui.logout

import android.os.Bundle
import java.io.Serializable
import jp.co.weltalin.yconnect.YJLoginManager
import jp.co.weltalin.yconnect.sso.LogoutTypeDetail
import unnamed.ActivityUtils
import unnamed.AuthInfo
import unnamed.BaseComponentActivity
import unnamed.ComposeViewSetup
import unnamed.LogoutHandler
import unnamed.LogoutScreen

class LogoutActivity : BaseComponentActivity() {

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var logoutHandler: LogoutHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityUtils.setup(this, null, 3)

        val defaultTokenProvider: YJLoginManager = YJLoginManager.instanceProvider.getInstance()
        val clientId = defaultTokenProvider.getClientId()
        val customUriScheme = defaultTokenProvider.getCustomUriScheme()
        // AuthInfo is null if either value is missing or its constructor throws
        // IllegalArgumentException, so the handler then gets a null client id; scopes are split on
        // single spaces, so "openid profile" gives two entries.
        val authInfo = if (clientId == null || customUriScheme == null) null else {
            try { AuthInfo(clientId, customUriScheme, defaultTokenProvider.getScopeString().split(" ").toList()) }
            catch (_: IllegalArgumentException) { null }
        }
        logoutHandler = LogoutHandler(applicationContext, authInfo?.getClientId())

        val widgetFlag: Boolean = intent.getBooleanExtra("show_dialog", false)
        val anotherLogin: Boolean = intent.getBooleanExtra("another_login", false)
        // When show_dialog is true, the logout_url extra is ignored and the URL stays null.
        val logoutUrl = when (widgetFlag) { true -> null else -> intent.getStringExtra("logout_url") }
        // A logout_type that is absent or matches no LogoutTypeDetail value falls back to NORMAL;
        // show_dialog mode always uses NORMAL.
        val logoutFlag = when (widgetFlag) {
            false -> intent.getStringExtra("logout_type")?.let { text ->
                LogoutTypeDetail.values().find { logoutType -> logoutType.value == text  }
            } ?: LogoutTypeDetail.NORMAL
            else -> LogoutTypeDetail.NORMAL
        }
        val useActivityResult: Boolean = intent.getBooleanExtra(KEY_USE_ACTIVITY_RESULT, false)
        ComposeViewSetup.setContent(this) {
            LogoutScreen(
                activity = this,
                forWidget = widgetFlag,
                anotherLogin = anotherLogin,
                logoutUrl = logoutUrl,
                useActivityResult = useActivityResult,
                logoutFlag = logoutFlag,
                savedInstanceState = savedInstanceState
            )
        }
    }

    sealed interface Result : Serializable {
        data class Success(
            val logoutTypeDetail: LogoutTypeDetail,
            val serviceUrl: String?,
        ) : Result

        data class Failure(
            val logoutTypeDetail: LogoutTypeDetail,
        ) : Result
    }

    companion object {

        const val DEFAULT_FLAGS = 0

        const val KEY_USE_ACTIVITY_RESULT = "use_activity_result"
    }
}
