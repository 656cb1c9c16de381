/*
 * Runs one of the loading tasks of a WeatherViewModel, chosen by a caseIndex that is fixed at
 * construction and carried over by create. Each branch makes at most one suspending call, guarded
 * by the single resumed flag, and the same object continues when it is resumed. Most branches call
 * one repository using the current location's name, id or coordinates, or no argument. They then
 * publish either the unwrapped result or a null or EMPTY default to a view-model state holder,
 * depending on Failure.errorOf. The forecast branch also updates flags and starts further work,
 * including another instance with index 13.
 */
package unnamed

import android.app.Application
import java.util.Objects
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class ReportLoadCoroutine(
    @JvmField val viewModel: WeatherViewModel<*>,
    completion: Continuation<Any>?,
    @JvmField val caseIndex: Byte
) : SuspendLambdaBase(2, completion), Function2<CoroutineScope, Continuation<Any>, Any?> {
    /**
     * One flag is enough because every branch has at most one suspension point; it switches the
     * branch from issuing the call to reading the resumed result.
     */
    @JvmField
    var resumed: Boolean = false

    public override operator fun invoke(p1: CoroutineScope, p2: Continuation<Any>): Any? {
        // Goes through create, so a fresh instance with the same caseIndex and resumed false does
        // the work.
        return (create(p1, p2) as ReportLoadCoroutine).invokeSuspend(Unit)
    }

    // Each case index runs a different loading task of the view model; 13 and above share the last one.
    public override fun invokeSuspend(result: Any?): Any? {
        val caseIndex = caseIndex
        val unitResult = Unit
        val viewModel = viewModel
        val suspended = IntrinsicsJvm.COROUTINE_SUSPENDED

        // The byte is widened to Int for the match; for example, index 13 matches no numbered
        // branch and runs the else branch.
        return when (caseIndex.toInt()) {
            0 -> {
                if (resumed) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val settings = viewModel.locationRepository
                    val id = viewModel.getCurrentLocation().id
                    resumed = true
                    // Only the suspension marker matters here; any other return value of
                    // selectLocation is ignored, and the branch finishes with Unit.
                    if (settings.selectLocation(id, this) == suspended) {
                        return suspended
                    }
                }
                unitResult
            }

            1 -> {
                val first = viewModel.tipSecondaryState
                val second = viewModel.tipPrimaryState
                val third = viewModel.tipInfoState
                val restored: Any?
                if (resumed) {
                    ResultChecks.throwOnFailure(result)
                    // On resume the delivered result is cast to Failure and its value unwrapped,
                    // whereas the first call uses the repository's return value directly.
                    restored = (result as Failure).value
                } else {
                    ResultChecks.throwOnFailure(result)
                    val repo = viewModel.weatherRepository
                    val name = viewModel.getCurrentLocation().name
                    this.resumed = true
                    restored = repo.fetchTipInfo(name, this)
                    if (restored === suspended) {
                        return suspended
                    }
                }
                // When errorOf yields null, the tip info is published whole, and the two items are
                // built only if their flags are set. For example, hasPrimary true and hasSecondary
                // false publishes a TipPrimaryItem and a null secondary. On error all three are
                // reset.
                if (Failure.errorOf(restored) == null) {
                    val tipInfo = restored as TipInfo
                    third.publish(tipInfo)
                    second.publish(if (tipInfo.hasPrimary) TipPrimaryItem(tipInfo) else null)
                    first.publish(if (tipInfo.hasSecondary) TipSecondaryItem(tipInfo) else null)
                } else {
                    third.publish(TipInfo.EMPTY)
                    second.publish(null)
                    first.publish(null)
                }
                unitResult
            }

            2 -> {
                val channel = viewModel.adSessionState
                val restored: Any?
                if (resumed) {
                    ResultChecks.throwOnFailure(result)
                    restored = (result as Failure).value
                } else {
                    ResultChecks.throwOnFailure(result)
                    val repo = viewModel.contentRepository
                    val name = viewModel.getCurrentLocation().name
                    this.resumed = true
                    restored = repo.fetchAdSession(name, this)
                    if (restored === suspended) {
                        return suspended
                    }
                }
                if (Failure.errorOf(restored) == null) {
                    // An error publishes AdSessionContext.EMPTY rather than null, so observers
                    // always receive an object.
                    channel.publish(restored as AdSessionContext)
                } else {
                    channel.publish(AdSessionContext.EMPTY)
                }
                unitResult
            }

            3 -> {
                val channel = viewModel.earthquakeState
                val restored: Any?
                if (resumed) {
                    ResultChecks.throwOnFailure(result)
                    restored = (result as Failure).value
                } else {
                    ResultChecks.throwOnFailure(result)
                    val repo = viewModel.weatherRepository
                    val name = viewModel.getCurrentLocation().name
                    this.resumed = true
                    restored = repo.fetchEarthquake(name, this)
                    if (restored === suspended) {
                        return suspended
                    }
                }
                if (Failure.errorOf(restored) == null) {
                    val earthquake = restored as Earthquake
                    // A hidden earthquake publishes null, the same as a failed fetch.
                    channel.publish(if (!earthquake.isHidden) EarthquakeItem(earthquake) else null)
                } else {
                    channel.publish(null)
                }
                unitResult
            }

            4 -> {
                val channel = viewModel.riverState
                val restored: Any?
                if (resumed) {
                    ResultChecks.throwOnFailure(result)
                    restored = (result as Failure).value
                } else {
                    ResultChecks.throwOnFailure(result)
                    val repo = viewModel.weatherRepository
                    val name = viewModel.getCurrentLocation().name
                    this.resumed = true
                    restored = repo.fetchRivers(name, this)
                    if (restored === suspended) {
                        return suspended
                    }
                }
                if (Failure.errorOf(restored) == null) {
                    val riverList = restored as RiverList
                    // An empty river list publishes null, so the river item is absent both on
                    // error and when there are no rivers.
                    channel.publish(if (!riverList.rivers.isEmpty()) RiverItem(riverList) else null)
                } else {
                    channel.publish(null)
                }
                unitResult
            }

            5 -> {
                val channel = viewModel.hourlyState
                val restored: Any?
                if (resumed) {
                    ResultChecks.throwOnFailure(result)
                    restored = (result as Failure).value
                } else {
                    ResultChecks.throwOnFailure(result)
                    val repo = viewModel.forecastRepository
                    val name = viewModel.getCurrentLocation().name
                    this.resumed = true
                    restored = repo.fetchForecast(name, this)
                    if (restored === suspended) {
                        return suspended
                    }
                }
                if (Failure.errorOf(restored) == null) {
                    var forecast = restored as HourlyForecast2
                    // hasForecast is set as soon as a forecast arrives, before any filtering or
                    // publishing.
                    viewModel.hasForecast = true
                    val now = QuickTime.now(AnnounceTime.Companion)
                    val today = now.date()
                    // If daily yields no element, firstDay is null, the comparison with today is
                    // true, and all three lists are still filtered.
                    val firstDay = CollectionUtils2.elementOrNull(forecast.daily) as DailyForecast?
                    // Drop entries before today when the daily list does not start today
                    if (firstDay?.date != today) {
                        val hourly = forecast.hourly
                        val hourlyList = java.util.ArrayList<Any?>()
                        for (item in hourly) {
                            // compareTo >= 0 keeps entries dated today or later; with today the
                            // 10th, an entry at 23:00 on the 9th is dropped and one at 00:00 on
                            // the 10th is kept.
                            if ((item as HourlyForecast).time.date().compareTo(today) >= 0) {
                                hourlyList.add(item)
                            }
                        }
                        val detail = forecast.hourlyDetail
                        val detailList = java.util.ArrayList<Any?>()
                        for (item in detail) {
                            if ((item as HourlyForecast).time.date().compareTo(today) >= 0) {
                                detailList.add(item)
                            }
                        }
                        val daily = forecast.daily
                        val dailyList = java.util.ArrayList<Any?>()
                        for (item in daily) {
                            if ((item as DailyForecast).date.compareTo(today) >= 0) {
                                dailyList.add(item)
                            }
                        }
                        // The rebuilt forecast replaces the fetched one for everything below,
                        // including the notifier launch.
                        forecast = HourlyForecast2(hourlyList, detailList, dailyList)
                    }
                    // Read from the possibly filtered forecast; if daily is now empty, it is null
                    // and inRange becomes false.
                    val lastDay = CollectionUtils2.elementOrNull(forecast.daily) as DailyForecast?
                    val inRange: Boolean
                    if (lastDay != null) {
                        val defaultTime = ScoreRules.defaultTime
                        // inRange depends on ScoreRules.matches given the current instant, the
                        // current time of day and that day's dayPeriod.
                        inRange = ScoreRules.matches(now, QuickTime.current(TimeOfDay.Companion), lastDay.dayPeriod)
                    } else {
                        inRange = false
                    }
                    channel.publish(HourlyUiState(today, inRange, forecast))
                    val channelId = WeatherNotifier.channelId
                    val application: Application = viewModel.application
                    val locationId = viewModel.getCurrentLocation().id
                    val title = viewModel.getCurrentLocation().title
                    // Notifier work runs in the notifier's own scope with the application,
                    // location id, title and filtered forecast, independent of the view-model
                    // scope.
                    Launcher.launch(WeatherNotifier.scope, null, null, DispatchLambda(application, locationId, title, forecast, null), 3)
                    // Starts a new instance with index 13 in the view-model scope; it falls into
                    // the else branch and refreshes widgets for the current location id.
                    Launcher.launch(ViewModelScopes.scopeOf(viewModel), null, null, ReportLoadCoroutine(viewModel, null, 13.toByte()), 3)
                    viewModel.loadDetails()
                    viewModel.loadExtras()
                } else {
                    viewModel.hasForecast = false
                    // On error the state still carries today's date, with inRange false and no
                    // forecast, and an error event is emitted afterwards.
                    channel.publish(HourlyUiState(QuickTime.now(AnnounceTime.Companion).date(), false, null))
                    viewModel.forecastErrorEvent.publish(unitResult)
                }
                // Cleared on both paths, and only after the state has been published.
                viewModel.isLoadingForecast.set(false)
                unitResult
            }

            6 -> {
                val channel = viewModel.lifeIndexState
                val restored: Any?
                if (resumed) {
                    ResultChecks.throwOnFailure(result)
                    restored = (result as Failure).value
                } else {
                    ResultChecks.throwOnFailure(result)
                    val repo = viewModel.contentRepository
                    val name = viewModel.getCurrentLocation().name
                    this.resumed = true
                    restored = repo.fetchLifeIndices(name, this)
                    if (restored === suspended) {
                        return suspended
                    }
                }
                if (Failure.errorOf(restored) == null) {
                    val indices = restored as List<*>
                    val helper = viewModel.indexFilter
                    val context = helper.context
                    // The current useExtended value picks which set of kinds is allowed; it is
                    // cast to Boolean, so it must hold one.
                    val set = if ((helper.useExtended.value as Boolean)) EnumUtils.EXTENDED_KINDS else EnumUtils.DEFAULT_KINDS
                    val list = java.util.ArrayList<Any?>()
                    for (item in indices) {
                        if (set.contains((item as ItemWithId).kind)) {
                            list.add(item)
                        }
                    }
                    val summary: SummaryData
                    // When no index matches the allowed kinds, SummaryData.EMPTY is published,
                    // just as on a fetch error.
                    if (list.isEmpty()) {
                        summary = SummaryData.EMPTY
                    } else {
                        val today = QuickTime.now(AnnounceTime.Companion).date()
                        val latest = CollectionUtils2.requireElement(list) as ItemWithId
                        val kind = latest.kind
                        val points = latest.points
                        // Fixed kinds take their title and subtitle from the resource id arrays in
                        // EnumUtils. Other kinds need at least two points. If the first point is
                        // dated today or later, both lines are formatted from the labels of points
                        // 0 and 1. Otherwise only the first line is formatted, from point 1's
                        // label, and the second is empty. For example, a first point dated
                        // yesterday yields point 1's label and a blank second line.
                        summary = if (kind.isFixed) {
                            SummaryData(
                                Objects.requireNonNull(
                                    context.getString(
                                        (CollectionUtils2.requireElement(EnumUtils.TITLE_RES_IDS) as Number).toInt()
                                    )
                                ), Objects.requireNonNull(
                                    context.getString(
                                        (CollectionUtils2.requireElement(
                                            EnumUtils.SUBTITLE_RES_IDS
                                        ) as Number).toInt()
                                    )
                                ), kind
                            )
                        } else if ((points.get(0) as LifeIndexPoint).date.compareTo(today) >= 0) {
                            SummaryData(
                                StringBuilders.format(
                                    context.getString(2131886257),
                                    (points.get(0) as LifeIndexPoint).label
                                ),
                                StringBuilders.format(
                                    context.getString(2131886258),
                                    (points.get(1) as LifeIndexPoint).label
                                ),
                                kind
                            )
                        } else {
                            SummaryData(
                                StringBuilders.format(
                                    context.getString(2131886257),
                                    (points.get(1) as LifeIndexPoint).label
                                ), "", kind
                            )
                        }
                    }
                    // The summary reaches the channel only on this path; the error path publishes
                    // EMPTY instead.
                    channel.publish(summary)
                } else {
                    channel.publish(SummaryData.EMPTY)
                }
                unitResult
            }

            7 -> {
                val channel = viewModel.weugcSummaryState
                val restored: Any?
                if (resumed) {
                    ResultChecks.throwOnFailure(result)
                    restored = (result as Failure).value
                } else {
                    ResultChecks.throwOnFailure(result)
                    val repo = viewModel.summaryRepository
                    val latitude = viewModel.getCurrentLocation().latitude
                    val longitude = viewModel.getCurrentLocation().longitude
                    this.resumed = true
                    // This branch queries by latitude and longitude rather than by location name.
                    restored = repo.fetchSummary(latitude, longitude, this)
                    if (restored === suspended) {
                        return suspended
                    }
                }
                if (Failure.errorOf(restored) == null) {
                    channel.publish(restored as WeugcSummary)
                } else {
                    channel.publish(WeugcSummary.EMPTY)
                }
                unitResult
            }

            8 -> {
                val channel = viewModel.forecastSummaryState
                val restored: Any?
                if (resumed) {
                    ResultChecks.throwOnFailure(result)
                    restored = (result as Failure).value
                } else {
                    ResultChecks.throwOnFailure(result)
                    val repo = viewModel.weatherRepository
                    this.resumed = true
                    restored = repo.fetchForecastSummary(this)
                    if (restored === suspended) {
                        return suspended
                    }
                }
                if (Failure.errorOf(restored) == null) {
                    val summary = restored as ForecastSummary
                    // An item is published only while expiresAt is after the current UTC time and
                    // the level is not NONE; an expired summary publishes null.
                    channel.publish(if (summary.expiresAt.compareTo(QuickTime.nowUtc(AnnounceTime.Companion)) > 0 && summary.level != SummaryLevel.NONE) ForecastSummaryItem(
                        summary
                    ) else null)
                } else {
                    channel.publish(null)
                }
                unitResult
            }

            9 -> {
                val statusChannel = viewModel.typhoonStatusState
                val channel = viewModel.typhoonState
                val restored: Any?
                if (resumed) {
                    ResultChecks.throwOnFailure(result)
                    restored = (result as Failure).value
                } else {
                    ResultChecks.throwOnFailure(result)
                    val repo = viewModel.typhoonRepository
                    this.resumed = true
                    restored = repo.fetchTyphoonDetail(this)
                    if (restored === suspended) {
                        return suspended
                    }
                }
                if (Failure.errorOf(restored) == null) {
                    val detail = restored as TyphoonDetailResult
                    // The detail is published before its status; on error the detail becomes null
                    // and the status TyphoonStatuses.NONE.
                    channel.publish(detail)
                    statusChannel.publish(detail.status)
                } else {
                    channel.publish(null)
                    statusChannel.publish(TyphoonStatuses.NONE)
                }
                unitResult
            }

            10 -> {
                val stateFlow = viewModel.overlayState
                val restored: Any?
                if (resumed) {
                    ResultChecks.throwOnFailure(result)
                    restored = (result as Failure).value
                } else {
                    ResultChecks.throwOnFailure(result)
                    val repo = viewModel.overlayRepository
                    this.resumed = true
                    restored = repo.fetchOverlay(this)
                    if (restored === suspended) {
                        return suspended
                    }
                }
                if (Failure.errorOf(restored) == null) {
                    val overlay = restored as OverlayInfo
                    // Success emits the overlay, while an error calls replaceState with null and
                    // OverlayInfo.EMPTY.
                    stateFlow.emitState(overlay)
                } else {
                    val data = OverlayInfo.EMPTY
                    stateFlow.replaceState(null, data)
                }
                unitResult
            }

            11 -> {
                val channel = viewModel.pointRainfallState
                val restored: Any?
                if (resumed) {
                    ResultChecks.throwOnFailure(result)
                    restored = (result as Failure).value
                } else {
                    ResultChecks.throwOnFailure(result)
                    val repo = viewModel.reportClient
                    val name = viewModel.getCurrentLocation().name
                    this.resumed = true
                    // This branch uses reportClient with the location name, and an error publishes
                    // PointRainFall.EMPTY.
                    restored = repo.fetchPointRainFall(name, this)
                    if (restored === suspended) {
                        return suspended
                    }
                }
                if (Failure.errorOf(restored) == null) {
                    channel.publish(restored as PointRainFall)
                } else {
                    channel.publish(PointRainFall.EMPTY)
                }
                unitResult
            }

            12 -> {
                if (resumed) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val context = AppContextHolder.context
                    this.resumed = true
                    // The branch waits for AppContextHolder.initialize to finish before reading
                    // the view model's adLoader and the components.
                    if (AppContextHolder.initialize(this) == suspended) {
                        return suspended
                    }
                }
                val adLoader = viewModel.adLoader
                val startupCode = StartupConstants.code
                val iterator: Iterator<*> = ComponentManagerProvider.components.iterator()
                while (iterator.hasNext()) {
                    iterator.next() as ExperimentHolder
                }
                unitResult
            }

            else -> {
                if (resumed) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val widgets = viewModel.widgetRepository
                    val id = viewModel.getCurrentLocation().id
                    this.resumed = true
                    // The else branch handles index 13, which the forecast branch launches, as
                    // well as any higher index.
                    if (widgets.refresh(id, this) == suspended) {
                        return suspended
                    }
                }
                unitResult
            }
        }
    }

    public override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val caseIndex = caseIndex
        val viewModel = viewModel
        // caseIndex and viewModel are carried over unchanged, so the new instance runs the same
        // task for the given completion.
        return ReportLoadCoroutine(viewModel, completion as Continuation<Any>, caseIndex)
    }
}
