package jp.co.weltalin.android.weather.ui.kizashi

import android.app.Activity
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.Area

@RunWith(RobolectricTestRunner::class)
class KizashiActivityTest {
    /** The screens' ViewModels get the launch extras as their saved state: area and referrer reach the page logs. */
    @Test
    fun linkOpensThePostFormForTheArea() {
        val top = Robolectric.buildActivity(Activity::class.java).setup().get()
        val area = Area.TOKYO_STATION
        KizashiActivity.startFromUri(top, Uri.parse("yjweather://kizashi?target=post&choice=2&ref=push"), area)
        val intent = shadowOf(top).nextStartedActivity
        assertEquals(KizashiActivity::class.java.name, intent.component?.className)
        val state = SavedStateHandle.createHandle(null, intent.extras)
        assertEquals(area.jisCode, KizashiActivity.getBadge(state).area)
        assertEquals("push", KizashiActivity.getReferrer(state))
        assertEquals(KizashiActivity.Target.POST.name, state.get<String>("EXTRA_TARGET"))
        assertEquals("2", state.get<String>("choiceId"))
    }
}
