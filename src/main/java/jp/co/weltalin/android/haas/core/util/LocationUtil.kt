/*
 * Answers location questions for a Context: whether the app holds fine, coarse or background
 * location permission, and whether location can be used at all. isLocationEnabled first requires
 * one of the foreground permissions, then asks the LocationManager whether the GPS or the network
 * provider is on.
 */
package jp.co.weltalin.android.haas.core.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import androidx.core.content.ContextCompat

private const val TAG = "LocationUtil"

fun Context.isLocationEnabled(): Boolean {
    // Either permission is enough; with neither, the providers are never queried and the result is
    // false.
    if (!isFineLocationGranted() && !isCoarseLocationGranted()) {
        SdkLog.debug(TAG, "location permission does not granted.")
        return false
    }

    val locationManager = getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        ?: return false
    // A provider check that throws counts as disabled, so one failing provider cannot hide the
    // other.
    val gps = try {
        locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    } catch (e: Exception) {
        // nop.
        false
    }

    val network = try {
        locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    } catch (e: Exception) {
        // nop.
        false
    }

    return gps || network
}

fun Context.accessFineLocation(): Int =
    ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
fun Context.isFineLocationGranted(): Boolean =
    accessFineLocation() == PackageManager.PERMISSION_GRANTED
fun Context.accessCoarseLocation(): Int =
    ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
fun Context.isCoarseLocationGranted(): Boolean =
    accessCoarseLocation() == PackageManager.PERMISSION_GRANTED
/**
 * Background location is a separate permission only from Android Q onward; on older versions it is
 * reported as granted.
 */
fun Context.accessBackgroundLocation(): Int =
    if (hasQ()) {
        ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
    } else {
        PackageManager.PERMISSION_GRANTED
    }
fun Context.isBackgroundLocationGranted(): Boolean =
    accessBackgroundLocation() == PackageManager.PERMISSION_GRANTED
