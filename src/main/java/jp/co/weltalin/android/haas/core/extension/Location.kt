package jp.co.weltalin.android.haas.core.extension

import android.location.Location

/**
 * True when the latitude or longitude is not a number.
 */
fun Location.hasNaN(): Boolean = latitude.isNaN() || longitude.isNaN()
