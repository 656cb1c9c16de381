package unnamed

import android.content.Context
import jp.co.weltalin.android.weather.feature.widget.manage.WidgetUpdateScheduler

class WidgetUpdater2 : ActivityFinder() {
    var widgetSettings: WidgetSettings? = null
    val sizeProvider: ExactSizeMode = ExactSizeMode.INSTANCE
    val layoutProvider: CacheLocation = CacheLocation.THIRD

    companion object {
        const val defaultFlags: Int = 0

        @JvmField
        val minimumSize: Long = Helpers.packSize(320.0f, 240.0f)
    }

    override suspend fun updateWidgetSizes(
        context: Context,
        request: CacheRequest
    ) {
        // The request is not used; every widget is updated through the scheduler.
        WidgetUpdateScheduler.updateWidgets(context)
    }

    override suspend fun updateAllWidgets(context: Context, request: CacheRequest) {
        val wl = ComposableLambdas.createStateHolder(-970679719, ChartHolder(this, context, request, 8))
        WidgetSizeUtils.launchWidgetContent(wl)
    }

    override fun getSizeMode(): ExactSizeMode = sizeProvider

    override fun getLayoutMode(): LayoutMode = layoutProvider
}
