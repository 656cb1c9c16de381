package jp.co.weltalin.android.weather.ui.browser

import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.WebChromeClient
import android.webkit.WebView

/** Hands the page's chrome events to [listener]. */
class BrowserChromeClient(private val listener: WebViewListener) : WebChromeClient() {
    override fun onReceivedTitle(view: WebView, title: String) = listener.onReceivedTitle(view, title)
    override fun onHideCustomView() = listener.onHideCustomView()
    override fun onShowCustomView(view: View, callback: CustomViewCallback) = listener.onShowCustomView(view, callback)
    override fun onCloseWindow(window: WebView) = listener.onCloseWindow(window)
    override fun onProgressChanged(view: WebView, newProgress: Int) = listener.onProgressChanged(view, newProgress)
    override fun onGeolocationPermissionsShowPrompt(origin: String, callback: GeolocationPermissions.Callback) =
        listener.onGeolocationPermissionsShowPrompt(origin, callback)
}
