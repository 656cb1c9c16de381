package jp.co.weltalin.android.weather.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.util.Log

/** Opens a page outside the service in the device's browser. */
object ExternalLinks {
    fun launch(uri: Uri, activity: Activity) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            // No app opens it: the tap does nothing
            Log.w("ExternalLinks", uri.toString(), e)
        }
    }
}
