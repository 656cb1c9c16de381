package unnamed

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import jp.co.weltalin.android.weather.feature.permission.location.Locations

/** Whether the current location may be read from the background: location granted, and from Android 10 background location too. */
fun Context.checkCurrentPermission(): Boolean =
    Locations.hasPermission(this) && (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ||
        ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED)
