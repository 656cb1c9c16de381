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

    private fun slots(view: View): List<NmAdAdapter> =
        ((view as? RecyclerView)?.adapter as? ConcatAdapter)?.adapters.orEmpty().filterIsInstance<NmAdAdapter>() +
            ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { slots(group.getChildAt(it)) } }).orEmpty()

    /** The main screen's ad slot asks the ad network for its unit's ad; none is served and the slot's collector keeps it collapsed. */
    @Test
    fun mainScreenAdSlotRequestsItsAdAndCollapsesWithNone() {
        // INTERNET is a normal permission of the manifest: granted at install on a device
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET)
        MainScreenData(listOf(TOKYO), mapOf(TOKYO.code to "晴れ")).bind()
        val activity = Launcher.launch("") as DetailActivity

        val deadline = System.currentTimeMillis() + 10000
        fun nmRequested() = AdRequestSender.sent.any { it.adUnitId == AdRepositoryImpl.NATIVE_NM_AD_UNIT_ID }
        while (!nmRequested() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(nmRequested())
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val slots = slots(activity.window.decorView)
        assertTrue(slots.isNotEmpty())
        assertTrue(slots.all { it.initialized && it.itemCount == 0 })
    }
}
