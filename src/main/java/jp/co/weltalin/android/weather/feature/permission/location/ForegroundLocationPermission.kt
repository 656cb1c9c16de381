package jp.co.weltalin.android.weather.feature.permission.location

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.Context
import android.content.pm.PackageManager.PERMISSION_GRANTED
import androidx.core.content.ContextCompat

/** The foreground location permissions: either of them lets the app locate the device while it is in use. */
object ForegroundLocationPermission {
    val permissions: Array<String> = arrayOf(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION)
}

val Context.hasForegroundPermission: Boolean
    get() = ForegroundLocationPermission.permissions.any { ContextCompat.checkSelfPermission(this, it) == PERMISSION_GRANTED }

val Context.hasFinePermission: Boolean
    get() = ContextCompat.checkSelfPermission(this, ACCESS_FINE_LOCATION) == PERMISSION_GRANTED
