/*
 * updateAll first runs an InsertionAdapter operation on the repository, then updateList, which
 * runs a DeleteAdapter operation carrying this updater and the list.
 */
package unnamed

class CoroutineUpdater(
    @JvmField val repository: y7a
) {
    @JvmField
    val lock: Mutex2 = Mutex2(6)

    companion object {
        @JvmStatic
        suspend fun updateAll(updater: CoroutineUpdater, list: ArrayList<Any?>) {
            AbstractDataEncoder.performInDatabase(updater.repository, false, true, InsertionAdapter(5))
            updater.updateList(list)
        }
    }

    suspend fun updateList(
        list: List<Any?>
    ) {
        AbstractDataEncoder.performInDatabase(repository, false, true, DeleteAdapter(this, list, 18))
    }
}
