/*
 * Sends the app's launch intent to its first screen while the splash screen stays up. onCreate
 * refreshes the access token through the delegate, then runs handleLaunch in the lifecycle scope.
 * handleLaunch stops on a login redirect, routes a yjweather URI by its host in dispatchUri, or
 * otherwise opens the detail screen for the resolved area. Both startActivity overrides finish
 * this activity right after starting the next screen, so a branch that starts a screen also ends
 * the dispatcher.
 */
package jp.co.weltalin.android.weather.app

import account.AccountRepository
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import jp.co.weltalin.android.weather.ui.detail.DetailActivity
import jp.co.weltalin.android.weather.ui.menu.MenuRootActivity
import kotlinx.coroutines.launch
import unnamed.BaseComponentActivity
import unnamed.DeepLinkHandler
import unnamed.LauncherHolder
import unnamed.LinkageUrls
import unnamed.ResultContract
import unnamed.clearActivityTransition
import unnamed.enableBackCompat
import unnamed.launchAndCollect
import unnamed.observeChanges
import unnamed.openUrl

@AndroidEntryPoint
class LaunchIntentDispatcher : BaseComponentActivity() {

    @Inject
    lateinit var accountRepository: AccountRepository

    val router = DeepLinkHandler(this)

    /** The fuller copy of the router's area link and launch preparation. */
    private val intentDispatcher = IntentDispatcherDelegate(this)

    val launcherHolder = LauncherHolder({ this }, registerForActivityResult(ResultContract { }) { })

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen applies the app's theme before super.onCreate, where an activity's
        // theme is expected to be set, and stays until the next screen starts.
        val splashScreen = installSplashScreen()
        super.onCreate(savedInstanceState)
        enableBackCompat()
        // The condition returns true on every check, so the splash is never released here. It goes
        // away only when the activity finishes.
        splashScreen.setKeepOnScreenCondition { true }
        intentDispatcher.refreshAccessToken()
        lifecycleScope.launch {
            handleLaunch()
        }
    }

    /**
     * Finishing straight after the start keeps this dispatcher out of the back stack behind the
     * new screens.
     */
    override fun startActivities(intents: Array<out Intent>?) {
        super.startActivities(intents)
        finish()
        clearActivityTransition()
    }

    override fun startActivity(intent: Intent) {
        super.startActivity(intent)
        finish()
        clearActivityTransition()
    }

    suspend fun handleLaunch() {
        // The tutorial, started when no area is registered, ends dispatching here, and nothing
        // else is started.
        if (router.isLoginRedirect()) {
            return
        }

        val uri: Uri? = intent.data

        // Only yjweather URIs are routed by host. dispatchUri runs for each value collected from
        // loginEvent. Other intents open the detail screen.
        if (uri?.scheme == "yjweather") {
            accountRepository.loginEvent.observeChanges().launchAndCollect(this) {
                uri.dispatchUri()
            }
            // Returning here skips the detail-screen fallback below, so for such a URI screens
            // start only from inside the collector.
            return
        }

        val area = router.resolveArea()
        DetailActivity.start(this, area, "start")
    }

    suspend fun Uri.dispatchUri() {
        val from = getQueryParameter("from") ?: getQueryParameter("appfr") ?: "urlscheme"
        // The area is resolved before the host is checked, so every host waits for this call, even
        // those whose branch does not use the area.
        val area = router.resolveArea()
        when (host) {
            "zoomradar" -> {
                // launch returns at once, so dispatchUri finishes before the zoom radar handling,
                // which runs in the location owner's scope rather than here.
                router.locationOwner.lifecycleScope.launch {
                    router.onHandleZoomRadarUrlScheme(this@dispatchUri, area)
                }
            }

            "app" -> {
                // The app and detail hosts take the same path through the delegate.
                intentDispatcher.handleDetailScheme(area, from, this)
            }

            "setting" -> {
                // The detail screen, with CLEAR_TOP, goes under the menu, which gets this URI as
                // data. The override then finishes this activity once for both intents.
                startActivities(
                    arrayOf(
                        Intent(this@LaunchIntentDispatcher, DetailActivity::class.java).setFlags(
                            Intent.FLAG_ACTIVITY_CLEAR_TOP
                        ),
                        Intent(this@LaunchIntentDispatcher, MenuRootActivity::class.java).setData(this@dispatchUri)
                    )
                )
            }

            "detail" -> {
                intentDispatcher.handleDetailScheme(area, from, this)
            }

            // Kizashi opens over the main screen, which hands the link on
            "kizashi" -> {
                DetailActivity.startByScheme(this@LaunchIntentDispatcher, this@dispatchUri, from)
            }

            "idfederation" -> {

                // The done URL is opened only when extractSafeDoneUrl returns non-null. A null
                // result opens the detail screen, as an unknown host does.
                val doneUrl = LinkageUrls.extractSafeDoneUrl(this@dispatchUri)
                if (doneUrl != null) {
                    openUrl(doneUrl)
                } else {
                    DetailActivity.start(
                        this@LaunchIntentDispatcher,
                        area,
                        "start"
                    )
                }
            }

            else -> {
                // Any other host, including a URI with no host, opens the detail screen with the
                // "start" label.
                DetailActivity.start(
                    this@LaunchIntentDispatcher,
                    area,
                    "start"
                )
            }
        }
    }
}
