/*
 * Runs a zero-tap login through the browser. onCreate builds the view model with its use case and
 * repositories, collects its navigation events while started, and then either handles an incoming
 * redirect URI or starts a login. startLogin checks the network and browser support; it fetches
 * shared data when no session is stored yet, and otherwise sends an authorization request to the
 * browser. openAuthorization stores its request in SdkHelper.cache before opening a custom tab,
 * and handleRedirect takes that request back out under SdkHelper.cacheLock to validate the
 * redirect. onAuthChanged then asks the view model for an slogin built from the active native
 * session.
 */
package jp.co.weltalin.yconnect.sso

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.CookieManager
import androidx.core.net.toUri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.MutableCreationExtras
import java.util.UUID
import jp.co.weltalin.yconnect.YJLoginManager
import jp.co.weltalin.yconnect.data.repository.SloginRepositoryImpl
import jp.co.weltalin.yconnect.domain.usecase.SloginUseCase
import jp.co.weltalin.yconnect.infrastructure.nativesession.NativeSessionRepository
import jp.co.weltalin.yconnect.infrastructure.userinfo.UserInfoRepositoryWithDataManager
import jp.co.weltalin.yconnect.infrastructure.websession.WebSessionGatewayImpl
import jp.co.weltalin.yconnect.sso.chrome.ChromeZeroTapLoginViewModel
import kotlinx.coroutines.launch
import unnamed.AccountSecretStore
import unnamed.ActivityTask
import unnamed.AppHelper
import unnamed.AppRequests
import unnamed.AppResponses
import unnamed.AppScopes
import unnamed.AuthSession
import unnamed.AuthorizationFailure
import unnamed.AuthorizationRequest
import unnamed.AuthorizationResponse
import unnamed.AuthorizationSuccess
import unnamed.HttpRequester
import unnamed.LoginActivity
import unnamed.NetworkTransportChecker
import unnamed.SdkHelper
import unnamed.SessionResult
import unnamed.SharedDataConnector
import unnamed.SharedTokenCallback
import unnamed.SharedTokenFetcher
import unnamed.SloginRequest
import unnamed.UiUtils
import unnamed.WebAuthLoginHandler

/**
 * Chromeでのゼロタップログイン画面
 */
class ChromeZeroTapLoginActivity : LoginActivity() {
    /**
     * Assigned in onCreate right after super.onCreate; the event collector and onAuthChanged both
     * use it.
     */
    private lateinit var viewModel: ChromeZeroTapLoginViewModel

    /**
     * Starts as ZERO_TAP_LOGIN and is switched to CHROME_ZERO_TAP_LOGIN by handleRedirect;
     * onAuthChanged copies whichever value is current into the SloginRequest.
     */
    override var loginTypeDetail: SSOLoginTypeDetail = SSOLoginTypeDetail.ZERO_TAP_LOGIN

    private val loginManager = YJLoginManager.getInstance()
    private val sessionStore = AccountSecretStore.getInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both flags default to true when the launching intent does not carry them.
        val shouldNotifyStartLogin = intent.getBooleanExtra("should_notify_start_login", true)
        val shouldGetSharedData = intent.getBooleanExtra("should_get_shared_data", true)

        // Tracking is turned off when the activity is being recreated or when the caller opts out
        // of the start notification, and this is decided before super.onCreate runs.
        if (savedInstanceState != null || !shouldNotifyStartLogin) {
            trackingEnabled = false
        }

        super.onCreate(savedInstanceState)

        // The view model factory in ChromeZeroTapLoginViewModel.module reads these dependencies by
        // key; the use case pairs the slogin repository with a web session gateway on the
        // process-wide CookieManager.
        val extras = MutableCreationExtras().apply {
            set(
                ChromeZeroTapLoginViewModel.SLOGIN_USE_CASE_KEY,
                SloginUseCase(
                    SloginRepositoryImpl(HttpRequester()),
                    WebSessionGatewayImpl(CookieManager.getInstance()),
                ),
            )
            set(
                ChromeZeroTapLoginViewModel.NATIVE_SESSION_REPOSITORY_KEY,
                NativeSessionRepository(applicationContext, sessionStore),
            )
            set(
                ChromeZeroTapLoginViewModel.USER_INFO_REPOSITORY_KEY,
                UserInfoRepositoryWithDataManager(applicationContext, sessionStore),
            )
            set(
                ChromeZeroTapLoginViewModel.SHARED_DATA_CONNECTOR_KEY,
                SharedDataConnector(applicationContext),
            )
        }

        val viewModelProvider = ViewModelProvider(
            viewModelStore,
            ChromeZeroTapLoginViewModel.module,
            extras,
        )

        // Because the provider is tied to viewModelStore, the same view model instance is returned
        // after a configuration change.
        viewModel = viewModelProvider[ChromeZeroTapLoginViewModel::class]

        lifecycleScope.launch {
            // Events are collected only while the activity is at least STARTED, and collection
            // restarts on each start, so no navigation is done while the activity is stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.eventCollector.collect { event ->
                    when (event) {
                        is ChromeZeroTapLoginActivityNavigator.Event.StartAuthorization -> openAuthorization(event.netcareData)
                        is ChromeZeroTapLoginActivityNavigator.Event.FinishSuccessLogin -> finishSuccessLogin(true)
                        is ChromeZeroTapLoginActivityNavigator.Event.FinishFailureLogin.NeedRemoveCookies -> finishLogin(needRemoveCookies = true)
                        is ChromeZeroTapLoginActivityNavigator.Event.FinishFailureLogin.IsRetryableError -> finishLogin(isRetryableError = true)
                    }
                }
            }
        }

        // A data URI means the browser redirected back into this activity, so login is resumed
        // from that URI instead of being started again.
        val uri = intent.data

        when {
            uri != null -> handleRedirect(uri)

            // On a fresh start, any request left over from an earlier attempt is cleared before a
            // new login begins.
            savedInstanceState == null -> {
                synchronized(SdkHelper.cacheLock) {
                    SdkHelper.cache = null
                }
                startLogin(shouldGetSharedData)
            }

            // After recreation, login restarts only when no request is cached; if one is cached,
            // nothing starts here and the request is left for handleRedirect.
            savedInstanceState != null -> {
                val cache: AuthorizationRequest? =
                    synchronized(SdkHelper.cacheLock) { SdkHelper.cache }

                if (cache == null) {
                    startLogin(shouldGetSharedData)
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Replaces the stored intent so later reads of intent return this redirect.
        setIntent(intent)

        val uri = intent.data

        if (uri != null) {
            handleRedirect(uri)
        } else {
            finishLogin(false, true, false, null)
        }
    }

    fun handleRedirect(uri: Uri) {
        showLoading()
        loginTypeDetail = SSOLoginTypeDetail.CHROME_ZERO_TAP_LOGIN

        // The request is read and cleared inside one lock, so each cached request is used by at
        // most one redirect; a second redirect finds null and ends the login.
        val cache = synchronized(SdkHelper.cacheLock) {
            val result = SdkHelper.cache
            SdkHelper.cache = null
            result
        }

        if (cache == null) {
            finishLogin(false, true, false, null)
        } else {
            val helper = WebAuthLoginHandler(
                this,
                this,
                "none",
                AppResponses(YJLoginManager.getInstance()),
                AppRequests(),
            )

            val path = uri.toString()

            // A redirect that the cached request's flowChecker rejects fails authorization with no
            // error code.
            if (!cache.flowChecker.isValidRedirect(path)) {
                helper.failAuthorization(null)
            } else {
                // The cached request's state is passed to the parser; success forwards a
                // SessionResult carrying the cached request and the parsed result, and failure
                // forwards only the error code.
                when (val response = AuthorizationResponse.parseAuthorizationResponse(path, cache.state)) {
                    is AuthorizationSuccess -> helper.onSessionResult(SessionResult(cache, response.result, false))

                    is AuthorizationFailure -> helper.failAuthorization(response.result.errorCode)
                }
            }
        }
    }

    /**
     * The isSignedIn flag is not used. Login ends unless there is an active native session and the
     * snonce, client id and custom URI scheme are all non-empty.
     */
    override fun onAuthChanged(isSignedIn: Boolean) {
        val nativeSession = NativeSessionRepository(applicationContext, sessionStore).findActive().getOrNull()
        val snonce = UiUtils.instance?.value

        val clientId = loginManager.clientId
        val customUriScheme = loginManager.customUriScheme

        if (nativeSession == null || snonce.isNullOrEmpty() || clientId.isNullOrEmpty() || customUriScheme.isNullOrEmpty()) {
            finishLogin(false, true, false, null)
        } else {
            val idToken = nativeSession.token.idToken

            // The request combines the native session's id token with the shared snonce and the
            // current login type detail.
            val request = SloginRequest(
                idToken,
                snonce,
                "suggest",
                clientId,
                loginTypeDetail,
                customUriScheme,
            )

            viewModel.slogin(request, nativeSession.record)
        }
    }

    /**
     * Login ends early when there is no network transport or when the Chrome version is not
     * supported.
     */
    fun startLogin(shouldGetSharedData: Boolean) {
        val networkTransport = NetworkTransportChecker.getInstance(applicationContext)

        if (!networkTransport.hasNetworkTransport()) {
            finishLogin(false, true, false, null)
        } else {
            if (!AppHelper.isChromeVersionSupported(applicationContext)) {
                finishLogin(false, true, false, null)
            } else {
                // snonceが未設定なら先に共有データを取得する
                if (shouldGetSharedData && UiUtils.instance == null) {
                    // This path only starts the shared token fetch, with a callback bound to this
                    // activity; no browser request is made here.
                    val tokenFetcher = SharedTokenFetcher(applicationContext)
                    tokenFetcher.fetch(SharedTokenCallback(this), 0)
                } else {
                    // Reuses the stored session or creates one with a random UUID value and stores
                    // it globally, so onAuthChanged later reads the same value as its snonce.
                    val netcareData = UiUtils.instance ?: run {
                        val webSession = AuthSession(UUID.randomUUID().toString())
                        UiUtils.instance = webSession
                        webSession
                    }

                    val request = buildAuthorizationRequest(netcareData)

                    if (request == null) {
                        finishLogin(false, true, false, null)
                    } else {
                        // The ActivityTask carries the same session object that was used to build
                        // the request.
                        AppHelper.getInstance().connectToBrowser(
                            activity = this,
                            uri = request.url.toUri(),
                            activityTask = ActivityTask(this, netcareData),
                        )
                    }
                }
            }
        }
    }

    /**
     * Does nothing once the activity is finishing or destroyed, so a late StartAuthorization event
     * cannot open a tab from a dead screen.
     */
    fun openAuthorization(netcareData: AuthSession) {
        if (!isFinishing && !isDestroyed) {
            val request = buildAuthorizationRequest(netcareData)

            if (request == null) {
                finishLogin(false, true, false, null)
            } else {
                // The request is cached before the tab opens, so the redirect that comes back can
                // be checked against it in handleRedirect.
                synchronized(SdkHelper.cacheLock) {
                    SdkHelper.cache = request
                }

                handler.sendMessage(handler.obtainMessage(2))

                // FLAG_ACTIVITY_NO_HISTORY keeps the launched tab out of the back stack once the
                // user leaves it.
                AppHelper.getInstance().launchCustomTab(
                    this,
                    AppHelper.findCustomTabsPackage(applicationContext),
                    request.url.toUri(),
                    listOf(Intent.FLAG_ACTIVITY_NO_HISTORY),
                )
            }
        }
    }

    /**
     * Returns null when the client id or custom URI scheme is null, or when AppScopes rejects its
     * arguments with IllegalArgumentException. The local loginManager shadows the field, so
     * this.loginManager is needed for isCarrierLogin.
     */
    fun buildAuthorizationRequest(netcareData: AuthSession): AuthorizationRequest? {
        val loginManager = YJLoginManager.getInstance()
        val clientId = loginManager.clientId
        val customUriScheme = loginManager.customUriScheme

        val appScopes: AppScopes? = if (clientId == null || customUriScheme == null) {
            null
        } else {
            try {
                // The scope string is split on single spaces into a set, so "openid profile
                // openid" becomes {openid, profile}.
                AppScopes(clientId, customUriScheme, loginManager.scopeString.split(" ").toSet())
            } catch (e: IllegalArgumentException) {
                null
            }
        }

        return appScopes?.let { AppRequests().createAuthorizationRequest(it, "none", this.loginManager.isCarrierLogin, netcareData, null) }
    }
}
