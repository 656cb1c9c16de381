/*
 * Reads and writes per-widget settings through a DAO obtained from the database, converting
 * between stored entities and WidgetParam objects. Read methods map each entity through
 * toWidgetParam, and save builds an entity from the param's fields.
 */
package jp.co.weltalin.android.weather.data.widget

import jp.co.weltalin.android.weather.core.app.widget.WidgetParam
import jp.co.weltalin.android.weather.data.database.widget.WidgetDao
import jp.co.weltalin.android.weather.data.database.widget.WidgetDatabase
import jp.co.weltalin.android.weather.data.database.widget.WidgetEntity
import repository.WidgetParamRepository

class WidgetParamRepositoryImpl(database: WidgetDatabase) : WidgetParamRepository {

    /**
     * Fetched once at construction and shared by every method.
     */
    private val dao: WidgetDao = database.widgetDao()

    override suspend fun get(id: Int): WidgetParam? {
        // Returns null when no stored row has this id.
        return dao.getById(id)?.toWidgetParam()
    }

    override suspend fun getAll(): List<WidgetParam> {
        return dao.getAll().map { it.toWidgetParam() }
    }

    override suspend fun getByAreaId(areaId: String): List<WidgetParam> {
        return dao.getByAreaId(areaId).map { it.toWidgetParam() }
    }

    override suspend fun hasCurrentArea(): Boolean {
        // Loads every row and matches the literal area id "current"; no DAO-level filter is used.
        return dao.getAll().any { it.areaId == "current" }
    }

    suspend fun isNotEmpty(): Boolean {
        // Fetches the full list only to test whether it has any row.
        return dao.getAll().isNotEmpty()
    }

    override suspend fun save(widgetParam: WidgetParam) {
        // Type and design are stored as their value codes, which toWidgetParam matches back to
        // enum entries.
        dao.save(
            WidgetEntity(
                id = widgetParam.id,
                areaId = widgetParam.areaId,
                type = widgetParam.type.value,
                design = widgetParam.design.value,
            )
        )
    }

    override suspend fun delete(widgetId: Int) {
        dao.delete(widgetId)
    }

    override suspend fun deleteByAreaId(areaId: String) {
        dao.deleteByAreaId(areaId)
    }

    // Unknown stored values fall back to the default type and design
    fun WidgetEntity.toWidgetParam() = WidgetParam(
        id = id,
        type = WidgetParam.Type.entries.find { it.value == type } ?: WidgetParam.Type.FORECAST_1DAY,
        design = WidgetParam.Design.entries.find { it.value == design } ?: WidgetParam.Design.BLACK,
        areaId = areaId,
    )
}
