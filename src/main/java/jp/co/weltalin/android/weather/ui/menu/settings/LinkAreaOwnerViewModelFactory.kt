/*
 * Chooses the factory for a ViewModel lookup: the owner's default factory when the owner provides
 * one, and otherwise the fragment's own default factory.
 */
package jp.co.weltalin.android.weather.ui.menu.settings

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * ViewModelを取得する際に、デレゲートの対象となるオーナーからViewModelProvider.Factoryを取得する処理を行う.
 */
class LinkAreaOwnerViewModelFactory(private val fragment: Fragment, private val ownerDelegate: Lazy<Any?>) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // Forcing the Lazy here may create the owner, and a value that is not a
        // ViewModelStoreOwner throws.
        val owner = ownerDelegate.value as ViewModelStoreOwner
        val fromOwner = if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelProviderFactory
        } else {
            null
        }
        // Example: an owner that only implements ViewModelStoreOwner yields null above, so the
        // fragment's factory is returned.
        return fromOwner ?: fragment.defaultViewModelProviderFactory
    }
}
