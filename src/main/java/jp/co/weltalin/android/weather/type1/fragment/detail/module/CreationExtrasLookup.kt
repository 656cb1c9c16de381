/*
 * Returns the host activity's default creation extras on each call, for lazily building
 * activity-scoped view models.
 */
package jp.co.weltalin.android.weather.type1.fragment.detail.module

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class CreationExtrasLookup(private val fragment: Fragment) : () -> CreationExtras {

    override fun invoke() = fragment.requireActivity().defaultViewModelCreationExtras
}
