/*
 * Walks an index chain kept in the buffer's arrays, lazily inside a sequence builder.
 */
package unnamed

/**
 * 連結順に要素を 1 つずつ返すシーケンス本体。返している要素の位置は [transform] に記録する。
 */
class IndexedLongFlowCollector(private val intermediate: SourceBuffer, private val transform: SinkBuffer) {

    /**
     * Int.MAX_VALUE ends the chain, so a head equal to it yields nothing; index is set before each
     * yield.
     */
    val block: suspend SequenceScope<Any?>.() -> Unit = {
        val storage = intermediate.storage
        val offsets = storage.links
        var drop = storage.head
        while (drop != Int.MAX_VALUE) {
            // 次の位置は 31 ビット目から始まる 31 ビットに入っている
            val next = (offsets[drop] shr 31 and 0x7FFFFFFFL).toInt()
            transform.index = drop
            yield(intermediate.storage.values[drop])
            drop = next
        }
    }
}
