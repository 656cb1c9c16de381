/*
 * Splits items into batches whose summed payload size stays within batchSize. Each batch is sent
 * through the owner's transport, and each send result becomes a sent, failed or errored record,
 * kept in batch order. A progress update is posted before any splitting.
 */
package unnamed

import java.util.ArrayList

class BatchChunkingContinuation(
    val owner: BatchSender,
    val batchSize: Int,
    val transform: BatchListener
) {
    suspend fun invoke(data: List<BatchItem>): List<Any> {
        owner.progress.update(StateUpdate(transform, data, 5))

        val batchedChunks: List<List<BatchItem>> = if (data.isEmpty()) {
            emptyList()
        } else {
            val result = ArrayList<List<BatchItem>>()
            var currentList = ArrayList<BatchItem>()
            var currentCost = 0

            for (item in data) {
                val cost = this@BatchChunkingContinuation.owner.sizer.sizeOf(item.payload)

                // A new batch starts only when the current one is non-empty, so a single item
                // larger than batchSize still forms a batch of its own. Example: batchSize 10 with
                // costs 4, 5, 3 gives batches [4,5] and [3].
                if (currentList.isNotEmpty() &&
                    currentCost + cost > this@BatchChunkingContinuation.batchSize
                ) {
                    result.add(currentList)
                    currentList = ArrayList()
                    currentCost = 0
                }

                currentList.add(item)
                currentCost += cost
            }

            if (currentList.isNotEmpty()) {
                result.add(currentList)
            }
            result
        }

        val resultList = ArrayList<Any>(batchedChunks.size)
        for (batch in batchedChunks) {
            val method = this@BatchChunkingContinuation.owner.transport.connectStream(batch)
            val item: Any = when (method) {
                is SendSuccess -> BatchSent(batch)
                is SendFailure -> BatchFailed(batch, method.cause())
                is SendError -> BatchErrored(batch, method.cause())
                else -> ErrorReporter.throwUnsupportedOperation()
            }
            resultList.add(item)
        }
        return resultList
    }
}
