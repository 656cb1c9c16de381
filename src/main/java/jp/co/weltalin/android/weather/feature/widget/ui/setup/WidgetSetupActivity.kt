/*
 * Handles the configuration request for one app widget id. It checks the id and its provider, maps
 * the provider to a widget kind, and shows that kind's configuration fragment, which works in
 * reconfigure mode when the widget already has an area or the request did not come from the system
 * configure action. The fragment reports through the shared WidgetSetupViewModel, and each value
 * on its result channel calls finish. That call returns the view model's result code with an
 * intent carrying the widget id.
 */
package jp.co.weltalin.android.weather.feature.widget.ui.setup

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.lifecycle.lifecycleScope
import jp.co.weltalin.android.weather.feature.widget.ForecastWidgetReceiver
import jp.co.weltalin.android.weather.feature.widget.GraphWidgetReceiver
import jp.co.weltalin.android.weather.feature.widget.LiveWidgetReceiver
import jp.co.weltalin.android.weather.feature.widget.R
import jp.co.weltalin.android.weather.feature.widget.impl.common.WidgetFragmentFactory
import jp.co.weltalin.android.weather.feature.widget.impl.forecast.ForecastConfigurationFragment
import jp.co.weltalin.android.weather.feature.widget.impl.graph.GraphConfigurationFragment
import jp.co.weltalin.android.weather.feature.widget.impl.live.LiveConfigurationFragment
import jp.co.weltalin.android.weather.feature.widget.RadarWidgetReceiver
import jp.co.weltalin.android.weather.feature.widget.impl.radar.RadarConfigurationFragment
import jp.co.weltalin.android.weather.feature.widget.impl.forecast.loadForecastState
import jp.co.weltalin.android.weather.feature.widget.impl.graph.loadGraphState
import jp.co.weltalin.android.weather.feature.widget.impl.live.loadLiveState
import jp.co.weltalin.android.weather.feature.widget.impl.radar.loadRadarState
import jp.co.weltalin.android.weather.feature.widget.impl.weugc.loadWeugcState
import jp.co.weltalin.android.weather.feature.widget.manage.WidgetType
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import jp.co.weltalin.android.weather.feature.widget.WeugcWidgetReceiver
import unnamed.BaseComponentActivity
import unnamed.WeugcConfigurationFragment

class WidgetSetupActivity : BaseComponentActivity() {

    companion object {
        /**
         * Zero, the same value as RESULT_CANCELED, so a setup ended by back or up is reported as
         * cancelled.
         */
        const val DEFAULT_RESULT_CODE = 0
        /**
         * A custom action that, unlike the system configure action, shows an up button, always
         * forces reconfigure mode, and opens the home screen after a successful setup.
         */
        private const val ACTION_APPWIDGET_CONFIGURE_FROM_MENU =
            "jp.co.weltalin.android.weather.action.APPWIDGET_CONFIGURE_FROM_MENU"
    }

    /**
     * Stays null on every early exit, so finish then sets no result and the activity keeps its
     * default cancelled result.
     */
    private var resultIntent: Intent? = null

    private val viewModel by viewModels<WidgetSetupViewModel>()

    override fun finish() {
        // Read at finish time, so whatever the fragment or the back and up handlers last stored in
        // the view model is returned.
        val resultCode = viewModel.resultCode

        val result = resultIntent
        if (result != null) {
            setResult(resultCode, result)
        }
        // setResult runs before super.finish so the result is attached before the activity
        // finishes.
        super.finish()

        // A setup from the system configure action simply returns; only the custom action with
        // RESULT_OK goes on to the home screen.
        if (resultCode == RESULT_OK &&
            getIntent().action == ACTION_APPWIDGET_CONFIGURE_FROM_MENU) {
            // ここではホーム画面を画面表示する。
            val intent = Intent(Intent.ACTION_MAIN)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addCategory(Intent.CATEGORY_HOME)
            startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.wr_activity_widget_setup)
        setSupportActionBar(findViewById<Toolbar>(R.id.widget_setup_toolbar))
        // Missing extras and a missing key both resolve to INVALID_APPWIDGET_ID, so a launch
        // without an id finishes at once.
        val appWidgetId = intent.extras?.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID) ?: AppWidgetManager.INVALID_APPWIDGET_ID
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish()
            return
        }
        // Returns null when the id is not bound to an installed provider.
        val appWidgetInfo = AppWidgetManager.getInstance(this).getAppWidgetInfo(appWidgetId)
        if (appWidgetInfo == null) {
            finish()
            return
        }
        // Only the widget kinds built can be set up, each by its configuration page. Any other
        // provider finishes without a result.
        val widgetType = when (appWidgetInfo.provider.className) {
            ForecastWidgetReceiver::class.java.name -> WidgetType.FORECAST
            GraphWidgetReceiver::class.java.name -> WidgetType.GRAPH
            LiveWidgetReceiver::class.java.name -> WidgetType.LIVE
            RadarWidgetReceiver::class.java.name -> WidgetType.RADAR
            WeugcWidgetReceiver::class.java.name -> WidgetType.WEUGC
            else -> null
        }
        if (widgetType == null) {
            finish()
            return
        }
        // Set only after the id and the kind are both valid, so only these setups return the
        // widget id to the caller.
        resultIntent = Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        // Back ends the setup as up does: cancelled, through the page's result.
        onBackPressedDispatcher.addCallback(this) {
            viewModel.resultCode = DEFAULT_RESULT_CODE
            viewModel.setResultCancel()
        }
        // Only the custom action gets an up button; the system configure flow leaves it off.
        if (getIntent().action == ACTION_APPWIDGET_CONFIGURE_FROM_MENU) {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
        // The kind's configuration page; a widget that already shows data, or one opened other than
        // by the launcher's configure, is set up again. Setup continues asynchronously.
        if (supportFragmentManager.findFragmentById(R.id.fragment_container_view) == null) lifecycleScope.launch {
            // Example: a new forecast widget with an empty area, opened by the system configure
            // action, gives false. The same widget with a stored area gives true, and so does any
            // widget opened by the custom action.
            val reconfigure = hasWidgetData(widgetType, appWidgetId) ||
                getIntent().action != AppWidgetManager.ACTION_APPWIDGET_CONFIGURE
            // Once state is saved or the activity is finishing, the page is not added.
            if (supportFragmentManager.isStateSaved || isFinishing) return@launch
            val factory: WidgetFragmentFactory = when (widgetType) {
                WidgetType.FORECAST -> ForecastConfigurationFragment
                WidgetType.RADAR -> RadarConfigurationFragment
                WidgetType.WEUGC -> WeugcConfigurationFragment
                WidgetType.LIVE -> LiveConfigurationFragment
                WidgetType.GRAPH -> GraphConfigurationFragment
            }
            val fragment = factory.createFragment(appWidgetId, reconfigure)
            supportFragmentManager.beginTransaction().replace(R.id.fragment_container_view, fragment).commit()
        }
        // The page's result (saved, or left) ends the setup.
        lifecycleScope.launch {
            // receiveAsFlow consumes each sent result once, so one result leads to one finish
            // call; collection runs for the lifetime of lifecycleScope.
            viewModel.resultChannel.receiveAsFlow().collect { finish() }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Same as the back handler, then the default up handling runs.
        viewModel.resultCode = DEFAULT_RESULT_CODE
        viewModel.setResultCancel()
        return super.onSupportNavigateUp()
    }

    /**
     * Looks up the Glance id for the widget and reads the area id from the stored state of its
     * kind.
     */
    suspend fun hasWidgetData(widgetType: WidgetType, appWidgetId: Int): Boolean {
        // ウィジェットの表示データが空でなければtrueを返す
        val request = GlanceAppWidgetManager(this).getGlanceIdBy(appWidgetId)
        // The widget's data is its area, kept in its saved state.
        val response = when (widgetType) {
            WidgetType.FORECAST -> loadForecastState(this, request).areaId
            WidgetType.RADAR -> loadRadarState(request).areaId()
            WidgetType.GRAPH -> loadGraphState(this, request).areaId
            WidgetType.LIVE -> loadLiveState(request).areaId
            WidgetType.WEUGC -> loadWeugcState(request).areaId()
        }
        // An empty area id, as in "", counts as no data, so a fresh widget gives false.
        return response.isNotEmpty()
    }
}
