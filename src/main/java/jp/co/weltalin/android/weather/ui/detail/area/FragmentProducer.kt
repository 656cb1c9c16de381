/*
 * Returns the fragment it was built with, unchanged, on every call.
 */
package jp.co.weltalin.android.weather.ui.detail.area

import androidx.fragment.app.Fragment

internal class FragmentProducer(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
