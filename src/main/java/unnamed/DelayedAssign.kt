/*
 * Waits for indicationDelayMillis, emits the given event to the emitter, then records it on the
 * node: as the focused interaction when containing is zero, otherwise as the pressed interaction.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedAssign(
    private val flow: InteractionEmitter,
    private val value: InteractionEvent,
    private val remember: InteractionNode,
    private val containing: Byte,
) {
    public suspend operator fun invoke(scope: CoroutineScope) {
        when(containing) {
            0.toByte() -> {
                delay(indicationDelayMillis)
                flow.emit(value)
                remember.focusedInteraction = value
            }
            else -> {
                delay(indicationDelayMillis)
                flow.emit(value)
                remember.pressedInteraction = value
            }
        }
    }
}
