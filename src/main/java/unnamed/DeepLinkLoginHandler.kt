/*
 * Decides how an incoming deep link is handled once the login state is known. If the user is
 * logged out and the URI has non-empty dltoken and snonce, it starts DeepLinkLoginActivity through
 * the dispatcher's login pair; in every other case it dispatches the URI in the dispatcher's
 * lifecycle scope.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.lifecycle.lifecycleScope
import jp.co.weltalin.android.weather.app.LaunchIntentDispatcher
import jp.co.weltalin.yconnect.YJLoginManager
import jp.co.weltalin.yconnect.sso.deeplink.DeepLinkLoginActivity
import kotlinx.coroutines.launch

/**
 * ログイン状態を受けて、ディープリンクログインを開始するか、URI の処理を続けるかを決めるクラス。
 * @param dispatcher 起動時のディスパッチャ。
 * @param uri ディープリンクから取得したデータ。
 */
class DeepLinkLoginHandler(
    private val dispatcher: LaunchIntentDispatcher,
    private val uri: Uri
) {

    /**
     * ログイン状態が届いたときに呼ばれる。
     * 未ログインで `dltoken` と `snonce` が揃っていればディープリンクログイン画面を起動し、
     * それ以外は URI の処理を続ける。
     */
    fun onLoginStateChanged(isLoggedIn: Boolean) {
        // Example: a logged-out URI with dltoken=x but no snonce, or with an empty dltoken, goes
        // to the immediate dispatch at the end.
        if (!isLoggedIn) {
            val dlToken = uri.getQueryParameter("dltoken")
            if (!dlToken.isNullOrEmpty()) {
                val snonce = uri.getQueryParameter("snonce")
                if (!snonce.isNullOrEmpty()) {
                    // Ties a collector of the account state to the dispatcher, and its block
                    // dispatches this same URI, so the link is handled when the account state
                    // emits rather than right away.
                    collectWithLifecycle(dispatcher.accountRepository.accountState, dispatcher) {
                        dispatcher.dispatchUri(uri)
                    }
                    val login = dispatcher.deepLinkLogin
                    YJLoginManager.a.b()
                    val context: Context = login.first.activity
                    // The intent is built on the application context of the pair's activity and
                    // started through the pair's second member.
                    val intent = Intent(context.applicationContext, DeepLinkLoginActivity::class.java)
                    intent.putExtra("dlToken", dlToken)
                    intent.putExtra("snonce", snonce)
                    intent.putExtra("isForce", false)
                    login.second.launch(intent)
                    return
                }
            }
        }
        dispatcher.lifecycleScope.launch {
            dispatcher.dispatchUri(uri)
        }
    }
}
