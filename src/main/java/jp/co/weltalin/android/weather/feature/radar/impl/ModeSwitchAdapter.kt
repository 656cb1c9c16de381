package jp.co.weltalin.android.weather.feature.radar.impl

import android.app.Activity
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import jp.co.weltalin.android.weather.core.radar.RadarMode
import jp.co.weltalin.android.weather.type1.R

/**
 * モード切り替えのボタン列。モードごとに一つのボタンを [container] に並べ、押されたモードを [onModeSelected] に渡す。
 */
class ModeSwitchAdapter(
    private val activity: Activity,
    private val scrollView: HorizontalScrollView,
    private val container: LinearLayout,
    private val onModeSelected: (RadarMode) -> Unit,
) {
    private var selectedMode: RadarMode? = null

    /** The badges shown on the modes' buttons. */
    var badges: List<RadarViewModel.RadarBadgeItem> = emptyList()

    /** Modes set false here (by the status) have no button. */
    val modeEnabled = HashMap<RadarMode, Boolean>()

    /** Selects [mode] (null keeps the selection) and rebuilds the buttons. */
    fun update(mode: RadarMode?) {
        if (mode != null) selectedMode = mode
        refresh()
    }

    private fun refresh() {
        container.removeAllViews()
        val names = activity.resources.getStringArray(R.array.wr_radar_mode_names)
        RadarMode.entries.forEach { mode ->
            val selected = mode == selectedMode
            val button = TextView(activity)
            // A mode's badge follows its name, in the badge's colour ("●" when it has no text).
            val badge = badges.firstOrNull { it.mode == mode }
            button.text = if (badge == null) names[mode.ordinal] else SpannableStringBuilder(names[mode.ordinal]).append(' ').append(
                badge.text.ifEmpty { "●" },
                ForegroundColorSpan(Color.rgb(0xD9, 0x30, 0x25)),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            button.gravity = Gravity.CENTER
            button.setPadding(24, 16, 24, 16)
            button.isSelected = selected
            button.setTextColor(if (selected) Color.WHITE else Color.rgb(0x20, 0x20, 0x20))
            button.setBackgroundColor(if (selected) Color.rgb(0x1E, 0x6F, 0xD9) else Color.WHITE)
            button.setOnClickListener { onModeSelected(mode) }
            button.visibility = if (modeEnabled[mode] == false) View.GONE else View.VISIBLE
            container.addView(button)
            if (selected) scrollView.post { scrollView.smoothScrollTo(button.left, 0) }
        }
    }
}
