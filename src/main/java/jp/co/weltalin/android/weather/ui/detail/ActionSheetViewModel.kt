package jp.co.weltalin.android.weather.ui.detail

import android.graphics.Rect
import androidx.lifecycle.ViewModel
import jp.co.weltalin.android.weather.ui.detail.timeline.TimelineCell

/** The timelines of the pages and of the action sheet, by key, and where the sheet may lie. */
class ActionSheetViewModel : ViewModel() {

    data class ActionSheetItem(val key: String, val cells: List<TimelineCell>)

    val bounds = Rect()

    /** The room the pages leave free at their top and bottom for the sheet. */
    val contentInsets = Rect()
    val items = HashMap<String, ActionSheetItem>()

    fun putTimeline(key: String, cells: List<TimelineCell>) = setItems(key, cells)

    fun setItems(key: String, cells: List<TimelineCell>) {
        items[key] = ActionSheetItem(key, cells)
    }
}
