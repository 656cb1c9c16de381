package jp.co.weltalin.android.weather.feature.permission.location

import android.content.Context
import android.location.LocationManager
import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.core.content.getSystemService
import androidx.core.location.LocationManagerCompat

object Locations {
    /** Whether the device's location setting is on. */
    fun isLocationEnabled(context: Context): Boolean =
        context.getSystemService<LocationManager>()?.let { LocationManagerCompat.isLocationEnabled(it) } ?: false

    /** Whether the app may read the location (precise or approximate) in the foreground. */
    fun hasPermission(context: Context): Boolean =
        listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION).any {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }

    /** How precisely the app may read the location in the foreground: not at all, approximately or precisely. */
    enum class Accuracy { NONE, COARSE, FINE }

    fun accuracy(context: Context): Accuracy = when {
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED -> Accuracy.FINE
        hasPermission(context) -> Accuracy.COARSE
        else -> Accuracy.NONE
    }

    /** Whether the app may read the location in the background too. */
    fun hasBackgroundPermission(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED

    /** The same as [isLocationEnabled], as the quick-tool page calls it. */
    fun isSourceEnabled(context: Context): Boolean = isLocationEnabled(context)

    /** Whether the location can be read in the background: its own permission from Android 10, the foreground one before. */
    fun isBackgroundAvailable(context: Context): Boolean =
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) hasBackgroundPermission(context) else hasPermission(context)
}
