/*
 * Reacts to a radar mode transition by first storing the new mode on the activity's logger, then
 * sending a page-view log built from the view model's log params, the enabled modes and the login
 * state. After logging, it updates the mode switcher selection, posts a typhoon fetch when needed,
 * toggles the centre marker and sets the title text. Every link decision reads logger.mode, so
 * updateMode must run before the log is built.
 */
package jp.co.weltalin.android.weather.ui.zoomradar

import androidx.core.view.isVisible
import jp.co.weltalin.android.weather.feature.experiment.Experiment
import jp.co.weltalin.android.weather.log.logger.ZoomRadarActivityLogger
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.ui.zoomradar.mode.RadarMode
import jp.co.weltalin.android.weather.util.Yid
import kotlin.jvm.internal.Lambda

internal class ZoomRadarActivitySetUpObserver7(
    private val activity: ZoomRadarActivity
) : Lambda<Unit>(1), Function1<ZoomRadarViewModel.ModeTransition, Unit> {
    override fun invoke(modeTransition: ZoomRadarViewModel.ModeTransition) {
        // Must come first: the s_mode value and all mode-based link choices below read
        // logger.mode, not modeTransition.mode.
        activity.logger.updateMode(modeTransition.mode)

        with(activity.zoomRadarViewModel.logParams) {
            val jisCode = this.jisCode
            val ref = this.ref
            val logger = activity.logger

            // Modes currently switched on in the mode switcher
            val enabledModes = activity.modeSwitchAdapter.modeEnabled
                .mapNotNull { (radarMode, enabled) -> if (enabled) radarMode else null }
                .toSet()

            // Parameter order is fixed: s_area, then s_mode, then s_ref only when ref is non-null,
            // then mtestid.
            val params = mutableListOf("s_area" to jisCode)
            params.add("s_mode" to ZoomRadarActivityLogger.modeValue(logger.mode))
            if (ref != null) {
                params.add("s_ref" to ref)
            }
            params.add("mtestid" to Experiment.testId)

            val links = mutableListOf(
                ZoomRadarActivityLogger.BASE_LINK_1,
                ZoomRadarActivityLogger.BASE_LINK_2,
                ZoomRadarActivityLogger.BASE_LINK_3,
                ZoomRadarActivityLogger.BASE_LINK_4,
                ZoomRadarActivityLogger.BASE_LINK_5,
                ZoomRadarActivityLogger.BASE_LINK_6,
                ZoomRadarActivityLogger.BASE_LINK_7,
                ZoomRadarActivityLogger.BASE_LINK_8,
                ZoomRadarActivityLogger.BASE_LINK_9,
                ZoomRadarActivityLogger.BASE_LINK_10,
                ZoomRadarActivityLogger.BASE_LINK_11
            )
            // Only the three optional modes add a link, and each is added only while it is enabled
            // in the switcher.
            if (enabledModes.contains(RadarMode.RAIN_SNOW)) {
                links.add(ZoomRadarActivityLogger.MODE_LINK_RAIN_SNOW)
            }
            if (enabledModes.contains(RadarMode.SNOW_COVER)) {
                links.add(ZoomRadarActivityLogger.MODE_LINK_SNOW_COVER)
            }
            if (enabledModes.contains(RadarMode.TYPHOON)) {
                links.add(ZoomRadarActivityLogger.MODE_LINK_TYPHOON)
            }
            // The login link is only logged for users who are not logged in
            if (!Yid.isLogin()) {
                if (logger.mode == RadarMode.RAIN || logger.mode == RadarMode.RAIN_SNOW) {
                    links.add(ZoomRadarActivityLogger.LOGIN_LINK)
                }
            }
            // Always added, after the login link when that link is present.
            links.add(ZoomRadarActivityLogger.TRAILING_LINK)
            if (logger.mode == RadarMode.RAIN || logger.mode == RadarMode.WIND) {
                links.add(ZoomRadarActivityLogger.RAIN_WIND_LINK)
            }
            // Time links go to every mode except TYPHOON and SNOW_COVER. Example: WIND, logged
            // out, all optional modes enabled gives 11 base links, 3 mode links, the trailing
            // link, the rain/wind link and 3 time links, for 19 links in total.
            if (logger.mode == RadarMode.RAIN || logger.mode == RadarMode.WIND ||
                logger.mode == RadarMode.LIGHTNING || logger.mode == RadarMode.RAIN_SNOW
            ) {
                links.add(ZoomRadarActivityLogger.TIME_LINK_1)
                links.add(ZoomRadarActivityLogger.TIME_LINK_2)
                links.add(ZoomRadarActivityLogger.TIME_LINK_3)
            }

            logger.pageParams.setLogin(Yid.isLogin())
            logger.sender.sendView(
                logger.pageParams.build(*params.toTypedArray()),
                *links.toTypedArray()
            )

            // Clears the stored ref once the view has been sent.
            this.ref = ""
        }

        val adapter = activity.modeSwitchAdapter
        val previous = adapter.selectedMode
        // Runs only on a real change, and notifies just the previous and newly selected items so
        // that only those two rows refresh.
        if (previous != modeTransition.mode) {
            adapter.selectedMode = modeTransition.mode
            adapter.notifyModesChanged { it == previous || it == adapter.selectedMode }
        }

        if (modeTransition.mode == RadarMode.TYPHOON && activity.displayTyphoon) {
            // Posted, so the fetch runs after this callback returns rather than inside it.
            activity.handler.post {
                activity.zoomRadarViewModel.fetchTyphoon()
            }
        }

        // The centre marker is hidden only in typhoon mode.
        activity.binding.centerMarker.isVisible = modeTransition.mode != RadarMode.TYPHOON

        // This `when` covers every RadarMode without an else branch, so any new mode also needs a
        // title entry here.
        activity.binding.telop.setText(
            when (modeTransition.mode) {
                RadarMode.RAIN -> R.string.title_radar_rain
                RadarMode.WIND -> R.string.title_radar_wind
                RadarMode.LIGHTNING -> R.string.title_radar_lightning
                RadarMode.TYPHOON -> R.string.title_radar_typhoon
                RadarMode.RAIN_SNOW -> R.string.title_radar_rain_snow
                RadarMode.SNOW_COVER -> R.string.title_radar_snow_cover
            }
        )
    }

}
