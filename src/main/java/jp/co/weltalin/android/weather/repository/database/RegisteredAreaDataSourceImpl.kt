/*
 * Keeps registered areas in an in-memory ordered map that mirrors a Room table. Reads are answered
 * from memory, and writes go to the database in the background without waiting for them to finish.
 * The init block loads the table and releases a latch, and every public method except setPrimary
 * waits on that latch first. replaceAll and save edit the map under its lock and then call
 * normalizeEntries to enforce the primary rule. After that, replaceAll and setPrimary rewrite a
 * full snapshot, while save inserts only its one row.
 */
package jp.co.weltalin.android.weather.repository.database

import android.annotation.SuppressLint
import io.reactivex.Completable
import jp.co.weltalin.android.weather.infrastructure.room.area.AreaEntity
import jp.co.weltalin.android.weather.infrastructure.room.area.RegisteredAreaDao
import jp.co.weltalin.android.weather.infrastructure.room.area.RegisteredAreaDatabase
import logging.AppLog
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@SuppressLint("CheckResult")
internal class RegisteredAreaDataSourceImpl(database: RegisteredAreaDatabase) : AreaDao {

    private val areaDao: RegisteredAreaDao = database.registeredAreaDao()
    /**
     * Insertion order is the display order. Compound reads and writes lock on the map itself,
     * because the synchronized wrapper guards only single calls.
     */
    private val areaMap = Collections.synchronizedMap(LinkedHashMap<String, AreaEntity>())
    // 初回の読み込みが終わるまで呼び出しをブロックする
    private val readyLatch = CountDownLatch(1)

    init {
        // Loaded entries are merged into the map rather than replacing it. The latch counts down
        // on both success and error, so a failed or timed-out load still unblocks callers.
        areaDao.observeAll()
            .subscribeOn(vc.a_2.a)
            .timeout(5L, TimeUnit.SECONDS)
            .subscribe(
                { entries ->
                    for (e: AreaEntity in entries) {
                        areaMap[e.id] = e
                    }
                    normalizeEntries()
                    readyLatch.countDown()
                },
                { t ->
                    AppLog.error(t)
                    readyLatch.countDown()
                }
            )
    }

    override fun getAll(): List<AreaEntity> {
        readyLatch.await()
        synchronized(areaMap) {
            val all = ArrayList<AreaEntity>(areaMap.size)
            all.addAll(areaMap.values)
            return all
        }
    }

    /**
     * Reorders the map to follow the list and gives each entity its list index as its position. A
     * known id keeps its stored primary flag, and it also keeps its stored name when the new name
     * is empty.
     */
    override fun replaceAll(list: List<AreaEntity>) {
        readyLatch.await()
        val sameAreas = synchronized(areaMap) {
            // Example: with map {A,B}, the list [B,C] gives false because C is new, so the table
            // is cleared before writing; the list [B,A] gives true.
            val isAreaSizeMatch = areaMap.size == list.size && run {
                list.all { areaMap.keys.contains(it.id) }
            }

            val previous = HashMap(areaMap)
            areaMap.clear()
            list.forEachIndexed { index, entity ->
                areaMap[entity.id] = previous[entity.id]?.let {
                    entity.copy(
                        position = index,
                        name = entity.name.takeIf { n -> n.isNotEmpty() } ?: it.name,
                        primary = it.primary
                    )
                } ?: entity.copy(position = index)
            }
            isAreaSizeMatch
        }
        normalizeEntries()

        // Same areas: rows are overwritten; otherwise the table is cleared first
        if (sameAreas) {
            runWithSnapshot(Completable.complete())
        } else {
            runWithSnapshot(areaDao.deleteAll())
        }
    }

    /**
     * An existing id keeps its position, its primary flag and, when the new name is empty, its
     * stored name. A new id is appended with a position equal to the current size.
     */
    override fun save(areaEntity: AreaEntity) {
        readyLatch.await()
        val ent = synchronized(areaMap) {
            val existingEntity = areaMap[areaEntity.id]
            val e = existingEntity?.let {
                areaEntity.copy(
                    position = it.position,
                    name = areaEntity.name.takeIf { n -> n.isNotEmpty() } ?: it.name,
                    primary = it.primary
                )
            } ?: areaEntity.copy(position = areaMap.size)
            areaMap[e.id] = e
            e
        }
        normalizeEntries()
        areaDao.insert(ent)
            .subscribeOn(vc.a_2.a)
            .subscribe()
    }

    override fun setPrimary(id: String): Boolean {
        synchronized(areaMap) {
            val selected = areaMap[id]
            return when {
                selected == null -> {
                    false
                }
                // Areas at index 5 or later cannot be primary, which matches normalizeEntries.
                areaMap.values.indexOf(selected) >= 5 -> {
                    false
                }
                selected.primary -> {
                    true
                }
                else -> {
                    // Clears every other primary before setting this one, so exactly one area
                    // stays primary.
                    areaMap.values.forEach { e ->
                        if (e.primary) {
                            areaMap[e.id] = e.copy(primary = false)
                        }
                    }
                    areaMap[id] = selected.copy(primary = true)
                    runWithSnapshot(Completable.complete())
                    true
                }
            }
        }
    }

    override fun indexOf(id: String): Int {
        readyLatch.await()
        // Returns -1 when the id is absent.
        return areaMap.values.indexOfFirst {
            it.id == id
        }
    }

    // Only the first five areas may be primary, and exactly one of them is
    private fun normalizeEntries() {
        // An empty map returns early and gets no primary.
        synchronized(areaMap) {
            if (areaMap.isEmpty()) {
                return
            }
            // Example: with primaries at indexes 1, 3 and 6, index 6 is cleared here, and the else
            // branch then keeps 1 and clears 3. With no primary among the first five, the first
            // entry becomes primary.
            areaMap.values.drop(5).forEach {
                if (it.primary) {
                    areaMap[it.id] = it.copy(primary = false)
                }
            }
            val primaryCount = areaMap.values.take(5).count { it.primary }
            when (primaryCount) {
                0 -> {
                    val first = areaMap.values.first()
                    areaMap[first.id] = first.copy(primary = true)
                }
                1 -> {
                } // ok
                else -> {
                    var firstPrimary = false
                    areaMap.values.forEach {
                        if (firstPrimary || !it.primary) {
                            // do nothing
                        } else {
                            // the first primary stays
                            firstPrimary = true
                            return@forEach
                        }
                        if (firstPrimary && it.primary) {
                            // primary: 2, 3, ...
                            areaMap[it.id] = it.copy(primary = false)
                        }
                    }
                }
            }
        }
    }

    private fun runWithSnapshot(completable: Completable) {
        // Values are copied under the lock, so the background insert writes one consistent state
        // even if the map changes later. The given completable, such as deleteAll, runs before the
        // insert.
        val entries = synchronized(areaMap) {
            areaMap.values.toTypedArray()
        }
        val insert = areaDao.insert(*entries)

        completable
            .andThen(insert)
            .subscribeOn(vc.a_2.a)
            .subscribe()
    }

    override fun get(id: String): AreaEntity? {
        readyLatch.await()
        return areaMap[id]
    }

    override fun size(): Int {
        readyLatch.await()
        return areaMap.size
    }
}
