package repository

import unnamed.Area
import kotlinx.coroutines.flow.Flow

/** The user's registered areas (at most five), in their order. */
interface MyAreaRepository {
    suspend fun getAll(): List<Area>
    suspend fun get(id: String): Area?
    suspend fun size(): Int
    fun getAreaListStream(): Flow<List<Area>>
    suspend fun put(area: Area): Boolean
}
