/*
 * Turns the slots of an open-addressed table into suspended yields. Each public extension chooses
 * a LongArray of control words and a lookup for keys, values, slots or key/value pairs. emitSlots
 * reads each word as eight control bytes and yields the lookup result for each full slot.
 */
package unnamed

suspend fun YieldScope.emitEntries(table: ObserverTable) {
    val observerSet = table.set
    emitSlots(observerSet.hashes) { index -> EntryPair(observerSet.keys[index], observerSet.values[index], 1.toByte()) }
}

suspend fun YieldScope.emitKeys(table: ObserverTable) {
    val observerSet = table.set
    emitSlots(observerSet.hashes) { index -> observerSet.keys[index] }
}

suspend fun YieldScope.emitSlotsOf(callback: Callback2) {
    val slotSet = callback.set
    emitSlots(slotSet.hashes) { index -> slotSet.slots[index] }
}

suspend fun YieldScope.emitValues(dataSet: ReadOnlyCollection) {
    val delegate = dataSet.delegate as ObserverSet
    emitSlots(delegate.hashes) { index -> delegate.values[index] }
}

private const val OCCUPIED_MASK =
    -0x7f7f7f7f7f7f7f80L

private const val OCCUPIED_SENTINEL = -0x7f7f7f7f7f7f7f80L

private suspend fun YieldScope.emitSlots(
    hashes: LongArray,
    valueAt: (Int) -> Any?
) {
    // The last word of hashes is never read, and an array with fewer than two words yields
    // nothing.
    val groupEnd = hashes.size - 2
    if (groupEnd < 0) return
    for (group in 0..groupEnd) {
        val word = hashes[group]
        // Skip groups in which every control byte is empty or deleted
        val occupied = (word.inv() shl 7) and word and OCCUPIED_MASK
        if (occupied == OCCUPIED_SENTINEL) continue
        // A slot's index is group*8+lane, so group 1 lane 3 gives index 11; with three words,
        // group 1 is the final group read and stops after seven lanes.
        val limit = if (group < groupEnd) 8 else 7
        var bitMask = word
        for (lane in 0 until limit) {
            // A control byte below 0x80 marks a full slot
            if (bitMask and 0xFFL < 0x80L) {
                yieldValue(valueAt((group shl 3) + lane))
            }
            bitMask = bitMask shr 8
        }
    }
}
