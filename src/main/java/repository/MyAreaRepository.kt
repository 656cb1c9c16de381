package repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import unnamed.Area

/**
 * The user's registered areas (at most five), in their order, one of them the link area; kept in
 * the registered-area database and synchronised with the account's saved locations.
 */
interface MyAreaRepository {
    suspend fun getAll(): List<Area>
    suspend fun get(id: String): Area?
    suspend fun indexOf(id: String): Int
    suspend fun size(): Int
    suspend fun getLinkOrNull(): Area?
    suspend fun getFirstOrNull(): Area?
    fun getAreaListStream(): Flow<List<Area>>

    /** Adds or updates [area]; false when five areas are registered and [area] is not one of them. */
    suspend fun put(area: Area): Boolean
    suspend fun replaceAll(areaList: ArrayList<Area>)

    /** Makes [id] the link area; false when it is not among the first five. */
    suspend fun setLinkArea(id: String): Boolean

    /** Emits the ids of the areas that a sync removed. */
    fun getChangeFlow(): MutableSharedFlow<List<String>>

    /** Sends the areas to the account of the login [id] (its token). */
    suspend fun upload(id: String): Result<Unit>

    /** Takes the account's areas; true when the list changed. */
    suspend fun download(id: String): Result<Boolean>

    /** Merges the areas with the account's; true when the list changed. */
    suspend fun merge(id: String): Result<Boolean>
}
