/*
 * Handles a login that arrives through a deep link carrying a token and a nonce. onCreate builds
 * the view model, then picks a path: a missing or empty token or nonce fails at once; with no
 * logged-in user it starts slogin; otherwise it compares the id from the token with the active
 * native session. A matching id ends in success, while a different id starts slogin when the
 * isForce extra is set, and otherwise opens the account selection screen. startSlogin starts event
 * collection before it sends the request, and each success or failure event finishes the login.
 */
package jp.co.weltalin.yconnect.sso.deeplink

import android.content.Intent
import android.os.Bundle
import android.webkit.CookieManager
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.MutableCreationExtras
import kotlinx.coroutines.launch

import jp.co.weltalin.yconnect.YJLoginManager
import jp.co.weltalin.yconnect.core.oidc.idtoken.IdTokenException
import jp.co.weltalin.yconnect.data.repository.SloginRepositoryImpl
import jp.co.weltalin.yconnect.infrastructure.nativesession.NativeSessionRepository
import jp.co.weltalin.yconnect.infrastructure.websession.WebSessionGatewayImpl
import jp.co.weltalin.yconnect.domain.usecase.SloginUseCase
import jp.co.weltalin.yconnect.sso.SSOLoginTypeDetail
import jp.co.weltalin.yconnect.sso.YJLoginException

import unnamed.AppHelper
import unnamed.CaseInsensitiveId
import unnamed.DeepLinkLoginViewModel
import unnamed.LoginActivity
import unnamed.LoginIntentFactory
import unnamed.NativeSession
import unnamed.SessionManager2
import unnamed.SloginApiClient
import unnamed.WebAuthLoginHandler

internal class DeepLinkLoginActivity : LoginActivity() {
  private lateinit var viewModel: DeepLinkLoginViewModel

  private lateinit var ssoHelper: WebAuthLoginHandler

  /**
   * Read from the intent on first creation and from the saved state on recreation, and passed to
   * the view model by startSlogin.
   */
  private var deepLinkToken: String? = null
  private var nonce: String? = null
  /**
   * Guards collectSloginEvents so that startSlogin and the restore path in onCreate never start a
   * second collector on the same activity instance.
   */
  private var sloginEventCollecting = false
  /**
   * RESULT_OK from the selection screen goes on to slogin; any other result code, including a
   * cancel, ends the login as failed.
   */
  private val accountSelectionLauncher =
      registerForActivityResult(StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
          startSlogin()
        } else {
          finishLogin(false, true, false, null)
        }
      }

  /**
   * Login succeeds only when the launched login screen returns RESULT_OK.
   */
  private val loginLauncher =
      registerForActivityResult(StartActivityForResult()) { result ->
        finishLogin(result.resultCode == RESULT_OK, true, false, null)
      }

  /**
   * Ends the login as a success whatever includeOfflineScope is.
   */
  override fun onAuthChanged(includeOfflineScope: Boolean) {
    finishLogin(true, true, true, null)
  }

  override fun getLoginType(): SSOLoginTypeDetail {
    return SSOLoginTypeDetail.DEEP_LINK_LOGIN
  }

  @Suppress("DEPRECATION")
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The use case is built here and handed to the factory through extras, so the provider can
    // create the view model without a no-argument constructor.
    val extras = MutableCreationExtras()
    extras[DeepLinkLoginViewModel.SLOGIN_USE_CASE_KEY] =
        SloginUseCase(
            SloginRepositoryImpl(SloginApiClient()),
            WebSessionGatewayImpl(CookieManager.getInstance()))
    viewModel =
        ViewModelProvider(viewModelStore, DeepLinkLoginViewModel.FACTORY, extras)[
            DeepLinkLoginViewModel::class]

    // On recreation the token and nonce are restored, and the event collector and the back-press
    // callback are registered again. The account checks below are not run again.
    if (savedInstanceState != null) {
      deepLinkToken = savedInstanceState.getString("dlToken")
      nonce = savedInstanceState.getString("snonce")
      collectSloginEvents()
      onBackPressedDispatcher.addCallback(this) { finishLogin(false, true, false, null) }
      return
    }
    deepLinkToken = intent.extras?.getString("dlToken")
    nonce = intent.extras?.getString("snonce")
    // A missing isForce extra counts as false, which leads to the account selection screen when
    // the ids differ.
    val forceFlg = intent.extras?.getBoolean("isForce") ?: false

    // 不正なインテントの場合、ログイン処理失敗とみなす
    if (deepLinkToken.isNullOrEmpty() || nonce.isNullOrEmpty()) {
      finishLogin(false, true, false, null)
    } else {
      // With no logged-in user there is no id to compare, so slogin runs straight away.
      if (!YJLoginManager.isLoggedIn(applicationContext)) {
        trackEvent("compare", "none")
        startSlogin()
      } else {
        val nsRepository =
            NativeSessionRepository(
                applicationContext.applicationContext, SessionManager2.getInstance())
        // If looking up the active session fails or finds nothing, the login ends as failed.
        when (val nativeSession = nsRepository.findActive().getOrNull() as NativeSession?) {
          null -> {
            finishLogin(false, true, false, null)
          }
          else ->
              run {
                val icViewDetail: NativeSession
                val yidLoginData: AppHelper
                // Deep Link流入したTokenが自分か確認する
                try {
                  icViewDetail = nativeSession
                  // If building AppHelper from the token throws IdTokenException, the login ends
                  // as failed and the rest of this block is skipped.
                  yidLoginData = AppHelper(deepLinkToken!!)
                } catch (e: IdTokenException) {
                  finishLogin(false, true, false, null)
                  return@run
                }
                val nativeSessionId = CaseInsensitiveId(yidLoginData.primary)
                // The primary id from the token is wrapped in CaseInsensitiveId before being
                // compared with the session's yid.
                if (nativeSessionId != icViewDetail.yid) {
                  // 別IDでログインしている
                  if (!forceFlg) {
                    trackEvent("compare", "different")

                    // 選択ダイアログへ遷移する
                    val nasYid = yidLoginData.secondary
                    val userId = yidLoginData.primary
                    val elpAlias = icViewDetail.account.profile.alias ?: ""
                    val elpId = icViewDetail.yid.value
                    handler.sendMessage(handler.obtainMessage(2))
                    val customizeViewInfo = YJLoginManager.getInstance().customizeViewInfo
                    val intent =
                        Intent(this, AccountSelectionScreenActivity::class.java).apply {
                          putExtra("source_alias", nasYid)
                          putExtra("source_yid", userId)
                          putExtra("destination_alias", elpAlias)
                          putExtra("destination_yid", elpId)
                          putExtra("custom_view_info", customizeViewInfo)
                        }
                    // The outcome arrives in accountSelectionLauncher, which goes on to slogin
                    // only on RESULT_OK.
                    accountSelectionLauncher.launch(intent)
                  } else {
                    trackEvent("force", "different")
                    startSlogin()
                  }
                } else {
                  trackEvent("compare", "same")

                  // 選択ダイアログを飛ばしてログインを終える
                  finishLogin(true, true, false, null)
                }
              }
        }
      }
      // Registered only when the token and nonce are present; pressing back then ends the login as
      // failed.
      onBackPressedDispatcher.addCallback(this) { finishLogin(false, true, false, null) }
    }
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // Saved so that the restore path in onCreate can run slogin or collect its events with the
    // same values.
    outState.putString("dlToken", deepLinkToken)
    outState.putString("snonce", nonce)
  }

  override fun onLoginError(e: YJLoginException) {
    // For "interaction_required" the login is retried through WebAuthLoginHandler.authorize. Any
    // other error opens the login screen, and its result is handled by loginLauncher.
    when (e.error) {
      "interaction_required" -> {
        val loginManager = YJLoginManager.getInstance()
        ssoHelper = WebAuthLoginHandler(this, this, "", { loginManager }, { false })
        ssoHelper.authorize()
      }
      else -> {
        val intent = LoginIntentFactory.create(this)
        loginLauncher.launch(intent)
      }
    }
  }

  fun startSlogin() {
    val loginManager = YJLoginManager.getInstance()

    // Slogin 完了後のイベントを監視する
    collectSloginEvents()
    // SLogin処理のリクエストを行う
    val deepLinkToken = deepLinkToken
    val nonce = nonce
    val clientId = loginManager.clientId
    val redirectUri = loginManager.customUriScheme

    // Collection was started above, so a result event that arrives quickly is not lost for lack of
    // a collector.
    viewModel.slogin(deepLinkToken, nonce, clientId, redirectUri)
  }

  private fun collectSloginEvents() {
    // A recreated activity is a new instance whose flag starts out false, so it registers its own
    // collector.
    if (sloginEventCollecting) return
    sloginEventCollecting = true
    lifecycleScope.launch {
      // Events are collected only while the activity is STARTED. Collection is set up before the
      // slogin request is sent.
      repeatOnLifecycle(Lifecycle.State.STARTED) {
        // repeatOnLifecycle restarts this collection each time the activity returns to STARTED and
        // cancels it when the activity stops.
        viewModel.sloginEvent.collect { event ->
          // 適時イベントを受け取って処理をする
          when (event) {
            // Sloginに成功したので行き先に飛ばす
            is DeepLinkLoginEvent.LoginSucceeded -> {
              finishLogin(true, false, false, null)
            }

            // Sloginに失敗したので行き先に飛ばす
            is DeepLinkLoginEvent.LoginFailed -> {
              finishLogin(false, true, false, null)
            }
          }
        }
      }
    }
  }

  fun trackEvent(action: String, label: String) {
    // Every event from this activity is sent under the "deeplink" category.
    analytics.sendEvent("deeplink", action, label, null)
  }

  companion object {
    const val DEFAULT_FLAG: Int = 0
  }
}
