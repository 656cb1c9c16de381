/*
 * Hosts an in-app browser screen that builds its own WebView and puts it in a layout with
 * pull-to-refresh, a progress bar, a toolbar and a container for full-screen video. If the start
 * address is a recognised weather city or area page, the page is not loaded; the code in its path
 * is resolved to an area and DetailActivity is opened instead. The webView field is shared by
 * creation, state saving and restoring, the share action and teardown, and destroyWebView clears
 * it. updateShareEnabled sets externalPage, and onPrepareOptionsMenu reads it to enable or grey
 * out the share item. If the activity finishes as its task root without having opened
 * DetailActivity, it starts DetailActivity first.
 */
package jp.co.weltalin.android.weather.ui.browser

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.URLUtil
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.Toast

import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.color.MaterialColors

import java.util.Collections

import javax.inject.Inject

import account.AccountRepository
import jp.co.weltalin.android.weather.R
import jp.co.weltalin.android.weather.data.area.search.AreaSearchRepository
import mapper.toArea
import repository.MyAreaRepository
import jp.co.weltalin.android.weather.ui.detail.DetailActivity

import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.launch

import unnamed.ActivityBrowserBinding
import unnamed.ActivityComponentHolder
import unnamed.ActivityTransitions
import unnamed.AppUtils
import unnamed.BackPressCallback
import unnamed.BaseComponentActivity
import unnamed.BrowserCallbacks
import unnamed.ComponentManagerProvider
import unnamed.FullScreenHelper
import unnamed.HybridNavViewModel
import unnamed.InjectOnContextAvailable
import unnamed.LoginStateManager
import unnamed.PageAnalyticsTracker
import unnamed.UserAgents
import unnamed.WebViewListener
import unnamed.applyDefaults
import unnamed.configureWindow
import unnamed.runWithTimeout

/**
 * Also provides the dependency component through generatedComponent, which it takes from the
 * lazily created delegate.
 */
class BrowserActivity : BaseComponentActivity(), ComponentManagerProvider {

    companion object {
        /** Opens [url] in the in-app browser, over the screen of [activity]. */
        fun open(activity: Context, url: String) {
            // The address travels as the intent data, and onCreate reads it back from intent.data.
            activity.startActivity(Intent(activity, BrowserActivity::class.java).setData(Uri.parse(url)))
            ActivityTransitions.applyEnterAnimation(activity)
        }

        /**
         * Caps the network lookup in resolveAreaAndOpen. When the time runs out, the failure
         * branch shows the error toast.
         */
        private val loadTimeout = 3.seconds

        /**
         * Sent only with the first load in onCreate. Pages reached later through navigation or
         * restored state do not get this header.
         */
        private val extraHeaders = Collections.singletonMap("X-Weather-App-Category", "app")

        /**
         * Matches area pages: a one- or two-digit segment or 1a to 1d, then a four-digit file
         * name. For example, /weather/jp/13/4410.html captures 4410.
         */
        private val areaPagePattern = "^/weather/jp/(?:[0-9]{1,2}|1[a-d])/([0-9]{4})\\.html".toPattern()

        /**
         * Matches city pages that end in a four- or five-digit segment, followed either by .html
         * or by a seven-digit .html file. For example, /weather/jp/13/4410/13101.html captures
         * 13101.
         */
        private val cityPagePattern = "^/weather/jp/(?:[0-9]{1,2}|1[a-d])/[0-9]{4}/([0-9]{4,5})(?:\\.html|/[0-9]{7}\\.html)".toPattern()
    }

    @Volatile
    private var activityDelegate: ActivityComponentHolder? = null
    private val lock = Any()
    var injected = false

    init {
        // Registered in the initializer so the listener exists before super.onCreate, which is
        // where context-available listeners are dispatched.
        addOnContextAvailableListener(InjectOnContextAvailable(this, 1))
    }

    /**
     * Set inside createWebView and nulled by destroyWebView, so callers use ?. to cope with a
     * destroyed view.
     */
    @Volatile
    var webView: BrowserWebView? = null

    /**
     * True only while the current page may be shared. updateShareEnabled changes it and
     * onPrepareOptionsMenu reads it.
     */
    var externalPage = false

    lateinit var analyticsTracker: PageAnalyticsTracker
    lateinit var binding: ActivityBrowserBinding

    private val hybridNavViewModel: HybridNavViewModel by viewModels()

    // Enabled while the web view can navigate back
    val webViewBackCallback = BackPressCallback(this, 2)

    @Inject
    lateinit var myAreaRepository: MyAreaRepository

    @Inject
    lateinit var areaSearchRepository: AreaSearchRepository

    @Inject
    lateinit var accountRepository: AccountRepository

    lateinit var loginInterceptor: LoginStateManager

    /**
     * Set by the startActivity override when a DetailActivity intent passes through it. finish
     * reads it to avoid launching a second DetailActivity.
     */
    var detailShown = false

    lateinit var fullScreenVideoController: FullScreenHelper

    // Pages' requests for the location (made before the activity starts: it registers for the permission result)
    val geolocationRequestHandler = GeolocationRequestHandler(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run first: it calls super.onCreate, which dispatches the context-available
        // listener, before later steps read fields such as accountRepository.
        performCreate(savedInstanceState)

        ActivityTransitions.applyEnterAnimation(this)
        ActivityTransitions.applySystemBarStyle(this)

        window.configureWindow(false)

        val view = layoutInflater.inflate(R.layout.activity_browser, null, false)
        // id always holds the last id looked up, so the exception at the end names the first view
        // that is missing.
        var id = R.id.app_bar
        val appBar = AppUtils.findChildViewById(view, id) as AppBarLayout?
        if (appBar != null) {
            id = R.id.progress_bar
            val progressBar = AppUtils.findChildViewById(view, id) as ProgressBar?
            if (progressBar != null) {
                id = R.id.swipe_refresh
                val swipeRefresh = AppUtils.findChildViewById(view, id) as SwipeRefreshLayout?
                if (swipeRefresh != null) {
                    id = R.id.toolbar
                    val toolbar = AppUtils.findChildViewById(view, id) as Toolbar?
                    if (toolbar != null) {
                        id = R.id.full_screen_container
                        val fullScreenContainer = AppUtils.findChildViewById(view, id) as FrameLayout?
                        if (fullScreenContainer != null) {
                            id = R.id.web_view_container
                            val webContainer = AppUtils.findChildViewById(view, id) as FrameLayout?
                            if (webContainer != null) {
                                val root = view as FrameLayout
                                binding = ActivityBrowserBinding(
                                    root, appBar, progressBar, swipeRefresh, toolbar, fullScreenContainer, webContainer
                                )
                                setContentView(root)

                                setSupportActionBar(binding.toolbar)

                                ViewCompat.setOnApplyWindowInsetsListener(binding.root, BrowserCallbacks(this))

                                val actionBar = supportActionBar
                                if (actionBar != null) {
                                    actionBar.setDisplayHomeAsUpEnabled(true)
                                    actionBar.applyDefaults()
                                }

                                val tracker = PageAnalyticsTracker()
                                tracker.secondary = ""
                                tracker.primary = this
                                analyticsTracker = tracker

                                val window = this.window
                                val container = binding.fullScreenContainer
                                fullScreenVideoController = FullScreenHelper(window, container)

                                loginInterceptor = LoginStateManager(this, accountRepository)

                                binding.swipeRefresh.setColorSchemeColors(
                                    MaterialColors.getColor(binding.root, R.attr.colorSecondary)
                                )
                                binding.swipeRefresh.setProgressBackgroundColorSchemeColor(
                                    MaterialColors.getColor(binding.root, R.attr.colorSurfaceVariant)
                                )
                                // The same callbacks class is built three times, once for each
                                // listener interface. Each instance gets this activity.
                                binding.swipeRefresh.setOnRefreshListener(BrowserCallbacks(this))
                                binding.swipeRefresh.setOnChildScrollUpCallback(BrowserCallbacks(this))

                                val data = intent.data
                                // Without intent data, the app's default national start page is
                                // loaded.
                                val initialUrl = data?.toString() ?: "https://weather-app.example/view/android/zenkoku/"

                                hybridNavViewModel.sendView()

                                val wv = createWebView()
                                // A non-null result means the history was restored. Re-enabling
                                // the back callback from canGoBack lets Back walk that history,
                                // and no fresh load takes place.
                                if (savedInstanceState != null && wv.restoreState(savedInstanceState) != null) {
                                    webViewBackCallback.isEnabled = wv.canGoBack()
                                } else {
                                    // A matched weather page starts an area lookup in a coroutine
                                    // and returns true straight away. Only unmatched addresses are
                                    // loaded into the web view.
                                    val handled = handleWeatherUrl(initialUrl)
                                    if (!handled) {
                                        webView?.loadUrl(initialUrl, extraHeaders)
                                    }
                                }

                                // The dispatcher tries the most recently added enabled callback
                                // first, so leaving full-screen video takes precedence over the
                                // web-history callback.
                                onBackPressedDispatcher.addCallback(webViewBackCallback)
                                onBackPressedDispatcher.addCallback(fullScreenVideoController.fourth)
                                return
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the six views is missing from the layout.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    private fun performCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        obtainDelegate().initSavedState()
    }

    /**
     * Uses double-checked locking: a fast unlocked read, then a second read under lock, so only
     * one ActivityComponentHolder is ever assigned.
     */
    private fun obtainDelegate(): ActivityComponentHolder {
        var d = activityDelegate
        if (d == null) {
            synchronized(lock) {
                d = activityDelegate
                if (d == null) {
                    d = ActivityComponentHolder(this)
                    activityDelegate = d
                }
            }
        }
        return d!!
    }

    private fun createWebView(): BrowserWebView {
        val webView = BrowserWebView(this, null)

        webView.run {
            isFocusableInTouchMode = true
            isNestedScrollingEnabled = true
            // Third-party cookies are enabled for this web view only.
            CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)
            isVerticalScrollBarEnabled = true
            settings.run {
                // Keeps the engine's default user agent and passes it through
                // UserAgents.appendAppInfo.
                userAgentString = UserAgents.appendAppInfo(userAgentString)
                javaScriptEnabled = true
                useWideViewPort = true
                builtInZoomControls = true
                displayZoomControls = false
                setNeedInitialFocus(false)
                domStorageEnabled = true
                loadWithOverviewMode = true
                // Lowers a large system text scale without raising a small one. For example, 150
                // becomes 130, while 100 stays 100.
                if (textZoom > 130) {
                    textZoom = 130
                }
            }
            // -1 is MATCH_PARENT in both directions, so the page fills webContainer.
            layoutParams = ViewGroup.LayoutParams(-1, -1)

            // The field is assigned before the listener is attached, so callbacks that read
            // webView see this instance.
            this@BrowserActivity.webView = this
            setListener(WebViewListener(this@BrowserActivity, this, 29))
        }

        binding.webContainer.addView(webView)
        return webView
    }

    /**
     * Saved areas are checked first, skipping the current-location entry. If one has the same
     * code, no network call is made. Otherwise the code is looked up under loadTimeout. On success
     * DetailActivity opens and this screen finishes; on failure a toast appears and the browser
     * stays open without loading the page.
     */
    suspend fun resolveAreaAndOpen(jisCode: String) {
        val myAreas = myAreaRepository.getAll()
        val area = myAreas.firstOrNull { !it.isCurrent && it.jisCode == jisCode }
        if (area != null) {
            DetailActivity.start(this, area, "cntry")
            finish()
            return
        }
        runWithTimeout(loadTimeout) { areaSearchRepository.getJisInfo(jisCode) }.fold(
            onSuccess = { forecastArea ->
                DetailActivity.start(this, forecastArea.toArea(), "cntry")
                finish()
            },
            onFailure = {
                val text = resources.getText(R.string.browser_area_error)
                Toast.makeText(this, text, Toast.LENGTH_LONG).show()
            }
        )
    }

    // Sharing is offered only for network pages outside the app's own web views
    fun updateShareEnabled(url: String) {
        // Non-network schemes such as file or javascript never enable sharing.
        var enabled = false
        if (URLUtil.isNetworkUrl(url)) {
            val uri = Uri.parse(url)
            if (uri.host != "weather-app.example" &&
                !(uri.host == "weather.example" && uri.path?.startsWith("/weather/app/") == true) &&
                !(uri.host == "search.example" && uri.path?.startsWith("/chat/a/weather_outfit") == true)
            ) {
                enabled = true
            }
        }
        // The menu is invalidated only when the value changes, so repeated calls for pages of the
        // same kind cost nothing.
        if (externalPage == enabled) {
            return
        }
        externalPage = enabled
        invalidateOptionsMenu()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                // The click is reported after finish is called. finish only marks the activity as
                // finishing, so this code still runs.
                hybridNavViewModel.sendClick(HybridNavViewModel.classEventKey)
                true
            }
            R.id.action_share -> {
                webView?.let { currentWebView ->
                    val intent = Intent().setAction(Intent.ACTION_SEND).apply {
                        putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", packageName)
                        putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", packageName)
                        addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)

                        var context: Context = this@BrowserActivity
                        var activity: Activity? = null
                        // This activity is itself an Activity, so the loop stops on its first pass
                        // and records its own component name.
                        while (context is ContextWrapper) {
                            if (context is Activity) {
                                activity = context
                                break
                            }
                            context = context.baseContext
                        }
                        if (activity != null) {
                            val name = activity.componentName
                            putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", name)
                            putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", name)
                        }

                        setType("text/plain")
                        val text: CharSequence = "${currentWebView.title} - ${currentWebView.url}"
                        putExtra(Intent.EXTRA_TEXT, text)
                        setAction(Intent.ACTION_SEND)
                        removeExtra(Intent.EXTRA_STREAM)
                        clipData = null
                        // Clears any read-URI grant, since only plain text is shared and no stream
                        // or clip data is attached.
                        flags = flags and Intent.FLAG_GRANT_READ_URI_PERMISSION.inv()
                    }
                    startActivity(Intent.createChooser(intent, null, null))
                    hybridNavViewModel.sendClick(HybridNavViewModel.shareEventKey)
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_browser, menu)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        if (menu != null) {
            val item = menu.findItem(R.id.action_share)
            if (item != null) {
                item.isEnabled = externalPage
                val icon = item.icon
                // A disabled share icon is drawn at half opacity (0x80 is 128 of 255).
                icon?.alpha = if (externalPage) 255 else 0x80
            }
        }
        return super.onPrepareOptionsMenu(menu)
    }

    override fun startActivity(intent: Intent) {
        super.startActivity(intent)
        val component = intent.component
        val className = component?.className
        val targetName = DetailActivity::class.java.name
        // Compares class names only. Intents that have no explicit component leave the flag
        // unchanged.
        if (className == targetName) {
            detailShown = true
        }
    }

    override fun finish() {
        // When this is the last activity in its task and no detail screen was opened from here,
        // DetailActivity is started before finishing.
        if (isTaskRoot) {
            if (!detailShown) {
                val intent = Intent(this, DetailActivity::class.java)
                startActivity(intent)
            }
        }
        super.finish()
        // Applied after super.finish, so the closing animation replaces the default one.
        ActivityTransitions.applyExitAnimation(this)
    }

    override fun onDestroy() {
        // Runs super.onDestroy and clears the delegate's saved state before the login manager is
        // flushed and the web view is destroyed.
        performDestroy()
        loginInterceptor.flushPending()
        webView?.let { currentWebView ->
            destroyWebView(currentWebView)
        }
    }

    private fun performDestroy() {
        super.onDestroy()
        obtainDelegate().clearSavedState()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Pairs with restoreState in onCreate. The Bundle carries the back-forward list that
        // decides whether Back is enabled.
        webView?.saveState(outState)
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = super.defaultViewModelProviderFactory

    override fun generatedComponent(): Any {
        return obtainDelegate().generatedComponent()
    }

    fun destroyWebView(webView: WebView) {
        // The field is cleared only when it refers to this same view, so destroying a different
        // WebView leaves the current one in place.
        if (this.webView === webView) {
            this.webView = null
        }
        val parent = webView.parent
        val parentGroup = if (parent is ViewGroup) parent else null
        // The view is detached before destroy, so the container no longer holds a destroyed view.
        parentGroup?.removeView(webView)
        webView.destroy()
    }

    override fun onPause() {
        super.onPause()
        // Leaves full-screen video whenever the screen is paused, so the video container does not
        // outlive the page.
        fullScreenVideoController.exitCustomView()
    }

    private fun handleWeatherUrl(url: String): Boolean {
        // Only the weather host qualifies. Other hosts, or addresses with no host, fall through to
        // return false.
        val uri = Uri.parse(url).takeIf { it.host == "weather.example" }

        if (uri != null) {
            val path = uri.path
            var candidate: String? = null

            if (path != null) {
                val matcher = cityPagePattern.matcher(path)
                if (matcher.matches()) {
                    val group = matcher.group(1)
                    if (group != null) {
                        // The captured digits pass through padPostalCode, and the result, not the
                        // raw capture, is what gets validated.
                        candidate = AppUtils.padPostalCode(group)
                    }
                }
            }

            val cityCode = candidate
            // A null candidate (no path or no city match) goes straight to this check. If it is
            // rejected, the area pattern is tried next.
            val isAreaCode = AppUtils.isValidPrefectureCode(cityCode)
            if (isAreaCode) {
                lifecycleScope.launch { resolveAreaAndOpen(cityCode) }
                return true
            }

            val areaPath = uri.path
            var areaDigits: String? = null
            if (areaPath != null) {
                val areaMatcher = areaPagePattern.matcher(areaPath)
                if (areaMatcher.matches()) {
                    val areaGroup = areaMatcher.group(1)
                    if (areaGroup != null) {
                        val number = areaGroup.toIntOrNull()
                        if (number != null) {
                            // The pattern already allows exactly four digits, so only the lower
                            // bound matters here: 0123 parses to 123 and is rejected, while 4410
                            // is accepted.
                            if (1000 <= number && number < 10000) {
                                areaDigits = areaGroup
                            }
                        }
                    }
                }
            }

            val areaCode = areaDigits
            if (areaCode != null) {
                lifecycleScope.launch { resolveAreaAndOpen(areaCode) }
                return true
            }
        }

        return false
    }
}
