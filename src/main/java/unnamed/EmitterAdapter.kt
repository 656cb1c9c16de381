/*
 * Passes each emitted value to the holder's shared flow; every mode except 0x01 replaces null with
 * NullPlaceholder.VALUE before emitting.
 */
package unnamed

class EmitterAdapter(private val flow: LocationHolder, private val mode: Byte) : FlowCollector2 {
    override suspend fun emit(value: Any?) {
        when (mode) {
            0x00.toByte() -> (flow as LocationListener2).sharedFlow.emit(value ?: NullPlaceholder.VALUE)
            0x01.toByte() -> (flow as LocationListener2).sharedFlow.emit(value)
            else -> (flow as LocationListener2).sharedFlow.emit(value ?: NullPlaceholder.VALUE)
        }
    }
}
