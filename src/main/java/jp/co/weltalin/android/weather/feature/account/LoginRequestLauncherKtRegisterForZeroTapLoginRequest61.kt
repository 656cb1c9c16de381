/*
 * Each call asks the fragment for its Context through requireContext, which throws if the fragment
 * is detached.
 */
package jp.co.weltalin.android.weather.feature.account

import android.content.Context
import androidx.fragment.app.Fragment

internal class LoginRequestLauncherKtRegisterForZeroTapLoginRequest61(
    val fragment: Fragment
) : () -> Context {
    override fun invoke(): Context {
        return fragment.requireContext()
    }
}
