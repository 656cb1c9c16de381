/*
 * Resolves CreationExtras for a ViewModel lookup from an explicit producer if one is given, or
 * else from a lazily supplied owner.
 */
package jp.co.weltalin.android.weather.ui.menu.settings

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * ViewModelを取得する際に、デレゲートの対象となるオーナーからCreationExtrasを取得する処理を行う.
 */
class LinkAreaOwnerCreationExtras(private val extrasProducer: (() -> CreationExtras)?, private val ownerDelegate: Lazy<Any?>) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val extrasProducerValue = extrasProducer
        return if (extrasProducerValue != null) {
            extrasProducerValue.invoke()
        } else {
            // Reading the Lazy creates the owner on first use. A value that is not a
            // ViewModelStoreOwner makes this cast throw.
            val owner = ownerDelegate.value as ViewModelStoreOwner
            if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                // An owner without default factory support gets empty extras instead of an error.
                CreationExtras.Empty
            }
        }
    }
}
