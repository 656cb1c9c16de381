/*
 * Awaits the cache trigger and expires entries, always clearing cleanupJob afterward.
 */
package unnamed

private suspend fun ExpiringCache.awaitTrigger() {
    trigger.await()
}

private suspend fun ExpiringCache.expireEntriesAndClear() {
    try {
        expireEntries()
    } finally {
        cleanupJob = null
    }
}
