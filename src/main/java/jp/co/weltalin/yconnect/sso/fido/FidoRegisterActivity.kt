/*
 * Runs FIDO credential registration for the session held by YJLoginManager, then completes the SSO
 * login. onCreate links three view-model LiveData streams to a loading dialog and starts
 * registration only on first creation. Below Android 9, a PendingIntent is fetched and launched
 * through credentialLauncher, and its result is turned into a URI; from Android 9 the view model
 * is called directly. A successful URI goes to SsoLoginHandler. The onLogin callbacks and
 * handleError end the activity through LoginResult or finishLogin, chosen by
 * isHandleActivityResult.
 */
package jp.co.weltalin.yconnect.sso.fido

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import config.SdkSettings
import databinding.ViewPushConfigurationItemBinding
import jp.co.weltalin.yconnect.YJLoginManager
import jp.co.weltalin.yconnect.sso.LoginActivity
import jp.co.weltalin.yconnect.sso.LoginResult
import jp.co.weltalin.yconnect.sso.SSOLoginTypeDetail
import jp.co.weltalin.yconnect.sso.SsoLoginHandler
import jp.co.weltalin.yconnect.sso.YJLoginException
import livedata.LiveDataUtil
import livedata.Resource
import livedata.ResourceObserver

class FidoRegisterActivity : LoginActivity() {

    private lateinit var viewModel: FidoRegisterViewModel

    private val loginManager: YJLoginManager = YJLoginManager.getInstance()

    private var loadingDialog: ViewPushConfigurationItemBinding? = null

    private var serviceUrl: String? = null

    /**
     * True when the activity is started through newIntent, which always sets the extra; a launch
     * without the extra reads false. It decides whether results go to LoginResult or to
     * finishLogin.
     */
    private var isHandleActivityResult: Boolean = false

    private var isRegisterPending: Boolean = false

    /**
     * Runs for every result of the launched intent sender, since the result code is not checked
     * here. The possibly null data Intent is passed to getRegisterUri along with the client id,
     * session and SDK version string.
     */
    private val credentialLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
            viewModel.getRegisterUri(
                coroutineScope = viewModel.viewModelScope,
                context = applicationContext,
                clientId = SdkSettings.getInstance().getClientId(applicationContext),
                nonce = com.google.common.primitives.a_2.j(this),
                intent = it.data,
                session = loginManager.getSession(),
                versionCode = "6.12.2a"
            )
        }

    override fun getLoginTypeDetail(): SSOLoginTypeDetail {
        return SSOLoginTypeDetail.FIDO
    }

    override fun hideLoading() {
        loadingDialog?.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(this)[FidoRegisterViewModel::class]

        loadingDialog = ViewPushConfigurationItemBinding(this, "FidoRegisterActivity")

        serviceUrl = intent.getStringExtra(KEY_SERVICE_URL)

        isHandleActivityResult = intent.getBooleanExtra(KEY_IS_HANDLE_ACTIVITY_RESULT, false)

        // Pending-intent path: Success dismisses the dialog and launches the PendingIntent's
        // intent sender through credentialLauncher; Failure goes to handleError.
        viewModel.pendingIntentStateView.observe(this, ResourceObserver { state: Resource<PendingIntent> ->
            when (state) {
                is Resource.Loading -> {
                    loadingDialog?.show()
                }
                is Resource.Success -> {
                    loadingDialog?.dismiss()
                    val request = IntentSenderRequest.Builder(state.data.intentSender).build()
                    credentialLauncher.launch(request)
                }
                is Resource.Failure -> {
                    loadingDialog?.dismiss()
                    handleError(state.throwable)
                }
            }
        })

        viewModel.uriStateView.observe(this, ResourceObserver { state: Resource<Uri> ->
            when (state) {
                is Resource.Loading -> {
                    loadingDialog?.show()
                }
                is Resource.Success -> {
                    // The dialog is left showing here; onLoginSuccess, onLoginFailure and
                    // onLoginCancel each dismiss it.
                    SsoLoginHandler(
                        this,
                        this,
                        "none",
                        getLoginTypeDetail()
                    ).start(state.data)
                }
                is Resource.Failure -> {
                    loadingDialog?.dismiss()
                    handleError(state.throwable)
                }
            }
        })

        viewModel.loadingStateView.observe(this) {
            if (it) {
                loadingDialog?.dismiss()
            } else {
                loadingDialog?.show()
            }
        }

        // Below Android 9 registration goes through a PendingIntent; from Android 9 the view model registers with this activity.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            // Only a fresh start requests a PendingIntent, so a recreation does not issue a second
            // request.
            if (savedInstanceState == null) {
                viewModel.getRegisterPendingIntent(
                    context = applicationContext,
                    clientId = SdkSettings.getInstance().getClientId(applicationContext),
                    nonce = com.google.common.primitives.a_2.j(this),
                    serviceUrl = serviceUrl,
                    session = loginManager.getSession()!!
                )
            } else {
                isRegisterPending = true
            }
        } else {
            if (savedInstanceState == null) {
                viewModel.register(
                    clientId = SdkSettings.getInstance().getClientId(applicationContext),
                    nonce = com.google.common.primitives.a_2.j(this),
                    activity = this,
                    serviceUrl = serviceUrl,
                    session = loginManager.getSession()!!,
                    sdkVersion = "6.12.2a"
                )
            } else {
                // register was given the earlier activity instance, so after recreation the
                // attempt is not resumed. Instead, a LIFECYCLE_ERROR failure is posted to
                // uriState, which isActivityDestroyed() recognises.
                LiveDataUtil.postFailure(
                    viewModel.uriState,
                    FidoRegisterException(FidoRegisterError.LIFECYCLE_ERROR)
                )
            }
        }
    }

    override fun onLoginSuccess(serviceUrl: String) {
        loadingDialog?.dismiss()
        // Saving 0L to FidoAvailabilityChecker happens alike on success, on cancel and on the
        // already-completed error.
        FidoAvailabilityChecker.save(applicationContext, 0L)
        if (isHandleActivityResult) {
            LoginResult.onSuccess(this, serviceUrl)
        } else {
            finishLogin(serviceUrl, true, true)
        }
    }

    override fun onLoginFailure(e: YJLoginException?) {
        loadingDialog?.dismiss()
        handleError(e)
    }

    override fun onLoginCancel() {
        loadingDialog?.dismiss()
        FidoAvailabilityChecker.save(applicationContext, 0L)
        if (isHandleActivityResult) {
            // Cancel is reported as a success with a null URL, not as a failure, and finishLogin
            // gets the same flags as on success.
            LoginResult.onSuccess(this, null)
        } else {
            finishLogin(null, true, true)
        }
    }

    /**
     * An already-completed registration (REGISTER_INVALID_STATE_ERROR) also records 0L; null and
     * non-FidoRegisterException throwables skip that step. The error then goes to
     * LoginResult.onFailure, or finishLogin runs with a null URL and false as its last argument.
     */
    private fun handleError(throwable: Throwable?) {
        if (throwable is FidoRegisterException) {
            if (throwable.isAlreadyCompleted()) {
                FidoAvailabilityChecker.save(applicationContext, 0L)
            }
        }

        if (isHandleActivityResult) {
            LoginResult.onFailure(this, throwable)
        } else {
            finishLogin(null, true, false)
        }
    }

    companion object IntentBuilder {

        private const val KEY_SERVICE_URL: String = "service_url"

        private const val KEY_IS_HANDLE_ACTIVITY_RESULT: String = "is_handle_activity_result"

        /**
         * Always sets the handle-activity-result flag to true; a null serviceUrl is read back as
         * null in onCreate.
         */
        fun newIntent(context: Context?, serviceUrl: String?): Intent {
            val intent = Intent(context, FidoRegisterActivity::class.java)
            intent.putExtra(KEY_SERVICE_URL, serviceUrl)
            intent.putExtra(KEY_IS_HANDLE_ACTIVITY_RESULT, true)
            return intent
        }

    }

}
