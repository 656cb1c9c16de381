package jp.co.weltalin.android.weather.data.database.app.area

import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow
import unnamed.SearchHistoryDao

/** [SearchHistoryDao] as Room would generate it, on the search_history table of [SearchHistoryDatabase_Impl]. */
class SearchHistoryDao_Impl(private val __db: RoomDatabase) : SearchHistoryDao {

    private val __insertionAdapter = object : EntityInsertionAdapter<SearchHistoryEntity>(__db) {
        override fun createQuery() =
            "INSERT OR REPLACE INTO `search_history` (`id`,`time`,`jis_code`,`display_name`,`city_name`,`latitude`,`longitude`,`landmark`) VALUES (?,?,?,?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: SearchHistoryEntity) {
            statement.bindString(1, entity.id)
            statement.bindLong(2, entity.timestamp)
            statement.bindString(3, entity.areaCode)
            statement.bindString(4, entity.cityName)
            statement.bindString(5, entity.name)
            statement.bindString(6, entity.latitude)
            statement.bindString(7, entity.longitude)
            statement.bindLong(8, if (entity.isCurrentLocation) 1L else 0L)
        }
    }

    private val __preparedStmtOfDeleteAll = object : SharedSQLiteStatement(__db) {
        override fun createQuery() = "DELETE FROM search_history"
    }

    override fun getAll(): Flow<List<SearchHistoryEntity>> = CoroutinesRoom.createFlow(__db, false, arrayOf("search_history"), Callable {
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM search_history ORDER BY time DESC", 0)
        val cursor = query(__db, statement, false, null)
        try {
            val id = getColumnIndexOrThrow(cursor, "id")
            val time = getColumnIndexOrThrow(cursor, "time")
            val jisCode = getColumnIndexOrThrow(cursor, "jis_code")
            val displayName = getColumnIndexOrThrow(cursor, "display_name")
            val cityName = getColumnIndexOrThrow(cursor, "city_name")
            val latitude = getColumnIndexOrThrow(cursor, "latitude")
            val longitude = getColumnIndexOrThrow(cursor, "longitude")
            val landmark = getColumnIndexOrThrow(cursor, "landmark")
            val result = ArrayList<SearchHistoryEntity>(cursor.count)
            while (cursor.moveToNext()) {
                result += SearchHistoryEntity(
                    cursor.getString(id), cursor.getLong(time), cursor.getString(jisCode), cursor.getString(displayName),
                    cursor.getString(cityName), cursor.getString(latitude), cursor.getString(longitude), cursor.getInt(landmark) != 0,
                )
            }
            result as List<SearchHistoryEntity>
        } finally {
            cursor.close()
            statement.release()
        }
    })

    override suspend fun insert(entity: SearchHistoryEntity) = CoroutinesRoom.execute(__db, true, Callable {
        __db.beginTransaction()
        try {
            __insertionAdapter.insert(entity)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    })

    override suspend fun deleteAll() = CoroutinesRoom.execute(__db, true, Callable {
        val statement = __preparedStmtOfDeleteAll.acquire()
        try {
            __db.beginTransaction()
            try {
                statement.executeUpdateDelete()
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        } finally {
            __preparedStmtOfDeleteAll.release(statement)
        }
        Unit
    })
}
