/*
 * Kinds 0, 1 and 3 cast the value to SheetDragState, kind 2 and the default cast it to
 * ThemeFilter, and kind 4 casts it to ThemeCategory, so any other type fails the cast.
 */
package unnamed

class SuspendCollector(
    private val collector: ActionCallback2<Any?>,
    private val kind: Byte,
) : ActionCallback2<Any?> {

    // Each kind filters or maps the incoming value before passing it on to the wrapped collector.
    override suspend fun collect(value: Any?) {
        when (kind.toInt()) {
            0 -> {
                val state = value as SheetDragState
                // Forwards the state while dragState is 0, or once offset or velocity is nonzero.
                // For example, dragState 1 with offset 0 and velocity 0f is dropped.
                if (state.dragState == 0 || state.offset != 0 || state.velocity != 0f) {
                    collector.collect(value)
                }
            }
            1 -> {
                val state = value as SheetDragState
                // For example, offset 1 plus velocity 0.6f gives 1.6f, which is above 1.5f, so
                // true is sent.
                val at2x = state.offset + state.velocity > 1.5f
                collector.collect(at2x)
            }
            2 -> collector.collect((value as ThemeFilter).label)
            3 -> {
                val state = value as SheetDragState
                // This is true only for a visible sheet at LARGE size.
                val fullScreen = state.isVisible && state.size == SheetSize.LARGE
                collector.collect(fullScreen)
            }
            4 -> collector.collect((value as ThemeCategory).code)
            else -> collector.collect((value as ThemeFilter).label)
        }
    }
}
