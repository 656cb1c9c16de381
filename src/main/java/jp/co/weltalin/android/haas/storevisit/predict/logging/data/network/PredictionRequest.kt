package jp.co.weltalin.android.haas.storevisit.predict.logging.data.network

import unnamed.LocationPermissionState

/**
 * One fix's polygon prediction as the store prediction API takes it: its codes, time (ms),
 * accuracy, the permission state and the log type of its source.
 */
internal data class PredictionRequest(
    val requestId: String,
    val time: Long,
    val locationCode: String,
    val gridCode: String?,
    val accuracy: Float,
    val permission: LocationPermissionState,
    val source: String,
)
