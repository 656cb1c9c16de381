/*
 * Exposes alert data as shared UI state: each alert emission maps to the alert screen, starting
 * from a last video section.
 */
package unnamed

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.map

class SharedStateViewModel2(context: AlertTagger) : ViewModelBase() {

    private val initialSection = VideoSection(
        isLast = true
    )

    private val alertFlow = context.createAlertFlow()

    // 受け取ったフローから作られる状態。
    // 共有状態として外部に公開されます。
    val uiState: RadarTracker = alertFlow
        .map { ScreenState.AlertScreen }
        .stateIn(scope, ItemsSharer(initialSection))

    /**
     * Buffered, so sends do not suspend until the buffer fills.
     */
    val events = Channel<Unit>(Channel.BUFFERED)

}
