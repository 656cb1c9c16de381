/*
 * Builds a flat string map describing the app's state and hands it to a logger under the label
 * "setting" or "initial". The map covers login and location-permission status, install and update
 * dates, each notification kind's settings, registered and warning areas, check dates, theme and
 * onboarding flags. startCollecting launches requestUpdate on the class's own scope, which sends
 * the "setting" map at most once per calendar day by comparing the stored sent date with today.
 * Every store sits behind a lazy, so it is built only when a put method first reads it.
 * collectParams fills a LinkedHashMap in a fixed order, so keys keep that order.
 */
package unnamed

import android.Manifest
import android.content.Context
import android.os.Build
import android.text.format.DateFormat

import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class AnalyticsParams(
    context: Context,
) {
    /**
     * Keeps the application context rather than the caller's, so the long-lived scope and stores
     * hold no reference to a shorter-lived context.
     */
    val context: Context = context.applicationContext
    val scope = CoroutineScope(je2.a + lt0.a())
    /**
     * Receives both the daily "setting" map and the "initial" map; the label is the first argument
     * of logParams.
     */
    val paramStore = Analytics.createNamedLogger(this.context, this)
    val notificationHelper = NotificationManagerCompat.from(this.context)

    val analyticsSettingsLazy = lazy { AnalyticsSettings(this.context) }
    val settingsLazy = lazy { SettingsRepository(this.context) }
    val packageLazy = lazy { AppInfo(this.context) }
    val alertLazy = lazy { PushSettingsRepository(this.context) }
    val channelLazy = lazy { AppUsageStore(this.context) }
    val loginLazy = lazy { LoginStateRepository(this.context) }
    val areaLazy = lazy { AreaRecordRepository(this.context) }
    val timeLazy = lazy { ContentTimeStore(this.context) }
    val themeLazy = lazy { ThemeRepository(this.context) }
    val weatherLazy = lazy { WarningSummaryStore(this.context) }
    val wanLazy = lazy { WarningAreaRepository(this.context) }
    val tutorialLazy = lazy { TutorialStore(this.context) }
    val agreementLazy = lazy { AgreementStore(this.context) }

    /**
     * Returns at once; the daily check and the send run later on scope.
     */
    fun startCollecting() {
        scope.launch {
            requestUpdate()
        }
    }

    // Sends the setting parameters only when they were not sent yet today.
    suspend fun requestUpdate() {
        // Initializes the usage store's data source before getUsage reads it, both here and later
        // in putAppInfo.
        channelLazy.value.dataSource.initialize()
        val usage = channelLazy.value.getUsage()
        val today = Timestamp.now().truncatedToDay().toEpochMillis()
        // Both sides are day-truncated, so any run later on the same day matches and nothing is
        // logged; the first run on the next day differs and sends.
        if (usage.sentDate.value == today) {
            return
        }
        // The sent date is stored only after logging returns, so if collecting or logging throws,
        // the old date stays and the next call tries again.
        saveSettingParams()
        channelLazy.value.updateSentDate(today)
    }

    suspend fun saveSettingParams() {
        paramStore.logParams("setting", collectParams())
    }

    /**
     * Not gated by the daily check and does not touch the stored sent date.
     */
    suspend fun saveInitialParams() {
        paramStore.logParams("initial", collectParams())
    }

    fun getAnalyticsSettings(): AnalyticsSettings {
        return analyticsSettingsLazy.value
    }

    /**
     * Later puts would overwrite an earlier key of the same name; as written, each method writes
     * its own keys.
     */
    suspend fun collectParams(): Map<String, String> {
        val map = LinkedHashMap<String, String>()
        putLoginStatus(map)
        putAppInfo(map)
        putWeatherParams(map)
        putAreaRecord(map)
        putLocalParams(map)
        putAreaParams(map)
        putWarningParams(map)
        putDateParams(map)
        putThemeParam(map)
        putTutorialParams(map)
        return map
    }

    suspend fun putLoginStatus(map: LinkedHashMap<String, String>) {
        map["status"] = if (h4c.p(loginLazy.value.isLoggedIn)) "login" else "logout"
        map["s_sloc"] = onOff(LocationPermission.isEnabled(context))
        // Background is checked first, so a user with both grants reports "2"; foreground only
        // gives "3" and no grant gives "1".
        map["s_slocst"] = when {
            LocationPermission.isBackgroundGranted(context) -> "2"
            LocationPermission.isForegroundGranted(context) -> "3"
            else -> "1"
        }

        // Written only on Android 12 and above, where the user can grant approximate instead of
        // precise location; below that the key is absent. Fine location gives "1", foreground
        // without fine gives "2", otherwise "0".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            map["s_slocac"] = when {
                LocationPermission.isGranted(context, Manifest.permission.ACCESS_FINE_LOCATION) -> "1"
                LocationPermission.isForegroundGranted(context) -> "2"
                else -> "0"
            }
        }

        map["s_spush"] = onOff(notificationHelper.areNotificationsEnabled())
        // The key is left out when the test id is empty.
        map.putIfNotEmpty("mtestid", ExperimentConfig.testId)
        // Any result other than SUCCESS, including one that only needs an update, reports "0".
        map["s_gms_ready"] =
            if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) != ConnectionResult.SUCCESS) "0" else "1"
    }

    suspend fun putTutorialParams(map: MutableMap<String, String>) {
        val tutorialStore = tutorialLazy.value
        // Each flag is written only when this expression yields non-null; otherwise the key is
        // left out.
        h4c.r(h4c.y(tutorialStore.dataStore.data).map { tutorialStore.toState(it) })?.let {
            map["s_wu_tutorial"] = if (it.completed) "1" else "0"
        }
        val agreementStore = agreementLazy.value
        h4c.r(h4c.y(agreementStore.dataStore.data).map { agreementStore.toState(it) })?.let {
            map["s_wu_agreement"] = if (it.agreed) "1" else "0"
        }
    }

    suspend fun putLocalParams(map: MutableMap<String, String>) {
        settingsLazy.value.load().let { data ->
            map["s_ntloc"] = data.areas.joinToString(",") { it.normalizeArea() }
        }
    }

    /**
     * Every notification kind follows one pattern: the importance key is written only when its
     * channel exists, the set key always, and the detail keys only while the kind is enabled. All
     * area keys share settings.areaCode.
     */
    suspend fun putWeatherParams(map: MutableMap<String, String>) {
        alertLazy.value.load().let { settings ->
            val area = settings.areaCode

            val forecast = settings.forecast
            getChannelInfo(SummaryKind.FORECAST)?.let {
                map["s_wpchi"] = it.importance.toString()
            }
            map["s_wpset"] = onOff(forecast.enabled)
            if (forecast.enabled) {
                map["s_wploc"] = area.normalizeArea()
                // Any condition other than ALL is reported as "rain".
                map["s_wpcon"] = if (forecast.condition == ForecastCondition.ALL) "all" else "rain"
                map.putIfNotEmpty("s_wpft", forecast.firstTime)
                map.putIfNotEmpty("s_wpst", forecast.secondTime)
            }

            val rainCloud = settings.rainCloud
            getChannelInfo(SummaryKind.RAIN_CLOUD)?.let {
                map["s_rpchi"] = it.importance.toString()
            }
            map["s_rpset"] = onOff(rainCloud.enabled)
            if (rainCloud.enabled) {
                map["s_rploc"] =
                    if (rainCloud.useCurrentLocation) "here" else area.normalizeArea()

                // Any time range other than REFRAIN_AT_NIGHT is reported as "all", here and for
                // the warning and typhoon kinds.
                map["s_rptime"] =
                    if (rainCloud.timeRange == NotifyTimeRange.REFRAIN_AT_NIGHT) "daytime" else "all"
            }

            val tempDiff = settings.tempDiff
            getChannelInfo(SummaryKind.TEMP_DIFF)?.let {
                map["s_dpchi"] = it.importance.toString()
            }
            map["s_dpset"] = onOff(tempDiff.enabled)
            if (tempDiff.enabled) {
                map["s_dploc"] = area.normalizeArea()
                map["s_dpcon"] = tempDiff.threshold.value
                map.putIfNotEmpty("s_dptime", tempDiff.time)
            }

            val warning = settings.warning
            getChannelInfo(SummaryKind.WARNING)?.let {
                map["s_wrpchi"] = it.importance.toString()
            }
            val warnKinds = warning.events
            map["s_wrpset"] = onOff(warning.enabled)
            if (warning.enabled) {
                map["s_wrploc"] = area.normalizeArea()
                map.putIfNotEmpty(
                    "s_wrpcon",
                    when {
                        // Two events count as both announce and lift. A set holding only LIFT
                        // gives "release", and an empty set gives "" so putIfNotEmpty leaves the
                        // key out.
                        warnKinds.size == 2 -> "all"
                        warnKinds.contains(WarningEvent.ISSUANCE) -> "announce"
                        warnKinds.contains(WarningEvent.LIFT) -> "release"
                        else -> ""
                    }
                )
                map["s_wrptim"] =
                    if (warning.timeRange == NotifyTimeRange.REFRAIN_AT_NIGHT) "daytime" else "all"
            }

            val typhoon = settings.typhoon
            getChannelInfo(SummaryKind.TYPHOON)?.let {
                map["s_tpchi"] = it.importance.toString()
            }
            map["s_tpset"] = onOff(typhoon.enabled)
            if (typhoon.enabled) {
                map["s_tpcf"] = onOff(typhoon.events.contains(TyphoonEvent.FORMED))
                map["s_tpca"] = onOff(typhoon.events.contains(TyphoonEvent.APPROACH))
                map["s_tpcd"] = onOff(typhoon.events.contains(TyphoonEvent.DISAPPEAR))
                map["s_tptime"] =
                    if (typhoon.timeRange == NotifyTimeRange.REFRAIN_AT_NIGHT) "daytime" else "all"
            }

            val earthquake = settings.earthquake
            getChannelInfo(SummaryKind.EARTHQUAKE_TSUNAMI)?.let {
                map["s_etpchi"] = it.importance.toString()
            }
            map["s_etpset"] = onOff(earthquake.enabled)
            if (earthquake.enabled) {
                map["s_etploc"] =
                    if (earthquake.useCurrentLocation) "here" else area.normalizeArea()

                map["s_etpcon"] = earthquake.intensity.value
            }

            getChannelInfo(SummaryKind.NOTICE)?.let {
                map["s_ipchi"] = it.importance.toString()
            }
            map["s_ipset"] = onOff(settings.notice.enabled)

            getChannelInfo(SummaryKind.VIDEO_NEWS)?.let {
                map["s_vnpchi"] = it.importance.toString()
            }
            map["s_vnpset"] = onOff(settings.videoNews.enabled)

            val kafun = settings.kafun
            getChannelInfo(SummaryKind.KAFUN)?.let {
                map["s_ppchi"] = it.importance.toString()
            }
            map["s_ppset"] = onOff(kafun.enabled)
            if (kafun.enabled) {
                map["s_pploc"] = area.normalizeArea()
                // Drops the first character of the level value; an empty value would throw
                // StringIndexOutOfBoundsException.
                map["s_ppcon"] = kafun.level.value.substring(1)
                map.putIfNotEmpty("s_ppft", kafun.firstTime)
                map.putIfNotEmpty("s_ppst", kafun.secondTime)
            }

            val heatstroke = settings.heatstroke
            getChannelInfo(SummaryKind.HEATSTROKE)?.let {
                map["s_hpchi"] = it.importance.toString()
            }
            map["s_hpset"] = onOff(heatstroke.enabled)
            if (heatstroke.enabled) {
                map["s_hploc"] = area.normalizeArea()
                map["s_hpcon"] = heatstroke.level.value
                map.putIfNotEmpty("s_hptime", heatstroke.time)
            }
        }
    }

    suspend fun putWarningParams(map: MutableMap<String, String>) {
        // s_wan is always written. The other three keys need at least one area, and the first area
        // supplies the location and display name. Three areas give s_wan "3" and three normalized
        // codes joined in s_watyp.
        wanLazy.value.getAreas().let { warnings ->
            if (warnings.isNotEmpty()) {
                map["s_waloc"] = warnings[0].areaCode.normalizeArea()
                map["s_wadsn"] = warnings[0].displayName.value.toString()
                map["s_wan"] = warnings.size.toString()
                map["s_watyp"] =
                    warnings.joinToString(",") { it.areaCode.normalizeArea() }
            } else {
                map["s_wan"] = "0"
            }
        }
    }

    suspend fun putDateParams(map: MutableMap<String, String>) {
        // Formats in the device's default time zone. A stored 0 is reported as "0" instead of
        // being formatted as the 1970 epoch date.
        val sdf = SimpleDateFormat("yyyyMMdd", Locale.JAPAN)
        timeLazy.value.load().let {
            if (it.hourCheckedAt != 0L) {
                map["s_cthour"] = sdf.format(Date(it.hourCheckedAt))
            } else {
                map["s_cthour"] = "0"
            }
            if (it.weekCheckedAt != 0L) {
                map["s_ctweek"] = sdf.format(Date(it.weekCheckedAt))
            } else {
                map["s_ctweek"] = "0"
            }
        }
    }

    suspend fun putThemeParam(map: MutableMap<String, String>) {
        // When the theme expression yields null, no s_theme key is written.
        val theme = h4c.r(themeLazy.value.themeFlow()) ?: return
        // The codes do not follow the order of the branches: Light is "2" and Dark is "1".
        val themeString = when (theme.mode) {
            Theme.Auto -> "0"
            Theme.Light -> "2"
            Theme.Dark -> "1"
        }
        map["s_theme"] = themeString
    }

    suspend fun putAppInfo(map: MutableMap<String, String>) {
        // Install and update times are formatted as yyyyMMdd in the device's time zone.
        context.packageManager.getPackageInfoCompat(packageLazy.value.packageName, 128).let {
            val format = "yyyyMMdd"
            map["s_apinst"] = DateFormat.format(format, it.firstInstallTime).toString()
            map["s_apup"] = DateFormat.format(format, it.lastUpdateTime).toString()

            map["s_apver"] = packageLazy.value.versionName
            channelLazy.value.getUsage().let { usage ->
                map["s_apref"] = usage.referrer
                map["s_apsdn"] = usage.useDays.value.toString()
                // During requestUpdate this runs before updateSentDate, so it reports the previous
                // send date, not today.
                map["s_appsd"] = DateFormat.format(format, usage.sentDate.value).toString()
            }
        }
    }

    suspend fun putAreaParams(map: MutableMap<String, String>) {
        // s_wan2 is always written; the location and display name only when the count is nonzero.
        val summary = yy5.N.r(weatherLazy.value.source)
        if (summary.count != 0) {
            map["s_wan2"] = summary.count.toString()
            map["s_waloc2"] = summary.areaCode.normalizeArea()
            map["s_wadsn2"] = summary.displayName
        } else {
            map["s_wan2"] = "0"
        }
    }

    suspend fun putAreaRecord(map: MutableMap<String, String>) {
        val records = areaLazy.value.getRecords()
        // Both lists come from the same records in the same order, so the nth entry of s_arset
        // matches the nth of s_arlset.
        map["s_arset"] = records.joinToString(",") { it.area.code }
        map["s_arlset"] = records.joinToString(",") { it.area.locationCode }
    }

    // Null when the channel has not been created.
    fun getChannelInfo(kind: SummaryKind): NotificationChannelCompat? {
        return notificationHelper.getNotificationChannelCompat(kind.channelId)
    }

    companion object {
        fun String.normalizeArea(): String {
            // "current" becomes "here"; any other code goes to fab.x0 with "_".
            return if (this == "current") "here" else fab.x0(this, "_")
        }

        fun MutableMap<String, String>.putIfNotEmpty(key: String, value: String) {
            // An empty value neither writes nor removes the key, so an earlier entry stays.
            if (value.isNotEmpty()) {
                this[key] = value
            }
        }

        fun onOff(value: Boolean): String {
            return if (value) "on" else "off"
        }
    }

}
