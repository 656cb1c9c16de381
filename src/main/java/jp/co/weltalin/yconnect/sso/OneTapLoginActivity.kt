/*
 * Drives a one-tap sign-in screen. After creation it builds the view model. If the intent's token
 * and snonce and the login manager's client ID and URI scheme are all present, it runs slogin and
 * turns the collected events into handle states on the view model. Otherwise it falls back to web
 * authorization through startLogin. Outcomes reach onAuthChanged and onLoginError, which end in
 * finishLogin, and onDestroy tears down the handler's WebView.
 */
package jp.co.weltalin.yconnect.sso

import android.os.Bundle
import android.view.ViewGroup
import android.webkit.CookieManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.MutableCreationExtras
import jp.co.weltalin.yconnect.YJLoginManager
import jp.co.weltalin.yconnect.data.repository.SloginRepositoryImpl
import jp.co.weltalin.yconnect.domain.usecase.SloginUseCase
import jp.co.weltalin.yconnect.infrastructure.websession.WebSessionGatewayImpl
import kotlinx.coroutines.launch
import unnamed.ContextHolder
import unnamed.LoginActivity
import unnamed.OnBackPressedIntegrator
import unnamed.OneTapLoginViewModel
import unnamed.SloginDataSource
import unnamed.SloginRequest
import unnamed.Snonce
import unnamed.UiUtils
import unnamed.WebAuthLoginHandler

internal open class OneTapLoginActivity: LoginActivity() {
    /**
     * Assigned in onPostCreate; reading it earlier throws because it is lateinit.
     */
    lateinit var viewModel: OneTapLoginViewModel
    /**
     * Null until startLogin runs; onDestroy reaches the WebView to tear down through it.
     */
    var loginController: WebAuthLoginHandler? = null
    /**
     * Returned by getLoginType; onAuthChanged switches it to SIGNUP after a successful
     * authentication.
     */
    @JvmField
    var loginType: SSOLoginTypeDetail = SSOLoginTypeDetail.REQUEST_LOGIN

    /**
     * 認証を行う
     *
     * @param nonce 認証時に使用するnonce
     */
    fun startLogin(nonce: String) {
        val yjLoginManager = YJLoginManager.getInstance()
        // Each call replaces the previous handler, and authorize starts right after construction,
        // with the manager supplied lazily through a lambda.
        loginController = WebAuthLoginHandler(
            context = this,
            activity = this,
            nonce = nonce,
            { yjLoginManager },
            {}
        ).also {
            it.authorize()
        }
    }

    override fun getLoginType(): SSOLoginTypeDetail {
        return loginType
    }

    override fun onAuthChanged(isAuthenticated: Boolean) {
        if (isAuthenticated) {
            loginType = SSOLoginTypeDetail.SIGNUP
        }
        finishLogin(
            isSuccess = true,
            isLoggedIn = true,
            isTimeout = true,
            serviceUrl = null
        )
    }

    final override fun onLoginError(exception: YJLoginException) {
        // An interaction_required error restarts authorization instead of finishing, so the screen
        // stays open.
        if ("interaction_required" == exception.errorCode) {
            startLogin("")
            return
        }
        finishLogin(
            isSuccess = false,
            isLoggedIn = true,
            isTimeout = false,
            serviceUrl = null
        )
    }

    final override fun onDestroy() {
        super.onDestroy()
        // The WebView is detached from its parent, and its cache, form data and history are
        // cleared before destroy is called.
        loginController?.webView?.run {
            (this.parent as? ViewGroup)?.removeView(this)
            stopLoading()
            clearCache(true)
            clearFormData()
            clearHistory()
            webChromeClient = null
            destroy()
        }
    }

    public final override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // The use case and context holder are passed as creation extras under the view model's own
        // keys.
        viewModel = ViewModelProvider(
            viewModelStore,
            OneTapLoginViewModel.factory,
            MutableCreationExtras().apply {
                set(
                    OneTapLoginViewModel.sloginUseCaseKey,
                    SloginUseCase(
                        SloginRepositoryImpl(SloginDataSource()),
                        WebSessionGatewayImpl(CookieManager.getInstance())
                    )
                )
                set(OneTapLoginViewModel.contextHolderKey, ContextHolder(applicationContext))
            }
        )[OneTapLoginViewModel::class]
        val intent = intent
        val idToken = intent.getStringExtra("token")
        val snonce = intent.getStringExtra("snonce")
        val yjLoginManager = YJLoginManager.getInstance()
        val clientId = yjLoginManager.clientId
        val customUriScheme = yjLoginManager.customUriScheme

        // If any of these values is missing, no slogin request can be built, so full web
        // authorization runs instead.
        if (
            snonce == null ||
            idToken == null ||
            clientId == null ||
            customUriScheme == null
        ) {
            startLogin("")
        } else {
            // If the Snonce constructor throws, currentSnonce becomes null, while the request
            // still uses the raw string.
            UiUtils.currentSnonce = runCatching { Snonce(snonce) }.getOrNull()
            val request = SloginRequest(idToken, snonce, "suggest", clientId, loginType, customUriScheme)
            lifecycleScope.launch {
                // Collection stops below STARTED and resumes on return, so events are handled only
                // while the screen is visible.
                repeatOnLifecycle(state = Lifecycle.State.STARTED) {
                    viewModel.sloginEvent.collect {
                        handleEvent(it)
                    }
                }
            }
            // Launched in the view model's scope, so the request is tied to the view model's
            // lifetime, not the activity's.
            viewModel.viewModelScope.launch {
                viewModel.slogin(request)
            }
        }
        // Back presses go to an empty handler, so back does nothing on this screen.
        OnBackPressedIntegrator.configureLegacyDispatcherBridge(
            owner = this,
            dispatcher = onBackPressedDispatcher,
            onBackPressed = {}
        )
    }


    private suspend fun handleEvent(state: OneTapLoginEventState) {
        when (state) {
            is OneTapLoginEventState.Success -> {
                viewModel.handleState(OneTapLoginHandleState.SuccessHandleState)
            }

            is OneTapLoginEventState.Failure -> {
                // Only the interaction_required code gets its own handle state; any other failure
                // passes its error through.
                if (state.error.error == "interaction_required") {
                    viewModel.handleState(OneTapLoginHandleState.InteractionRequiredHandleState)
                } else {
                    viewModel.handleState(OneTapLoginHandleState.FailureHandleState(state.error))
                }
            }
        }
    }

    companion object {
        const val requestCode = 0
    }
}
