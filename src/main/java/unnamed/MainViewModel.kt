/*
 * Turns user actions into either background work launched in the view model scope or changes to
 * the sheet state. It also exposes a UI state built from the tagger's observed stream.
 */
package unnamed

import android.app.Application
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class MainViewModel(app: Application, alertTagger: AlertTagger) : AndroidViewModelBase(app) {
    private var initialized: Boolean = false
    private val lazyValue = LazyValue(InitBlock(this, 27))
    /**
     * Starts from a UiState with an empty list, so collectors have a value before the observed
     * stream emits anything.
     */
    val uiState: StateFlow<UiState> = CollectionUtils.stateIn(
        CallOwner(alertTagger.observe(), this, 4),
        viewModelScope,
        UiState(emptyList()),
    )
    val sheetState = MutableStateFlow<Any>(SheetHidden)
    val events = Channel<Any>(Channel.BUFFERED)

    fun onAction(action: MainAction) {
        when {
            action == RefreshAction -> {
                viewModelScope.launch(block = SuspendLambdaTask(this, ReportRefresh, null, 0))
            }
            action is SelectAction -> {
                when {
                    // Immediate selections launch work on the report. Other selections only show
                    // the sheet for the report's id.
                    action.immediate -> {
                        viewModelScope.launch(block = SuspendLambdaTask(this, ReportSelect(action.report), null, 0))
                    }
                    else -> {
                        sheetState.value = SheetShown(action.report.id, initialized)
                    }
                }
            }
            action == DismissAction -> {
                // Dismissing always resets the sheet to hidden, whatever it showed before.
                sheetState.value = SheetHidden
            }
            else -> {
                // Any action other than refresh, select or dismiss throws instead of being
                // ignored.
                throw NoWhenBranchMatchedException()
            }
        }
    }
}
