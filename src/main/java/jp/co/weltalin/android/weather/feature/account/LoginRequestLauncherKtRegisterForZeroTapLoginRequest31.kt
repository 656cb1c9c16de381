/*
 * Returns the stored activity itself as the Context whenever invoked, with no lookup or check
 * involved.
 */
package jp.co.weltalin.android.weather.feature.account

import android.content.Context
import androidx.activity.ComponentActivity

internal class LoginRequestLauncherKtRegisterForZeroTapLoginRequest31(
    val activity: ComponentActivity
) : () -> Context {
    override fun invoke(): Context {
        return activity
    }
}
