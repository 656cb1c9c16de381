package jp.co.weltalin.android.weather.data.database.area

import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.room.withTransaction
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/** [RegisteredAreaDao] as Room would generate it, on the registered_area table of [RegisteredAreaDatabase_Impl]. */
class RegisteredAreaDao_Impl(private val __db: RoomDatabase) : RegisteredAreaDao {

    private val __insertionAdapter = object : EntityInsertionAdapter<RegisteredAreaEntity>(__db) {
        override fun createQuery() =
            "INSERT OR REPLACE INTO `registered_area` (`id`,`ordinal`,`jis_code`,`display_name`,`city_name`,`latitude`,`longitude`,`landmark`,`link`) VALUES (?,?,?,?,?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: RegisteredAreaEntity) {
            statement.bindString(1, entity.id)
            statement.bindLong(2, entity.ordinal.toLong())
            statement.bindString(3, entity.jisCode)
            statement.bindString(4, entity.displayName)
            statement.bindString(5, entity.cityName)
            statement.bindString(6, entity.latitude)
            statement.bindString(7, entity.longitude)
            statement.bindLong(8, if (entity.landmark) 1L else 0L)
            statement.bindLong(9, if (entity.link) 1L else 0L)
        }
    }

    private val __preparedStmtOfDeleteAll = object : SharedSQLiteStatement(__db) {
        override fun createQuery() = "DELETE FROM registered_area"
    }

    private val readAll = Callable {
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM registered_area ORDER BY ordinal", 0)
        val cursor = query(__db, statement, false, null)
        try {
            val id = getColumnIndexOrThrow(cursor, "id")
            val ordinal = getColumnIndexOrThrow(cursor, "ordinal")
            val jisCode = getColumnIndexOrThrow(cursor, "jis_code")
            val displayName = getColumnIndexOrThrow(cursor, "display_name")
            val cityName = getColumnIndexOrThrow(cursor, "city_name")
            val latitude = getColumnIndexOrThrow(cursor, "latitude")
            val longitude = getColumnIndexOrThrow(cursor, "longitude")
            val landmark = getColumnIndexOrThrow(cursor, "landmark")
            val link = getColumnIndexOrThrow(cursor, "link")
            val result = ArrayList<RegisteredAreaEntity>(cursor.count)
            while (cursor.moveToNext()) {
                result += RegisteredAreaEntity(
                    cursor.getString(id), cursor.getInt(ordinal), cursor.getString(jisCode),
                    cursor.getString(displayName), cursor.getString(cityName), cursor.getString(latitude),
                    cursor.getString(longitude), cursor.getInt(landmark) != 0, cursor.getInt(link) != 0,
                )
            }
            result as List<RegisteredAreaEntity>
        } finally {
            cursor.close()
            statement.release()
        }
    }

    override fun observeAll(): Flow<List<RegisteredAreaEntity>> =
        CoroutinesRoom.createFlow(__db, false, arrayOf("registered_area"), readAll)

    override suspend fun getAll(): List<RegisteredAreaEntity> = CoroutinesRoom.execute(__db, false, null, readAll)

    override suspend fun insertAll(areaList: List<RegisteredAreaEntity>) = CoroutinesRoom.execute(__db, true, Callable {
        __db.beginTransaction()
        try {
            __insertionAdapter.insert(areaList)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    })

    override suspend fun insertAllArrayList(areaList: ArrayList<RegisteredAreaEntity>) = insertAll(areaList)

    override suspend fun insert(area: RegisteredAreaEntity) = insertAll(listOf(area))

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

    override suspend fun deleteAllAndPutAll(areaList: List<RegisteredAreaEntity>) =
        __db.withTransaction { super.deleteAllAndPutAll(areaList) }
}
