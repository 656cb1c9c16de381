package jp.co.weltalin.android.weather.ui.util

import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class InAppUpdateTest {
    @Test
    fun noStoreMeansNoUpdate() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        InAppUpdate.startUpdateIfAvailable(activity)
        ShadowLooper.idleMainLooper()
        assertEquals(false, InAppUpdate.updateState.value)
    }
}
