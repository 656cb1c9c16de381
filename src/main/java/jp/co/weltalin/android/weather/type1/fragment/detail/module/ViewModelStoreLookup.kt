/*
 * Returns the host activity's ViewModelStore on each call, so lazily created view models live in
 * the activity's store.
 */
package jp.co.weltalin.android.weather.type1.fragment.detail.module

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreLookup(private val fragment: Fragment) : () -> ViewModelStore {

    override fun invoke() = fragment.requireActivity().viewModelStore
}
