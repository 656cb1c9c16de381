/*
 * Drives a FIDO sign-in screen. On a fresh start it asks the view model for a sign PendingIntent
 * and launches its IntentSender for a result. That result goes to the view model's sign call, and
 * the login URI it yields is handed to VoiceScreen. Two LiveData observers route Loading, Success
 * and Failure to the progress dialog, to the next step, or to handleError. The
 * handleActivityResult extra decides whether outcomes go back through LoginResult or through
 * finishLogin. After recreation, any running sign activity is finished, and a sign result that
 * still arrives is treated as a lifecycle error.
 */
package jp.co.weltalin.yconnect.sso.fido

import android.content.Context
import android.content.Intent
import android.os.Bundle
import config.SdkSettings
import databinding.PlacedWidgetBinding
import databinding.ViewPushConfigurationItemBinding
import jp.co.weltalin.yconnect.YJLoginManager
import jp.co.weltalin.yconnect.sso.AreaListCoordinator
import jp.co.weltalin.yconnect.sso.LoginResult
import jp.co.weltalin.yconnect.sso.SSOLoginTypeDetail
import jp.co.weltalin.yconnect.sso.SsoErrorDialog
import jp.co.weltalin.yconnect.sso.VoiceScreen
import jp.co.weltalin.yconnect.sso.YJLoginException
import resource.Resource

internal class FidoSignActivity : AreaListCoordinator(), SsoErrorDialog.Listener {

    private lateinit var viewModel: FidoSignViewModel

    private var progress: ViewPushConfigurationItemBinding? = null

    private val loginManager = YJLoginManager.getInstance()

    private var serviceUrl: String? = null
    /**
     * When true, outcomes are reported through LoginResult instead of finishLogin; it is read from
     * the launching intent and defaults to false.
     */
    private var handleActivityResult = false
    private var prompt: String = "login"
    /**
     * Set only when onCreate receives saved state, so that onActivityResult rejects a sign result
     * from before recreation.
     */
    private var activityRecreated = false

    companion object {
        /**
         * The same code is used to launch the IntentSender, to finish it on recreation, and to
         * match the result in onActivityResult.
         */
        private const val REQUEST_CODE_SIGN = 100

        fun createIntent(
            context: Context?,
            serviceUrl: String?,
            prompt: String,
            handleActivityResult: Boolean
        ): Intent {
            return Intent(context, FidoSignActivity::class.java).apply {
                putExtra("service_url", serviceUrl)
                putExtra("is_handle_activity_result", handleActivityResult)
                putExtra("prompt", prompt)
            }
        }
    }

    override fun getLoginType() = SSOLoginTypeDetail.FIDO

    override fun showProgress() {
        progress?.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = PlacedWidgetBinding(this)[FidoSignViewModel::class]
        progress = ViewPushConfigurationItemBinding(this, "FidoSignActivity")

        serviceUrl = intent.getStringExtra("service_url")
        handleActivityResult = intent.getBooleanExtra("is_handle_activity_result", false)
        // A missing prompt extra falls back to "login", the same as the field default.
        prompt = intent.getStringExtra("prompt") ?: "login"

        // サインのpendingIntent発行処理の監視
        viewModel.pendingIntentResult.observe(this) { result ->
            when (result) {
                is Resource.Loading -> {
                    progress?.show()
                }
                is Resource.Success -> {
                    progress?.dismiss()
                    // サインのIntentSenderの起動
                    startIntentSenderForResult(result.data.intentSender, REQUEST_CODE_SIGN, null, 0, 0, 0)
                }
                is Resource.Failure -> {
                    progress?.dismiss()
                    handleError(result.error)
                }
            }
        }

        // ログイン処理の監視
        viewModel.loginUriResult.observe(this) { result ->
            when (result) {
                is Resource.Loading -> {
                    progress?.show()
                }
                is Resource.Success -> {
                    // Progress stays shown here; the onLoginSuccess, onCancel and onLoginError
                    // callbacks dismiss it.
                    VoiceScreen(this, this, "none", getLoginType()).start(result.data)
                }
                is Resource.Failure -> {
                    progress?.dismiss()
                    handleError(result.error)
                }
            }
        }

        // Only a fresh start issues the sign request; on recreation the observers attach again but
        // no new request is made.
        if (savedInstanceState == null) {
            // サインのpendingIntent発行処理の発行
            val applicationContext = applicationContext
            val config = SdkSettings.current().load(applicationContext.applicationContext)
            val appId = com.google.common.primitives.a_2.j(applicationContext)
            // Throws NullPointerException if the login manager has no client ID.
            val helper = loginManager.getClientId()!!
            val url = serviceUrl
            viewModel.getSignPendingIntent(applicationContext, config, appId, helper, url)
        } else {
            activityRecreated = true
            // Ends a sign activity still running under REQUEST_CODE_SIGN, since this instance was
            // recreated.
            finishActivity(REQUEST_CODE_SIGN)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("service_url", serviceUrl)
        outState.putBoolean("is_handle_activity_result", handleActivityResult)
        outState.putString("prompt", prompt)
    }

    override fun onLoginError(exception: YJLoginException) {
        progress?.dismiss()
        handleError(exception)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE_SIGN) {
            // A result that arrives after recreation is not signed; the flow ends with
            // LIFECYCLE_ERROR through handleError.
            if (activityRecreated) {
                // サインの結果、Activityが復元された
                val exception = FidoSignException(FidoSignError.LIFECYCLE_ERROR)
                handleError(exception)
                return
            }
            // サインのIntentSenderの結果後にログインの発行
            val helper = loginManager.getClientId()!!
            val appId = com.google.common.primitives.a_2.j(applicationContext)
            // On success the view model publishes to loginUriResult, which the observer above
            // passes on to VoiceScreen.
            viewModel.sign(appId, resultCode, data, helper)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onErrorDialogPositive(errorDialogFragment: SsoErrorDialog) {
        // nothing
    }

    override fun onErrorDialogNegative(errorDialogFragment: SsoErrorDialog) {
        // nothing
    }

    override fun onErrorDialogDismissed(errorDialogFragment: SsoErrorDialog) {
        // nothing
    }

    override fun onLoginSuccess(serviceUrl: String) {
        progress?.dismiss()
        // FIDO認証が可能な状態を更新
        FidoAvailabilityChecker.updateState(applicationContext, 0L)
        if (handleActivityResult) {
            LoginResult.setSuccessResult(this, serviceUrl)
        } else {
            finishLogin(serviceUrl, true, true)
        }
    }

    override fun onCancel() {
        progress?.dismiss()
        // FIDO認証が可能な状態を更新
        FidoAvailabilityChecker.updateState(applicationContext, 0L)
        if (handleActivityResult) {
            // Cancellation is reported as a success result with a null service URL, not as an
            // error.
            LoginResult.setSuccessResult(this, null)
        } else {
            finishLogin(null, true, true)
        }
    }

    private fun handleError(e: Throwable) {
        if (e is FidoSignException) {
            // Only SIGN_NOT_ALLOWED_ERROR records a timestamp; other errors leave the availability
            // state unchanged.
            if (e.isInvalidKey()) {
                // FIDO認証が可能な状態を更新
                FidoAvailabilityChecker.updateState(applicationContext, jp.co.weltalin.android.yas.core.Clock.now())
            }
        }

        if (handleActivityResult) {
            LoginResult.setErrorResult(this, e)
        } else {
            // Unlike onLoginSuccess and onCancel, the third finishLogin argument is false here.
            finishLogin(null, true, false)
        }
    }
}
