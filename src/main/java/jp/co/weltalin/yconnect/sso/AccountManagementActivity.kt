/*
 * Shows whether the signed-in account has FIDO sign-in set up on this device, and lets the user
 * register, open the device list or open help. On first creation it starts a FIDO sign activity.
 * onActivityResult then maps that result, and later register results, to one of three displayed
 * states or to an error dialog. Each show*State method updates the views and records
 * settingStatus, which is saved in the instance-state bundle so a recreated activity redraws its
 * last state without signing again. Dialog button callbacks, keyed by the dialog's request code,
 * decide whether to finish, re-check the status or open the device list page, and clicks and state
 * changes are logged through the login manager's ULT tracker when one exists.
 */
package jp.co.weltalin.yconnect.sso

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.work.impl.u_2
import biometric.BiometricUtil
import jp.co.weltalin.yconnect.YJLoginManager
import jp.co.weltalin.yconnect.core.ult.YConnectUlt
import jp.co.weltalin.yconnect.sdk.R
import jp.co.weltalin.yconnect.sso.fido.ErrorDialogTitle
import jp.co.weltalin.yconnect.sso.fido.FidoRegisterActivity
import jp.co.weltalin.yconnect.sso.fido.FidoRegisterException
import jp.co.weltalin.yconnect.sso.fido.FidoSignActivity
import jp.co.weltalin.yconnect.sso.fido.FidoSignException

/**
 * アカウント管理画面
 */
class AccountManagementActivity :
    FragmentActivity(R.layout.appsso_account_management), ErrorDialogFragment.Listener {

    /**
     * User id captured at creation; setChangedLoginResult compares it with the current id to
     * report whether the login changed while this screen was open.
     */
    private var loginId: String? = null
    /**
     * Last state shown. It is null until a sign or register result is displayed, and that null is
     * what gets saved if the activity is recreated before then.
     */
    private var settingStatus: SettingStatus? = null

    private val loginManager = YJLoginManager.getInstance()

    /**
     * By onPostCreate the layout passed to the constructor has been inflated, so the show*State
     * methods can find their views here.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        loginId = YJLoginManager.getLoginUserId(applicationContext)

        // With a saved bundle the last state is redrawn directly. A null saved value matches no
        // branch, so the screen keeps its layout defaults and settingStatus stays null.
        if (savedInstanceState != null) {
            when (savedInstanceState.getSerializable(KEY_SETTING_STATUS)) {
                SettingStatus.REGISTERED -> {
                    settingStatus = SettingStatus.REGISTERED
                    showRegisteredState()
                }
                SettingStatus.UNREGISTERED -> {
                    settingStatus = SettingStatus.UNREGISTERED
                    showUnregisteredState()
                }
                SettingStatus.FAILURE -> {
                    settingStatus = SettingStatus.FAILURE
                    showAuthFailedState()
                }
            }
        } else {
            // On a fresh start the current status is checked by running a FIDO sign flow, whose
            // outcome returns as REQUEST_FIDO_SIGN_FROM_ACCOUNT_MANAGEMENT in onActivityResult.
            val intent = FidoSignActivity.createIntent(
                applicationContext, null,
                "login", true
            )
            startActivityForResult(intent, REQUEST_FIDO_SIGN_FROM_ACCOUNT_MANAGEMENT)
        }
    }

    override fun onResume() {
        super.onResume()

        // Listeners are attached on every resume; each holds this activity and calls its private
        // helpers, which nested classes are allowed to access.
        findViewById<View>(R.id.appsso_textview_device_list)
            .setOnClickListener(DeviceListClickListener(this))
        findViewById<View>(R.id.appsso_textview_help)
            .setOnClickListener(HelpClickListener(this))
        findViewById<View>(R.id.appsso_button_setting)
            .setOnClickListener(SettingButtonClickListener(this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Dispatch is on the request code alone; any other code falls through with no effect.
        when (requestCode) {
            REQUEST_FIDO_SIGN_FROM_ACCOUNT_MANAGEMENT -> {
                // 認証画面のレスポンス
                val result = LoginResult.fromIntent(data)

                // A null LoginResult is shown as the auth-failed state rather than as
                // unregistered.
                if (result == null) {
                    showAuthFailedState()
                    return
                }

                if (result is LoginResult.Success) {
                    showRegisteredState()
                } else if (result is LoginResult.Failure) {
                    val exception = result.error
                    if (exception is FidoSignException) {
                        // The branches are tried in order and the first match wins, so the
                        // not-available check takes precedence over the unregistered check.
                        when {
                            exception.isNotAvailable() -> {
                                // FAILED_AUTH makes the positive button set the result and finish,
                                // and makes dismissal finish too (see onDialogPositiveClick and
                                // onDialogDismissed).
                                val params = ErrorDialogFragment.Params(
                                    ERROR_DIALOG_REQUEST_CODE_FAILED_AUTH,
                                    """お使いの端末で指紋や顔などを設定してから、もう一度お試しください。""",
                                    ErrorDialogTitle.READ_CREDENTIAL_ERROR.title
                                )
                                ErrorDialogFragment.show(
                                    supportFragmentManager, ERROR_DIALOG_TAG, params
                                )
                            }
                            exception.isUnregistered() -> {
                                showUnregisteredState()
                            }
                            else -> {
                                showAuthFailedState()
                            }
                        }
                    } else {
                        showAuthFailedState()
                    }
                }
            }
            REQUEST_FIDO_REGISTER_FROM_ACCOUNT_MANAGEMENT -> {
                // 登録画面のレスポンス
                val result = LoginResult.fromIntent(data)

                // Unlike the sign branch, a null result here leaves the displayed state unchanged
                // and only shows a retry dialog; FAILED_REGISTER has no positive-button action.
                if (result == null) {
                    val params = ErrorDialogFragment.Params(
                        ERROR_DIALOG_REQUEST_CODE_FAILED_REGISTER,
                        """しばらくたってから、もう一度お試しください。""",
                        ErrorDialogTitle.REGISTER_ERROR.title
                    )
                    ErrorDialogFragment.show(
                        supportFragmentManager, ERROR_DIALOG_TAG, params
                    )
                    return
                }

                if (result is LoginResult.Success) {
                    showRegisteredState()
                } else if (result is LoginResult.Failure) {
                    val exception = result.error
                    if (exception is FidoRegisterException) {
                        when {
                            // Registration needs a fresh login. The refresh-token activity is
                            // started, and on RESULT_OK the REQUEST_ISSUE_REFRESH_TOKEN branch
                            // restarts registration, giving a login-then-register chain.
                            exception.isLoginRequired() -> {
                                val intent = IssueRefreshTokenActivity.createIntent(
                                    applicationContext, null, true,
                                    false, "login", false
                                )
                                startActivityForResult(intent, REQUEST_ISSUE_REFRESH_TOKEN)
                            }
                            // An already-completed registration is displayed the same way as
                            // success.
                            exception.isAlreadyCompleted() -> {
                                showRegisteredState()
                            }
                            // A cancel leaves the screen as it was, with no dialog.
                            exception.isCancel() -> {
                            }
                            exception.isRegisteredNumberLimit() -> {
                                val params = ErrorDialogFragment.Params(
                                    ERROR_DIALOG_REQUEST_CODE_FAILED_REGISTER,
                                    """登録できる端末数が上限に達しています。不要な端末の登録を解除してから、もう一度お試しください。""",
                                    ErrorDialogTitle.REGISTER_ERROR.title
                                )
                                ErrorDialogFragment.show(
                                    supportFragmentManager, ERROR_DIALOG_TAG, params
                                )
                            }
                            exception.isNotAvailable() -> {
                                // FAILED_REGISTER_TO_SETTING has no case in onDialogPositiveClick,
                                // so this dialog only informs the user.
                                val params = ErrorDialogFragment.Params(
                                    ERROR_DIALOG_REQUEST_CODE_FAILED_REGISTER_TO_SETTING,
                                    """お使いの端末で指紋や顔などを設定してから、もう一度お試しください。""",
                                    ErrorDialogTitle.READ_CREDENTIAL_ERROR.title
                                )
                                ErrorDialogFragment.show(
                                    supportFragmentManager, ERROR_DIALOG_TAG, params
                                )
                            }
                            // This matches only when the prompt was unavailable and biometrics are
                            // usable; otherwise evaluation moves on to the timed-out and later
                            // checks. Its dialog code sends a positive click to the device list
                            // page.
                            exception.isNoBiometricsPrompt() &&
                                BiometricUtil.canUseBiometrics(applicationContext) -> {
                                // 端末一覧ページへの導線
                                val params = ErrorDialogFragment.Params(
                                    ERROR_DIALOG_REQUEST_CODE_BIOMETRICS_SYSTEM_SETTING,
                                    """端末一覧よりもう一度お試しください。""",
                                    ErrorDialogTitle.READ_CREDENTIAL_ERROR.title,
                                    "端末一覧"
                                )
                                ErrorDialogFragment.show(
                                    supportFragmentManager, ERROR_DIALOG_TAG, params
                                )
                            }
                            exception.isTimedOut() -> {
                                // NO_ERROR has no action in the dialog callbacks, so the dialog
                                // simply closes.
                                val params = ErrorDialogFragment.Params(
                                    ERROR_DIALOG_REQUEST_NO_ERROR,
                                    """もう一度お試しください。""",
                                    ErrorDialogTitle.READ_CREDENTIAL_ERROR.title
                                )
                                ErrorDialogFragment.show(
                                    supportFragmentManager, ERROR_DIALOG_TAG, params
                                )
                            }
                            exception.isActivityDestroyed() -> {
                                val params = ErrorDialogFragment.Params(
                                    ERROR_DIALOG_REQUEST_CODE_ACTIVITY_DESTROYED,
                                    """「アクティビティを保持しない」が有効になっているか、またはメモリ不足です。""",
                                    ErrorDialogTitle.READ_CREDENTIAL_ERROR.title
                                )
                                ErrorDialogFragment.show(
                                    supportFragmentManager, ERROR_DIALOG_TAG, params
                                )
                            }
                            else -> {
                                // Any other register failure gets the generic retry dialog, as
                                // does a failure whose error is not a FidoRegisterException
                                // (below).
                                val params = ErrorDialogFragment.Params(
                                    ERROR_DIALOG_REQUEST_CODE_FAILED_REGISTER,
                                    """しばらくたってから、もう一度お試しください。""",
                                    ErrorDialogTitle.REGISTER_ERROR.title
                                )
                                ErrorDialogFragment.show(
                                    supportFragmentManager, ERROR_DIALOG_TAG, params
                                )
                            }
                        }
                    } else {
                        val params = ErrorDialogFragment.Params(
                            ERROR_DIALOG_REQUEST_CODE_FAILED_REGISTER,
                            """しばらくたってから、もう一度お試しください。""",
                            ErrorDialogTitle.REGISTER_ERROR.title
                        )
                        ErrorDialogFragment.show(
                            supportFragmentManager, ERROR_DIALOG_TAG, params
                        )
                    }
                }
            }
            REQUEST_ISSUE_REFRESH_TOKEN -> {
                // ログイン後に登録のレスポンス
                if (resultCode == Activity.RESULT_OK) {
                    val intent = FidoRegisterActivity.createIntent(
                        applicationContext, null
                    )
                    startActivityForResult(intent, REQUEST_FIDO_REGISTER_FROM_ACCOUNT_MANAGEMENT)
                }
            }
            REQUEST_FIDO_REGISTER_FROM_ACCOUNT_MANAGEMENT_BY_MANAGE_AUTH_DEVICE,
            REQUEST_MANAGE_AUTH_DEVICE -> {
                // 認証端末一覧のレスポンス
                if (resultCode == Activity.RESULT_CANCELED) {

                    val params = ErrorDialogFragment.Params(
                        ERROR_DIALOG_REQUEST_CODE_FAILED_AUTH_WITHOUT_FINISH,
                        """「はい」を押すと、最新の設定状態が表示されます。""",
                        "設定を更新しますか？",
                        "はい",
                        "いいえ"
                    )
                    ErrorDialogFragment.show(
                        supportFragmentManager, ERROR_DIALOG_TAG, params
                    )
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // The enum value, or null, is saved so onPostCreate can redraw without starting a new sign
        // flow.
        outState.putSerializable(KEY_SETTING_STATUS, settingStatus)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The result is set before the default back handling runs, so the caller receives the
            // login-changed flag.
            setChangedLoginResult()
        }

        return super.onKeyUp(keyCode, event)
    }

    override fun onDialogPositiveClick(errorDialogFragment: ErrorDialogFragment) {
        // Codes with no case here (200, 205, 206) do nothing on a positive click.
        when (errorDialogFragment.params.requestCode) {
            ERROR_DIALOG_REQUEST_CODE_FAILED_AUTH -> {
                // setResult must come before finish() for the caller to receive the extra.
                setChangedLoginResult()
                finish()
            }
            ERROR_DIALOG_REQUEST_CODE_FAILED_AUTH_WITHOUT_FINISH -> {
                // 最新の設定状態を取得し直す
                val intent = FidoSignActivity.createIntent(
                    applicationContext, null,
                    "login", true
                )
                // The outcome is handled by the sign branch of onActivityResult, which redraws
                // whichever state results.
                startActivityForResult(intent, REQUEST_FIDO_SIGN_FROM_ACCOUNT_MANAGEMENT)
            }
            ERROR_DIALOG_REQUEST_CODE_BIOMETRICS_SYSTEM_SETTING -> {
                // 端末一覧ページを開く
                val intent = Intent(application, ChromeCustomTabsActivity::class.java)
                intent.putExtra("EXTRA_URL", "https://account.auth-provider.example/manage_auth_device")
                // Returns through REQUEST_MANAGE_AUTH_DEVICE, where a cancel prompts a status
                // refresh.
                startActivityForResult(intent, REQUEST_MANAGE_AUTH_DEVICE)
            }
            ERROR_DIALOG_REQUEST_CODE_ACTIVITY_DESTROYED -> {
                // ボタンのみなので何もしない
            }
        }
    }

    override fun onDialogNegativeClick(errorDialogFragment: ErrorDialogFragment) {
    }

    override fun onDialogDismissed(errorDialogFragment: ErrorDialogFragment) {
        // Dismissing the FAILED_AUTH dialog also finishes the screen, but without calling
        // setChangedLoginResult.
        if (errorDialogFragment.params.requestCode == ERROR_DIALOG_REQUEST_CODE_FAILED_AUTH) {
            finish()
        }
    }

    /**
     * Sends one click log, using linkData.b as the section and slk and pos from the first element
     * of linkData.c. If there is no tracker, or any of these values is null, nothing is sent.
     */
    private fun reportLinkData(linkData: u_2) {
        if (loginManager.getUltTracker() == null) {
            return
        }
        val sec = linkData.b ?: return
        val slk = linkData.c.first().slk ?: return
        val pos = linkData.c.first().pos ?: return

        loginManager.getUltTracker()!!.sendClickLog(sec, slk, pos)
    }

    /**
     * Sends a view log listing the device-list and help entries, plus the register entry unless
     * the page is the registered one. For example, "account_management_failed" reports three
     * entries and "account_management_registered" reports two.
     */
    private fun sendUltLog(pageName: String) {
        if (loginManager.getUltTracker() == null) {
            return
        }

        val contentsList: MutableList<u_2> = mutableListOf()
        contentsList.add(deviceListContent)
        contentsList.add(helpContent)
        if (pageName != "account_management_registered") {
            contentsList.add(registerContent)
        }

        val yid = YJLoginManager.getYid(this)
        val linkData = YConnectUlt.createUltParams(yid, "configuration", pageName, "new")

        loginManager.getUltTracker()!!.sendViewLog(contentsList, linkData)
    }

    /**
     * The result code is always RESULT_OK. The extra is true whenever the current login user id
     * differs from the one captured in onPostCreate, including a change to or from null.
     */
    private fun setChangedLoginResult() {
        val isChangedLoginStatus = loginId != YJLoginManager.getLoginUserId(applicationContext)
        val result = Intent()
        result.putExtra("jp.co.weltalin.yconnect.EXTRA_IS_CHANGED_LOGIN_STATUS", isChangedLoginStatus)
        setResult(Activity.RESULT_OK, result)
    }

    /**
     * Each show*State method sets the button visibility and status text, logs a view, then records
     * settingStatus for saving. The setting button is visible only in the failed and unregistered
     * states.
     */
    private fun showAuthFailedState() {
        findViewById<View>(R.id.appsso_button_setting).visibility = View.VISIBLE
        findViewById<TextView>(R.id.appsso_textview_setting_status).text = "認証失敗"
        sendUltLog("account_management_failed")

        settingStatus = SettingStatus.FAILURE
    }

    private fun showRegisteredState() {
        findViewById<View>(R.id.appsso_button_setting).visibility = View.GONE
        findViewById<TextView>(R.id.appsso_textview_setting_status).text = "設定済み"
        sendUltLog("account_management_registered")

        settingStatus = SettingStatus.REGISTERED
    }

    private fun showUnregisteredState() {
        findViewById<View>(R.id.appsso_button_setting).visibility = View.VISIBLE
        findViewById<TextView>(R.id.appsso_textview_setting_status).text = "未設定"
        sendUltLog("account_management_unregistered")

        settingStatus = SettingStatus.UNREGISTERED
    }

    /**
     * Guards against double taps: the view is disabled, then re-enabled 1000 ms later by a Handler
     * on the calling thread's looper, which here is the main thread.
     */
    fun checkRepeate(view: View) {
        //ボタン無効
        view.isEnabled = false
        //1秒後ボタン有効
        Handler().postDelayed({ view.isEnabled = true }, 1000)
    }

    companion object {
        /**
         * Request codes for startActivityForResult (100–104) and dialog codes (200–207) are
         * dispatched by when-branches that take the first equal value, so each code must stay
         * unique within its group.
         */
        private const val REQUEST_FIDO_SIGN_FROM_ACCOUNT_MANAGEMENT = 102
        private const val REQUEST_FIDO_REGISTER_FROM_ACCOUNT_MANAGEMENT = 101
        private const val REQUEST_ISSUE_REFRESH_TOKEN = 103
        private const val REQUEST_MANAGE_AUTH_DEVICE = 104
        private const val REQUEST_FIDO_REGISTER_FROM_ACCOUNT_MANAGEMENT_BY_MANAGE_AUTH_DEVICE =
            100
        private const val ERROR_DIALOG_REQUEST_CODE_FAILED_AUTH = 202
        private const val ERROR_DIALOG_REQUEST_CODE_FAILED_REGISTER = 200
        private const val ERROR_DIALOG_REQUEST_CODE_FAILED_AUTH_WITHOUT_FINISH = 203
        private const val ERROR_DIALOG_REQUEST_CODE_FAILED_REGISTER_TO_SETTING = 205
        private const val ERROR_DIALOG_REQUEST_CODE_BIOMETRICS_SYSTEM_SETTING = 204
        private const val ERROR_DIALOG_REQUEST_CODE_ACTIVITY_DESTROYED = 207
        private const val ERROR_DIALOG_REQUEST_NO_ERROR = 206
        private const val ERROR_DIALOG_TAG = "AccountManagementActivity"
        private const val KEY_SETTING_STATUS = "setting_status"

        /**
         * Shared entries used for view logs in sendUltLog and for click logs in reportLinkData.
         */
        private val registerContent = u_2("contents").apply { a("register", "0") }
        private val deviceListContent = u_2("contents").apply { a("device_list", "0") }
        private val helpContent = u_2("contents").apply { a("help", "0") }

    }

    /**
     * As an enum it is Serializable, which lets onSaveInstanceState put it in the bundle.
     */
    enum class SettingStatus {
        REGISTERED, UNREGISTERED, FAILURE
    }

    class DeviceListClickListener(private val activity: AccountManagementActivity) :
        View.OnClickListener {
        /**
         * Opens the device list page with the ..._BY_MANAGE_AUTH_DEVICE code, which
         * onActivityResult handles the same way as REQUEST_MANAGE_AUTH_DEVICE.
         */
        override fun onClick(v: View) {
            activity.checkRepeate(v)
            activity.reportLinkData(deviceListContent)
            // This page name is not the registered one, so the view log carries all three entries.
            activity.sendUltLog("account_management_device_list")

            val deviceListIntent =
                Intent(v.context, ChromeCustomTabsActivity::class.java)
            deviceListIntent.putExtra("EXTRA_URL", "https://account.auth-provider.example/manage_auth_device")
            activity.startActivityForResult(
                deviceListIntent,
                REQUEST_FIDO_REGISTER_FROM_ACCOUNT_MANAGEMENT_BY_MANAGE_AUTH_DEVICE
            )
        }
    }

    class HelpClickListener(private val activity: AccountManagementActivity) :
        View.OnClickListener {
        override fun onClick(v: View) {
            activity.checkRepeate(v)
            activity.reportLinkData(helpContent)
            activity.sendUltLog("account_management_help")

            val helpIntent =
                Intent(v.context, ChromeCustomTabsActivity::class.java)
            helpIntent.putExtra("EXTRA_URL", "https://help.auth-provider.example/fido")
            // Help is started without a request code, so returning from it triggers no refresh
            // prompt.
            activity.startActivity(helpIntent)
        }
    }

    class SettingButtonClickListener(private val activity: AccountManagementActivity) :
        View.OnClickListener {
        override fun onClick(v: View) {
            activity.checkRepeate(v)
            activity.reportLinkData(registerContent)
            // The page name follows the current state. A status of REGISTERED or null also reports
            // the unregistered page, although the button is hidden in the registered state.
            activity.sendUltLog(
                if (activity.settingStatus == SettingStatus.FAILURE) {
                    "account_management_failed"
                } else {
                    "account_management_unregistered"
                }
            )

            val intent = FidoRegisterActivity.createIntent(activity.applicationContext, null)
            // The outcome returns through the register branch of onActivityResult.
            activity.startActivityForResult(intent, REQUEST_FIDO_REGISTER_FROM_ACCOUNT_MANAGEMENT)
        }
    }
}
