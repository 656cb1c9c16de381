/*
 * Returns the ViewModelStore of the lazily held owner, so the owner is not resolved until invoke
 * first runs.
 */
package jp.co.weltalin.android.weather.ui.detail.area

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerViewModelStore(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
