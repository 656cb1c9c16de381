/*
 * Supplies CreationExtras for a ViewModel lookup: an explicit producer takes priority, and
 * otherwise the hosting activity's default extras are used.
 */
package jp.co.weltalin.android.weather.ui.menu.settings

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * ViewModelを取得する際に、デレゲートの対象となるオーナーからCreationExtrasを取得する処理を行う.
 */
class LinkAreaActivityCreationExtras(private val extrasProducer: (() -> CreationExtras)?, private val fragment: Fragment) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val extrasProducerValue = extrasProducer
        return if (extrasProducerValue != null) {
            extrasProducerValue.invoke()
        } else {
            // requireActivity throws IllegalStateException if the fragment is not attached.
            fragment.requireActivity().defaultViewModelCreationExtras
        }
    }
}
