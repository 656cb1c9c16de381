/*
 * Keeps the user's registered areas in a database table and answers reads from one shared snapshot
 * of that table. Writes go straight to the DAO and reach readers once the observed flow emits
 * again. The DAO's observed rows are deduplicated, turned into a MyLocationList and replayed to
 * every collector from an IO-dispatcher scope. That sharing starts eagerly, so reads do not wait
 * for a first subscriber. Upload, download, merge and change events go to MyLocationDelegate,
 * which reads the stored list through getAreaListHolderNoCache and writes results back through the
 * private replaceAll.
 */
package jp.co.weltalin.android.weather.data.myarea

import unnamed.Area
import repository.MyAreaRepository
import com.google.protobuf.SharedHelpers
import config.AppConfig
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
import okhttp3.OkHttpClient

internal class MyAreaRepositoryImpl(
    client: OkHttpClient,
    database: RegisteredAreaDatabase,
    config: AppConfig
) : MyAreaRepository {

    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
    /**
     * SupervisorJob keeps a failed child coroutine from cancelling the scope that holds the shared
     * snapshot.
     */
    private val scope = CoroutineScope(dispatcher + SupervisorJob())

    private val dao = database.getRegisteredAreaDao()

    /**
     * A replay of 1 lets first() return the latest list at once after the first emission, instead
     * of waiting for the next change.
     */
    private val holderFlow: SharedFlow<MyLocationList> = dao.observeAll()
        .onEach { }
        .distinctUntilChanged()
        .map { it.toAreaListHolder() }
        .shareIn(scope, SharingStarted.Eagerly, 1)

    private val synchronizer = MyLocationDelegate(
        client = client,
        appConfig = config,
        dispatcher = dispatcher,
        localLoader = ::getAreaListHolderNoCache,
        onListChanged = ::replaceAll
    )

    private suspend fun replaceAll(from: MyLocationList, to: MyLocationList) {
        val entities = to.toEntities()
        // Only a pure addition of areas is written with updateAll; anything else replaces all rows
        val isReplace = from.locations.size >= to.locations.size ||
            to.locations.map { it.id }.toSet().let { ids -> from.locations.any { it.id !in ids } }
        // Example: from [A,B] to [A,B,C] has sizes 2 < 3 and no id dropped, so insertAll runs.
        // From [A,B] to [A,C] has sizes 2 >= 2, so all rows are deleted and rewritten.
        if (isReplace) {
            dao.deleteAllAndPutAll(entities)
        } else {
            dao.insertAll(entities)
        }
    }

    override suspend fun getAll() = holderFlow.first().locations

    override suspend fun get(id: String) = holderFlow.first().locations.firstOrNull { it.id == id }

    override suspend fun indexOf(id: String) = holderFlow.first().locations.indexOfFirst { it.id == id }

    override suspend fun size() = holderFlow.first().locations.size

    override suspend fun upload(id: String): Result<Unit> {
        return synchronizer.upload(id)
    }

    override fun getChangeFlow(): MutableSharedFlow<List<String>> {
        return synchronizer.changes
    }

    override suspend fun download(id: String): Result<Boolean> {
        return synchronizer.download(id)
    }

    override suspend fun getLinkOrNull(): Area? {
        // holder.id names the link area; null is returned when no listed area carries that id.
        val holder = holderFlow.first()
        return holder.locations.firstOrNull { it.id == holder.id }
    }

    override suspend fun getFirstOrNull(): Area? = getAll().firstOrNull()

    override fun getAreaListStream(): Flow<List<Area>> =
        holderFlow.map { it.locations }.distinctUntilChanged()

    override suspend fun replaceAll(areaList: ArrayList<Area>) = withContext(dispatcher) {
        // Reads the table directly rather than the snapshot, so the comparison uses the rows as
        // stored now; the holder's id is kept and only its locations are swapped.
        val old = getAreaListHolderNoCache()
        val new = old.copy(locations = areaList)
        replaceAll(old, new)
    }

    override suspend fun put(area: Area) = withContext(dispatcher) {
        val holder = getAreaListHolderNoCache()
        val index = holder.locations.indexOfFirst { it.id == area.id }
        // A new id is refused once five areas exist, but an id already in the list can always be
        // rewritten.
        if (index < 0 && holder.locations.size >= 5) {
            return@withContext false
        }

        // A new area takes the next ordinal (three stored areas give ordinal 3), while an existing
        // one keeps its position.
        val openingTime = if (index < 0) {
            holder.locations.size
        } else {
            index
        }
        // The first area added to an empty list becomes the link area.
        val isLink = holder.id == area.id || holder.locations.isEmpty()
        val entity = RegisteredAreaEntity(
            id = area.id,
            ordinal = openingTime,
            jisCode = SharedHelpers.normalizeJisCode(area.jisCode),
            displayName = area.displayName,
            cityName = area.cityName,
            latitude = area.latitude,
            longitude = area.longitude,
            landmark = area.isLandmark,
            link = isLink
        )
        dao.insert(entity)
        // The reads (get, getAll, getFirstOrNull) answer from the shared snapshot, which Room
        // refreshes a moment after the write: the put returns once the snapshot holds the area.
        holderFlow.first { it.locations.any { stored -> stored.id == area.id } }
        true
    }

    override suspend fun setLinkArea(id: String) = withContext(dispatcher) {
        val holder = getAreaListHolderNoCache()
        // Already linked: returns true without writing.
        if (holder.id == id) {
            return@withContext true
        }

        // Only ids among the first five entries can become the link; any other id returns false.
        if (holder.locations.take(5).none { it.id == id }) {
            return@withContext false
        }

        val newHolder = holder.copy(id = id)
        // Every row is written again from a copy of the holder that carries the new id.
        val entities = newHolder.toEntities()
        dao.insertAll(entities)
        true
    }

    override suspend fun merge(id: String) = synchronizer.merge(id)

    /**
     * Reads the table once through dao.getAll(), bypassing the snapshot, so callers see rows
     * written before the shared flow re-emits.
     */
    internal suspend fun getAreaListHolderNoCache(): MyLocationList = dao.getAll().toAreaListHolder()
}
