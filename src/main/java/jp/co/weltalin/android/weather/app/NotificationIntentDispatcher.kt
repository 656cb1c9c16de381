/*
 * Opens the screen a tapped notification asks for, reading the area, destination and referrer from
 * intent extras while the splash screen stays up. dispatchNotification sends an open log when a
 * push type is present, and falls back to the router's area when Area.fromBundle gives none. It
 * then maps the destination name to a LaunchTarget and starts either one screen or a detail screen
 * with the target screen on top. As in the launch dispatcher, the startActivity overrides finish
 * this activity after each start. Contract exposes two area repositories from the singleton
 * component.
 */
package jp.co.weltalin.android.weather.app

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.URLUtil
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import jp.co.weltalin.android.weather.core.radar.RadarMode
import jp.co.weltalin.android.weather.ui.browser.BrowserActivity
import jp.co.weltalin.android.weather.ui.detail.DetailActivity
import jp.co.weltalin.android.weather.ui.menu.MenuRootActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import repository.CurrentAreaCacheRepository
import repository.MyAreaRepository
import unnamed.AllowedHosts
import unnamed.Area
import unnamed.BaseComponentActivity
import unnamed.DeepLinkHandler
import unnamed.LaunchSupport
import unnamed.LaunchTarget
import unnamed.PushLogger
import unnamed.clearActivityTransition
import unnamed.createLogClient
import unnamed.enableBackCompat

class NotificationIntentDispatcher : BaseComponentActivity() {

    val router = DeepLinkHandler(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen applies the theme before super.onCreate and stays until the next
        // screen starts.
        val splashScreen = installSplashScreen()

        super.onCreate(savedInstanceState)
        enableBackCompat()
        splashScreen.setKeepOnScreenCondition { true }
        // dispatchNotification runs in lifecycleScope, so it is cancelled if the activity is
        // destroyed before it ends.
        lifecycleScope.launch {
            dispatchNotification()
        }
    }

    /**
     * Finishing right after each start keeps this activity out of the back stack behind the
     * screens it opens.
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

    suspend fun dispatchNotification() {
        var area: Area? = Area.fromBundle(intent.getBundleExtra("EXTRA_AREA"))
        // Each call builds its own logger. Its scope uses Dispatchers.IO and a SupervisorJob and
        // is not tied to the activity's lifecycle, so finishing the activity does not cancel the
        // open log.
        val pushLogger = PushLogger()
        pushLogger.scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        pushLogger.client = createLogClient(applicationContext, pushLogger)
        // The code is read before the fallback below. The open log therefore gets null when the
        // extras had no area, never the area the router resolves.
        val areaCode = area?.code
        val pushType = intent.getStringExtra("EXTRA_KEY_ULT_PUSH_TYPE")
        // Without EXTRA_KEY_ULT_PUSH_TYPE no open log is sent.
        if (pushType != null) {
            pushLogger.scope.launch {
                pushLogger.sendOpenLog(pushType, areaCode)
            }
        }
        if (area == null) {
            area = router.resolveArea()
        }
        val ult = intent.getStringExtra("EXTRA_KEY_ULT_REFERER")
        // EXTRA_DESTINATION must match an enum name exactly. "RADAR_RAIN" selects RADAR_RAIN,
        // while "radar_rain", an unknown name or a missing extra selects DETAIL.
        val destination: LaunchTarget = LaunchTarget.entries.firstOrNull {
            it.name == intent.getStringExtra("EXTRA_DESTINATION")
        } ?: LaunchTarget.DETAIL
        when (destination) {
            LaunchTarget.DETAIL -> {
                // DETAIL gives the referrer to the detail screen. The stacked branches below give
                // null to the detail intent and pass the referrer to the screen on top instead.
                DetailActivity.start(this@NotificationIntentDispatcher, area, ult)
            }

            // This differs from the stacked detail intents by passing true and the referrer, and
            // it starts the detail screen alone.
            LaunchTarget.DETAIL_EXPANDED -> {
                startActivity(
                    DetailActivity.createIntent(
                        this@NotificationIntentDispatcher,
                        area,
                        true,
                        ult
                    )
                )
            }

            // startActivities puts the last intent on top, so back from the radar screen returns
            // to the detail screen under it.
            LaunchTarget.RADAR_RAIN -> {
                val radarIntent = LaunchSupport.createRadarIntent(
                    this@NotificationIntentDispatcher,
                    area,
                    RadarMode.RAIN,
                    ult,
                    9.0
                )
                startActivities(
                    arrayOf(
                        DetailActivity.createIntent(
                            this@NotificationIntentDispatcher,
                            area,
                            false,
                            null
                        ), radarIntent
                    )
                )
            }

            LaunchTarget.RADAR_QUAKE -> {
                // Only the quake branch passes EXTRA_EVENT_CODE, and the value is null when the
                // extra is absent.
                val quakeIntent = LaunchSupport.createRadarIntent(
                    this@NotificationIntentDispatcher,
                    area,
                    RadarMode.QUAKE,
                    ult,
                    eventCode = intent.getStringExtra("EXTRA_EVENT_CODE")
                )
                startActivities(
                    arrayOf(
                        DetailActivity.createIntent(
                            this@NotificationIntentDispatcher,
                            area,
                            false,
                            null
                        ), quakeIntent
                    )
                )
            }

            LaunchTarget.RADAR_TYPHOON -> {
                val typhoonIntent = LaunchSupport.createRadarIntent(
                    this@NotificationIntentDispatcher,
                    area,
                    RadarMode.TYPHOON,
                    ult
                )
                startActivities(
                    arrayOf(
                        DetailActivity.createIntent(
                            this@NotificationIntentDispatcher,
                            area,
                            false,
                            null
                        ), typhoonIntent
                    )
                )
            }

            LaunchTarget.RADAR_TSUNAMI -> {
                val tsunamiIntent = LaunchSupport.createRadarIntent(
                    this@NotificationIntentDispatcher,
                    area,
                    RadarMode.TSUNAMI,
                    ult
                )
                startActivities(
                    arrayOf(
                        DetailActivity.createIntent(
                            this@NotificationIntentDispatcher,
                            area,
                            false,
                            null
                        ), tsunamiIntent
                    )
                )
            }

            LaunchTarget.WEB -> {
                val url = intent.getStringExtra("EXTRA_WEB_URL")
                // isNetworkUrl is true only for http and https URLs and false for null, so the
                // host is null for any other or missing URL.
                val host = if (URLUtil.isNetworkUrl(url)) Uri.parse(url).host else null
                // Only allowed hosts, or subdomains of allowed suffixes, open in the in-app browser
                if (host != null && (host in AllowedHosts.hosts || AllowedHosts.suffixes.any { host.endsWith(it) })) {
                    // An allowed URL opens in BrowserActivity as an ACTION_VIEW intent, above a
                    // detail screen.
                    startActivities(
                        arrayOf(
                            DetailActivity.createIntent(
                                this@NotificationIntentDispatcher,
                                area,
                                false,
                                null
                            ),
                            Intent(
                                this@NotificationIntentDispatcher,
                                BrowserActivity::class.java
                            ).apply {
                                action = Intent.ACTION_VIEW
                                data = Uri.parse(url)
                            }
                        )
                    )
                } else {
                    // A missing, non-network or disallowed URL falls back to the plain detail
                    // screen with the referrer.
                    DetailActivity.start(this@NotificationIntentDispatcher, area, ult)
                }
            }

            LaunchTarget.SCHEME -> {
                val scheme = intent.getStringExtra("EXTRA_SCHEME") ?: ""
                val uri = Uri.parse(scheme)
                // Only the host of the parsed extra is checked. Hosts other than zoomradar, detail
                // and setting open the detail screen with the referrer.
                when (uri.host) {
                    "zoomradar" -> {

                        // launch returns at once, so dispatchNotification ends without waiting for
                        // the zoom radar handling in the location owner's scope.
                        router.locationOwner.lifecycleScope.launch {
                            router.onHandleZoomRadarUrlScheme(uri, area)
                        }
                    }

                    "detail" -> {
                        // A null referrer is passed as an empty string to handleDeepLink.
                        router.handleDeepLink(area, ult.orEmpty(), uri)
                    }

                    "setting" -> {
                        // As in the launch dispatcher, the detail screen with CLEAR_TOP goes under
                        // the menu, which gets the scheme URI as data.
                        startActivities(
                            arrayOf(
                                Intent(
                                    this@NotificationIntentDispatcher,
                                    DetailActivity::class.java
                                ).setFlags(
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP
                                ),
                                Intent(
                                    this@NotificationIntentDispatcher,
                                    MenuRootActivity::class.java
                                ).setData(uri)
                            )
                        )
                    }

                    else -> {
                        DetailActivity.start(this@NotificationIntentDispatcher, area, ult)
                    }
                }
            }
        }
    }

    /**
     * Hilt entry point through which code can reach the current-area cache and my-area
     * repositories in the singleton component.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface Contract {
        fun currentAreaCacheRepository(): CurrentAreaCacheRepository

        fun myAreaRepository(): MyAreaRepository
    }

    /**
     * Because the companion extends NotificationIntents, that type's members can be reached
     * through this class name.
     */
    companion object : NotificationIntents()
}
