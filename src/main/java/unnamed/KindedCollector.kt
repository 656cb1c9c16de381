/*
 * Turns each upstream value into another value chosen by a byte selector fixed at construction,
 * then hands the result to a wrapped collector. When upstream calls emit, the branch for that
 * selector casts the value to the type it expects. It then builds, extracts or filters a result
 * and suspends on the downstream emit. Many branches build a settings object from stored
 * preferences, using a DEFAULT instance for any missing entry. Others pick out one field, drop
 * empty or null values, or report only whether the value is null. The selector never changes, and
 * the class keeps no other state.
 */
package unnamed

import com.mapbox.common.location.Location
import com.mapbox.geojson.Point

// Converts each upstream value according to [kind] and passes the result on to [downstream].
internal class KindedCollector(
    @JvmField val downstream: ValueCollector,
    @JvmField val kind: Byte
) : ValueCollector {

    // The extra argument is ignored.
    constructor(downstream: ValueCollector, ignored: Any?, kind: Byte) : this(downstream, kind)

    /**
     * Returns only after downstream.emit returns, so downstream speed throttles the caller.
     * Branches 2 and 9 can return without emitting, and any exception thrown here reaches the
     * caller.
     */
    override suspend fun emit(value: Any?) {
        // The byte is widened to Int before matching. Any selector outside 0 to 28 falls through
        // to the else branch.
        when (kind.toInt()) {
            0 -> {
                // Each branch casts without checking, so a value of an unexpected type throws
                // ClassCastException before anything is emitted.
                val v = value as FlagSource
                downstream.emit(FlagEvent(v.name, v.isEnabled))
            }
            1 -> {
                val p = value as Prefs
                // Each missing preference falls back to the matching ChannelConfig.DEFAULT field.
                // The send time is wrapped in LongValue, and AppLogPrefs.fromPreferences reads the
                // whole Prefs object.
                val config = ChannelConfig(
                    p.get(AppLogPrefs.APP_VERSION_CODE) ?: ChannelConfig.DEFAULT.appVersionCode,
                    p.get(AppLogPrefs.APP_VERSION_AT_FIRST) ?: ChannelConfig.DEFAULT.appVersionAtFirst,
                    p.get(AppLogPrefs.SDK_VERSION) ?: ChannelConfig.DEFAULT.sdkVersion,
                    p.get(AppLogPrefs.INSTALL_REFERRER) ?: ChannelConfig.DEFAULT.installReferrer,
                    AppLogPrefs.fromPreferences(p),
                    LongValue(p.get(AppLogPrefs.SEND_TIME) ?: ChannelConfig.DEFAULT.sendTime.value)
                )
                downstream.emit(config)
            }
            2 -> {
                val v = value as List<*>
                // An empty list is dropped. A non-empty list is forwarded as the same reference,
                // not copied.
                if (v.isNotEmpty()) downstream.emit(value)
            }
            3 -> {
                val p = value as Prefs
                val jis = p.get(LocationPreferences.jisCodeKey)
                val cityJis = p.get(LocationPreferences.cityNameKey)
                val lat = p.get(LocationPreferences.latitudeKey)
                val lon = p.get(LocationPreferences.longitudeKey)
                // A landmark is built only when all four entries exist. For example, if the jis
                // code and city are stored but longitude is missing, CURRENT_LOCATION is emitted.
                // cityJis is passed as both the second and third argument.
                val area = when {
                    jis == null || cityJis == null -> Area.CURRENT_LOCATION
                    lat == null || lon == null -> Area.CURRENT_LOCATION
                    else -> NullSupport.createCurrentLandmark(jis, cityJis, cityJis, lat, lon)
                }
                downstream.emit(area)
            }
            4 -> {
                val fr = value as StoreState
                // FailureResult2 rethrows its stored exception out of emit. SuccessResult is
                // unwrapped to its value. The three lifecycle states throw IllegalStateException
                // through error().
                when (fr) {
                    is FailureResult2 -> throw fr.exception
                    is SuccessResult -> downstream.emit(fr.value)
                    is PendingResult, is ReadyResult, is ClosedResult ->
                        error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            5 -> {
                val loc = value as Location
                // Longitude comes before latitude in fromLngLat. If the three-argument call yields
                // null, the elvis falls back to a two-dimensional point.
                val point = if (loc.altitude != null) {
                    Point.fromLngLat(loc.longitude, loc.latitude, loc.altitude!!)
                        ?: Point.fromLngLat(loc.longitude, loc.latitude)
                } else {
                    Point.fromLngLat(loc.longitude, loc.latitude)
                }
                downstream.emit(point)
            }
            // Only the unread flag is forwarded. Branch 12 builds the AnnounceState that carries
            // it.
            6 -> { downstream.emit((value as AnnounceState).isAnnouncePageUnread) }
            7 -> {
                val p = value as Prefs
                val zero = ExpandedTimes.DEFAULT
                // Each of the five fields falls back to its own ExpandedTimes.DEFAULT value when
                // the preference is absent.
                val expanded = ExpandedTimes(
                    p.get(DataRepository.lastAreaIdString) ?: zero.lastAreaId,
                    p.get(DataRepository.hourlyForecastAppealedTimeLong) ?: zero.hourlyForecastAppealedTime,
                    p.get(DataRepository.hourlyForecastExpandedTimeLong) ?: zero.hourlyForecastExpandedTime,
                    p.get(DataRepository.longForecastExpandedTimeLong) ?: zero.longForecastExpandedTime,
                    p.get(DataRepository.isRegistrationUiTutorialEndBoolean) ?: zero.isRegistrationUiTutorialEnd
                )
                downstream.emit(expanded)
            }
            8 -> {
                val p = value as Prefs
                val m = AppSettingsRepository
                // A stored forecast mode of 1 maps to HORIZONTAL, and any other stored number,
                // such as 0 or 2, maps to VERTICAL. An absent entry takes the default. Badge-time
                // strings go through CoreUtils.parseKeyValuePairs, and the last linkage time goes
                // through EmptyStateHolder.toAnnounceTime.
                val ui = DetailUiState(
                    p.get(m.longForecastModeKey)
                        ?.let { if (it == 1) ForecastDirection.HORIZONTAL else ForecastDirection.VERTICAL }
                        ?: DetailUiState.DEFAULT.longForecastMode,
                    p.get(m.launchRadarByRainBadgeTimesKey)?.let { CoreUtils.parseKeyValuePairs(it) } ?: DetailUiState.DEFAULT.launchRadarByRainBadgeTimes,
                    p.get(m.launchRadarByLightningBadgeTimesKey)?.let { CoreUtils.parseKeyValuePairs(it) } ?: DetailUiState.DEFAULT.launchRadarByLightningBadgeTimes,
                    p.get(m.appealedTyphoonNumberKey) ?: DetailUiState.DEFAULT.appealedTyphoonNumber,
                    p.get(m.launchRadarByRainBandBadgeTimesKey)?.let { CoreUtils.parseKeyValuePairs(it) } ?: DetailUiState.DEFAULT.launchRadarByRainBandBadgeTimes,
                    p.get(m.launchRadarByRainStopBadgeTimesKey)?.let { CoreUtils.parseKeyValuePairs(it) } ?: DetailUiState.DEFAULT.launchRadarByRainStopBadgeTimes,
                    p.get(m.lastLinkageAppealShownTimeKey)?.let { EmptyStateHolder.toAnnounceTime(it) }
                        ?: EmptyStateHolder.defaultAnnounceTime()
                )
                downstream.emit(ui)
            }
            // Null values are filtered out, and non-null values pass through unchanged.
            9 -> { if (value != null) downstream.emit(value) }
            10 -> {
                val v = value as LocationProviderResult
                // Pairs the provider's coordinate with its mock flag in a Geolocation. Branch 26
                // later extracts the coordinate back out.
                downstream.emit(Geolocation(v.coordinate, v!!.isMock))
            }
            // Emits true for null and false for anything else. Selector 28 and the else branch
            // behave the same way.
            11 -> { downstream.emit(value == null) }
            12 -> {
                val p = value as Prefs
                // A missing build date or unread flag falls back to AnnounceState.DEFAULT.
                val state = AnnounceState(
                    p.get(AppDataStore.ANNOUNCE_PAGE_BUILD_DATE_KEY) ?: AnnounceState.DEFAULT.announcePageBuildDate,
                    p.get(AppDataStore.IS_ANNOUNCE_PAGE_UNREAD_KEY) ?: AnnounceState.DEFAULT.isAnnouncePageUnread
                )
                downstream.emit(state)
            }
            13 -> { downstream.emit((value as ListHolder).items) }
            14 -> {
                val list = value as List<AndroidExtensionsBase>
                // The whole list is converted in one call, so the output is a single value rather
                // than one emission per element.
                downstream.emit(OmSdkHelper.toVerificationParams(list))
            }
            15 -> { downstream.emit((value as Area).jisCode) }
            // A null forecast is replaced by HourlyForecast2.DEFAULT, so downstream never receives
            // null from this branch.
            16 -> { downstream.emit((value as HourlyUiState).forecast ?: HourlyForecast2.DEFAULT) }
            17 -> { downstream.emit((value as DetailUiState).longForecastMode) }
            18 -> {
                val p = value as Prefs
                // Unlike the other preference branches, each missing string becomes an empty
                // string rather than a DEFAULT field. The last argument is always 128, whatever is
                // stored.
                val preset = PushConfigurationRaw(
                    p.get(WeatherDataStore.areaIdString) ?: "",
                    p.get(WeatherDataStore.forecastString) ?: "",
                    p.get(WeatherDataStore.rainCloudString) ?: "",
                    p.get(WeatherDataStore.tempDiffString) ?: "",
                    p.get(WeatherDataStore.warningString) ?: "",
                    p.get(WeatherDataStore.typhoonString) ?: "",
                    p.get(WeatherDataStore.earthquakeString) ?: "",
                    p.get(WeatherDataStore.kafunString) ?: "",
                    p.get(WeatherDataStore.heatstrokeString) ?: "",
                    128
                )
                downstream.emit(preset)
            }
            19 -> {
                val p = value as Prefs
                val d = PushSettings.DEFAULT
                // Token and both topic ids fall back to PushSettings.DEFAULT individually, so a
                // partial store yields a mixed object.
                val settings = PushSettings(
                    p.get(SettingsStore2.registeredTokenKey) ?: d.registeredToken,
                    p.get(SettingsStore2.registeredTopicIdKey) ?: d.registeredTopicId,
                    p.get(SettingsStore2.forceUpdateTopicIdKey) ?: d.forceUpdateTopicId
                )
                downstream.emit(settings)
            }
            20 -> {
                val p = value as Prefs
                // A missing area-id entry yields Step.DEFAULT.areaIds.
                val step = Step(p.get(AreaDataRepository.AREA_IDS_KEY) ?: Step.DEFAULT.areaIds)
                downstream.emit(step)
            }
            // Selectors 21 to 24 each forward one badge-time field of DetailUiState, the fields
            // that branch 8 fills from preferences.
            21 -> { downstream.emit((value as DetailUiState).launchRadarByRainBadgeTimes) }
            22 -> { downstream.emit((value as DetailUiState).launchRadarByLightningBadgeTimes) }
            23 -> { downstream.emit((value as DetailUiState).launchRadarByRainBandBadgeTimes) }
            24 -> { downstream.emit((value as DetailUiState).launchRadarByRainStopBadgeTimes) }
            25 -> {
                val p = value as Prefs
                val z = RadarSettings.DEFAULT
                // All eleven fields fall back to RadarSettings.DEFAULT one by one when the
                // preference is absent.
                val s = RadarSettings(
                    p.get(RadarPreferences.zoomLevelKey) ?: z.zoomLevel,
                    p.get(RadarPreferences.finishedTutorialKey) ?: z.finishedTutorial,
                    p.get(RadarPreferences.finishedTelemetry2Key) ?: z.finishedTelemetry2,
                    p.get(RadarPreferences.finishedWeugcIntroKey) ?: z.finishedWeugcIntro,
                    p.get(RadarPreferences.finishedWeugcImageIntroKey) ?: z.finishedWeugcImageIntro,
                    p.get(RadarPreferences.badgeClickedTyphoonKey) ?: z.badgeClickedTyphoon,
                    p.get(RadarPreferences.badgeClickedWindKey) ?: z.badgeClickedWind,
                    p.get(RadarPreferences.badgeClickedLightningKey) ?: z.badgeClickedLightning,
                    p.get(RadarPreferences.badgeClickedRainSnowKey) ?: z.badgeClickedRainSnow,
                    p.get(RadarPreferences.badgeClickedSnowDepthKey) ?: z.badgeClickedSnowDepth,
                    p.get(RadarPreferences.badgeClickedWeugcKey) ?: z.badgeClickedWeugc
                )
                downstream.emit(s)
            }
            26 -> { downstream.emit((value as Geolocation).coordinate) }
            27 -> {
                val s = value as RadarSettings
                // Copies only the six badgeClicked flags from a RadarSettings, such as one built
                // by branch 25. Zoom level and the tutorial and intro flags are dropped.
                val badges = BadgeClickedIds(
                    s.badgeClickedTyphoon, s.badgeClickedWind, s.badgeClickedLightning,
                    s.badgeClickedRainSnow, s.badgeClickedSnowDepth, s.badgeClickedWeugc
                )
                downstream.emit(badges)
            }
            // Same null test as selector 11.
            28 -> { downstream.emit(value == null) }
            else -> { downstream.emit(value == null) }
        }
    }
}
