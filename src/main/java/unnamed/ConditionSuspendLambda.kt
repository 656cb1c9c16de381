package unnamed

class ConditionSuspendLambda(
    val controller: StyleSyncController,
) {

    suspend operator fun invoke(enabled: Boolean) {
        // Both updates always run; the exclusive step follows if either reported a change.
        val widgetChanged: Boolean = controller.setWidgetEnabled(enabled)
        val pinnedChanged: Boolean = controller.setPinnedWidgetEnabled(enabled)
        if (widgetChanged || pinnedChanged) {
            // Runs at most once per call, and not at all when neither setter changed.
            controller.runExclusive()
        }
    }
}
