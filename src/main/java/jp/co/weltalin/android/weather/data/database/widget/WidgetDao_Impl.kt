package jp.co.weltalin.android.weather.data.database.widget

import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable

/** [WidgetDao] as Room would generate it, on the widget table of [WidgetDatabase_Impl]. */
class WidgetDao_Impl(private val __db: RoomDatabase) : WidgetDao {

    private val __insertionAdapter = object : EntityInsertionAdapter<WidgetEntity>(__db) {
        override fun createQuery() = "INSERT OR REPLACE INTO `widget` (`id`,`area_id`,`type`,`design`) VALUES (?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: WidgetEntity) {
            statement.bindLong(1, entity.id.toLong())
            statement.bindString(2, entity.areaId)
            statement.bindLong(3, entity.type.toLong())
            statement.bindLong(4, entity.design.toLong())
        }
    }

    /** The rows that [sql] selects, its one argument (if any) bound to [arg]. */
    private suspend fun select(sql: String, arg: Any?): List<WidgetEntity> {
        val statement = RoomSQLiteQuery.acquire(sql, if (arg == null) 0 else 1)
        when (arg) {
            is Int -> statement.bindLong(1, arg.toLong())
            is String -> statement.bindString(1, arg)
        }
        return CoroutinesRoom.execute(__db, false, null, Callable {
            val cursor = query(__db, statement, false, null)
            try {
                val id = getColumnIndexOrThrow(cursor, "id")
                val areaId = getColumnIndexOrThrow(cursor, "area_id")
                val type = getColumnIndexOrThrow(cursor, "type")
                val design = getColumnIndexOrThrow(cursor, "design")
                val result = ArrayList<WidgetEntity>(cursor.count)
                while (cursor.moveToNext()) {
                    result += WidgetEntity(cursor.getInt(id), cursor.getString(areaId), cursor.getInt(type), cursor.getInt(design))
                }
                result as List<WidgetEntity>
            } finally {
                cursor.close()
                statement.release()
            }
        })
    }

    /** Runs [sql], a DELETE, with its one argument bound to [arg]. */
    private suspend fun delete(sql: String, arg: Any) = CoroutinesRoom.execute(__db, true, Callable {
        val statement = __db.compileStatement(sql)
        when (arg) {
            is Int -> statement.bindLong(1, arg.toLong())
            is String -> statement.bindString(1, arg)
        }
        __db.beginTransaction()
        try {
            statement.executeUpdateDelete()
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
            statement.close()
        }
        Unit
    })

    override suspend fun getById(id: Int): WidgetEntity? = select("SELECT * FROM widget WHERE id = ?", id).firstOrNull()

    override suspend fun getAll(): List<WidgetEntity> = select("SELECT * FROM widget", null)

    override suspend fun getByAreaId(areaId: String): List<WidgetEntity> = select("SELECT * FROM widget WHERE area_id = ?", areaId)

    override suspend fun save(widget: WidgetEntity) = CoroutinesRoom.execute(__db, true, Callable {
        __db.beginTransaction()
        try {
            __insertionAdapter.insert(widget)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    })

    override suspend fun delete(id: Int) = delete("DELETE FROM widget WHERE id = ?", id)

    override suspend fun deleteByAreaId(areaId: String) = delete("DELETE FROM widget WHERE area_id = ?", areaId)

    companion object {
        /** The widget table needs no type converters. */
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
