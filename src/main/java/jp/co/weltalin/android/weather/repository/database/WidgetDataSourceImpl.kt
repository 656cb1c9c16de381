/*
 * Keeps every widget entity in an in-memory map keyed by id, filled once from dao.loadAll when the
 * object is built. Each public method first waits on loadLatch, which opens when that load either
 * delivers its list or fails, so no caller sees a half-filled cache. Writes change the cache first
 * and then start the matching dao call, and return values come from the cache alone. Single map
 * operations rely on the synchronized map, and operations that walk the map take its lock.
 */
package jp.co.weltalin.android.weather.repository.database

import android.annotation.SuppressLint
import io.reactivex.internal.observers.ConsumerSingleObserver
import jp.co.weltalin.android.weather.infrastructure.room.widget.WidgetDao
import jp.co.weltalin.android.weather.infrastructure.room.widget.WidgetDatabase
import jp.co.weltalin.android.weather.infrastructure.room.widget.WidgetEntity
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@SuppressLint("CheckResult")
class WidgetDataSourceImpl(database: WidgetDatabase) : WidgetDataSource {
    private val dao: WidgetDao = database.widgetDao

    /**
     * Single calls are atomic, but iterating values needs synchronized(cache), as getAll and
     * removeByAreaId do.
     */
    private val cache: MutableMap<Int, WidgetEntity> = Collections.synchronizedMap(mutableMapOf())

    /**
     * Count of one, released by whichever load callback runs.
     */
    private val loadLatch = CountDownLatch(1)

    init {
        // キャッシュにロードする
        dao.loadAll()
            .g(vc.a_2.a)
            .h(5, TimeUnit.SECONDS)
            .a(ConsumerSingleObserver(
                { list ->
                    list.forEach { cache[it.id] = it }
                    // Released only after every entry is put, so waiters see the full list.
                    loadLatch.countDown()
                },
                {
                    pk.a_2.a.c(it)
                    // Released on failure too, so callers do not wait forever; the cache then
                    // stays empty.
                    loadLatch.countDown()
                }
            ))
    }

    override fun getAll(): List<WidgetEntity> {
        loadLatch.await()
        // Copied under the lock and returned as a snapshot that later changes do not affect.
        return synchronized(cache) { cache.values.toList() }
    }

    override fun removeById(id: Int): Boolean {
        loadLatch.await()
        // remove yields the old entity or null, so an unknown id, say 7, returns false and no dao
        // delete is started.
        return cache.remove(id)?.also {
            dao.deleteById(id)
                .e(vc.a_2.a)
                .c()
        } != null
    }

    override fun saveWidget(entity: WidgetEntity) {
        loadLatch.await()
        // A second save with the same id replaces the earlier entry.
        cache[entity.id] = entity
        // DBへ
        dao.save(entity)
            .e(vc.a_2.a)
            .c()
    }

    override fun removeByAreaId(areaId: String): Boolean {
        loadLatch.await()
        // Filtering and removing happen under one lock; for entries 1 and 2 with this areaId and 3
        // without, ids [1, 2] are removed and returned.
        val removeList = synchronized(cache) {
            val ids = cache.values.filter { it.areaId == areaId }.map { it.id }
            ids.forEach { id -> cache.remove(id) }
            ids
        }
        // Deletes are started outside the lock.
        removeList.forEach { id ->
            dao.deleteById(id)
                .e(vc.a_2.a)
                .c()
        }
        return removeList.isNotEmpty()
    }

    override fun get(id: Int): WidgetEntity? {
        loadLatch.await()
        return cache[id]
    }

    override fun size(): Int {
        loadLatch.await()
        return cache.size
    }
}
