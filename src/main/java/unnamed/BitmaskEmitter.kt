package unnamed

/**
 * Yields the extra values first, then the indices of the set bits of both
 * 64-bit words, offset by the base offset.
 */
class BitmaskEmitter(private val bitmask: Source) {

    suspend fun SequenceScope<Long>.process() {
        with(bitmask) {
            // Extra values are yielded unchanged, without the base offset, before any bit index.
            arrays?.forEach { yield(it) }

            // Example: lowBits 0b101 with baseOffset 10 yields 10 and 12; bit 0 of anyBits yields
            // 74.
            if (lowBits != 0L) {
                for (i in 0 until 64) {
                    if ((lowBits and (1L shl i)) != 0L) {
                        // Bit i of the low word is set, yield its index from the base offset
                        yield(baseOffset + i)
                    }
                }
            }

            if (anyBits != 0L) {
                for (i in 0 until 64) {
                    if ((anyBits and (1L shl i)) != 0L) {
                        // Bit i of the high word is set, yield its index from the base offset plus 64
                        yield(64 + baseOffset + i)
                    }
                }
            }
        }
    }
}
