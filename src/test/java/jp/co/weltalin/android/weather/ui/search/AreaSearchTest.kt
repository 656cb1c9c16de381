package jp.co.weltalin.android.weather.ui.search

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import jp.co.weltalin.android.weather.app.AppGraph
import jp.co.weltalin.android.weather.app.Launcher
import android.app.NotificationManager
import jp.co.weltalin.android.weather.data.StandIn
import jp.co.weltalin.android.weather.domain.service.UserSettings
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.ui.detail.DetailActivity
import jp.co.weltalin.android.weather.ui.menu.MenuNavKey
import jp.co.weltalin.android.weather.ui.menu.MenuRootActivity
import jp.co.weltalin.android.weather.ui.menu.clickText
import jp.co.weltalin.android.weather.ui.menu.edit.EditAreaFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import repository.MyAreaRepository
import unnamed.Area

/**
 * From the main screen's menu button: the menu's area editing adds an area found by the area
 * search (by name, or by region, prefecture and municipality), reorders and deletes areas; the tutorial's
 * search registers the area itself.
 */
@RunWith(RobolectricTestRunner::class)
class AreaSearchTest {

    private val areas get() = AppGraph.get(MyAreaRepository::class.java)

    @Before
    fun register() {
        StandIn.server
        runBlocking { areas.put(Area("13101", "13101", "千代田区", "千代田区", "35.69", "139.75", false, false)) }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [done] (the data layer answers on its own threads). */
    private fun waitUntil(done: () -> Boolean) {
        repeat(1000) {
            idle()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    private fun RecyclerView.rowTexts(): List<String> {
        measure(0, 0); layout(0, 0, 1000, 2000)
        return (0 until childCount).map { (getChildAt(it) as TextView).text.toString() }
    }

    private fun RecyclerView.click(text: String) {
        rowTexts()
        (0 until childCount).map { getChildAt(it) as TextView }.first { it.text.startsWith(text) }.performClick()
        idle()
    }

    /** The main screen, its menu button, then the menu's area editing page. */
    private fun openAreaEditing(): MenuRootActivity {
        val detail = Launcher.launch("") as DetailActivity
        detail.requireViewById<android.view.View>(R.id.menu_button).performClick()
        val menuIntent = shadowOf(detail).nextStartedActivity
        assertEquals(MenuRootActivity::class.java.name, menuIntent.component?.className)
        val menu = Robolectric.buildActivity(MenuRootActivity::class.java, menuIntent).setup().get()
        idle()
        clickText(menu, menu.getString(R.string.menu_title_edit_area))
        waitUntil { menu.editArea() != null && menu.editArea()!!.view != null }
        return menu
    }

    private fun MenuRootActivity.editArea() = supportFragmentManager.findFragmentByTag(MenuNavKey.EditArea.toString()) as EditAreaFragment?

    private fun MenuRootActivity.editList() = editArea()!!.requireView().requireViewById<RecyclerView>(R.id.list)

    /** The add button of the editing page opens the search; returns the search screen. */
    private fun startSearch(menu: MenuRootActivity): Pair<Intent, AreaSearchActivity> {
        menu.editArea()!!.requireView().requireViewById<android.view.View>(R.id.add_button).performClick()
        val intent = shadowOf(menu).nextStartedActivityForResult.intent
        assertEquals(AreaSearchActivity::class.java.name, intent.component?.className)
        return intent to Robolectric.buildActivity(AreaSearchActivity::class.java, intent).setup().get().also { idle() }
    }

    private fun AreaSearchActivity.page(): RecyclerView =
        supportFragmentManager.findFragmentById(jp.co.weltalin.android.weather.R.id.nav_host_fragment_zenkei_activity_selected_area_search)!!
            .requireView().let { it as? RecyclerView ?: it.requireViewById(R.id.recycler_view) }

    /** The search's answer handed back to the editing page, as the system would. */
    private fun handBack(menu: MenuRootActivity, request: Intent, search: AreaSearchActivity) {
        assertTrue(search.isFinishing)
        val result = shadowOf(search)
        shadowOf(menu).receiveResult(request, result.resultCode, result.resultIntent)
        waitUntil { runBlocking { areas.size() } == 2 }
    }

    @Test
    fun areaFoundByNameJoinsTheRegisteredAreas() {
        val menu = openAreaEditing()
        val (request, search) = startSearch(menu)
        val searchView = search.requireViewById<SearchView>(R.id.action_search)
        searchView.setQuery("大阪市中央", true)
        waitUntil { search.page().rowTexts().isNotEmpty() }
        assertEquals(listOf("大阪市中央区\n大阪府大阪市中央区"), search.page().rowTexts())
        search.page().click("大阪市中央区")
        waitUntil { search.isFinishing }
        handBack(menu, request, search)
        assertEquals(listOf("千代田区", "大阪市中央区"), runBlocking { areas.getAll() }.map { it.name })
        waitUntil { menu.editList().let { list -> list.measure(0, 0); list.layout(0, 0, 1000, 2000); list.childCount == 2 } }
    }

    @Test
    fun areaFoundByPrefectureAndMunicipality() {
        val menu = openAreaEditing()
        val (request, search) = startSearch(menu)
        search.page().click(search.getString(R.string.area_search_area_list))
        // the regions of the area list, then the region's prefectures
        waitUntil { "関東" in search.page().rowTexts() }
        search.page().click("関東")
        waitUntil { "神奈川県" in search.page().rowTexts() }
        search.page().click("神奈川県")
        waitUntil { search.page().rowTexts().isNotEmpty() }
        assertEquals(listOf("川崎市", "横浜市"), search.page().rowTexts())
        search.page().click("横浜市")
        waitUntil { search.isFinishing }
        handBack(menu, request, search)
        assertEquals("14100", runBlocking { areas.getAll() }.last().jisCode)
    }

    @Test
    fun reorderAndDeleteAreSavedWhenLeavingThePage() {
        runBlocking { areas.put(Area("27128", "27128", "大阪市中央区", "大阪市中央区", "34.68", "135.50", false, false)) }
        val menu = openAreaEditing()
        val page = menu.editArea()!!
        waitUntil { page.viewModel.currentItems().size == 2 }
        // A drag of the second row above the first
        page.viewModel.onSwap(1, 0)
        menu.onBackPressedDispatcher.onBackPressed()
        waitUntil { runBlocking { areas.getAll() }.map { it.id } == listOf("27128", "13101") }

        clickText(menu, menu.getString(R.string.menu_title_edit_area))
        waitUntil { menu.editArea()?.view != null && menu.editArea()!!.viewModel.currentItems().size == 2 }
        val list = menu.editList()
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        (list.getChildAt(0) as android.widget.CheckBox).performClick()
        menu.editArea()!!.requireView().requireViewById<android.view.View>(R.id.delete_button).performClick()
        // (the areas of pushes, widgets and the quick tool are looked up first)
        waitUntil { menu.editArea()!!.viewModel.currentItems().size == 1 }
        menu.onBackPressedDispatcher.onBackPressed()
        waitUntil { runBlocking { areas.getAll() }.map { it.id } == listOf("13101") }
    }

    @Test
    fun deletingKeepsThePushAreaAndTakesADeletedAreasQuickToolNotification() {
        runBlocking { areas.put(Area("27128", "27128", "大阪市中央区", "大阪市中央区", "34.68", "135.50", false, false)) }
        UserSettings.instance.setSelectedAreaId("13101")
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        val notifications = app.getSystemService(NotificationManager::class.java)!!
        notifications.notify("27128", 3, android.app.Notification())
        assertTrue(shadowOf(notifications).getNotification("27128", 3) != null)
        val menu = openAreaEditing()
        waitUntil { menu.editArea()!!.viewModel.currentItems().size == 2 }
        val list = menu.editList()
        (0..1).forEach {
            list.measure(0, 0); list.layout(0, 0, 1000, 2000)
            (list.getChildAt(it) as android.widget.CheckBox).performClick()
            idle()
        }
        menu.editArea()!!.requireView().requireViewById<android.view.View>(R.id.delete_button).performClick()
        // The push area is named and taken off the deletion; the other goes on a second tap
        waitUntil { org.robolectric.shadows.ShadowDialog.getLatestDialog() != null }
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { menu.editArea()!!.viewModel.currentItems().none { it.isChecked && it.area.id == "13101" } }
        menu.editArea()!!.requireView().requireViewById<android.view.View>(R.id.delete_button).performClick()
        waitUntil { menu.editArea()!!.viewModel.currentItems().size == 1 }
        menu.onBackPressedDispatcher.onBackPressed()
        waitUntil { runBlocking { areas.getAll() }.map { it.id } == listOf("13101") }
        waitUntil { shadowOf(notifications).getNotification("27128", 3) == null }
    }

    @Test
    fun tutorialSearchRegistersTheAreaItself() {
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), AreaSearchActivity::class.java)
            .putExtra("EXTRA_FOR_REGISTER", true)
        val search = Robolectric.buildActivity(AreaSearchActivity::class.java, intent).setup().get()
        search.requireViewById<SearchView>(R.id.action_search).setQuery("港", true)
        waitUntil { search.page().rowTexts().isNotEmpty() }
        search.page().click("港区")
        waitUntil { search.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(search).resultCode)
        assertTrue(shadowOf(search).resultIntent.getBooleanExtra("EXTRA_IS_REGISTERED", false))
        assertEquals(listOf("13101", "13103"), runBlocking { areas.getAll() }.map { it.id })
    }
}
