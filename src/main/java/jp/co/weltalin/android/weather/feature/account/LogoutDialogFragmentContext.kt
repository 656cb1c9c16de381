/*
 * Returns the fragment's context at call time; requireContext throws IllegalStateException if the
 * fragment is not attached then.
 */
package jp.co.weltalin.android.weather.feature.account

import android.content.Context
import androidx.fragment.app.Fragment

internal class LogoutDialogFragmentContext(
    private val fragment: Fragment
) : Function0<Context> {
    public override fun invoke(): Context = fragment.requireContext()
}
