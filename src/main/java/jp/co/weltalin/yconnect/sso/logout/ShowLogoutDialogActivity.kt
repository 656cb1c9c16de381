/*
 * Hosts the logout confirmation dialog and turns its button choices into navigation. On first
 * creation only, onCreate adds the dialog under the "dialog" tag and passes it the
 * enableLoginAnotherAccount extra, which defaults to true. Each DialogActionListener callback
 * calls trackDialogAction with the link name and index registered in submitUlt. Each callback then
 * finishes, first starting the logout intent or SelectAccountLoginActivity where one applies.
 */
package jp.co.weltalin.yconnect.sso.logout

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import jp.co.weltalin.yconnect.YJLoginManager
import jp.co.weltalin.yconnect.core.ult.YConnectUlt
import jp.co.weltalin.yconnect.sso.SelectAccountLoginActivity
import logoutapi.DialogActionListener
import ult.UltEventBuilder
import util.ListUtil

/**
 * This Activity contains the [jp.co.weltalin.yconnect.sso.logout.LogoutDialogFragment].
 */
class ShowLogoutDialogActivity : AppCompatActivity(), DialogActionListener {

    /**
     * Assigned before the early return in onCreate, so the dialog callbacks can use it even after
     * recreation.
     */
    lateinit var yjLoginManager: YJLoginManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        yjLoginManager = YJLoginManager.getInstance()

        // After recreation the fragment manager restores the dialog, so adding it again would show
        // a second copy; the page event is also skipped.
        if (savedInstanceState != null) {
            return
        }

        submitUlt()

        val enableLoginAnotherAccount: Boolean =
                intent.getBooleanExtra(
                        "enableLoginAnotherAccount",
                        true
                )
        val dialogFragment = LogoutDialogFragment()
        dialogFragment.enableLoginAnotherAccount = enableLoginAnotherAccount
        supportFragmentManager
                .beginTransaction()
                .add(dialogFragment, "dialog")
                .commitAllowingStateLoss()
    }

    override fun onLogout() {
        trackDialogAction("logout", "0")
        // The next screen is started before finish so the flow continues after this activity
        // closes.
        val logoutIntent: Intent = yjLoginManager.createLogoutIntent(this)
        startActivity(logoutIntent)
        finish()
    }

    override fun onLoginAnotherAccount() {
        trackDialogAction("another", "1")
        val intent = Intent(applicationContext, SelectAccountLoginActivity::class.java)
        startActivity(intent)
        finish()
    }

    override fun onCloseDialog() {
        trackDialogAction("close", "2")
        finish()
    }

    override fun onDialogDismissed() {
        // A dismissal outside the buttons is recorded the same way as the close button, as "close"
        // with index "2".
        trackDialogAction("close", "2")
        finish()
    }


    private fun submitUlt() {
        // Page parameters and links are built only when a dispatcher is registered.
        if (yjLoginManager.getLoginEventDispatcher() != null) {
            YConnectUlt.createPageParameters(
                    "confirmation",
                    YJLoginManager.isLoggedIn(this)
            )
            val ultEvent: UltEventBuilder = UltEventBuilder("dialog")
            ultEvent.addLink("logout", "0")
            ultEvent.addLink("another", "1")
            ultEvent.addLink("close", "2")
            ListUtil.of(ultEvent)
        }
    }

    private fun trackDialogAction(action: String?, button: String?) {
        // Only the dispatcher lookup is done; no click data is sent
        yjLoginManager.getLoginEventDispatcher()
    }

    companion object
}
