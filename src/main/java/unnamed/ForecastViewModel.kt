/*
 * Exposes the area list as grid state and handles forecast actions on viewModelScope, reporting
 * enabled alerts through a buffered event channel.
 */
package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

internal class ForecastViewModel(
    application: Application,
    areaListRepository: AreaListRepository,
    alertTagger: AlertTagger,
    private val settingsStore: PushController,
    loginSessionManager: LoginSessionManager,
) : AndroidViewModel(application) {

    private val dataSource = ForecastDataSource(application, loginSessionManager)

    /**
     * Alert values are ignored; the alert flow only makes the areas re-emit. Sharing starts
     * eagerly, with an empty grid as the first value.
     */
    val state = alertTagger.createAlertFlow().combine(areaListRepository.observeAreas()) { _, areas ->
        GridState(areas)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, GridState(emptyList()))

    val events = Channel<ForecastAction>(Channel.BUFFERED)

    fun handleAction(action: ForecastAction) {
        viewModelScope.launch {
            when (action) {
                ForecastAction.LoadNextTimeline -> dataSource.invalidate()
                ForecastAction.EnableAlerts -> {
                    // Alerts are enabled for the first area only; with no areas nothing is stored
                    // and no event is sent.
                    state.value.areas.firstOrNull()?.let { area ->
                        settingsStore.setStars(area.id, alerted = true)
                        events.send(ForecastAction.EnableAlerts)
                    }
                }
            }
        }
    }
}
