package jp.co.weltalin.android.weather.ui.tutorial

import android.os.Looper
import android.view.View
import jp.co.weltalin.android.weather.app.ReleaseApplication
import jp.co.weltalin.android.weather.type1.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = ReleaseApplication::class)
class TutorialActivityTest {

    @Test
    fun theFirstRunOpensTheTutorialOnItsEntrancePage() {
        val launcher = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        TutorialActivity.startTutorial(launcher)
        val intent = shadowOf(launcher).nextStartedActivity
        val activity = Robolectric.buildActivity(TutorialActivity::class.java, intent).setup().get()
        repeat(3) { shadowOf(Looper.getMainLooper()).idle() }

        val page = activity.supportFragmentManager.findFragmentById(R.id.tutorial_container)
        assertEquals(TutorialEntranceFragment::class.java, page?.javaClass)
        assertEquals(View.VISIBLE, page!!.requireView().findViewById<View>(R.id.button_next)!!.visibility)
    }
}
