package jp.co.weltalin.android.weather.data

import android.content.Context
import jp.co.weltalin.android.weather.app.AppGraph
import jp.co.weltalin.android.weather.app.ReleaseApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import repository.QuickToolSettingRepository

@RunWith(RobolectricTestRunner::class)
@Config(application = ReleaseApplication::class)
class QuickToolSettingRepositoryTest {
    private val repository by lazy { AppGraph.get(QuickToolSettingRepository::class.java) }

    @Test
    fun areasAreAddedAndRemoved() = runBlocking {
        repository.addArea("13101")
        repository.addAreaId("27128")
        repository.addAreaId("13101")
        repository.removeArea("27128")
        assertEquals(setOf("13101"), repository.getSettings())
    }

    /** The old settings' notification areas, and the current location when it was shown, are taken over once. */
    @Test
    fun oldSettingsAreTakenOver() = runBlocking {
        AppGraph.application.getSharedPreferences("jp.co.weltalin.android.weather.type1_main", Context.MODE_PRIVATE).edit()
            .putBoolean("SHOW_CURRENT_LOCATION_ON_NOTIFICATION_BOOLEAN", true)
            .putStringSet("NOTIFICATION_AREA_SET", setOf("13101", "27128"))
            .commit()
        assertEquals(setOf("current", "13101", "27128"), repository.getSettings())
        repository.removeAreaIds(listOf("current", "27128"))
        assertEquals(setOf("13101"), repository.getSettings())
    }
}
