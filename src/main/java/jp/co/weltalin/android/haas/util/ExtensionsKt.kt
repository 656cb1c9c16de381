/*
 * Helpers that read worker input Data, pack a Location into input for edge prediction, and store
 * string maps in a Bundle. The readers fall back to Unknown or false when a key is missing or a
 * value does not match, so bad input never raises an exception to callers. predictEdge writes the
 * source by enum name, and getLocationSource parses that name back. The Bundle map helpers keep a
 * map as one "key=value," string and split it again on read.
 */
package jp.co.weltalin.android.haas.util

import android.content.Context
import android.location.Location
import android.os.Bundle
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import jp.co.weltalin.android.haas.model.FeatureType
import jp.co.weltalin.android.haas.storevisit.predict.common.domain.LocationSource
import jp.co.weltalin.android.haas.usecase.PredictEdgeUseCase

/**
 * valueOf throws IllegalArgumentException for a name that is not in the enum. That exception
 * becomes null here, so both an absent name and an unknown name end up as Unknown.
 */
internal fun Data.getLocationSource(): LocationSource {
    return getString("source")?.let {
        try {
            LocationSource.valueOf(it)
        } catch (_: IllegalArgumentException) {
            null
        }
    } ?: LocationSource.Unknown
}

/**
 * The two arrays are parallel: the index of the feature's value in feature_types selects the flag
 * in is_stopped. For example, ["a","b"] with [false,true] gives true for "b". A missing feature, a
 * missing array or a shorter is_stopped gives false.
 */
internal fun Data.isStopped(featureType: FeatureType): Boolean {
    return getStringArray("feature_types")?.indexOf(featureType.value)?.takeIf { it >= 0 }?.let {
        getBooleanArray("is_stopped")?.getOrNull(it)
    } ?: false
}

internal fun Location.predictEdge(context: Context, source: LocationSource) {
    val workManager = WorkManager.getInstance(context)
    val inputData = Data.Builder().apply {
        // the builder takes the value first and the key second
        putDouble("latitude", this@predictEdge.latitude)
        putDouble("longitude", this@predictEdge.longitude)
        putLong("time", this@predictEdge.time)
        putFloat("accuracy", this@predictEdge.accuracy)
        putDouble("altitude", this@predictEdge.altitude)
        putFloat("speed", this@predictEdge.speed)
        // the save step of the edge chain keeps the speed only with this flag
        putBoolean("has_speed", this@predictEdge.hasSpeed())
        // Stored as the enum name, which is the form getLocationSource expects.
        putString("source", source.name)
    }.build()
    // A plain enqueue rather than unique work, so every call adds its own PredictEdgeUseCase run.
    workManager.enqueue(OneTimeWorkRequestBuilder<PredictEdgeUseCase>().setInputData(inputData).build())
}

/**
 * Same fallback as getLocationSource: a missing or unknown name becomes ServiceType.Unknown.
 */
internal fun Data.getServiceType(): ServiceType {
    return getString("service_type")?.let {
        try {
            ServiceType.valueOf(it)
        } catch (_: IllegalArgumentException) {
            null
        }
    } ?: ServiceType.Unknown
}

/**
 * The default is returned only when the key is absent, and an empty string gives an empty map.
 * Pieces that do not split into exactly two parts are skipped, so the trailing comma written by
 * putStringMap adds nothing. For example, "a=1,b=2," gives a=1 and b=2.
 */
internal fun Bundle.getStringMap(key: String, defaultValue: Map<String, String>): Map<String, String> {
    val value = getString(key) ?: return defaultValue
    val map = mutableMapOf<String, String>()
    value.split(",").forEach {
        val pair = it.split("=")
        if (pair.size == 2) {
            map[pair[0]] = pair[1]
        }
    }
    return map.toMap()
}

/**
 * Every entry is followed by a comma, and an empty map is stored as an empty string.
 */
internal fun Bundle.putStringMap(key: String, value: Map<String, String>) {
    val sb = StringBuilder()
    value.forEach {
        sb.append(it.key)
        sb.append("=")
        sb.append(it.value)
        sb.append(",")
    }
    putString(key, sb.toString())
}
