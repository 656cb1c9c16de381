package jp.co.weltalin.android.weather.data

import android.database.sqlite.SQLiteDatabase
import jp.co.weltalin.android.weather.app.AppGraph
import jp.co.weltalin.android.weather.app.ReleaseApplication
import jp.co.weltalin.android.weather.core.app.widget.WidgetParam
import jp.co.weltalin.android.weather.core.app.widget.WidgetParam.Design
import jp.co.weltalin.android.weather.core.app.widget.WidgetParam.Type
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import repository.WidgetParamRepository

@RunWith(RobolectricTestRunner::class)
@Config(application = ReleaseApplication::class)
class WidgetParamRepositoryTest {
    private val repository by lazy { AppGraph.get(WidgetParamRepository::class.java) }

    @Test
    fun widgetsAreSavedReadAndDeleted() = runBlocking {
        repository.save(WidgetParam(1, Type.RAIN_RADAR, Design.WHITE, "13101"))
        repository.save(WidgetParam(2, Type.FORECAST_1DAY, Design.FLAT_BLACK, "13101"))
        assertFalse(repository.hasCurrentArea())
        repository.save(WidgetParam(2, Type.FORECAST_4DAYS, Design.FLAT_BLACK, "current"))
        assertEquals(WidgetParam(2, Type.FORECAST_4DAYS, Design.FLAT_BLACK, "current"), repository.get(2))
        assertEquals(listOf(1), repository.getByAreaId("13101").map { it.id })
        assertTrue(repository.hasCurrentArea())
        repository.deleteByAreaId("13101")
        repository.delete(2)
        assertNull(repository.get(1))
        assertEquals(emptyList<WidgetParam>(), repository.getAll())
    }

    /** Version 1's type and design codes are renumbered; rows whose codes no longer map are dropped. */
    @Test
    fun version1WidgetsAreMigrated() = runBlocking {
        val file = AppGraph.application.getDatabasePath("widget.db").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE widget (id INTEGER NOT NULL, area_id TEXT NOT NULL, type INTEGER NOT NULL, design INTEGER NOT NULL, PRIMARY KEY(id))")
            // (id, type, design): 1-day white, rain radar in design 0, graph in a design it no longer has, an unknown type
            listOf(Triple(1, 1, 9), Triple(2, 6, 10), Triple(3, 7, 14), Triple(4, 5, 0)).forEach { (id, type, design) ->
                db.execSQL("INSERT INTO widget VALUES (?, ?, ?, ?)", arrayOf<Any>(id, "13101", type, design))
            }
            db.version = 1
        }
        assertEquals(
            listOf(WidgetParam(1, Type.FORECAST_1DAY, Design.WHITE, "13101"), WidgetParam(2, Type.RAIN_RADAR, Design.BLACK, "13101")),
            repository.getAll().sortedBy { it.id },
        )
    }
}
