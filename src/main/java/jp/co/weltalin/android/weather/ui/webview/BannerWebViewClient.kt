/*
 * Hides a banner WebView when its main page fails, shows it otherwise, and sends the user's login
 * state into the loaded page. A main-frame request clears an error flag in shouldInterceptRequest,
 * main-frame load, HTTP or SSL errors set it, and onPageFinished reads it to decide visibility.
 * Page start and finish toggle BannerWebView's loading flag and reschedule its delayed refresh.
 * Every link tap is consumed here and sent to the in-app browser, an external browser or
 * schemeHandler.
 */
package jp.co.weltalin.android.weather.ui.webview

import account.AccountRepositoryProvider
import account.StartPageRepository

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.URLUtil
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import com.squareup.moshi.Moshi

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

import reporting.ErrorReporter

import jp.co.weltalin.android.weather.infrastructure.moshi.model.PostAppDataParams
import jp.co.weltalin.android.weather.tool.log.analysis.Issue
import jp.co.weltalin.android.weather.ui.browser.BrowserActivity
import jp.co.weltalin.android.weather.util.AddressClickListener
import jp.co.weltalin.android.weather.util.HostUtil

class BannerWebViewClient(private val context: Context) : WebViewClient() {
    var schemeHandler: SchemeHandler? = null
    var bannerConfig: BannerConfig? = null

    /**
     * Only main-frame failures set this, and only a new main-frame request clears it, so
     * sub-resource errors never hide the banner.
     */
    private var mainFrameError: Boolean = false

    /**
     * Resolved through the Hilt entry point on first use in onPageFinished, so the singleton
     * component must already exist by then.
     */
    private val accountRepository: StartPageRepository by lazy {
        EntryPointAccessors.fromApplication(context, AccountEntryPoint::class.java).accountRepository()
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        ((view as? BannerWebView))?.apply {
            isPageLoading = true
            removeCallbacks(showWebViewRunnable)
        }
    }

    override fun onPageFinished(view: WebView, url: String?) {
        if (mainFrameError) {
            view.visibility = View.GONE
            return
        }
        view.visibility = View.VISIBLE

        // Logged in with image URL "a" gives params (1, "a", true); logged out gives (0, null,
        // true), so the image URL is never sent without login.
        val isLogin = accountRepository.isLogin()
        val banner = accountRepository.getLoginUser()
        val imgUrl = banner?.imageUrl

        // postAppData関数を呼び出す
        val script = "postAppData(${
            Moshi.Builder().build().adapter(PostAppDataParams::class.java)
                .toJson(
                    PostAppDataParams(
                        if (isLogin) 1 else 0,
                        if (isLogin) imgUrl else null,
                        true
                    )
                )
        })"

        // The page's result is handled by PostAppDataCallback, which is given this client.
        view.evaluateJavascript(script, PostAppDataCallback(this))
        // onPageStarted, onPageFinishedはnavigationごとに呼ばれる
        // ローディング完了後遅延を設けて描画の為のリフレッシュを行う
        ((view as? BannerWebView))?.apply {
            isPageLoading = false
            // Removing first leaves at most one pending refresh, since finish fires for each
            // navigation.
            removeCallbacks(showWebViewRunnable)
            if (isPageLoading.not() && currentHeight != expectedHeight) {
                // A refresh is scheduled only when the heights differ; for example, 0 against 100
                // runs showWebViewRunnable after 500 ms.
                postDelayed(showWebViewRunnable, 500L)
            }
        }
    }

    override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest,
        error: WebResourceError
    ) {
        if (request.isForMainFrame) {
            mainFrameError = true
            view.visibility = View.GONE
        }
    }

    override fun onReceivedHttpError(
        view: WebView,
        request: WebResourceRequest,
        errorResponse: WebResourceResponse
    ) {
        if (request.isForMainFrame) {
            mainFrameError = true
            view.visibility = View.GONE
        }
        val isMainFrame = if (request.isForMainFrame) "main" else "sub"
        // Reported for both frames, tagged "main" or "sub", with the failing URL.
        ErrorReporter.send(Issue.BANNER_HTTP_ERROR, isMainFrame, null, request.url.toString())
    }

    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        super.onReceivedSslError(view, handler, error)
        // The main frame is detected by matching the view's current URL with the error URL,
        // because this callback gets no request object.
        if (view.url == error.url) {
            mainFrameError = true
            view.visibility = View.GONE
        }
        val isMainFrame = if (view.url == error.url) "main" else "sub"
        ErrorReporter.send(Issue.BANNER_SSL_ERROR, isMainFrame, null, error.url)
    }

    override fun shouldInterceptRequest(
        view: WebView,
        request: WebResourceRequest
    ): WebResourceResponse? {
        if (request.isForMainFrame) {
            // Resetting at each main-frame request lets a later successful page be shown again
            // after an earlier failure.
            mainFrameError = false
        }
        return super.shouldInterceptRequest(view, request)
    }

    override fun shouldOverrideUrlLoading(
        view: WebView,
        request: WebResourceRequest
    ): Boolean {
        val url = request.url.toString()
        val uri = Uri.parse(url)
        val host = uri.host
        if (URLUtil.isNetworkUrl(url)) {
            val appWebView = uri.getQueryParameter("appwebview") == "true"
            // 指定ホストはアプリ内ブラウザ、それ以外は外部ブラウザ表示
            if (HostUtil.isTrustedHost(host) && (appWebView || !HostUtil.externalBrowserHosts.contains(host))) {
                BrowserActivity.open(context, url)
            } else {
                AddressClickListener.openBrowser(context, url)
            }
        } else if (uri.scheme == "yjweather") {
            // If schemeHandler is null, the tap is silently dropped but still consumed.
            schemeHandler?.handleSchemeHost(SchemeHost.from(host), uri)
        } else {
            // それ以外は外部ブラウザでの表示
            AddressClickListener.openBrowser(context, url)
        }
        // Returning true for every URL means this WebView never navigates away from the banner
        // itself.
        return true
    }

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface AccountEntryPoint : AccountRepositoryProvider
}
