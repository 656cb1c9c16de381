package unnamed

import android.content.Context

import jp.co.weltalin.android.weather.feature.widget.manage.WidgetUpdateScheduler

class RadarWidgetState : ActivityFinder() {
    private var manager: ErrorHandler? = null
    private val defaultState = ExactSizeMode.INSTANCE
    private val defaultConfig = CacheLocation.FOURTH

    override fun getState() = defaultState

    override suspend fun execute(context: Context, params: SessionParams) {
        val widgetId = AppWidgetIdLookup(context).resolveId(params)
        TypeSystemAdapter.INSTANCE.loadSuspending(context, widgetId)
        // Widgets are updated only after loadSuspending has returned.
        WidgetUpdateScheduler.updateWidgets(context)
    }

    override fun getDispatcher() = defaultConfig

    override suspend fun schedule(context: Context, params: SessionParams) {
        val widgetId = AppWidgetIdLookup(context).resolveId(params)
        val content = ComposableLambdas.createStateHolder(-622951663, WidgetContentLambda(this, context, widgetId, params))
        WidgetSizeUtils.launchWidgetContent(content)
    }

    /**
     * Creates the handler on first use and returns the cached one afterwards.
     */
    fun getManager(context: Context): ErrorHandler {
        val current = manager
        return if (current == null) {
            ViewMeasurementUtils.getBoundInstance(context, RadarWidgetEntryPoint::class.java) as AppComponent
            DatabaseModule.createErrorHandler()
                .also { manager = it }
        } else {
            current
        }
    }

    companion object {
        private const val version = 0
        private val defaultSize = WidgetSizes.pack(320f, 160f)
    }
}
