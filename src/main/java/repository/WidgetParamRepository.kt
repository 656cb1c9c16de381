package repository

import jp.co.weltalin.android.weather.core.app.widget.WidgetParam

/** The stored settings of the home-screen widgets, by widget id. */
interface WidgetParamRepository {
    suspend fun get(id: Int): WidgetParam?
    suspend fun getAll(): List<WidgetParam>
    suspend fun getByAreaId(areaId: String): List<WidgetParam>
    suspend fun hasCurrentArea(): Boolean
    suspend fun save(widgetParam: WidgetParam)
    suspend fun delete(widgetId: Int)
    suspend fun deleteByAreaId(areaId: String)
}
