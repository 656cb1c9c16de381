package jp.co.weltalin.android.weather.ui.detail.tab

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import java.time.Duration
import jp.co.weltalin.android.weather.app.ReleaseApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.Area

/** The rules the main screen's area tabs show, mark and scroll their areas by. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ReleaseApplication::class)
class AreaTabViewTest {
    private val activity = Robolectric.buildActivity(androidx.activity.ComponentActivity::class.java).setup().get()
    private val current = Area.create("13101", "千代田区", "東京都", "35.69", "139.75")
    private fun area(code: String, name: String) = Area(code, code, name, "", "", "", false, false)

    private fun show(vararg areas: Area): AreaTabView = AreaTabView(activity).also {
        it.items = areas.toList()
        activity.setContentView(FrameLayout(activity).apply { addView(it, FrameLayout.LayoutParams(-1, 150)) })
        AreaTabView.selectTab(it, 0)
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

    private fun AreaTabView.removable() = tabViewHolders.map { it.removeButton.visibility == View.VISIBLE }

    @Test
    fun onlyTheSelectedRegisteredTabAfterTheFirstRegisteredOneCanBeRemoved() {
        val tabs = show(current, area("27128", "大阪市中央区"), area("14101", "横浜市鶴見区"), Area("01101", "01101", "札幌市中央区", "", "", "", false, true))
        val removed = mutableListOf<Area>()
        val taps = mutableListOf<String>()
        tabs.setRemoveClickListener { removed += it }
        tabs.onTabClick = { taps += "tab $it" }
        tabs.onSelectedTabClick = { taps += "selected $it" }
        // with the current location first, the first registered area stays too
        assertEquals(listOf(false, false, false, false), tabs.removable())
        tabs.tabViewHolders[1].root.performClick()
        assertEquals(listOf(false, false, false, false), tabs.removable())
        tabs.tabViewHolders[2].root.performClick()
        assertEquals(listOf(false, false, true, false), tabs.removable())
        tabs.tabViewHolders[2].root.performClick()
        tabs.tabViewHolders[2].removeButton.performClick()
        assertEquals(listOf("tab 1", "tab 2", "selected 2"), taps)
        assertEquals(listOf("横浜市鶴見区"), removed.map { it.displayName })
        // a temporary area is never removable
        tabs.tabViewHolders[3].root.performClick()
        assertEquals(listOf(false, false, false, false), tabs.removable())
        // without the current location, every selected registered area after the first
        val registered = show(area("27128", "大阪市中央区"), area("14101", "横浜市鶴見区"))
        registered.tabViewHolders[1].root.performClick()
        assertEquals(listOf(false, true), registered.removable())
    }

    @Test
    fun theCurrentLocationTabTellsItsAreaAndTemporaryAndLandmarkTabsAreMarked() {
        val noCode = Area.create("", "", "", "", "")
        val temporary = Area("14102", "14102", "横浜市神奈川区", "", "", "", false, true)
        val landmark = Area.createLandmark("13101", "東京駅", "千代田区", "35.68", "139.76", true)
        val tabs = show(current, temporary, landmark, area("27128", "大阪市中央区"))
        fun shown(view: View) = view.visibility == View.VISIBLE
        val rows = tabs.tabViewHolders.map { listOf(it.title.text.toString(), it.subtitle.text.toString().takeIf { _ -> shown(it.subtitle) }, shown(it.icon)) }
        assertEquals(listOf(listOf("現在地", "千代田区", true), listOf("横浜市神奈川区", null, true), listOf("東京駅", "千代田区", false), listOf("大阪市中央区", null, false)), rows)
        // a current location not yet known as an area
        val unknown = show(noCode)
        assertEquals("現在地を取得できません", unknown.tabViewHolders[0].subtitle.text.toString())
    }

    @Test
    fun theSelectedTabScrollsToTheMiddleAndTheIndicatorFollowsIt() {
        val tabs = show(*Array(12) { area("%05d".format(it), "とても長い名前の地域$it") })
        val scroll = tabs.scrollIndicatorHelper.scrollView
        assertEquals(0, scroll.scrollX)
        AreaTabView.selectTab(tabs, 6)
        idle()
        val tab = tabs.tabViewHolders[6].root
        assertEquals((tab.left + tab.right) / 2 - scroll.width / 2, scroll.scrollX)
        val indicator = tabs.scrollIndicatorHelper.indicatorView
        val padding = tabs.scrollIndicatorHelper.tabPaddingPx
        assertEquals(listOf(tab.left + padding, tab.right - padding), listOf(indicator.indicatorLeft, indicator.indicatorRight))
    }
}
