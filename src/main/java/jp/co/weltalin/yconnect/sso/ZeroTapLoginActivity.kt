/*
 * Activity that drives zero-tap login. If there is no network transport it finishes at once;
 * otherwise it builds the slogin use case and shared data connector and passes them to the view
 * model factory as creation extras, then starts the shared token fetch with an event handler built
 * from this activity. Results reach finishLogin through three paths: view model events collected
 * while STARTED, onAuthChanged, and onFailureLogin. The failure path first removes any leftover
 * web session cookie.
 */
package jp.co.weltalin.yconnect.sso

import android.os.Bundle
import android.webkit.CookieManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.MutableCreationExtras
import jp.co.weltalin.yconnect.YJLoginManager
import jp.co.weltalin.yconnect.data.repository.SloginRepositoryImpl
import jp.co.weltalin.yconnect.domain.usecase.SloginUseCase
import jp.co.weltalin.yconnect.infrastructure.websession.WebSessionGatewayImpl
import kotlinx.coroutines.launch
import unnamed.HttpRequester
import unnamed.LoginActivity
import unnamed.SharedDataConnector
import unnamed.SharedTokenFetcher
import unnamed.SloginFailureEvent
import unnamed.SloginSuccessEvent

/**
 * ZeroTapLogin用Activity
 */
internal class ZeroTapLoginActivity: LoginActivity() {

    companion object {
        const val NONE = 0
    }

    private val loginManager: YJLoginManager = YJLoginManager.getInstance()

    private lateinit var viewModel: ZeroTapLoginViewModel
    override val loginType: SSOLoginTypeDetail
        get() = SSOLoginTypeDetail.ZERO_TAP_LOGIN

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // viewModel stays uninitialized on this path, so observeSloginEvent must not run after it.
        if(!applicationContext.hasNetworkTransport) {
            // このチェックはViewModelの生成よりも先に行う
            finishLogin(false, true, false, null)
            return
        }
        val factory = ZeroTapLoginViewModel.factory
        // These keys must match the ones the factory reads with requireNotNull; a missing entry
        // throws when the view model is created.
        val extras = MutableCreationExtras().apply {
            this[ZeroTapLoginViewModel.sloginUseCaseKey] = SloginUseCase(
                SloginRepositoryImpl(HttpRequester()),
                WebSessionGatewayImpl(CookieManager.getInstance())
            )
            this[ZeroTapLoginViewModel.sharedDataKey] = SharedDataConnector(applicationContext)
        }
        // Bound to this activity's viewModelStore, so the same view model instance is returned
        // after configuration changes.
        val viewModelProvider = ViewModelProvider(this.viewModelStore, factory, extras)
        this.viewModel = viewModelProvider[ZeroTapLoginViewModel::class]
        // Started only after viewModel has been assigned.
        SharedTokenFetcher(applicationContext)
            .fetch(ZeroTapLoginEventHandler(this), 2)
    }

    fun observeSloginEvent() {
        lifecycleScope.launch {
            // Collection is cancelled below STARTED and restarted on return. The flow keeps no
            // replay, so events emitted while the activity is stopped are lost.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.sloginEvents.collect { event ->
                    when(event) {
                        is SloginSuccessEvent -> finishLogin(true, true, false, null)
                        is SloginFailureEvent -> finishLogin(false, true, false, null)
                    }
                }
            }
        }
    }

    override fun onAuthChanged(authenticated: Boolean) {
        // Reports success whatever value authenticated carries.
        finishLogin(true, true, true, null)
    }

    override fun onFailureLogin(exception: YJLoginException) {
        // Runs in lifecycleScope because load and delete suspend; if the activity is destroyed
        // first, the coroutine is cancelled and finishLogin is not reached.
        lifecycleScope.launch {
            // Cookieが残っている場合は削除してから終了する
            val cookieManager = CookieManager.getInstance()
            WebSessionGatewayImpl(cookieManager).apply {
                if (load() != null) {  // suspend
                    delete()  // suspend
                }
            }
            finishLogin(false, true, false, null)
        }
    }
}
