/*
 * Runs one suspend body chosen by kind. Kinds 0 and 1 send an event, built from the captured
 * Bundle or String, into the EventSink passed as the second argument. Kind 2 combines two states
 * and a flag into a ResultHolder, and any other kind chooses between two optional holders.
 */
package unnamed

import android.os.Bundle

class SuspendStateContinuation(
    val kind: Byte,
    private val captured: Any? = null,
) {
    suspend fun invokeWithArgs(first: Any?, second: Any?, third: Any?): Any? {
        when (kind.toInt()) {
            0 -> {
                val extras = captured as Bundle
                val sink = second as EventSink
                sink.send(ExtrasEvent(extras))
                return Unit
            }
            1 -> {
                val message = captured as String
                val sink = second as EventSink
                sink.send(MessageEvent(message))
                return Unit
            }
            2 -> {
                val primary = first as PrimaryState
                val started = second as Boolean
                val secondary = third as SecondaryState
                return ResultHolder(primary.value, started, secondary.value)
            }
            else -> {
                // When started is true, override wins, falling back to EmptyHolder.DEFAULT if it
                // is null. Otherwise base is returned, even if it is null.
                val started = first as Boolean
                val base = second as EmptyHolder?
                val override = third as EmptyHolder?
                return if (started) override ?: EmptyHolder.DEFAULT else base
            }
        }
    }
}
