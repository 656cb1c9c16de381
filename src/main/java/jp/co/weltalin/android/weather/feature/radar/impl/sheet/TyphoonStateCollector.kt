/*
 * Reacts to each radar state by tearing down and rebuilding the typhoon sheet inside the
 * controller's container. Leaving typhoon mode drops the binding, pager adapter and every job in
 * controller.jobs. Entering it inflates or reuses a binding and collects four flows into those
 * jobs. Layer events trigger a detail fetch, detail events fill the pager, tabs and labels, and
 * sheet state and offset drive visibility and alpha. The controller holds the shared state:
 * binding, jobs, isEmpty and hasMultipleItems.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.sheet

import android.text.format.DateFormat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import jp.co.weltalin.android.weather.core.radar.RadarMode
import jp.co.weltalin.android.weather.feature.common.extension.collectWhileStarted
import jp.co.weltalin.android.weather.feature.radar.R
import jp.co.weltalin.android.weather.feature.radar.databinding.WrLayoutRadarSheetTyphoonBinding
import jp.co.weltalin.android.weather.feature.radar.impl.RadarViewModel
import jp.co.weltalin.android.weather.feature.radar.impl.sheet.typhoon.TyphoonPagerAdapter
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * 台風モードの状態を収集し、シート表示の状態を更新するコレクター。
 *
 * モードが変わった場合の古いリソースのクリーンアップ、データ取得（detailEvents）時の
 * UI更新、および RadarActivity のボトムシートとの連携ステート制御（alpha 制御含む）を担当する。
 *
 * @param controller 台風シートのコントローラー
 */
internal class TyphoonStateCollector(
    private val controller: TyphoonSheetController,
) : suspend (RadarViewModel.RadarState) -> Unit {
    override suspend fun invoke(state: RadarViewModel.RadarState) {
        // Cleanup runs before setup, so a state whose previous and current modes are both typhoon
        // ends with a freshly inflated binding.
        if (state.previousMode == RadarMode.TYPHOON) {
            controller.binding?.let {
                it.typhoonPager.adapter = null
                controller.container.removeView(it.root)
                // Cancelling the jobs stops the collectors below from writing into a view that has
                // just been removed from the container.
                controller.jobs.forEach { job -> job.cancel() }
                controller.jobs.clear()
                controller.binding = null
            }
        }

        if (state.mode == RadarMode.TYPHOON) {
            controller.resetSheetState()
            // The elvis binds looser than the also calls, so adapter, tab mediator and page
            // callback are wired only on a newly inflated binding, not on one the controller
            // already holds.
            val viewBinding = controller.binding ?: WrLayoutRadarSheetTyphoonBinding.inflate(
                controller.activity.layoutInflater,
                controller.container,
                false,
            ).also {
                controller.binding = it
            }.also { binding ->
                val pagerAdapter = TyphoonPagerAdapter(controller.activity)
                binding.typhoonPager.adapter = pagerAdapter
                TabLayoutMediator(binding.typhoonTab, binding.typhoonPager, TyphoonTabConfigurator(pagerAdapter, controller)).attach()
                binding.typhoonPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        controller.activity.lifecycleScope.launch {
                            controller.typhoonViewModel().title = controller.getSelectedTyphoonNumber(binding)
                        }
                    }
                })
            }
            controller.container.addView(viewBinding.root, controller.sheetLayoutParams)

            // Each collection is appended to controller.jobs so the cleanup branch can cancel it;
            // distinctUntilChanged skips equal consecutive layer events, so they do not refetch.
            controller.jobs += controller.typhoonViewModel().layerEvents
                .distinctUntilChanged()
                .collectWhileStarted(controller.activity) {
                    val viewModel = controller.typhoonViewModel()
                    viewModel.fetchDetail()
                }

            controller.jobs += controller.typhoonViewModel().detailEvents
                .distinctUntilChanged()
                .collectWhileStarted(controller.activity) { detail ->
                    controller.binding?.run {
                        val adapter = typhoonPager.adapter as TyphoonPagerAdapter
                        // A null detail shows the error text and empties the pager; bottomToBottom
                        // 0 is ConstraintLayout's PARENT_ID, pinning the text to the parent
                        // bottom.
                        if (detail == null) {
                            controller.isEmpty = true
                            controller.hasMultipleItems = false
                            typhoonText.setText(R.string.wr_graph_error)
                            typhoonText.updateLayoutParams<ConstraintLayout.LayoutParams> { bottomToBottom = 0 }
                            adapter.setItems(emptyList())
                            actionSheetThumb.isInvisible = true
                            typhoonTime.text = ""
                        } else {
                            controller.isEmpty = detail.items.isEmpty()
                            controller.hasMultipleItems = detail.items.size > 1
                            typhoonText.text = detail.title
                            // Indices read before and after setItems decide the jump: the pager
                            // moves only if the index changed, is not negative and at least two
                            // items exist.
                            val previousIndex = adapter.selectedIndex()
                            adapter.setItems(detail.items)
                            val currentIndex = adapter.selectedIndex()
                            if (previousIndex != currentIndex && currentIndex >= 0 && detail.items.size >= 2) {
                                typhoonPager.currentItem = currentIndex
                            }
                            // For example 3 items give MODE_FIXED and 4 give MODE_AUTO.
                            typhoonTab.tabMode = if (detail.items.size <= 3) {
                                TabLayout.MODE_FIXED
                            } else {
                                TabLayout.MODE_AUTO
                            }
                            actionSheetThumb.isInvisible = controller.isEmpty
                            // Only the last item's time is shown; with a time the text's
                            // bottomToBottom becomes -1 (UNSET) so it is no longer pinned to the
                            // parent, and without one it is pinned again.
                            detail.items.lastOrNull()?.time?.let {
                                typhoonTime.isVisible = true
                                typhoonTime.text = DateFormat.format(
                                    controller.activity.getString(R.string.wr_radar_typhoon_time_format),
                                    it,
                                )
                                typhoonText.updateLayoutParams<ConstraintLayout.LayoutParams> { bottomToBottom = -1 }
                            } ?: run {
                                typhoonTime.isGone = true
                                typhoonTime.text = ""
                                typhoonText.updateLayoutParams<ConstraintLayout.LayoutParams> { bottomToBottom = 0 }
                            }
                            // getOrNull yields null when currentIndex is -1 or out of range, so
                            // the logged number falls back to an empty string.
                            controller.radarLogger.value.typhoonSheet.typhoon(
                                typhoonNumber = detail.items.getOrNull(currentIndex)?.number ?: "",
                                max = detail.items.size,
                            )
                        }
                        // Runs after both branches, so the sheet state is reset and the title
                        // refreshed even when detail is null.
                        controller.resetSheetState()
                        controller.activity.lifecycleScope.launch {
                            controller.typhoonViewModel().title = controller.getSelectedTyphoonNumber(this@run)
                        }
                    }
                }

            controller.jobs += controller.actionSheetState.collectWhileStarted(controller.activity) { sheetState ->
                controller.binding?.run {
                    if (sheetState.scrollState == 0 && sheetState.position == 2) {
                        controller.radarViewModel.value.onSheetSettled()
                    }

                    // Tabs and shadow show only with more than one item, and never at position 0
                    // with offset 0.
                    val isFullyCollapsed = (sheetState.position == 0 && sheetState.offset == 0f)
                    val isTabVisible = controller.hasMultipleItems && !isFullyCollapsed

                    typhoonTab.isVisible = isTabVisible
                    typhoonShadow.isVisible = isTabVisible

                    // Example: position 0 with offset 0.3 gives stateValue 0.3, so time and text
                    // get alpha 0.7 while tab, shadow, pager and fade get 0.3; any other position
                    // uses 1.0, hiding time and text.
                    val stateValue = if (sheetState.position == 0) {
                        sheetState.offset
                    } else {
                        1.0f
                    }

                    typhoonTime.alpha = 1f - stateValue
                    typhoonText.alpha = 1f - stateValue
                    typhoonTab.alpha = stateValue
                    typhoonShadow.alpha = stateValue
                    typhoonPager.alpha = stateValue
                    // Position 1 with offset 0.4 gives fade alpha 0.6; position 2 and any other
                    // value give 0.
                    typhoonFade.alpha = when (sheetState.position) {
                        0 -> stateValue
                        1 -> 1f - sheetState.offset
                        2 -> 0f
                        else -> 0f
                    }

                    // True once position plus offset exceeds 1, e.g. 1 + 0.4 = 1.4; false at
                    // position 0, or at 1 with offset 0.
                    controller.typhoonViewModel().loading.tryEmit((sheetState.position + sheetState.offset) > 1.0f)
                    if (sheetState.scrollState == 0) {
                        controller.activity.lifecycleScope.launch {
                            controller.typhoonViewModel().title = controller.getSelectedTyphoonNumber(this@run)
                        }
                    }
                }
            }
            // The thumb fades against the offset, so offset 0.25 leaves it at alpha 0.75.
            controller.jobs += controller.sheetOffset.collectWhileStarted(controller.activity) { offset ->
                controller.binding?.run { actionSheetThumb.alpha = 1f - offset }
            }
        }
    }
}
