/*
 * Converters from stored GPS rows and platform Location fixes into the prediction module's
 * records.
 */
package jp.co.weltalin.android.haas.storevisit.common.util

import android.location.Location
import jp.co.weltalin.android.haas.storevisit.predict.area.data.database.PredictStateAreaTable
import jp.co.weltalin.android.haas.storevisit.predict.common.data.PredictState
import jp.co.weltalin.android.haas.storevisit.predict.common.data.database.GpsTable
import jp.co.weltalin.android.haas.storevisit.predict.common.model.GpsData
import jp.co.weltalin.android.haas.storevisit.predict.polygon.data.database.PredictStatePolygonTable

/**
 * DBカラムのstateをPREDICTEDに更新したデータに変換
 * @return id = PredictStateAreaTable 主キー
 */
internal fun GpsTable.stateAreaPredicted(): PredictStateAreaTable {
    // The new state row is keyed by the GPS row's id, so it refers to that row and marks it
    // PREDICTED for area prediction.
    return PredictStateAreaTable(gpsId = id, state = PredictState.PREDICTED)
}

/**
 * DBカラムのstateをPREDICTEDに更新したデータに変換
 * @return id = PredictStatePolygonTable 主キー
 */
internal fun GpsTable.statePolygonPredicted(): PredictStatePolygonTable {
    // Same as the area variant, but it produces a row for the polygon state table.
    return PredictStatePolygonTable(gpsId = id, state = PredictState.PREDICTED)
}

/**
 * LocationをGpsDataに変換
 * @return GpsData
 */
internal fun Location.toGpsData(): GpsData {
    // Copies fields one to one; time stays in the Location's epoch milliseconds, and accuracy,
    // altitude and speed keep their platform units.
    return GpsData(
        time = time,
        lat = latitude,
        lng = longitude,
        accuracy = accuracy,
        altitude = altitude,
        speed = speed
    )
}
