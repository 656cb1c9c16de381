package jp.co.weltalin.android.weather.feature.radar.impl

import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback

/** While the overlay of [view] is shown, the back key calls [onBack]; [callback]'s remove() ends it. */
class BackInvokedHelper(view: View, onBack: () -> Unit) {
    val callback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() = onBack()
    }

    init {
        (view.context as? ComponentActivity)?.onBackPressedDispatcher?.addCallback(callback)
    }
}
