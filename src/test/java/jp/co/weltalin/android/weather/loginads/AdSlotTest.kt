package jp.co.weltalin.android.weather.loginads

import android.Manifest
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import jp.co.weltalin.android.ads.adrequest.AdRequestSender
import jp.co.weltalin.android.weather.app.Launcher
import jp.co.weltalin.android.weather.app.ReleaseApplication
import jp.co.weltalin.android.weather.data.ad.AdRepositoryImpl
import jp.co.weltalin.android.weather.ui.detail.DetailActivity
import jp.co.weltalin.android.weather.ui.detail.MainScreenData
import jp.co.weltalin.android.weather.ui.detail.MainScreenData.Companion.TOKYO
import jp.co.weltalin.android.weather.ui.detail.module.NmAdAdapter
import jp.co.weltalin.android.weather.ui.detail.timeline.TimelineAdapter
import jp.co.weltalin.android.weather.ui.detail.timeline.TimelineCell
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = ReleaseApplication::class)
class AdSlotTest {

    private fun adapters(view: View): List<RecyclerView.Adapter<*>> =
        ((view as? RecyclerView)?.adapter as? ConcatAdapter)?.adapters.orEmpty() +
            ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { adapters(group.getChildAt(it)) } }).orEmpty()

    private fun launchAndWaitForAdRequest(unit: String): DetailActivity {
        // INTERNET is a normal permission of the manifest: granted at install on a device
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET)
        MainScreenData(listOf(TOKYO), mapOf(TOKYO.code to "晴れ")).bind()
        val activity = Launcher.launch("") as DetailActivity

        val deadline = System.currentTimeMillis() + 30000
        fun requested() = AdRequestSender.sent.any { it.adUnitId == unit }
        while (!requested() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(requested())
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return activity
    }

    /** The main screen's ad slot asks the ad network for its unit's ad; none is served and the slot's collector keeps it collapsed. */
    @Test
    fun mainScreenAdSlotRequestsItsAdAndCollapsesWithNone() {
        val activity = launchAndWaitForAdRequest(AdRepositoryImpl.NATIVE_NM_AD_UNIT_ID)
        val slots = adapters(activity.window.decorView).filterIsInstance<NmAdAdapter>()
        assertTrue(slots.isNotEmpty())
        assertTrue(slots.all { it.initialized && it.itemCount == 0 })
    }

    /** The timeline asks for its in-feed ads (the unit without video on this page); none is served and the timeline keeps only its news. */
    @Test
    fun timelineRequestsInfeedAdsAndKeepsItsNewsWithNone() {
        val activity = launchAndWaitForAdRequest(AdRepositoryImpl.NATIVE_INFEED_WITHOUT_VIDEO_AD_UNIT_ID)
        val request = AdRequestSender.sent.last { it.adUnitId == AdRepositoryImpl.NATIVE_INFEED_WITHOUT_VIDEO_AD_UNIT_ID }
        // the user's autoplay setting (Wi-Fi only by default); no autoplay where video isn't shown
        assertEquals("2", request.params["video_play_type"])
        assertEquals("0", request.params["video_autoplay"])
        val timeline = adapters(activity.window.decorView).filterIsInstance<TimelineAdapter>().single()
        val deadline = System.currentTimeMillis() + 30000
        while (timeline.items.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(timeline.items.isNotEmpty())
        assertTrue(timeline.items.all { it is TimelineCell.News })
    }
}
