package jp.co.weltalin.android.weather.ui.browser

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.net.http.SslCertificate
import android.net.http.SslError
import android.os.Looper
import android.webkit.GeolocationPermissions
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import java.util.zip.GZIPInputStream
import jp.co.weltalin.android.customlog.CustomLogger
import jp.co.weltalin.android.weather.app.AppGraph
import jp.co.weltalin.android.weather.app.Launcher
import jp.co.weltalin.android.weather.data.StandIn
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.ui.detail.DetailActivity
import jp.co.weltalin.android.weather.ui.menu.MenuRootActivity
import jp.co.weltalin.android.weather.ui.menu.clickText
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import repository.MyAreaRepository
import unnamed.Area

/** The in-app browser: a menu link opens its page; the service's city pages open the main screen instead. */
@RunWith(RobolectricTestRunner::class)
class BrowserActivityTest {

    companion object {
        /** The setting points the app's logging SDK at the stand-in before the app starts. */
        @JvmStatic @BeforeClass
        fun standIn() { StandIn.server }
    }

    @Before
    fun register() {
        runBlocking { AppGraph.get(MyAreaRepository::class.java).put(Area("13101", "13101", "千代田区", "千代田区", "35.69", "139.75", false, false)) }
    }

    private fun open(url: String) =
        Robolectric.buildActivity(BrowserActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(url))).setup().get()

    /** Runs the main looper until [activity] starts something (the area lookups run on their own threads). */
    private fun awaitStarted(activity: BrowserActivity): Intent? {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(activity).nextStartedActivity?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    @Test
    fun menuPrivacyLinkIsLoggedAndOpensThePageInTheBrowser() {
        val detail = Launcher.launch("") as DetailActivity
        detail.requireViewById<android.view.View>(R.id.menu_button).performClick()
        val menu = Robolectric.buildActivity(MenuRootActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        clickText(menu, menu.getString(R.string.menu_privacy_policy))
        // the tap reached the logging SDK's collector with the menu page's parameters
        val body = { CustomLogger.getInstance().flush(); StandIn.server.requests.filter { it.path == "api/v1/clb" }.joinToString { String(GZIPInputStream(it.body.inputStream()).readBytes()) } }
        val logged = { body().split(""""p":""").any { """"_cl_module":"prvcy"""" in it && """"_cl_link":"btn"""" in it && """"conttype":"menu"""" in it } }
        repeat(500) { if (!logged()) Thread.sleep(20) }
        assertTrue(body(), logged())
        val intent = shadowOf(menu).nextStartedActivity
        assertEquals(BrowserActivity::class.java.name, intent.component?.className)
        val browser = Robolectric.buildActivity(BrowserActivity::class.java, intent).setup().get()
        val webView = shadowOf(browser.webView as WebView)
        assertEquals("https://accounts.example/privacy", webView.lastLoadedUrl)
        assertEquals("app", webView.lastAdditionalHttpHeaders["X-Weather-App-Category"])
    }

    @Test
    fun cityPagesOpenTheMainScreen() {
        // A registered area's page opens it at once, no page loaded
        val registered = open("https://weather.example/weather/jp/13/4410/13101.html")
        val first = awaitStarted(registered)!!
        assertEquals(DetailActivity::class.java.name, first.component?.className)
        assertEquals("13101", first.getParcelableExtra<Area>(DetailActivity.EXTRA_REQUEST_AREA)?.jisCode)
        assertEquals(null, shadowOf(registered.webView as WebView).lastLoadedUrl)

        // Another municipality's page is looked up (stand-in) and opened as that area
        val other = open("https://weather.example/weather/jp/13/4410/13103.html")
        val second = awaitStarted(other)!!
        assertEquals("港区", second.getParcelableExtra<Area>(DetailActivity.EXTRA_REQUEST_AREA)?.name)

        // An unknown code leaves the browser open with the error shown
        val unknown = open("https://weather.example/weather/jp/13/4410/13999.html")
        repeat(100) { if (ShadowToast.getLatestToast() == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
        assertEquals(unknown.getString(R.string.browser_area_error), ShadowToast.getTextOfLatestToast())
        assertFalse(unknown.isFinishing)
    }

    @Test
    fun backLeavesFullScreenVideoBeforeThePageHistory() {
        val browser = open("https://accounts.example/privacy")
        val webView = browser.webView as WebView
        // a second page is in the history, so back would otherwise go to the first
        shadowOf(webView).pushEntryToHistory("https://accounts.example/privacy")
        shadowOf(webView).pushEntryToHistory("https://accounts.example/terms")
        shadowOf(webView).webViewClient.doUpdateVisitedHistory(webView, "https://accounts.example/terms", false)
        var hidden = false
        shadowOf(webView).webChromeClient.onShowCustomView(android.view.View(browser)) { hidden = true }

        browser.onBackPressedDispatcher.onBackPressed()
        assertTrue(hidden)
        assertEquals(android.view.View.GONE, browser.binding.fullScreenContainer.visibility)
        assertEquals(0, shadowOf(webView).goBackInvocations)
    }

    @Test
    fun certificateErrorOfThePageIsAskedAndGoesOnWhenAllowed() {
        val browser = open("https://accounts.example/privacy")
        val webView = browser.webView as WebView
        var answer = ""
        val handler = object : SslErrorHandler() {
            override fun proceed() { answer = "proceed" }
            override fun cancel() { answer = "cancel" }
        }
        @Suppress("DEPRECATION")
        val error = SslError(SslError.SSL_EXPIRED, SslCertificate("accounts.example", "ca", "2020-01-01", "2021-01-01"), "https://accounts.example/privacy")
        shadowOf(webView).webViewClient.onReceivedSslError(webView, handler, error)
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = (browser.supportFragmentManager.findFragmentByTag("SslErrorDialog") as DialogFragment).dialog as AlertDialog
        val message = dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()
        assertTrue(message, "https://accounts.example/privacy" in message && browser.getString(R.string.ssl_error_expired) in message)
        assertEquals("", answer)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("proceed", answer)
    }

    @Test
    fun pageAsksForTheLocationAndIsAnsweredOnceTheAppMayLocate() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
        val browser = open("https://accounts.example/privacy")
        val webView = browser.webView as WebView
        val answers = mutableListOf<Boolean>()
        val callback = GeolocationPermissions.Callback { _, allow, _ -> answers += allow }

        // the app may not locate yet: it asks for the permission first, then the user allows the page
        shadowOf(webView).webChromeClient.onGeolocationPermissionsShowPrompt("https://maps.example", callback)
        val asked = shadowOf(browser).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION), asked.requestedPermissions.toList())
        shadowOf(app).grantPermissions(*asked.requestedPermissions)
        browser.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED))
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = (browser.supportFragmentManager.findFragmentByTag("GeolocationRequestDialog") as DialogFragment).dialog as AlertDialog
        assertTrue("https://maps.example" in dialog.findViewById<TextView>(android.R.id.message)!!.text)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(true), answers)

        // with the device's location off, the page is refused and the setting offered
        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(false)
        shadowOf(webView).webChromeClient.onGeolocationPermissionsShowPrompt("https://maps.example", callback)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(true, false), answers)
        assertTrue(browser.supportFragmentManager.findFragmentByTag("LocationSourceDialog") != null)
    }

    @Test
    fun aPageTheUserRefusesTheLocationIsAnsweredSo() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val browser = open("https://accounts.example/privacy")
        val answers = mutableListOf<Boolean>()
        shadowOf(browser.webView as WebView).webChromeClient.onGeolocationPermissionsShowPrompt("https://maps.example") { _, allow, _ -> answers += allow }
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = (browser.supportFragmentManager.findFragmentByTag("GeolocationRequestDialog") as DialogFragment).dialog as AlertDialog
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(false), answers)
    }
}
