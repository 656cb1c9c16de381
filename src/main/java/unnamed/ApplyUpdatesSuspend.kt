/*
 * Forwards widget id arrays to the updater's update and remove calls, always using
 * WidgetUpdater.DEFAULT_GRAPH_TYPE.
 */
package unnamed

internal suspend fun WidgetUpdater.applyUpdatesSuspend(ids: IntArray) {
    with(updater) {
        update(WidgetUpdater.DEFAULT_GRAPH_TYPE, ids)
    }
}

internal suspend fun WidgetUpdater.applyRemovalsSuspend(ids: IntArray) {
    with(updater) {
        remove(WidgetUpdater.DEFAULT_GRAPH_TYPE, ids)
    }
}
