/*
 * Reacts to a ShutdownState by its ordinal. Ordinal 0 cancels refreshJob. Ordinal 4 may reload the
 * forecast and then copies sourceState into targetState. Any other ordinal does nothing.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

class RefreshStateCollector(
    private val forecastLoader: ForecastLoader,
    private val sourceState: SchedulerState,
    private val targetState: TargetState,
    private val premiumState: MutableStateFlow<Boolean>,
    private val context: Context,
    private val request: RequestParams,
    private val delayer: DelayHelper,
    private val timeout: TimeoutOptions,
    private val refreshJob: CoroutineScope
) {

    suspend fun collect(state: ShutdownState) {
        when (state.ordinal) {

            0 -> {
                CoroutineLauncher.cancel(refreshJob, null)
            }

            // Example: with source 5 and target 3 the forecast reloads; with source 3, target 3
            // and premiumState already true, the load is skipped. In both cases targetState ends
            // equal to sourceState.
            4 -> {
                // Reload only when the source moved ahead or the state is not set yet.
                if (sourceState.value > targetState.value || !premiumState.value) {
                    val requestCopy = request.copy()
                    val isAutoForecast = forecastLoader.load(context, requestCopy)

                    // premiumState becomes true only when it was false and the load returned true;
                    // the collector then waits timeout.initialTimeout before updating targetState.
                    if (!premiumState.value && isAutoForecast) {
                        premiumState.emit(true)
                        delayer.delay(timeout.initialTimeout)

                    }
                    targetState.value = sourceState.value
                } else {
                    targetState.value = sourceState.value
                }
            }

            else -> {}
        }
    }
}
