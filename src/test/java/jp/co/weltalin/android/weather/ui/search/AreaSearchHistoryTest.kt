package jp.co.weltalin.android.weather.ui.search

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import java.util.zip.GZIPInputStream
import jp.co.weltalin.android.customlog.CustomLogger
import jp.co.weltalin.android.weather.data.StandIn
import jp.co.weltalin.android.weather.type1.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.Area

/** The area search's entrance keeps the areas chosen before, the last first, until the history is cleared; its view is logged. */
@RunWith(RobolectricTestRunner::class)
class AreaSearchHistoryTest {

    companion object {
        /** The setting points the app (and its logging SDK) at the stand-in before the app starts. */
        @JvmStatic @BeforeClass
        fun standIn() {
            StandIn.server
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    private fun waitUntil(done: () -> Boolean) {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    private fun open() = Robolectric.buildActivity(AreaSearchActivity::class.java, Intent(app, AreaSearchActivity::class.java)).setup().get()

    private fun AreaSearchActivity.rows(): List<TextView> {
        val list = supportFragmentManager.findFragmentById(jp.co.weltalin.android.weather.R.id.nav_host_fragment_zenkei_activity_selected_area_search)!!.requireView().let { it as? RecyclerView ?: it.requireViewById(R.id.recycler_view) }
        list.measure(0, 0); list.layout(0, 0, 1000, 3000)
        return (0 until list.childCount).map { list.getChildAt(it) as TextView }
    }

    private fun AreaSearchActivity.texts() = rows().map { it.text.toString() }

    /** Searches [word] and chooses the match named [name]; returns the area handed back. */
    private fun choose(word: String, name: String): Area {
        val search = open()
        search.requireViewById<SearchView>(R.id.action_search).setQuery(word, true)
        waitUntil { search.texts().any { it.startsWith(name) } }
        search.rows().first { it.text.startsWith(name) }.performClick()
        waitUntil { search.isFinishing }
        return shadowOf(search).resultIntent.getParcelableExtra("EXTRA_AREA_SEARCH_RESULT")!!
    }

    @Test
    fun chosenAreasAreKeptLastFirstUntilCleared() {
        val entrance = listOf(app.getString(R.string.area_search_current_location), app.getString(R.string.area_search_area_list))
        val clear = app.getString(R.string.search_history_clear)
        assertEquals("13103", choose("港", "港区").jisCode)
        choose("千代田", "千代田区")

        // the history below the entrance, the last chosen first, then its clear row
        var search = open()
        waitUntil { search.texts().size == 5 }
        assertEquals(entrance + listOf("千代田区", "港区", clear), search.texts())
        // chosen again from the history, 港区 comes first
        search.rows()[3].performClick()
        waitUntil { search.isFinishing }
        assertEquals("13103", shadowOf(search).resultIntent.getParcelableExtra<Area>("EXTRA_AREA_SEARCH_RESULT")!!.jisCode)
        search = open()
        waitUntil { search.texts() == entrance + listOf("港区", "千代田区", clear) }

        // cleared once confirmed
        search.rows()[4].performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { search.texts() == entrance }

        // the entrance's view with its links reached the logging SDK's collector
        val body = { StandIn.server.requests.filter { it.path == "api/v1/clb" }.joinToString { String(GZIPInputStream(it.body.inputStream()).readBytes()) } }
        waitUntil { CustomLogger.getInstance().flush(); "\"_sn\":\"search\"" in body() && "srchhist" in body() }
    }
}
