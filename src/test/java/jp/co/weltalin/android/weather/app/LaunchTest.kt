package jp.co.weltalin.android.weather.app

import android.view.View
import androidx.core.content.IntentCompat
import androidx.viewpager2.widget.ViewPager2
import domain.DetailUiRecordRepository
import jp.co.weltalin.android.weather.data.StandIn
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.ui.detail.DetailActivity
import jp.co.weltalin.android.weather.ui.menu.MenuNavKey
import jp.co.weltalin.android.weather.ui.menu.MenuRootActivity
import jp.co.weltalin.android.weather.ui.menu.settings.SettingsFragment
import jp.co.weltalin.android.weather.ui.tutorial.TutorialActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import repository.MyAreaRepository
import unnamed.Area

/** The app starts from the launcher intent (the tutorial with no area registered) and from yjweather:// links; the main screen's footer opens the settings. */
@RunWith(RobolectricTestRunner::class)
class LaunchTest {

    @Test
    fun launchWithNoAreaOpensTutorial() {
        assertEquals(TutorialActivity::class.java, Launcher.launch("").javaClass)
    }

    @Test
    fun settingLinkOpensMenuOverDetail() {
        runBlocking { AppGraph.get(MyAreaRepository::class.java).put(Area.TOKYO_STATION) }
        lastAreaShown(Area.TOKYO_STATION.id)
        assertEquals(MenuRootActivity::class.java, Launcher.launch("yjweather://setting").javaClass)
        assertEquals(listOf(DetailActivity::class.java.name, MenuRootActivity::class.java.name), Launcher.startedTogether)
    }

    @Test
    fun detailLinkOpensTheMunicipalityOfAnAreaNotRegistered() {
        StandIn.server
        runBlocking { listOf(TOKYO, CHUO).forEach { AppGraph.get(MyAreaRepository::class.java).put(it) } }
        lastAreaShown(TOKYO.id)
        val detail = Launcher.launch("yjweather://detail?jis=27128") as DetailActivity
        val area = IntentCompat.getParcelableExtra(Launcher.lastStarted!!, DetailActivity.EXTRA_REQUEST_AREA, Area::class.java)!!
        assertEquals("27128" to "大阪市中央区", area.id to area.displayName)
        // shown after the registered areas, on its own page
        assertEquals(2, detail.requireViewById<ViewPager2>(R.id.area_pager).currentItem)
    }

    @Test
    fun footerSettingsButtonOpensTheSettingsPage() {
        runBlocking { AppGraph.get(MyAreaRepository::class.java).put(TOKYO) }
        val detail = Launcher.launch("") as DetailActivity
        detail.requireViewById<View>(R.id.settings_button).performClick()
        val started = shadowOf(detail).nextStartedActivity
        assertEquals(MenuRootActivity::class.java.name, started.component?.className)
        val menu = Robolectric.buildActivity(MenuRootActivity::class.java, started).setup().get()
        assertTrue(menu.supportFragmentManager.findFragmentByTag(MenuNavKey.Settings.toString()) is SettingsFragment)
    }

    /** What the main screen showed last, kept by the app's own record. */
    private fun lastAreaShown(id: String) {
        runBlocking { AppGraph.get(DetailUiRecordRepository::class.java).updateLastAreaId(id) }
    }

    private companion object {
        val TOKYO = Area("13101", "13101", "千代田区", "東京都", "35.69", "139.75", false, false)
        val CHUO = Area("13102", "13102", "中央区", "東京都", "35.67", "139.77", false, false)
    }
}
