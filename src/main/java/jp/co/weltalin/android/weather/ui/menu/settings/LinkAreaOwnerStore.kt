/*
 * Returns the ViewModelStore of the lazily resolved owner. The first call forces the Lazy, and a
 * value that is not a ViewModelStoreOwner makes the cast throw.
 */
package jp.co.weltalin.android.weather.ui.menu.settings

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * ViewModelを取得する際に、デレゲートの対象となるオーナーからViewModelStoreを取得する処理を行う.
 *
 * オーナーを取得しViewModelStoreを返す.
 */
class LinkAreaOwnerStore(private val ownerDelegate: Lazy<Any?>) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return (ownerDelegate.value as ViewModelStoreOwner).viewModelStore
    }
}
