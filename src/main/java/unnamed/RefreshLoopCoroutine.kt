/*
 * Keeps the player view in step with its position: refreshLoop re-renders every 200 ms while
 * offline or while the position keeps changing, and refreshSwipe animates from 0 to the tracker's
 * offset.
 */
package unnamed

import kotlinx.coroutines.delay

internal suspend fun refreshLoop(
    offlineChecker: OfflineChecker,
    playerModel: PlayerModel,
    mapView: MapView2,
) {
    var last = playerModel.position.current()
    playerModel.update(mapView)

    delay(200L)
    while (true) {
        val isCurrentDocMapChanged = last != playerModel.position.current()
        // Returns once online and the position has stayed the same since the last tick.
        if (!offlineChecker.offline && !isCurrentDocMapChanged) return
        last = playerModel.position.current()
        playerModel.update(mapView)
        delay(200L)
    }
}

internal suspend fun refreshSwipe(
    tracker: SwipeTracker,
    position: Long,
    swipeState: SwipeState,
    target: SwipeTarget,
) {
    val offset = tracker.offsetFor(position)
    UiHelpers.animateFloat(
        0f,
        offset,
        block = ChartHolder(target, tracker, swipeState, 17),
    )
}
