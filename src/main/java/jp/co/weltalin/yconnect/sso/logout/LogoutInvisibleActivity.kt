/*
 * Runs a logout behind a hidden screen with a progress dialog, reports the outcome through the
 * login manager's event dispatcher, and then closes. onCreate hides the content, adds the progress
 * dialog under the "progress" tag, and picks a path. With a stored token it calls the manager's
 * logout and reports success or failure. Without one it calls LogoutUtil.logout and reports both
 * outcomes as success. Every path ends in dismissProgressAndFinish, and the LogoutTypeDetail extra
 * is read from the intent only when a result is reported.
 */
package jp.co.weltalin.yconnect.sso.logout

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import jp.co.weltalin.yconnect.YJLoginManager
import jp.co.weltalin.yconnect.sdk.R
import jp.co.weltalin.yconnect.sso.LogoutTypeDetail
import jp.co.weltalin.yconnect.sso.ProgressDialogFragment
import logoutapi.LogoutResultListener
import logoutapi.LogoutUtil
import settings.SdkSettings

open class LogoutInvisibleActivity : AppCompatActivity() {
    /**
     * Set in onCreate, then refreshed from the fragment manager in dismissProgressAndFinish; it is
     * null until onCreate adds the dialog.
     */
    var progressFragment: ProgressDialogFragment? = null

    fun notifyLogoutSuccess() {
        val manager: YJLoginManager = YJLoginManager.getInstance()
        // With no dispatcher registered, nothing is reported, but the activity still dismisses the
        // dialog and finishes.
        if (manager.getLoginEventDispatcher() != null) {
            val dispatcher = manager.getLoginEventDispatcher()!!
            // Falls back to NORMAL when the extra is missing or unknown
            val logoutTypeDetail: LogoutTypeDetail =
                    intent.getStringExtra("LogoutTypeDetail")?.let { LogoutTypeDetail.from(it) }
                            ?: LogoutTypeDetail.NORMAL
            // The notifier gets the event map before the listener callback runs; the map holds the
            // event name and the resolved type detail.
            dispatcher.eventNotifier.send(
                    mapOf("event" to "onLogoutSuccess", "logout_type_detail" to logoutTypeDetail)
            )
            dispatcher.listener?.onLogoutSuccess(logoutTypeDetail)
        }
        dismissProgressAndFinish()
    }

    fun dismissProgressAndFinish() {
        // Looking the dialog up by tag finds it even after recreation, when the field is null but
        // the fragment manager has restored the fragment.
        progressFragment = supportFragmentManager.findFragmentByTag("progress") as ProgressDialogFragment?
        progressFragment?.dismissAllowingStateLoss()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.appsso_invisible)

        val activityView: View? = findViewById(android.R.id.content)
        // Without a content view, the activity finishes before any dialog is shown or any logout
        // is started.
        if (activityView == null) {
            dismissProgressAndFinish()
            return
        }
        activityView.visibility = View.INVISIBLE

        val fragArgs: Bundle = Bundle()
        fragArgs.putString("Message", "読み込み中...")
        progressFragment = ProgressDialogFragment().also { it.arguments = fragArgs }

        supportFragmentManager.beginTransaction().add(progressFragment!!, "progress").commitAllowingStateLoss()

        val context = applicationContext
        val token: String? = SdkSettings.getInstance().loadToken(context)
        // The stored token decides which logout path runs and whether a failure can be reported.
        if (token != null) {
            val manager = YJLoginManager.getInstance()

            manager.logout(context, token, object : LogoutResultListener {
                override fun onSuccess() {
                    notifyLogoutSuccess()
                }

                override fun onFailure() {
                    val manager: YJLoginManager = YJLoginManager.getInstance()
                    if (manager.getLoginEventDispatcher() != null) {
                        val dispatcher = manager.getLoginEventDispatcher()!!
                        // Same default as in notifyLogoutSuccess: NORMAL when the extra is missing
                        // or not recognised.
                        val logoutTypeDetail: LogoutTypeDetail =
                                intent.getStringExtra("LogoutTypeDetail")?.let { LogoutTypeDetail.from(it) }
                                        ?: LogoutTypeDetail.NORMAL
                        dispatcher.eventNotifier.send(
                                mapOf("event" to "onLogoutFailure", "logout_type_detail" to logoutTypeDetail)
                        )
                        dispatcher.listener?.onLogoutFailure(logoutTypeDetail)
                    }
                    dismissProgressAndFinish()
                }
            })
        } else {
            LogoutUtil.logout(
                    context,
                    object : LogoutResultListener {
                        override fun onSuccess() {
                            notifyLogoutSuccess()
                        }

                        // On the no-token path a failure is still reported as onLogoutSuccess.
                        override fun onFailure() {
                            notifyLogoutSuccess()
                        }
                    }
            )
        }

    }

}
