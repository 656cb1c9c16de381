/*
 * Sets each received KizashiModuleResponse, null included, as KizashiAmedasAdapter's summary,
 * replacing the previous one.
 */
package jp.co.weltalin.android.weather.ui.detail.area

import jp.co.weltalin.android.weather.ui.detail.module.KizashiAmedasAdapter
import jp.co.weltalin.android.weather.infrastructure.moshi.model.KizashiModuleResponse

internal class KizashiObservationHandler(private val adapter: KizashiAmedasAdapter) {
    suspend fun handle(value: KizashiModuleResponse?) {
        adapter.summary = value
    }
}
