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

    /** The same as [getAll], as the widget and quick-tool worker calls it. */
    suspend fun getAllWidgets(): List<WidgetParam> = getAll()

    /** The same as [hasCurrentArea], as the widget and quick-tool worker calls it. */
    suspend fun hasCurrentWidget(): Boolean = hasCurrentArea()

    /** The same as [get], as the widget updater calls it. */
    suspend fun findByWidgetId(id: Int): WidgetParam? = get(id)

    /** The same as [getByAreaId], as the widget updater calls it. */
    suspend fun findByAreaId(areaId: String): List<WidgetParam> = getByAreaId(areaId)
}
