/*
 * Calls the owner producer again on every invoke and casts the result to ViewModelStoreOwner. A
 * null or non-owner result makes invoke throw.
 */
package jp.co.weltalin.android.weather.ui.menu.settings

import androidx.lifecycle.ViewModelStoreOwner

/**
 * ViewModelを取得する際に、デレゲートの対象となるオーナーからViewModelStoreOwnerを取得する処理を行う.
 *
 * オーナーをViewModelStoreOwnerにキャストして返す.
 */
class LinkAreaOwnerStoreProducer(private val ownerProducer: Function0<Any?>) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke() as ViewModelStoreOwner
    }
}
