/*
 * Runs one of several suspending jobs chosen by variant; context, input and receiver are cast to
 * whatever that branch needs, so their roles differ per branch and a mismatched pairing throws
 * ClassCastException. Branches retry a running worker task, load details into a state flow,
 * resolve an area and open its detail, save a widget configuration and schedule its refresh, load
 * saved settings into a config view model, or restart a radar refresh.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import jp.co.weltalin.android.weather.feature.widget.impl.weugc.WeugcWorker
import jp.co.weltalin.android.weather.feature.widget.manage.WidgetUpdateScheduler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.time.Duration.Companion.milliseconds

class WidgetUpdateCoroutine(
    val variant: Byte,
    val context: Any?,
    val input: Any?
) {

    suspend fun run(receiver: Any?): Any? {
        when (variant.toInt()) {
            0 -> {
                // Here input picks the mode and receiver is the task, which must be a
                // RunningWorkerTask.
                val mode = input as UpdateMode
                val task = receiver as WorkerTask
                when (mode) {
                    UpdateMode.Fast -> {
                        // Both modes pass identical arguments; only the ResponseParser method
                        // differs.
                        ResponseParser.retry(60000L, 5000L, task as RunningWorkerTask)
                    }

                    UpdateMode.Once -> {
                        ResponseParser.retryOnce(60000L, 5000L, task as RunningWorkerTask)
                    }
                }
                Unit
            }

            1 -> {
                val repo = context as LightningDetailModel
                // A failed fetch also emits null, so no earlier detail stays published.
                repo.repository.fetchDetails(input as Coordinates).fold(
                    onSuccess = { detail ->
                        // Only valid details are published; otherwise the state is cleared
                        if (detail.isValid) {
                            repo.detailState.emit(detail)
                        } else {
                            repo.detailState.emit(null)
                        }
                    },
                    onFailure = { repo.detailState.emit(null) }
                )
                Unit
            }

            2 -> {
                val detail = input as TsunamiDetail
                val repo = context as LightningDetailModel
                // Cancelling the caller during this short wait stops the branch before any fetch.
                delay(100.milliseconds)
                // The second element of each grade pair is flattened, so grades holding [a, b] and
                // [c] request [a, b, c].
                val mt = repo.areaRepository.fetch(
                    detail.grades.flatMap { it.second }
                )
                repo.areaEvents.publish(Pair(detail, mt))
                Unit
            }

            3 -> {
                val holder = input as QuinaryStateHolder
                // On success, OpenDetail is sent and executeStep is launched without being
                // awaited; on failure, the location is cleared, FailedState is shown and the error
                // is sent as an event.
                holder.locationSource.fetch().fold(
                    onSuccess = { area ->
                        holder.events.send(OpenDetail(area))
                        holder.viewModelScope.launch { holder.executeStep() }
                        Unit
                    },
                    onFailure = { errorResult ->
                        holder.locationState.set(null)
                        holder.uiState.value = FailedState
                        holder.events.send(HandleLocationError(errorResult))
                    }
                )
                Unit
            }

            4 -> {
                val area = input as AreaData
                val holder = context as QuinaryStateHolder
                val store = holder.areaStore
                // The save finishes on the store's dispatcher before OpenDetail is sent; the rest
                // mirrors the success path of variant 3.
                withContext(store.dispatcher) { store.save(area) }
                holder.events.send(OpenDetail(area))
                holder.viewModelScope.launch { holder.executeStep() }
                Unit
            }

            5 -> {
                val holder = context as WidgetConfigViewModel
                val app = holder.app
                // Read once, so the lambda given to startUpdate returns this snapshot even if
                // uiState changes later.
                val value = holder.uiState.value
                WeatherSettingsKeys.startUpdate(app, holder.glanceId) { value }
                WeugcWidget().refresh(app, holder.glanceId)
                // The worker gets request command 0 and a one-element array holding just this
                // widget's id.
                val ids = intArrayOf(holder.appWidgetId)
                val workManager = WorkManager.getInstance(app)
                val request = OneTimeWorkRequestBuilder<WeugcWorker>()
                    .setInputData(
                        workDataOf(
                            "KEY_REQUEST_COMMAND" to 0,
                            "KEY_APP_WIDGET_IDS" to ids
                        )
                    )
                    .addTag("WeugcWorker")
                    .build()
                workManager.enqueue(request)
                WidgetUpdateScheduler.updateWidgets(app)
                // The callback passed as input runs last, after registration.
                WidgetRegistry.register(app, WidgetType.WEUGC, holder.appWidgetId)
                (input as () -> Unit).invoke()
                Unit
            }

            6 -> {
                val holder = input as WidgetConfigViewModel
                val state = WeatherSettingsKeys.readSettings(holder.app, holder.glanceId)
                // If this returns null, nothing on the holder changes.
                val resolve = holder.accountRepository.resolveAccount(state.areaId)

                if (resolve != null) {
                    val uiState = UiStateFive(
                        prepopulated = resolve,
                        hasHighPrecipTypeSelected = state.hasHighPrecipTypeSelected,
                        lastDetailDataChecked = state.lastDetailDataChecked,
                    )
                    holder.isAreaEmpty = state.areaId.isEmpty()
                    // Both fields hold the same object before applyState runs.
                    holder.currentState = uiState
                    holder.uiState.value = uiState
                    holder.applyState()
                }
                Unit
            }

            else -> {
                val viewModel = input as RadarViewModel
                // Every other variant lands here; receiver must be the scope that owns the new
                // refresh job.
                val ctx = receiver as CoroutineScope
                // The running job is cancelled and joined before a new one is launched
                viewModel.refreshJob?.cancelAndJoin()
                viewModel.refreshJob = ctx.launch { viewModel.ensureRefresh() }

                // Suspends until locations emits, while the refresh job already runs.
                val location = viewModel.locations.first()

                // A null first location skips the update; otherwise the policy decides using the
                // current time in milliseconds.
                if (location != null && viewModel.updatePolicy.shouldUpdate(System.currentTimeMillis(), location)) {
                    viewModel.updateLocation(location)
                }
            }
        }
        return Unit
    }
}
