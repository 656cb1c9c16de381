package unnamed

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.http.SslError
import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.SslErrorHandler
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import jp.co.weltalin.android.weather.ui.browser.BrowserActivity
import jp.co.weltalin.android.weather.ui.browser.BrowserWebView
import jp.co.weltalin.android.weather.ui.browser.SslErrorDialog

/**
 * The browser screen's side of its web view: progress, title, back, full-screen video and links
 * that leave the web. Events of any other web view are ignored.
 */
class WebViewListener(
    private val activity: BrowserActivity,
    private val webView: BrowserWebView,
    private val kind: Int,
) : jp.co.weltalin.android.weather.ui.browser.WebViewListener {

    private fun isOwn(view: WebView) = view === activity.webView

    override fun onReceivedTitle(view: WebView, title: String) {
        if (isOwn(view)) activity.supportActionBar?.title = title.substringBefore(" - ")
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        if (!isOwn(view)) return
        activity.binding.progressBar.visibility = View.VISIBLE
        activity.updateShareEnabled(url)
    }

    override fun onPageFinished(view: WebView, url: String) {
        if (isOwn(view)) activity.binding.progressBar.visibility = View.GONE
    }

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        if (!isOwn(view)) return
        activity.binding.progressBar.setProgress(newProgress, true)
        // The pull-to-refresh spinner stops once most of the page is there
        if (newProgress > 60) activity.binding.swipeRefresh.isRefreshing = false
    }

    override fun onDoUpdateVisitedHistory(view: WebView, url: String, isReload: Boolean) {
        if (isOwn(view)) activity.webViewBackCallback.isEnabled = view.canGoBack()
    }

    override fun onShowCustomView(view: View, callback: WebChromeClient.CustomViewCallback) {
        if (isOwn(webView)) activity.fullScreenVideoController.showCustomView(view, callback)
    }

    override fun onHideCustomView() {
        if (isOwn(webView)) activity.fullScreenVideoController.exitCustomView()
    }

    override fun onCloseWindow(window: WebView) {
        if (isOwn(window)) activity.finish()
    }

    /** A page's request for the location: the user answers it (GeolocationRequestHandler). */
    override fun onGeolocationPermissionsShowPrompt(origin: String, callback: GeolocationPermissions.Callback) =
        activity.geolocationRequestHandler.show(origin, callback)

    /** An SSL error of the page shown is asked about (SslErrorDialog); any other is refused. */
    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) =
        if (isOwn(view)) SslErrorDialog.show(activity, handler, error) else handler.cancel()

    override fun onDismissLoading() {
        activity.binding.swipeRefresh.isRefreshing = false
    }

    override fun onInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? = null

    /** Web pages stay in the browser; other links (app schemes, tel:, mailto:) go to the app that takes them. */
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url.toString()
        if (URLUtil.isNetworkUrl(url)) return false
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, request.url))
        } catch (e: ActivityNotFoundException) {
            // nothing takes it: the link does nothing
        }
        return true
    }
}
