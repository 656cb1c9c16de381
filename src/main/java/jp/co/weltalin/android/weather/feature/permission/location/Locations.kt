package jp.co.weltalin.android.weather.feature.permission.location

import android.content.Context
import android.location.LocationManager
import androidx.core.content.getSystemService
import androidx.core.location.LocationManagerCompat

object Locations {
    /** Whether the device's location setting is on. */
    fun isLocationEnabled(context: Context): Boolean =
        context.getSystemService<LocationManager>()?.let { LocationManagerCompat.isLocationEnabled(it) } ?: false
}
