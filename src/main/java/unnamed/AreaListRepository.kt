/*
 * Manages the registered areas, stored in the Room table registered_area and sent to the server
 * through the RetrofitClient set up in the constructor. The client gets getHolder and replaceAll
 * as callbacks, so it reads and rewrites the stored list through this class. areaFlow watches the
 * table, maps each row set and shares the result in an IO scope. Lookups use one of two sources:
 * the shared flow's current value, or a fresh database query.
 */
package unnamed

import jp.co.weltalin.android.weather.data.database.app.area.RegisteredAreaDatabase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow

class AreaListRepository(pref: PreferencesCache, database: RegisteredAreaDatabase) {

    val fetchAreaByAppId: CoroutineDispatcher = Dispatchers.IO

    val areaDao: CoroutineUpdater = database.registeredAreaDao()

    val holderFlow = MutableStateFlow(InitialValue.INSTANCE)

    val api: RetrofitClient

    val areaFlow: SharedFlow<HolderFragment2>

    init {
        // This scope runs areaFlow's sharing and is never exposed.
        val scope = CoroutineScopeFactory.createScope(Dispatchers.IO + Jobs.create())
        api = RetrofitClient(0)
        api.dispatcher = fetchAreaByAppId
        api.holderLoader = ::getHolder
        api.holderReplacer = ::replaceAll
        api.service = WeatherSupportFactory.create("https://secure-weather.yahooapis.jp/Weather/V1/").apply {
            addConverter(Defaults5.DEFAULT_STYLE)
            client = pref
        }.build().create(ConfigApiParams::class.java)
        // With no replay, one buffer slot and DROP_OLDEST, emitting never suspends and only the
        // newest unread refresh event is kept.
        api.refreshEvents = MutableSharedFlow(0, 1, BufferOverflow.DROP_OLDEST)
        val rows = CoroutineScopeFactory.distinct(
            RoomFlows.observe(areaDao.database, arrayOf("registered_area"), AreaQueries(16))
        )
        val mapped = ConsentFlow(rows, 6)
        val merge = RadarSuspendLambda(11, null, this)
        areaFlow = WeatherUtils.share(SwitchingFlow(mapped, merge, 2), scope, DispatcherProvider.DEFAULT, 1)
    }

    suspend fun fetchArea(s: String): Result<*> {
        return api.fetchArea(s)
    }

    /**
     * Queries the database directly, so it sees rows written since areaFlow last emitted.
     */
    suspend fun findArea(id: String): Any? {
        return getHolder().find(id)
    }

    /**
     * Suspends until areaFlow has a value, then searches that snapshot.
     */
    suspend fun findAreaInFlow(id: String): Any? {
        return FlowTerminals.first(areaFlow).find(id)
    }

    /**
     * Returns the area whose id matches the holder's own currentId.
     */
    suspend fun loadHolder(): Any? {
        val holder = getHolder()
        return holder.find(holder.currentId)
    }

    suspend fun getFirstArea(): Area? {
        return getAreaList().firstOrNull()
    }

    suspend fun getAreaList(): List<Area> {
        return FlowTerminals.first(areaFlow).areas
    }

    fun observeAreas(): Flow<*> {
        return CoroutineScopeFactory.distinct(ConsentFlow(areaFlow, 5))
    }

    suspend fun getHolder(): HolderFragment2 {
        return AreaMappers.toHolder(RoomCalls.query(areaDao.database, true, false, AreaQueries(15)) as List<Area>)
    }

    suspend fun removeArea(s: String): Result<*> {
        return api.removeArea(s)
    }

    suspend fun replaceAll(current: HolderFragment2, updated: HolderFragment2) {
        val list = AreaMappers.toEntityList(updated)
        // A shrinking list, or one that drops a stored area, is rewritten in one transaction
        var needsTransaction = true
        // For example, current [a,b,c] and updated [a,b,c,d] keeps every id, so the list is only
        // saved; [a,b,d] drops c and [a,b] shrinks, so both take the transaction.
        if (current.areas.size <= updated.areas.size) {
            val ids = updated.areas.map { it.id }.toSet()
            needsTransaction = !current.areas.all { ids.contains(it.id) }
        }
        val dao = areaDao
        if (needsTransaction) {
            RoomCalls.transaction(AreaTransaction(dao, list, null, 5), dao.database)
        } else {
            dao.save(list)
        }
    }

    suspend fun countAreas(): Int {
        val size = getAreaList().size
        return size
    }

    suspend fun deleteAreaById(s: String): Result<*> {
        return api.deleteArea(s)
    }
}
