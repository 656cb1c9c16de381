package jp.co.weltalin.android.weather.ui.detail.module

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Keeps the hourly list's first shown position in its adapter, and ends its scroll animation once the list rests. */
class AdapterScrollListener(private val adapter: HourlyForecastListAdapter) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        (recyclerView.layoutManager as? LinearLayoutManager)?.let { adapter.scrollPosition = it.findFirstVisibleItemPosition() }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            adapter.isAnimating = false
            adapter.hasPendingScroll = false
        }
    }
}
