/*
 * Handles the launched activity's result and the window insets for PasskeyManagementActivity. A
 * cancelled result, a missing extra or a Failure finishes the activity; a Failure is first
 * reported to AuthEventTracker as false. A Success is reported as true and loads a page into the
 * web view, leaving the activity open.
 */
package unnamed

import android.app.Activity.RESULT_CANCELED
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import jp.co.weltalin.yconnect.sso.LoginResult
import jp.co.weltalin.yconnect.sso.PasskeyManagementActivity

class PasskeyResultHandler(
    private val activity: PasskeyManagementActivity
) : ActivityResultCallback<ActivityResult>, OnApplyWindowInsetsListener {

    // ログイン結果の処理
    override fun onActivityResult(result: ActivityResult) {
        when {
            result.resultCode == RESULT_CANCELED -> {
                activity.finish()
            }

            else -> {
                val intent = result.data
                // as? turns a missing extra, or one of another type, into null, and the null
                // branch below then finishes the activity.
                val loginResult = intent?.getSerializableExtra(
                    "jp.co.weltalin.yconnect.sso.LoginResult"
                ) as? LoginResult
                when (loginResult) {
                    null -> {
                        activity.finish()
                    }

                    is LoginResult.Failure -> {
                        AuthEventTracker.onLoginResult(false, loginResult.a, null)
                        activity.finish()
                    }
                    is LoginResult.Success -> {
                        AuthEventTracker.onLoginResult(true, loginResult.a, null)
                        var url = loginResult.b
                        // When the success result holds no value, the gateway is touched first and
                        // a fixed page is loaded instead.
                        if (url == null) {
                            // 未初期化の場合はここで例外になる
                            activity.idWebGateway
                            url = "https://account.edit.weltalin.co.jp/authdevice?.display=inapp"
                        }
                        (activity.binding.webView as WebView).loadUrl(url)
                    }
                    else -> {}
                }
            }
        }
    }

    // インセット分の余白を設定する
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(655)
        // Bottom padding is kept as is; the bottom inset becomes the web view's margin below.
        v.setPadding(systemBars.left, systemBars.top, systemBars.right, v.paddingBottom)

        val wv = activity.binding.webView as WebView
        val wvmarginParams = wv.layoutParams as ViewGroup.MarginLayoutParams
        wvmarginParams.bottomMargin = systemBars.bottom
        // Reassigning the params makes the view apply the changed margin and request a new layout.
        wv.layoutParams = wvmarginParams

        return WindowInsetsCompat.CONSUMED
    }
}
