/*
 * Runs one of several suspending jobs for a MoreViewModel, chosen by the kind code fixed at
 * construction: logging usage impressions, loading entries, handling a switch toggle, checking
 * status, fetching config, refreshing sync, or preloading. Each invoke call reads or writes the
 * view model's shared state flows and trackers. The status check may start a second task of kind
 * 5, which refreshes sync in the view model's scope.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * MoreViewModel から起動される処理。[kind] で実行する内容を切り替える。
 */
class StartupRefreshTask(
    private val viewModel: MoreViewModel,
    private val kind: Byte,
) {
    /**
     * The value is read only for kind 2, where it must be a Boolean or the cast throws. Any kind
     * outside 0 to 5, including negative bytes, falls through to the preloader.
     */
    suspend operator fun invoke(value: Any?) {
        when (kind.toInt()) {
            0 -> logImpressions()
            1 -> loadEntries()
            2 -> onSwitchChanged(value as Boolean)
            3 -> checkStatus()
            4 -> viewModel.configRepository.fetch()
            5 -> viewModel.syncService.refresh(true)
            else -> viewModel.preloader.load()
        }
    }

    private suspend fun logImpressions() {
        // Waits 100 ms before reading the state, so the logged snapshot is the one current after
        // the delay.
        delay(100.milliseconds)
        val state = viewModel.state.value
        val premium = state.premium
        val isSubscribed = premium.status.isSubscribed
        val tracker = viewModel.featureTracker
        val slot = tracker.slot
        val usageTracker = tracker.usageTracker
        if (isSubscribed) {
            usageTracker.logEvents(slot.params, FeatureTracker.EVENT_SUBSCRIBED)
        } else {
            usageTracker.logEvents(slot.params, FeatureTracker.EVENT_NOT_SUBSCRIBED)
        }
        if (premium.isTrial) {
            usageTracker.logEvents(slot.params, FeatureTracker.EVENT_TRIAL)
        }
        val quickLocationCount = state.otherQuickLocations.items.size
        if (quickLocationCount >= 1) {
            // 表示するのは最大 6 件
            val events = FeatureTracker.QUICK_LOCATION_EVENTS.forRange(1..quickLocationCount.coerceAtMost(6))
            usageTracker.logEvents(slot.params, *events)
        }
        val pastReportCount = state.pastReports.items.size
        if (pastReportCount >= 1) {
            val events = EventRanges.expand(1, pastReportCount, 1, FeatureTracker.PAST_REPORT_EVENT)
            usageTracker.logEvents(slot.params, *events)
        }
        // The list always holds the seven fixed menu events and the last one. The subscriber event
        // is inserted just before the last one only when subscribed.
        usageTracker.logEventList(
            slot.params,
            buildList {
                add(FeatureTracker.MENU_EVENT_1)
                add(FeatureTracker.MENU_EVENT_2)
                add(FeatureTracker.MENU_EVENT_3)
                add(FeatureTracker.MENU_EVENT_4)
                add(FeatureTracker.MENU_EVENT_5)
                add(FeatureTracker.MENU_EVENT_6)
                add(FeatureTracker.MENU_EVENT_7)
                if (isSubscribed) {
                    add(FeatureTracker.MENU_EVENT_SUBSCRIBER)
                }
                add(FeatureTracker.MENU_EVENT_LAST)
            },
        )
    }

    private suspend fun loadEntries() {
        // A failed load sets entries to an empty list, so stale entries are not kept.
        viewModel.entryRepository.loadEntries().fold(
            onSuccess = { entries -> viewModel.entries.value = entries },
            onFailure = { viewModel.entries.value = emptyList() },
        )
    }

    private fun onSwitchChanged(enabled: Boolean) {
        // The switch state is updated for both values, but only turning the switch on is logged.
        viewModel.switchState.value = enabled
        if (enabled) {
            val tracker = viewModel.featureTracker
            tracker.usageTracker.logEvents(tracker.slot.params, FeatureTracker.EVENT_SWITCH_ON)
        }
    }

    private suspend fun checkStatus() {
        if (viewModel.statusChecker.check()) {
            viewModel.dialog.value = StatusDialog
        } else {
            viewModel.onEvent(RefreshRequested)
            // The refresh event is sent first. The kind 5 task then runs in its own coroutine, so
            // this call does not wait for the sync refresh.
            viewModel.viewModelScope.launch { StartupRefreshTask(viewModel, 5)(null) }
        }
        viewModel.featureTracker.usageTracker.track(FeatureTracker.EVENT_SUBSCRIBED)
    }
}
