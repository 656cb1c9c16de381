package jp.co.weltalin.android.weather.data.cache.impl

/**
 * [StorageCache]'s index in memory: entries by resource name, the least recently used dropped
 * first while their sizes add up to more than [maxSize] bytes. A dropped entry deletes its file.
 */
class SizeBoundedCache(private val maxSize: Int, private val storage: StorageCache) {

    private val map = LinkedHashMap<String, StorageCacheEntry<Int>>(0, 0.75f, true)

    @Synchronized
    fun get(key: String): StorageCacheEntry<Int>? = map[key]

    @Synchronized
    fun put(key: String, entry: StorageCacheEntry<Int>) {
        map[key] = entry
        var size = map.values.sumOf { it.resourceSize }
        val iterator = map.entries.iterator()
        while (size > maxSize && iterator.hasNext()) {
            val (evicted, value) = iterator.next()
            iterator.remove()
            size -= value.resourceSize
            storage.onDeleteEntry(evicted)
        }
    }

    @Synchronized
    fun remove(key: String) {
        if (map.remove(key) != null) storage.onDeleteEntry(key)
    }

    @Synchronized
    fun snapshot(): Map<String, StorageCacheEntry<Int>> = LinkedHashMap(map)
}
