package jp.co.weltalin.android.haas.storevisit.common.model

/**
 * One three-axis sensor reading (accelerometer or magnetic field).
 */
data class Vector3(val x: Float, val y: Float, val z: Float)
