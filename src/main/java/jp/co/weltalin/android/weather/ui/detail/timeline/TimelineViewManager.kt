/*
 * Connects a fragment's timeline list to its view model and to the activity-wide action-sheet view
 * model. Construction registers an action-sheet entry under a per-fragment key, then forwards
 * cells, errors, timeline cells and video requests into the adapter for the view's lifetime.
 * Adapter visibility callbacks trigger gated refreshes and a one-time delayed scroll to the last
 * item, which release cancels.
 */
package jp.co.weltalin.android.weather.ui.detail.timeline

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import jp.co.weltalin.android.weather.feature.log.OneAreaFragmentLogger
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.type1.databinding.FragmentOneAreaBinding
import jp.co.weltalin.android.weather.ui.detail.ActionSheetViewModel
import jp.co.weltalin.android.weather.ui.detail.area.OneAreaFragment
import jp.co.weltalin.android.weather.ui.detail.area.OneAreaFragmentViewModel
import kotlinx.coroutines.flow.distinctUntilChanged
import viewutil.FlowObserver

class TimelineViewManager(fragment: OneAreaFragment, val binding: FragmentOneAreaBinding) {

    /** Set once the delayed scroll to the last item has been posted. */
    var isScrollScheduled = false

    /**
     * Both this and isActive start false and are not set here, so refreshIfReady does nothing
     * until callers set both.
     */
    var isReady = false

    var isActive = false

    val key: String

    val viewModel: OneAreaFragmentViewModel by lazy { fragment.viewModel }

    val adapter: TimelineAdapter

    val handler: Handler

    val activityViewModel: ActionSheetViewModel by fragment.activityViewModels()

    init {
        val context = binding.root.context
        val logger: OneAreaFragmentLogger by fragment.viewModels()
        // For example, start index 3 gives "TIMELINE_3", shared by the adapter and the
        // action-sheet entries.
        key = "TIMELINE_" + fragment.startIndex
        adapter = TimelineAdapter(context, key, true) { cell: TimelineCell.LastItem ->
            cell.onClick?.invoke()
        }
        handler = Handler(Looper.getMainLooper())
        val tabHeight = context.resources.getDimensionPixelSize(R.dimen.detail_tab_height)
        val bottomNavigationHeight = context.resources.getDimensionPixelSize(R.dimen.bottom_navigation_height)
        val rect = activityViewModel.bounds
        // Top and bottom take the tab and bottom-navigation heights in pixels.
        rect.top = tabHeight
        rect.bottom = bottomNavigationHeight
        // Replaces any entry already stored under this key with an empty one.
        activityViewModel.items[key] = ActionSheetViewModel.ActionSheetItem(key, emptyList())
        adapter.logger = logger
        adapter.onItemVisible = { refreshIfReady() }
        adapter.onLastItemVisible = { scrollToLastIfNeeded() }
        FlowObserver.observe(viewModel.cells.distinctUntilChanged(), fragment.viewLifecycleOwner) { cells ->
            if (cells.isEmpty()) {
                return@observe
            }
            adapter.setCells(cells)
            refreshIfReady()
        }
        FlowObserver.observe(viewModel.errors.distinctUntilChanged(), fragment.viewLifecycleOwner) { error ->
            if (error == null) {
                return@observe
            }
            adapter.onError()
        }
        FlowObserver.observe(viewModel.timelineCells.distinctUntilChanged(), fragment.viewLifecycleOwner) { cells ->
            activityViewModel.putTimeline(key, cells)
            adapter.updateCells(cells)
        }
        viewModel.videoRequests.observe(fragment.viewLifecycleOwner) {
            adapter.onVideoRequest(it)
        }
    }

    fun refreshIfReady() {
        if (!isActive) {
            return
        }
        if (!isReady) {
            return
        }
        viewModel.refresh()
    }

    fun scrollToLastIfNeeded() {
        if (isScrollScheduled) {
            return
        }
        // Only long lists scroll: with a threshold of 5, six items qualify and five do not.
        if (adapter.items.size > adapter.itemThreshold) {
            val recyclerView = binding.modules
            val recyclerAdapter = recyclerView.adapter ?: return
            // Only scroll once the last item has been laid out
            if (recyclerView.findViewHolderForAdapterPosition(recyclerAdapter.itemCount - 1) == null) {
                return
            }
            // Nothing in this class clears the flag, so the scroll is scheduled at most once per
            // manager.
            isScrollScheduled = true
            handler.postDelayed({
                // The count is read again after the 750 ms delay because the list may have
                // changed, and the scroll is skipped if the adapter is gone.
                val itemCount = binding.modules.adapter?.itemCount ?: return@postDelayed
                binding.modules.smoothScrollToPosition(itemCount - 1)
            }, 750L)
        }
    }

    fun release() {
        // Removes every pending callback on this handler, including a scheduled scroll.
        handler.removeCallbacksAndMessages(null)
    }
}
