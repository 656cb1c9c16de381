package jp.co.weltalin.android.haas.storevisit.predict.area.data.database

import jp.co.weltalin.android.haas.storevisit.predict.common.data.PredictState

/**
 * Whether the area of the stored location [gpsId] has been predicted.
 */
data class PredictStateAreaTable(
    val gpsId: Int,
    val state: PredictState = PredictState.NOT_PREDICTED
)
