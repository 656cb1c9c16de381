/*
 * Serves OldWidgetRepository queries by reading OldWidgetDao rows and converting each one with
 * toWidget. Both boolean checks load the full widget list and test it in memory.
 */
package unnamed

import jp.co.weltalin.android.weather.data.database.app.oldwidget.OldWidgetDatabase

public class OldWidgetRepositoryImpl(
        database: OldWidgetDatabase,
) : OldWidgetRepository {
    val dao: OldWidgetDao = database.widgetDao()

    override suspend fun getWidgetById(widgetId: Int): WidgetRequest? =
            dao.getWidgetById(widgetId)?.toWidget()

    override suspend fun getAllWidgets(): List<WidgetRequest> =
            dao.getAllWidgets().map { it.toWidget() }

    override suspend fun getWidgetsByName(name: String): List<WidgetRequest> =
            dao.getWidgetsByName(name).map { it.toWidget() }

    /**
     * True only when some stored widget's name equals "current" exactly, compared
     * case-sensitively.
     */
    override suspend fun hasCurrentWidget(): Boolean =
            dao.getAllWidgets()
                    .any { it.name == "current" }

    override suspend fun hasAnyWidget(): Boolean =
            dao.getAllWidgets().isNotEmpty()

    companion object {
        @JvmStatic
        fun OldWidgetEntity.toWidget(): WidgetRequest {
            val widgetId = id
            val designCode = design
            val widgetDesign = WidgetDesign.entries
                    .find { p -> p.code == designCode } ?: WidgetDesign.FORECAST_1DAY
            val colorCode = color
            val widgetColor = WidgetColor.entries
                    .find { color -> color.code == colorCode }
                    ?: WidgetColor.BLACK
            return WidgetRequest(
                    widgetId,
                    widgetDesign,
                    widgetColor,
                    name,
            )
        }
    }
}
