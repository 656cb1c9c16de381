package jp.co.weltalin.android.weather.ui.browser

import android.net.http.SslError
import android.webkit.SslErrorHandler
import androidx.lifecycle.ViewModel

/** The SSL error the browser's [SslErrorDialog] asks about, kept across its re-creation. */
class SslErrorViewModel : ViewModel() {
    var pendingRequest: PendingRequest? = null

    class PendingRequest(val handler: SslErrorHandler, val error: SslError)
}
