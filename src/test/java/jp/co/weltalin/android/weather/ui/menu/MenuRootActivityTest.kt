package jp.co.weltalin.android.weather.ui.menu

import android.content.Intent
import android.net.Uri
import androidx.activity.viewModels
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
}
