/*
 * Handles a tapped service link. It first logs an event, then picks a target from the parsed URL:
 * the app's own scheme can open the radar, recognised radar web URLs start the radar, whitelisted
 * hosts open in the in-app browser, and every other URL goes to the external launcher.
 */
package jp.co.weltalin.android.weather.ui.menu.menu

import android.app.Activity
import android.net.Uri
import jp.co.weltalin.android.weather.feature.log.FeatureLogger
import jp.co.weltalin.android.weather.ui.browser.BrowserActivity
import jp.co.weltalin.android.weather.ui.radar.RadarStarter
import jp.co.weltalin.android.weather.util.ExternalLinks
import jp.co.weltalin.android.weather.util.HostWhitelist
import kotlin.jvm.functions.Function2

internal class ServiceLinkPresenterAdapter1(
    private val presenter: ServiceLinkPresenter,
    private val activity: Activity,
) : Function2<Int, String, Unit> {
    override fun invoke(index: Int, url: String) {
        // The event is shifted by one, so index 0 logs SERVICE_LINK_EVENTS[1].
        presenter.logger.tracker.log(FeatureLogger.SERVICE_LINK_EVENTS[index + 1])
        val owner = presenter.lifecycleOwner
        val uri = Uri.parse(url)
        // Hosts other than zoomradar under this scheme match no branch, so the tap only logs.
        if (uri.scheme == "yjweather") {
            // App-internal links: only the zoom radar host is handled
            when (uri.host) {
                "zoomradar" -> RadarStarter.startByScheme(activity, owner, uri)
            }
        } else {
            if (RadarStarter.isRadarUrl(uri)) {
                RadarStarter.startByWebUrl(activity, owner, uri)
            } else {
                // The whitelist check uses only the host; the full original string is what the
                // browser opens.
                if (HostWhitelist.isWhiteListed(uri.host)) {
                    BrowserActivity.open(activity, url)
                } else {
                    ExternalLinks.launch(uri, activity)
                }
            }
        }
    }
}
