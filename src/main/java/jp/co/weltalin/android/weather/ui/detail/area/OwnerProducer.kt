/*
 * Adapts an untyped producer into a ViewModelStoreOwner producer; invoke throws ClassCastException
 * when the produced object is not an owner.
 */
package jp.co.weltalin.android.weather.ui.detail.area

import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerProducer(
    private val ownerProducer: () -> Any
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer() as ViewModelStoreOwner
    }
}
