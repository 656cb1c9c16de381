package jp.co.weltalin.android.weather.ui.menu

import android.content.Intent
import android.net.Uri
import androidx.activity.viewModels
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import android.os.Looper
import androidx.viewpager2.widget.ViewPager2
import jp.co.weltalin.android.weather.app.AppGraph
import jp.co.weltalin.android.weather.app.Launcher
import jp.co.weltalin.android.weather.data.StandIn
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.ui.detail.DetailActivity
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import repository.MyAreaRepository
import unnamed.Area
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import unnamed.MenuDestination

@RunWith(RobolectricTestRunner::class)
class MenuRootActivityTest {

    private fun open(intent: Intent): MenuRootActivity =
        Robolectric.buildActivity(MenuRootActivity::class.java, intent).setup().get().also { ShadowLooper.idleMainLooper() }

    private val MenuRootActivity.stack get() = (viewModel.value as MenuNavigator).backStack.toList()

    @Test
    fun settingLinkOpensItsPageAndBackReturns() {
        val activity = open(Intent(Intent.ACTION_VIEW, Uri.parse("yjweather://setting?page=push")))
        assertEquals(listOf(MenuNavKey.Menu(""), MenuNavKey.Settings, MenuNavKey.SettingsPush), activity.stack)
        activity.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(MenuNavKey.Menu(""), MenuNavKey.Settings), activity.stack)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun areaSyncLinkNeedsSignIn() {
        // Signed out (the sign-in stand-in starts so), area syncing is not offered: only the menu opens
        val activity = open(Intent(Intent.ACTION_VIEW, Uri.parse("yjweather://setting?page=ysync")))
        assertEquals(listOf(MenuNavKey.Menu("")), activity.stack)
    }

    @Test
    fun directTargetOpensAreaEditing() {
        val intent = Intent().putExtra("EXTRA_DIRECT_TARGET", MenuDestination.EDIT_AREA.name)
        assertEquals(listOf(MenuNavKey.EditArea), open(intent).stack)
    }

    @Test
    fun menuButtonOpensTheMenuOfTheAreaOnScreen() {
        StandIn.server
        runBlocking { AppGraph.get(MyAreaRepository::class.java).put(Area("13101", "13101", "千代田区", "千代田区", "35.69", "139.75", false, false)) }
        val detail = Launcher.launch("") as DetailActivity
        // The main screen's pages come with its area list
        val pager = detail.requireViewById<ViewPager2>(R.id.area_pager)
        val end = System.currentTimeMillis() + 30_000
        while ((pager.adapter?.itemCount ?: 0) == 0 && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        detail.requireViewById<android.view.View>(R.id.menu_button).performClick()
        assertEquals(listOf(MenuNavKey.Menu("13101")), open(shadowOf(detail).nextStartedActivity).stack)
    }
}
