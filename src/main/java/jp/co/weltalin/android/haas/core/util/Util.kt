/*
 * Holds SDK-wide helpers: Android version checks, the shared Moshi instance used for JSON
 * conversion, a Wi-Fi check on the active network, and a fixed list of package names for which BLE
 * is enabled.
 */
package jp.co.weltalin.android.haas.core.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

internal fun hasM(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

internal fun hasN(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N

internal fun hasO(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

internal fun hasP(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P

internal fun hasQ(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

internal fun hasS(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

/**
 * Built once and shared. KotlinJsonAdapterFactory lets Moshi map Kotlin classes by reflection,
 * keeping constructor defaults and nullability.
 */
internal val OBJECT_MAPPER = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

internal fun Context.isUsingWifi(): Boolean {
    if (!hasM()) {
        // network api は M 以降で利用可能のため M 未満の API で呼び出されることはない。
        return false
    }
    val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        ?: return false
    // With no active network, or no capabilities for it, the result is false.
    return cm.getNetworkCapabilities(cm.activeNetwork)?.hasTransport(
        NetworkCapabilities.TRANSPORT_WIFI
    ) ?: false
}

internal val Context.isAppEnableBle: Boolean
    get() {
        val packageName = packageName
        // Package names must match exactly, so each build variant with its own package name has to
        // be listed.
        return listOf(
            "jp.co.weltalin.android.apps.map.debug",
            "jp.co.weltalin.android.apps.map",
            "jp.co.weltalin.android.haas.sampleapp.app1",
            "jp.co.weltalin.android.haas.sampleapp.app2",
        ).contains(packageName)
    }
