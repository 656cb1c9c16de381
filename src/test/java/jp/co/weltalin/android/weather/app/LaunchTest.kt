package jp.co.weltalin.android.weather.app

import jp.co.weltalin.android.weather.ui.tutorial.TutorialActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app starts from the launcher intent: with no area registered, it reaches the tutorial. */
@RunWith(RobolectricTestRunner::class)
class LaunchTest {

    @Test
    fun launchWithNoAreaOpensTutorial() {
        assertEquals(TutorialActivity::class.java, Launcher.launch("").javaClass)
    }
}
