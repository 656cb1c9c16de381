package jp.co.weltalin.android.weather.feature.widget.ui.setup

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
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
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import jp.co.weltalin.android.weather.feature.widget.WeugcWidgetReceiver
import unnamed.BaseComponentActivity
import unnamed.WeugcConfigurationFragment

class WidgetSetupActivity : BaseComponentActivity() {

    companion object {
        const val DEFAULT_RESULT_CODE = 0
        private const val ACTION_APPWIDGET_CONFIGURE_FROM_MENU =
            "jp.co.weltalin.android.weather.action.APPWIDGET_CONFIGURE_FROM_MENU"
    }

    private var resultIntent: Intent? = null

    private val viewModel by viewModels<WidgetSetupViewModel>()

    /**
     * The result has to be set before super.finish(), because a result set after the activity
     * finishes is not delivered to the caller. The code comes from the shared view model, so
     * whatever the setup screens stored last is what the host receives.
     */
    override fun finish() {
        val resultCode = viewModel.resultCode

        // This is null when onCreate finished early (no widget id, unbound widget, unknown type),
        // so no result intent is attached in those cases.
        val result = resultIntent
        if (result != null) {
            setResult(resultCode, result)
        }
        super.finish()

        // The home screen is launched only when setup succeeded and was opened from the app's own
        // menu rather than by the widget host.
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
        // A missing extras bundle or a missing key both fall back to INVALID_APPWIDGET_ID, which
        // then finishes with no result.
        val appWidgetId = intent.extras?.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID) ?: AppWidgetManager.INVALID_APPWIDGET_ID
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish()
            return
        }
        // A null info means the id is not bound to any widget, so there is nothing to configure.
        val appWidgetInfo = AppWidgetManager.getInstance(this).getAppWidgetInfo(appWidgetId)
        if (appWidgetInfo == null) {
            finish()
            return
        }
        // Only the widget kinds built can be set up, each by its configuration page. Any other
        // provider finishes without a result.
        val factory: WidgetFragmentFactory? = when (appWidgetInfo.provider.className) {
            ForecastWidgetReceiver::class.java.name -> ForecastConfigurationFragment
            GraphWidgetReceiver::class.java.name -> GraphConfigurationFragment
            LiveWidgetReceiver::class.java.name -> LiveConfigurationFragment
            RadarWidgetReceiver::class.java.name -> RadarConfigurationFragment
            WeugcWidgetReceiver::class.java.name -> WeugcConfigurationFragment
            else -> null
        }
        if (factory == null) {
            finish()
            return
        }
        // The result echoes the widget id back to the host, which expects EXTRA_APPWIDGET_ID in the
        // returned intent.
        resultIntent = Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        if (getIntent().action == ACTION_APPWIDGET_CONFIGURE_FROM_MENU) {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
        // The kind's configuration page; a widget already placed is set up again.
        if (savedInstanceState == null) {
            val fragment = factory.createFragment(
                appWidgetId, getIntent().action != AppWidgetManager.ACTION_APPWIDGET_CONFIGURE
            )
            supportFragmentManager.beginTransaction().replace(R.id.fragment_container_view, fragment).commit()
        }
        // The page's result (saved, or left) ends the setup.
        lifecycleScope.launch {
            viewModel.resultChannel.receiveAsFlow().collect { finish() }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        viewModel.resultCode = DEFAULT_RESULT_CODE
        viewModel.setResultCancel()
        return super.onSupportNavigateUp()
    }
}
