package jp.co.weltalin.android.weather.ui.detail.area

import jp.co.weltalin.android.weather.ui.detail.module.KizashiAmedasAdapter
import observation.KizashiData

internal class KizashiObservationHandler(private val adapter: KizashiAmedasAdapter) {
    suspend fun handle(value: KizashiData) {
        // Passes the data straight to the adapter, with no checks here.
        adapter.setKizashiData(value)
    }
}
