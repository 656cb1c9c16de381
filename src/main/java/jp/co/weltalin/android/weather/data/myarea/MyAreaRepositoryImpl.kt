package jp.co.weltalin.android.weather.data.myarea

import unnamed.Area
import repository.MyAreaRepository
import com.google.protobuf.w0_2
import config.ApplicationConfig
import jp.co.weltalin.android.weather.data.database.area.RegisteredAreaDatabase
import jp.co.weltalin.android.weather.data.database.area.RegisteredAreaEntity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.withContext
import okhttp3.v_2

internal class MyAreaRepositoryImpl(
    client: v_2,
    database: RegisteredAreaDatabase,
    config: ApplicationConfig
) : MyAreaRepository {

    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
    private val scope = CoroutineScope(dispatcher + SupervisorJob())

    private val dao = database.registeredAreaDao()

    /**
     * Shared eagerly with a replay of one, so first() returns the latest snapshot without waiting;
     * identical row lists are dropped before mapping.
     */
    private val holderFlow: SharedFlow<AreaListHolder> = dao.getAllFlow()
        .onEach { }
        .distinctUntilChanged()
        .map { it.toAreaListHolder() }
        .shareIn(scope, SharingStarted.Eagerly, 1)

    private val synchronizer = MyAreaSynchronizer(
        client = client,
        config = config,
        dispatcher = dispatcher,
        getAreaListHolderNoCache = ::getAreaListHolderNoCache,
        saveAreaListHolder = ::replaceAll
    )

    private suspend fun replaceAll(from: AreaListHolder, to: AreaListHolder) {
        val entities = to.toEntities()
        // Only a pure addition of areas is written with updateAll; anything else replaces all rows
        val isReplace = from.areas.size >= to.areas.size ||
            to.areas.map(Area::id).toSet().let { ids -> from.areas.any { it.id !in ids } }
        // For example, from ids A,B to A,B,C takes updateAll, while reordering A,B to B,A has
        // equal sizes and takes replaceAll.
        if (isReplace) {
            dao.replaceAll(entities)
        } else {
            dao.updateAll(entities)
        }
    }

    override suspend fun getAll() = holderFlow.first().areas

    override suspend fun get(id: String) = holderFlow.first().areas.firstOrNull { it.id == id }

    override suspend fun indexOf(id: String) = holderFlow.first().areas.indexOfFirst { it.id == id }

    override suspend fun size() = holderFlow.first().areas.size

    override suspend fun upload(id: String): Result<Unit> {
        return synchronizer.upload(id)
    }

    override fun getChangeFlow(): MutableSharedFlow<Unit> {
        return synchronizer.changeFlow
    }

    override suspend fun download(id: String): Result<Unit> {
        return synchronizer.download(id)
    }

    override suspend fun getLinkOrNull(): Area? {
        val holder = holderFlow.first()
        return holder.areas.firstOrNull { it.id == holder.link }
    }

    override suspend fun getFirstOrNull(): Area? = getAll().firstOrNull()

    override fun getAreaListStream(): Flow<List<Area>> =
        holderFlow.map { it.areas }.distinctUntilChanged()

    override suspend fun replaceAll(areaList: ArrayList<Area>) = withContext(dispatcher) {
        val old = getAreaListHolderNoCache()
        val new = old.copy(areas = areaList)
        replaceAll(old, new)
    }

    override suspend fun put(area: Area) = withContext(dispatcher) {
        val holder = getAreaListHolderNoCache()
        val index = holder.areas.indexOfFirst { it.id == area.id }
        // At most five areas are kept: a new id is refused when five exist, but an existing id is
        // still updated.
        if (index < 0 && holder.areas.size >= 5) {
            return@withContext false
        }

        // openingTime is the list position, so a new area goes last (three stored areas give 3)
        // and an existing one keeps its place.
        val openingTime = if (index < 0) {
            holder.areas.size
        } else {
            index
        }
        // The first area stored becomes the link, and a re-put of the current link keeps the flag.
        val isLink = holder.link == area.id || holder.areas.isEmpty()
        val entity = RegisteredAreaEntity(
            id = area.id,
            openingTime = openingTime,
            kind = w0_2.h(area.kind),
            value = area.value,
            state = area.state,
            region = area.region,
            divisionId = area.divisionId,
            depth = area.depth,
            isLink = isLink
        )
        dao.upsert(entity)
        true
    }

    override suspend fun setLinkArea(id: String) = withContext(dispatcher) {
        val holder = getAreaListHolderNoCache()
        if (holder.link == id) {
            return@withContext true
        }

        // Only the first five areas can become the link.
        if (holder.areas.take(5).none { it.id == id }) {
            return@withContext false
        }

        val newHolder = holder.copy(link = id)
        val entities = newHolder.toEntities()
        dao.updateAll(entities)
        true
    }

    override suspend fun merge(id: String) = synchronizer.merge(id)

    /**
     * Reads the DAO directly rather than the replayed snapshot, so edits start from the rows as
     * stored now.
     */
    internal suspend fun getAreaListHolderNoCache(): AreaListHolder = dao.getAll().toAreaListHolder()
}
