package jp.co.weltalin.android.weather.app

import domain.DetailUiRecordRepository
import jp.co.weltalin.android.weather.ui.detail.DetailActivity
import jp.co.weltalin.android.weather.ui.menu.MenuRootActivity
import jp.co.weltalin.android.weather.ui.tutorial.TutorialActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.MyAreaRepository
import unnamed.Area

/** The app starts from the launcher intent (the tutorial with no area registered) and from yjweather:// links. */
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

    /** What the main screen showed last, kept by the app's own record. */
    private fun lastAreaShown(id: String) {
        runBlocking { AppGraph.get(DetailUiRecordRepository::class.java).updateLastAreaId(id) }
    }
}
