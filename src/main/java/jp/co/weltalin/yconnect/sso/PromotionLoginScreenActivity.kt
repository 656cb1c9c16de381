/*
 * Shows the promotion login screen described by a CustomizeViewInfo from the intent, logs the view
 * and stores in shared preferences the time it was shown. Skip and dismiss log a click and close;
 * login logs, starts PromotionLoginActivity, then closes. A finishing flag lets only the first
 * click act, so repeated taps neither log twice nor start the activity again.
 */
package jp.co.weltalin.yconnect.sso

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.core.content.IntentCompat
import androidx.core.content.edit
import jp.co.weltalin.yconnect.YJLoginManager
import unnamed.BaseComponentActivity
import unnamed.CustomLogger

/**
 * プロモーションログイン画面
 */
class PromotionLoginScreenActivity : BaseComponentActivity() {

    private lateinit var yjLoginManager: YJLoginManager
    private lateinit var customLogger: CustomLogger
    /**
     * Set by the first click handler to run; later clicks return at once.
     */
    private var finishing = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge(statusBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT))
        // When the extra is absent, a default CustomizeViewInfo drives the screen.
        val info = IntentCompat.getParcelableExtra(intent, "custom_view_info", CustomizeViewInfo::class.java)
            ?: CustomizeViewInfo()
        // Must be assigned before the logger is built, since the logger reads its clientId.
        yjLoginManager = YJLoginManager.instanceProvider.get()
        customLogger = CustomLogger(
            this,
            yjLoginManager.clientId
        ).apply { logView("promotion", "login", "skip") }

        // Epoch milliseconds stored as a decimal string.
        val dialogDisplayTime = System.currentTimeMillis().toString()
        val sp = applicationContext.getSharedPreferences("YconnectAppLoginData", MODE_PRIVATE)
        // The default edit call applies the change asynchronously instead of committing it.
        sp.edit {
            putString("login_promotion_dialog_display_time", dialogDisplayTime)
        }

        setContent {
            StrapYahooTheme {
                PromotionLoginScreen(
                    isDisplay = info.isPromotionLoginDisplay,
                    customizeViewInfo = info,
                    skipClick = ::skipClick,
                    loginClick = ::loginClick,
                    dismissClick = ::skipClick
                )
            }
        }
    }

    private fun skipClick() {
        if (finishing) {
            return
        }
        finishing = true
        customLogger.logClick("promotion", "skip")

        finish()
    }

    private fun loginClick() {
        if (finishing) {
            return
        }
        finishing = true
        customLogger.logClick("promotion", "login")
        // fails early if the login manager was never initialized
        val nature = yjLoginManager
        val intent = Intent(applicationContext, PromotionLoginActivity::class.java)
        startActivity(intent)

        finish()
    }
}
