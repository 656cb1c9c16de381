package jp.co.weltalin.android.weather.ui.browser

import android.webkit.GeolocationPermissions
import androidx.lifecycle.ViewModel

/** A page's request for the location that [GeolocationRequestDialog] asks about, kept across its re-creation. */
class GeolocationRequestViewModel : ViewModel() {
    var request: Request? = null

    class Request(val origin: String, val callback: GeolocationPermissions.Callback)
}
