/*
 * Holds two suspend steps of the widget feature. fetchWeatherIcon picks one favourite location to
 * promote and loads its icon, and it returns a failure when no entry qualifies or the download
 * gives no image. startSetup either hands off to a tutorial and finishes the activity, or installs
 * the configuration fragment for the widget type. In the second case it also collects the view
 * model's setup and result events and listens for the save-or-ignore fragment result.
 */
package unnamed

import android.appwidget.AppWidgetManager
import android.graphics.drawable.Drawable
import androidx.fragment.app.FragmentContainerView
import jp.co.weltalin.android.weather.feature.widget.ui.setup.WidgetSetupActivity
import jp.co.weltalin.android.weather.ui.detail.dialog.NoElementToShowException

object WidgetSetupCoroutine {
    suspend fun fetchWeatherIcon(
        favs: List<LocationRepository2>,
        viewModel: WidgetViewModel
    ): Result<Pair<LocationRepository2, Drawable>> {
        val context = viewModel.application
        if (favs.isEmpty()) return Result.failure(NoElementToShowException())
        val weatherInfo = viewModel.infoLoader.loadData()
        // The info code decides which flag an entry must have set, radarEnabled or areaEnabled,
        // before it is considered.
        val isRadarOrArea = weatherInfo.code == 11380000
        val preferences = viewModel.settingsLoader.loadSettings()
        // Picks the first entry that is not already shown and whose notifications are not fully enabled
        val selected = favs.firstOrNull { fav ->
            if (fav.id == preferences.shownId) false
            else if (!fav.radarEnabled && isRadarOrArea) false
            else if (!fav.areaEnabled && !isRadarOrArea) false
            else {
                // An entry counts as not fully enabled when no channel matches its name or when
                // all app notifications are off. With notifications on, it is chosen only if its
                // own channel is disabled, so notifications on plus an enabled channel skips it.
                val channel = GeoHash.findByName(fav.channelName)
                if (channel != null) {
                    val notificationSink = NotificationSink(context)
                    if (notificationSink.notificationManager.areNotificationsEnabled()) {
                        !UiUtils.isChannelEnabled(notificationSink, channel.channelId)
                    } else {
                        true
                    }
                } else {
                    true
                }
            }
        }
        if (selected == null) return Result.failure(NoElementToShowException())
        val bitmap: Drawable? = viewModel.loadWeatherIcon(context, selected)
        return if (bitmap == null) {
            Result.failure(IllegalArgumentException("download error"))
        } else {
            Result.success(Pair(selected, bitmap))
        }
    }

    suspend fun startSetup(
        setupActivity: WidgetSetupActivity,
        widgetType: WidgetType,
        appWidgetId: Int
    ) {
        val dataSource = setupActivity.startTutorialIfNeed

        // If the tutorial starts, the activity finishes without building the setup UI.
        if (dataSource.startIfNeeded(setupActivity)) {
            setupActivity.finish()
            return
        }

        val resultCode = WidgetSetupActivity.DEFAULT_RESULT_CODE

        setupActivity.pendingFinish = setupActivity.hasWidgetData(widgetType, appWidgetId)

        val fm = setupActivity.supportFragmentManager

        // Fragment transactions can't be committed after the state is saved, so setup stops here
        // in that case and also while the activity is finishing.
        if (fm.isStateSaved || setupActivity.isFinishing) {
            return
        }

        // The fragment gets true when pendingFinish is set or when the activity was not opened
        // with the widget configure action. Only a configure launch without pendingFinish gets
        // false.
        val shouldAddToBackStack = setupActivity.pendingFinish || setupActivity.intent.action != AppWidgetManager.ACTION_APPWIDGET_CONFIGURE

        val factory = when (widgetType) {
            WidgetType.FORECAST -> ForecastConfigurationFragment.Companion
            WidgetType.RADAR -> RadarConfigurationFragment.Companion
            WidgetType.WEUGC -> WeugcConfigurationFragment.Companion
            WidgetType.TEMPERATURE -> TemperatureConfigurationFragment.Companion
            WidgetType.GRAPH -> WidgetGraphConfigFragment.Companion
        }
        val settingFragment = factory.create(appWidgetId, shouldAddToBackStack)

        val transaction = ok0(fm)
        transaction.k((setupActivity.binding.fragmentContainer as FragmentContainerView).id, settingFragment, null)
        transaction.e()

        CollectionUtils.collectOnLifecycle(
            setupActivity.viewModel.setupEvents,
            setupActivity,
            FlowCollectorAdapter(setupActivity, null, 0)
        )

        val fragmentCallback = ResultCallback(settingFragment, 4)
        val activityCallback = ResultCallback(setupActivity, 5)
        // Results posted under the save-or-ignore key reach both the setting fragment callback and
        // the activity callback.
        fm.g0(
            "WidgetSetupActivity:REQUEST_SAVE_OR_IGNORE",
            setupActivity,
            ResultListenerAdapter(fragmentCallback, activityCallback, 11)
        )

        CollectionUtils.collectOnLifecycle(
            setupActivity.viewModel.resultEvents,
            setupActivity,
            FlowCollectorAdapter(setupActivity, null, 1)
        )
    }

}
