/*
 * Cancels the timer of the KizashiSection it is built with each time its f callback runs.
 */
package jp.co.weltalin.android.weather.ui.detail.module

import androidx.lifecycle.k_2
import androidx.lifecycle.z_2

import detail.KizashiSection

class KizashiViewAttachObserver(private val owner: KizashiSection) : k_2 {
    override fun f(source: z_2) {
        owner.timer.cancel()
    }
}
