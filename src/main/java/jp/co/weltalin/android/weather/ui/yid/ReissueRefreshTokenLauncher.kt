/*
 * Registers an activity result launcher and returns it wrapped in e_2. When a result arrives, the
 * launcher reports to callback whether the Yid access token is still valid.
 */
package jp.co.weltalin.android.weather.ui.yid

import a3.u_2
import androidx.activity.ComponentActivity
import h.d_2
import jp.co.weltalin.android.weather.util.Yid
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import z.e_2

/**
 * 結果を受け取るとアクセストークンの有効期限を確認し、有効なら true、期限切れなら false を callback に渡す。
 * @param callback callback()
 * return
 */
fun ComponentActivity.registerReissueRefreshTokenLauncher(
    callback: (Boolean) -> Unit,
): e_2 {
    // This calls registerForActivityResult, so it must run before the activity reaches STARTED.
    return e_2(
        registerForActivityResult(d_2()) {
            // The result value is ignored, and only the token state decides the callback argument.
            u_2.E(this).launch {
                callback(
                    withContext(Dispatchers.IO) {
                        // The check is negated so that an unexpired token gives true. It runs on
                        // Dispatchers.IO, and callback runs after withContext returns.
                        !Yid.loginManager().isAccessTokenExpired(Yid.context())
                    }
                )
            }
        }
    )
}
