/*
 * Compares two placed widgets using each one's app widget id, looked up through the view model's
 * Glance manager. Both ids are fetched again on every comparison, so sorting relies on that
 * manager being available.
 */
package jp.co.weltalin.android.weather.feature.widget.ui.menu

import androidx.glance.appwidget.GlanceAppWidgetManager
import com.google.firebase.perf.util.i_2

// Orders placed widgets by app widget id, descending.
internal class PlacedWidgetComparator(private val viewModel: WidgetFragmentViewModel) :
    Comparator<WidgetFragmentViewModel.PlacedWidget> {
    override fun compare(
        o1: WidgetFragmentViewModel.PlacedWidget,
        o2: WidgetFragmentViewModel.PlacedWidget
    ): Int {
        return i_2.l(
            viewModel.glanceAppWidgetManager.value.getAppWidgetId(o2.glanceId),
            viewModel.glanceAppWidgetManager.value.getAppWidgetId(o1.glanceId)
        )
    }
}
