package jp.co.weltalin.android.weather.loginads

import account.AccountRepository
import android.app.Activity
import android.os.Looper
import android.widget.TextView
import jp.co.weltalin.android.weather.app.AppGraph
import jp.co.weltalin.android.weather.data.StandIn
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.ui.kizashi.KizashiActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.Area

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class KizashiLoginTest {

    /** The kizashi timeline asks a logged-out user to log in; its button logs in and it then offers posting, until a logout. */
    @Test
    fun loginFromTheTimelineTurnsItsButtonToPosting() {
        StandIn.server
        val top = Robolectric.buildActivity(Activity::class.java).setup().get()
        KizashiActivity.start(top, Area.TOKYO_STATION, KizashiActivity.From.TOP_DEFAULT.referrer, KizashiActivity.Target.MAP)
        val kizashi = Robolectric.buildActivity(KizashiActivity::class.java, shadowOf(top).nextStartedActivity).setup().get()
        fun button(): TextView? = kizashi.findViewById(R.id.post_button)

        fun textWithin(expected: String): String? {
            val deadline = System.currentTimeMillis() + 30000
            while (button()?.text?.toString() != expected && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            return button()?.text?.toString()
        }
        assertEquals(kizashi.getString(R.string.kizashi_timeline_fab_login), textWithin(kizashi.getString(R.string.kizashi_timeline_fab_login)))
        button()!!.performClick()
        completeLogin(kizashi)
        assertEquals(kizashi.getString(R.string.kizashi_timeline_fab_post), textWithin(kizashi.getString(R.string.kizashi_timeline_fab_post)))
        // a logout turns it back
        runBlocking { AppGraph.get(AccountRepository::class.java).logout() }
        assertEquals(kizashi.getString(R.string.kizashi_timeline_fab_login), textWithin(kizashi.getString(R.string.kizashi_timeline_fab_login)))
    }
}
