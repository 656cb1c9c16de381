/*
 * Turns one incoming flow value into a downstream action chosen by a branch code fixed at
 * construction. The single emit method switches on stateId and casts stateOwner, delegate and the
 * value to whatever types that branch expects. Several branches forward a Boolean that is true
 * when the owner is enabled or the value differs from the owner's current value. Others track open
 * events, build display text or rows, trim and map stored entries, or run callbacks. The
 * two-argument constructor always selects branch 13, which passes numbers to emitStartOnce, so
 * START is sent at most once while the shared CompletionFlag stays set. No types are checked
 * beforehand, so a value or owner of the wrong type for the chosen branch fails with a
 * ClassCastException.
 */
package unnamed

import android.content.Context
import java.util.ArrayList

/**
 * Flow collector whose behaviour is selected by [stateId]; [stateOwner] and [delegate]
 * carry the objects that the selected branch works on.
 */
class FlowCollectorStateMachine
    : FlowCollector2<Any?> {
    // Branch code read by emit. Codes 0 to 17 have their own branches, and any other value falls
    // to the final items-row branch. As a Byte it cannot hold values above 127.
    @JvmField
    val stateId: Byte
    // The owner and the delegate field below carry the objects a branch reads from, writes to or
    // emits into, such as a flag, view model, callback, list or collector. Their real types depend
    // on stateId and are only checked by the casts in emit.
    @JvmField
    val stateOwner: Any?
    @JvmField
    val delegate: Any?


    constructor(stateOwner: CompletionFlag, delegate: FlowCollector2<Any?>) {
        // Fixes branch 13, so emit hands each number to emitStartOnce, which uses this flag and
        // collector.
        this.stateId = 13
        this.stateOwner = stateOwner
        this.delegate = delegate
    }

    // General form used by every other branch. The argument order is delegate before stateOwner,
    // the reverse of the other constructor. The caller must pass a stateId whose branch matches
    // the runtime types of both objects.
    constructor(
        delegate: Any?,
        stateOwner: Any?,
        stateId: Byte,
    ) {
        this.stateId = stateId
        this.delegate = delegate
        this.stateOwner = stateOwner
    }

    // Emits START to the delegate the first time a positive count arrives.
    suspend fun emitStartOnce(maxAreas: Int): Any? {
        // Zero and negative counts do nothing. For example, 0 leaves the flag unset, so a later
        // positive count still emits START.
        if (maxAreas > 0) {
            val flag = stateOwner as CompletionFlag
            // The flag is set before emit is awaited, so a later or re-entrant call already sees
            // it set. START therefore goes out at most once per flag unless something else clears
            // isSet.
            if (!flag.isSet) {
                flag.isSet = true
                @Suppress("UNCHECKED_CAST")
                val collector = delegate as FlowCollector2<Any?>
                collector.emit(FlowStart.START)
            }
        }
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // The branch objects are read into locals once, and each branch reinterprets them with its
        // own casts.
        val owner = stateOwner
        val fc = delegate

        // The Byte is widened to Int for the when.
        when (this.stateId.toInt()) {
            0 -> {
                val collector = fc as FlowCollector2<Boolean>
                val event = value as ToggleEvent
                val state = owner as ToggleState2
                // True when the owner is enabled or the event differs from its current value. For
                // example, isEnabled false with an event equal to current gives false, and any
                // other combination gives true.
                val changed = state.isEnabled || event != state.current
                collector.emit(changed)
            }

            1 -> {
                val collector = fc as FlowCollector2<Boolean>
                val event = value as ScanEvent
                val state = owner as ScanState
                // Same rule as branch 0, for scan events and ScanState.
                val changed = state.isEnabled || event != state.current
                collector.emit(changed)
            }

            // Keeps a buffer of open scan, rain and typhoon events and reports the kinds still
            // open to the watcher's target as a bit mask.
            2 -> {
                val event = value as StreamEvent
                val watcher = owner as ForecastWatcher
                val buffer = fc as EventBuffer

                // Start events are appended. Stop events pass the start event they carry to
                // addStop rather than the stop itself, and AlertStopEvent does the same. Other
                // events leave the buffer unchanged but still trigger the mask update below.
                when (event) {
                    is ScanStartEvent ->
                        buffer.add(event)

                    is RainEvent ->
                        buffer.add(event)

                    is TyphoonEvent ->
                        buffer.add(event)

                    is ScanStopEvent -> buffer.addStop(event.start)
                    is RainStopEvent -> buffer.addStop(event.start)
                    is TyphoonStopEvent -> buffer.addStop(event.start)
                    is AlertStopEvent -> buffer.addStop(event.start)
                    else -> {
                    }
                }

                // Only slots below size are read, so any spare capacity in items is ignored.
                val items = buffer.items
                val size = buffer.size

                // Bit mask of the kinds of events still held in the buffer.
                var mask = 0
                // Rain sets bit 1, scan start sets 2 and typhoon sets 4. For example, a buffer
                // holding one rain and one typhoon event yields 1 or 4 = 5. Entries of other types
                // add nothing.
                for (index in 0 until size) {
                    when (items[index] as StreamEvent) {
                        is ScanStartEvent -> mask = mask or 2
                        is RainEvent -> mask = mask or 1
                        is TyphoonEvent -> mask = mask or 4
                        else -> {
                        }
                    }
                }
                // The mask is pushed after every event, including ones that changed nothing, and
                // an empty buffer sends 0.
                watcher.target.update(mask)
            }

            3 -> {
                val collector = fc as FlowCollector2<Boolean>
                val event = value as WeatherSummaryEvent
                val state = owner as WeatherSummaryContinuation
                // Same enabled-or-changed rule as branch 0, for weather summary events.
                val changed = state.isEnabled || event != state.current
                collector.emit(changed)
            }

            // Only UiActionSet is acted on. When enabled, its value is passed to the delegate
            // callback; otherwise the owner callback runs with no argument. Other actions are
            // ignored.
            4 ->
                when (val action = value as UiAction) {
                    is UiActionSet ->
                        if (action.enabled) {
                            (fc as (Any?) -> Unit)(action.value)
                        } else {
                            (owner as () -> Unit)()
                        }

                    else -> {
                    }
                }

            // Tracks open typhoon events in the delegate list and sets the owner's value to
            // whether any remain, after every event.
            5 -> {
                val event = value as StreamEvent
                val events = delegate as ArrayList<Any?>
                // Removal passes the start event carried by the stop, so ArrayList.remove drops
                // the first element equal to it. If none matches, the list stays as it was.
                when (event) {
                    is TyphoonEvent ->
                        events.add(event)

                    is TyphoonStopEvent ->
                        events.remove(event.start)

                    is AlertStopEvent ->
                        events.remove(event.start)

                    else -> {
                    }
                }
                (owner as MutableValue<Boolean>).value = !events.isEmpty()
            }

            // ResultPost runs the callback held in the delegate's value. ReportSelect passes its
            // summary to the callback held in the owner's value. Any other action throws
            // NoWhenBranchMatchedException.
            6 ->
                when (val action = value as NavAction) {
                    ResultPost ->
                        (fc as MutableValue<() -> Unit>).value()

                    is ReportSelect ->
                        (owner as MutableValue<(Any?) -> Unit>).value(action.summary)

                    else ->
                        throw NoWhenBranchMatchedException()
                }


            // Emits one UiState with ten SummaryItem entries in fixed order: forecast, rain cloud,
            // temperature difference, warning, typhoon, earthquake and tsunami, kafun, heatstroke,
            // video news and notice.
            7 -> {
                val collector = delegate as FlowCollector2<Any?>
                val report = value as WeatherReport
                // The formatter is read from the owner's formatterState each time a report
                // arrives, so every emission uses the formatter held at that moment.
                val formatter = (owner as SummaryHolder).formatterState.value as ResourceFormatter

                collector.emit(
                    UiState(
                        listOf(
                            run {
                                val forecast = report.forecast
                                val text =
                                    if (forecast.enabled) {
                                        // The first and second values are joined with '・', then
                                        // the level text is added after '、'. For example, A, B and
                                        // level L give 'A・B、L'. A null from format is dropped, so
                                        // only A gives 'A、L'.
                                        listOf(
                                            listOfNotNull(
                                                formatter.format(forecast.first),
                                                formatter.format(forecast.second)
                                            ).joinToString("・"),
                                            formatter.getString(DisplayStrings.forecastLevel(forecast.level))
                                        ).joinToString("、")
                                    } else {
                                        // When the section is disabled, the kind's plain label is
                                        // shown instead and the item is marked disabled.
                                        formatter.getString(ResourceIds.labelOf(SummaryKind.FORECAST))
                                    }
                                SummaryItem(
                                    SummaryKind.FORECAST,
                                    text,
                                    report.forecast.enabled
                                )
                            },

                            run {
                                val rainCloud = report.rainCloud
                                val text =
                                    if (rainCloud.enabled) {
                                        // Period text comes first, then the video news string only
                                        // when hasVideoNews is set, joined with '、'.
                                        val parts = ArrayList<String>()
                                        parts.add(formatter.getString(DisplayStrings.period(rainCloud.period)))
                                        if (rainCloud.hasVideoNews) {
                                            parts.add(formatter.getString(R.string.weather_summary_video_news))
                                        }
                                        parts.joinToString("、")
                                    } else {
                                        formatter.getString(ResourceIds.labelOf(SummaryKind.RAIN_CLOUD))
                                    }
                                SummaryItem(
                                    SummaryKind.RAIN_CLOUD,
                                    text,
                                    rainCloud.enabled
                                )
                            },

                            run {
                                val tempDiff = report.tempDiff
                                val text =
                                    if (tempDiff.enabled) {
                                        // Value and level text are joined with '、'. A null
                                        // formatted value leaves only the level text.
                                        listOfNotNull(
                                            formatter.format(tempDiff.value),
                                            formatter.getString(DisplayStrings.tempDiffLevel(tempDiff.level))
                                        ).joinToString("、")
                                    } else {
                                        formatter.getString(ResourceIds.labelOf(SummaryKind.TEMP_DIFF))
                                    }
                                SummaryItem(
                                    SummaryKind.TEMP_DIFF,
                                    text,
                                    tempDiff.enabled
                                )
                            },

                            run {
                                val warning = report.warning
                                val text =
                                    if (warning.enabled) {
                                        val periodText = formatter.getString(DisplayStrings.period(warning.period))
                                        // Filtering WarningTypes.entries rather than walking
                                        // warning.kinds puts the labels in enum declaration order
                                        // and lists each type once, whatever order or repeats
                                        // kinds holds.
                                        val kinds = WarningTypes.entries.filter { warning.kinds.contains(it) }
                                        // Transform code 0 maps each warning type to text for the
                                        // '・' list, and the typhoon item passes 1. If no kinds
                                        // match, the list part is empty and the text ends with '、'
                                        // after the period.
                                        listOf(
                                            periodText,
                                            kinds.joinToString("・", transform = SummaryLabelTransform(formatter, 0))
                                        ).joinToString("、")
                                    } else {
                                        formatter.getString(ResourceIds.labelOf(SummaryKind.WARNING))
                                    }
                                SummaryItem(
                                    SummaryKind.WARNING,
                                    text,
                                    warning.enabled
                                )
                            },

                            run {
                                val typhoon = report.typhoon
                                val text =
                                    if (typhoon.enabled) {
                                        val periodText = formatter.getString(DisplayStrings.period(typhoon.period))
                                        // Same ordering rule as warnings, over TyphoonTypes and
                                        // with transform code 1.
                                        val kinds = TyphoonTypes.entries.filter { typhoon.kinds.contains(it) }
                                        listOf(
                                            periodText,
                                            kinds.joinToString("・", transform = SummaryLabelTransform(formatter, 1))
                                        ).joinToString("、")
                                    } else {
                                        formatter.getString(ResourceIds.labelOf(SummaryKind.TYPHOON))
                                    }
                                SummaryItem(
                                    SummaryKind.TYPHOON,
                                    text,
                                    typhoon.enabled
                                )
                            },

                            run {
                                val earthquake = report.earthquake
                                // Detailed text needs both the earthquake entry and quakeDisplay
                                // to be enabled. The item's enabled flag uses earthquake.enabled
                                // alone, so an enabled item can still show the plain label.
                                val text =
                                    if (earthquake.enabled && report.quakeDisplay.enabled) {
                                        buildList {
                                            // Video news, if present, comes before the kind text.
                                            // For example, video news with ordinal 2 gives the
                                            // video news string, '、', then the tsunami string.
                                            if (earthquake.hasVideoNews) {
                                                add(formatter.getString(R.string.weather_summary_video_news))
                                            }
                                            // The kind string is chosen by ordinal, so reordering
                                            // that enum changes which string appears. An ordinal
                                            // above 2 throws NoWhenBranchMatchedException.
                                            add(
                                                formatter.getString(
                                                    when (earthquake.kind.ordinal) {
                                                        0 -> R.string.weather_summary_eq_kind_quake
                                                        1 -> R.string.weather_summary_eq_kind_quake_effect
                                                        2 -> R.string.weather_summary_eq_kind_tsunami
                                                        else -> throw NoWhenBranchMatchedException()
                                                    }
                                                )
                                            )
                                        }.joinToString("、")
                                    } else {
                                        formatter.getString(ResourceIds.labelOf(SummaryKind.EARTHQUAKE_TSUNAMI))
                                    }
                                SummaryItem(
                                    SummaryKind.EARTHQUAKE_TSUNAMI,
                                    text,
                                    earthquake.enabled
                                )
                            },

                            run {
                                val kafun = report.kafun
                                val text =
                                    if (kafun.enabled) {
                                        // Same layout as the forecast item: two values joined with
                                        // '・', then the level after '、'.
                                        listOf(
                                            listOfNotNull(
                                                formatter.format(kafun.first),
                                                formatter.format(kafun.second)
                                            ).joinToString("・"),
                                            formatter.getString(DisplayStrings.kafunLevel(kafun.level))
                                        ).joinToString("、")
                                    } else {
                                        formatter.getString(ResourceIds.labelOf(SummaryKind.KAFUN))
                                    }
                                SummaryItem(
                                    SummaryKind.KAFUN,
                                    text,
                                    kafun.enabled
                                )
                            },

                            run {
                                val heatstroke = report.heatstroke
                                val text =
                                    if (heatstroke.enabled) {
                                        // Same layout as the temperature difference item: value
                                        // and level joined with '、'.
                                        listOfNotNull(
                                            formatter.format(heatstroke.value),
                                            formatter.getString(DisplayStrings.heatstrokeLevel(heatstroke.level))
                                        ).joinToString("、")
                                    } else {
                                        formatter.getString(ResourceIds.labelOf(SummaryKind.HEATSTROKE))
                                    }
                                SummaryItem(
                                    SummaryKind.HEATSTROKE,
                                    text,
                                    heatstroke.enabled
                                )
                            },

                            run {
                                val videoNews = report.videoNews
                                // Video news and notice always show their fixed label, and only
                                // the enabled flag comes from the report.
                                val text = formatter.getString(ResourceIds.labelOf(SummaryKind.VIDEO_NEWS))
                                SummaryItem(
                                    SummaryKind.VIDEO_NEWS,
                                    text,
                                    videoNews.enabled
                                )
                            },

                            run {
                                val notice = report.notice
                                val text = formatter.getString(ResourceIds.labelOf(SummaryKind.NOTICE))
                                SummaryItem(
                                    SummaryKind.NOTICE,
                                    text,
                                    notice.enabled
                                )
                            }
                        )
                    )
                )
            }

            // Emits the observation time as text from the owner's timeFormatter.
            8 -> {
                val collector = fc as FlowCollector2<String>
                val detail = value as DailyWeatherDetail
                val text =
                    (owner as EarthquakeViewModel).timeFormatter.format(
                        detail.observedAt
                    )
                collector.emit(text)
            }

            9 -> {
                val collector = fc as FlowCollector2<Boolean>
                val source = value as FlagSource
                val holder = owner as FlagHolder
                // Same enabled-or-changed rule as branch 0, for FlagSource and FlagHolder.
                val changed = holder.isEnabled || source != holder.current
                collector.emit(changed)
            }

            // Pairs each incoming string with the owner's map style in an AnalyticsParam.
            10 -> {
                val collector = fc as FlowCollector2<AnalyticsParam>
                val text = value as String
                val styleType = owner as MapStyleType
                val param =
                    AnalyticsParam(styleType, text)
                collector.emit(param)
            }

            // Touch events go to the chart directly, or are queued in pendingEvents until isReady.
            // Every other event updates the chart's list of open events and, when the latest one
            // changes, launches a level change or a clear in the owner's scope.
            11 -> {
                val event = value as StreamEvent
                val chart = fc as ChartView

                if (event is TouchEvent) {
                    if (chart.isReady) {
                        chart.handleTouch(event)
                    } else {
                        chart.pendingEvents.add(event)
                    }
                } else {
                    val scope = owner as CoroutineScope2
                    var state = chart.chartState
                    // Chart state is created on the first non-touch event. It copies bounded and
                    // levelProvider from the chart, starts with an empty event list, and
                    // invalidate runs before the state is stored on the chart.
                    if (state == null) {
                        val bounded = chart.bounded
                        val levelProvider = chart.levelProvider
                        state = ChartState()
                        state.bounded = bounded
                        state.levelProvider = levelProvider
                        state.axis =
                            ChartAxis(0f, AxisDefaults.converter, 0.01f, 8)
                        state.events = ArrayList<Any?>()
                        WeatherUiUtilKt.invalidate(chart)
                        chart.chartState = state
                    }
                    val events = state.events as ArrayList<Any?>

                    // Start events are appended, and their stop or cancel events remove the start
                    // they carry. Any other event returns at once, leaving currentEvent unchanged
                    // and launching nothing.
                    when (event) {
                        is ScanStartEvent ->
                            events.add(event)

                        is ScanStopEvent ->
                            events.remove(event.start)

                        is RainEvent ->
                            events.add(event)

                        is RainStopEvent ->
                            events.remove(event.start)

                        is GestureEvent ->
                            events.add(event)

                        is GestureStopEvent ->
                            events.remove(event.start)

                        is GestureCancelEvent ->
                            events.remove(event.start)

                        else -> return
                    }

                    // The most recently added open event decides what is shown, so when it is
                    // removed the one added before it takes over. Work happens only when this
                    // differs from currentEvent, so an event that leaves the latest unchanged
                    // launches nothing.
                    val latest =
                        events.lastOrNull() as StreamEvent?
                    if (state.currentEvent != latest) {
                        // A non-null latest event moves the chart to its kind's level. Null means
                        // no open events remain, so the chart is cleared.
                        if (latest != null) {
                            val levels =
                                (state.levelProvider as LevelProvider).invoke() as LevelSet

                            // Levels are read from the provider at this moment. The target stays 0
                            // if latest is none of the three kinds.
                            var target = 0.0f
                            val isScan = latest is ScanStartEvent
                            if (isScan) {
                                target = levels.scanLevel
                            } else if (latest is RainEvent) {
                                target = levels.rainLevel
                            } else if (latest is GestureEvent) {
                                target = levels.gestureLevel
                            }

                            // Scan keeps ChartDefaults.spec, while rain and gesture both get an
                            // identical ChartPadding built with 45.
                            var spec = ChartDefaults.spec

                            if (!isScan) {
                                if (latest is RainEvent) {
                                    spec =
                                        ChartPadding(
                                            45,
                                            0,
                                            ChartColor.standard
                                        )
                                } else if (latest is GestureEvent) {
                                    spec =
                                        ChartPadding(
                                            45,
                                            0,
                                            ChartColor.standard
                                        )
                                }
                            }

                            // Hands state, target and spec to CoroutineLauncher in a
                            // ChartAnimation, using the owner scope.
                            CoroutineLauncher.launch(
                                scope,
                                null,
                                null,
                                ChartAnimation(
                                    state,
                                    target,
                                    spec,
                                    null,
                                    2
                                ),
                                3
                            )
                        } else {
                            // The clear spec depends on the event shown last. Only a previous
                            // gesture that is neither scan nor rain gets the ChartPadding with
                            // 150; otherwise the default spec is kept.
                            val previous =
                                state.currentEvent as StreamEvent?

                            var spec = ChartDefaults.spec

                            if (previous !is ScanStartEvent && previous !is RainEvent && previous is GestureEvent) {
                                spec =
                                    ChartPadding(
                                        150,
                                        0,
                                        ChartColor.standard
                                    )
                            }

                            CoroutineLauncher.launch(
                                scope,
                                null,
                                null,
                                ChartClear(
                                    state,
                                    spec,
                                    null,
                                    21
                                ),
                                3
                            )
                        }

                        // Recorded after the launch, so the next event is compared with the one
                        // now shown, including null after a clear.
                        state.currentEvent = latest
                    }
                }
            }

            // Caps forecast entries at 30, deleting the surplus from the loader's store, then maps
            // the kept ones to ForecastDetail values with Area.standard.
            12 -> {
                val loader = owner as ForecastLoader
                val collector = fc as FlowCollector2<Any?>
                var entries = value as List<ForecastEntry>

                // Only the first 30 entries are kept; the rest are deleted from the store.
                if (entries.size > 30) {
                    // Entries from index 30 on are deleted one statement each. For example, 34
                    // entries delete the last 4 and keep the first 30, while a list of 30 or fewer
                    // deletes nothing.
                    for (entry in entries.drop(30)) {
                        DatabaseUtil.perform(loader.store.database, false, true, StatementBlock(entry.id, 18))
                    }
                    entries = entries.take(30)
                }

                // Mapping keeps entry order, and an empty list emits an empty list.
                val details = entries.map { entry ->
                    ForecastDetail.of(
                        Area.standard,
                        entry.title,
                        entry.subtitle,
                        entry.icon,
                        entry.valueText,
                        entry.subValueText,
                        entry.note
                    )
                }

                collector.emit(details)
            }

            13 -> {
                // Any Number is accepted. toInt drops the fraction, so 0.5 counts as 0 and emits
                // nothing.
                val count = value as Number
                emitStartOnce(count.toInt())
            }

            14 -> {
                val collector = fc as FlowCollector2<String>
                val detail = value as TsunamiDetail
                val holder = (owner as LocationViewModel).contextHolder

                // An announce time equal to DateUtil's unset value is shown as a dashed
                // placeholder. Any other time is formatted as yyyy/M/d H:mm and placed into the
                // same string resource.
                val announceTime = detail.announceTime
                val unset = announceTime == DateUtil.unsetValue(AnnounceTime.Companion)
                // The context is taken from the holder on each emission, not kept by this
                // collector.
                val context = holder.context as Context
                val text =
                    if (unset) context.getString(R.string.location_tsunami_announce_time, "----/--/-- --:--")
                    else context.getString(
                        R.string.location_tsunami_announce_time,
                        DateUtil.format(announceTime, "yyyy/M/d H:mm")
                    )
                collector.emit(text)
            }

            15 -> {
                val collector = fc as FlowCollector2<Boolean>
                val setupState = value as SetupState
                val holder = owner as SetupHolder
                // Same enabled-or-changed rule as branch 0, for SetupState and SetupHolder.
                val changed = holder.isEnabled || setupState != holder.current
                collector.emit(changed)
            }

            16 -> {
                // Chooses whether the setup guide is shown. The fail choice is stored in the saved
                // state under KEY_USE_SETUP_GUIDE on first use and read back afterwards, so later
                // status changes do not alter it.
                val savedState = (owner as GuideViewModel).savedState
                val collector = fc as FlowCollector2<Any?>
                val guideState = value as GuideState
                var fail = false
                val decision =
                    run {
                        val stored =
                            savedState.get(@Suppress("SpellCheckingInspection") "KEY_USE_SETUP_GUIDE") as Boolean?
                        if (stored != null) {
                            fail = stored
                        } else {
                            // On first use, fail becomes true unless the status is
                            // AGREEMENT_REQUIRED, and that value is saved. For example, a first
                            // status of AGREEMENT_REQUIRED stores false for all later emissions.
                            fail =
                                if (guideState.status() != GuideStatus.AGREEMENT_REQUIRED) {
                                    true
                                } else false
                            savedState.set(@Suppress("SpellCheckingInspection") "KEY_USE_SETUP_GUIDE", fail)
                        }

                        // READY always yields GuideReady. Otherwise the guide is shown when fail
                        // is true or the third step is done, and each GuideShown flag is true for
                        // a step not yet done. With fail false and the third step open, the result
                        // is GuideHidden.
                        when (guideState.status()) {
                            GuideStatus.READY -> GuideReady
                            else -> {
                                val thirdDone = guideState.thirdStepDone
                                if (fail || thirdDone)
                                    GuideShown(
                                        !guideState.firstStepDone,
                                        !guideState.secondStepDone,
                                        !thirdDone
                                    ) else GuideHidden
                            }
                        }
                    }

                collector.emit(decision)
            }

            17 -> {
                val collector = fc as FlowCollector2<Any?>
                val areas = value as List<SpecialistArea>
                val viewModel = owner as RadarViewModel
                val filterSetting = viewModel.filterSetting

                // Passes the areas through two FilteredSequence stages, the first built with the
                // view model's filterSetting, then a ChainedSequence stage, and collects the
                // result into the list that is emitted.
                val source = ListSequence(areas, 0)
                val filtered = FilteredSequence(source, true, AreaFilter(filterSetting, 7))
                val refined = FilteredSequence(filtered, true, SequenceStep(7))
                val result = SequenceOps.toList(
                    SequenceOps.materialize(ChainedSequence(refined, SequenceStep(8), 0))
                )
                collector.emit(result)
            }

            else -> {
                // Handles every code not matched above by building timeline rows around a selected
                // index.
                val collector = fc as FlowCollector2<Any?>
                val itemsState = value as ItemsState?
                val labels = (owner as ItemsHolder).labels
                val currentLabel = labels.currentLabel as String

                val result: ItemsResult
                // With no state, 75 placeholder rows are built and index 2 is selected. Rows with
                // index % 3 == 2 get type 2 and the placeholder text, except index 2, which shows
                // the current label and is flagged.
                if (itemsState == null) {
                    // Placeholder rows shown while no state is available.
                    val rows = (0 until 75).map { index ->
                        val remainder = index % 3
                        // For example, index 5 has remainder 2, giving type 2 with placeholder
                        // text, while index 4 gives type 1 with no lines.
                        val rowType = if (remainder == 2) 2 else 1
                        val lines =
                            if (index == 2) listOf(currentLabel)
                            else if (remainder == 2) listOf(labels.placeholder as String)
                            else emptyList()
                        ItemsRow(rowType, lines, index == 2)
                    }
                    result = ItemsResult(rows, 2)
                } else {
                    val selected = itemsState.selectedIndex
                    val rows = itemsState.times.mapIndexed { index, item ->
                        val time = item as AnnounceTime
                        // The selected row is type 3, rows whose hour divides by 3 are type 2, and
                        // all others are type 1.
                        val rowType =
                            if (index == selected) 3
                            else if (time.dateTime.hour % 3 == 0) 2
                            else 1
                        var text = ""
                        // Rows next to the selected one stay blank. Otherwise the selected row
                        // shows the current label, midnight rows the day pattern and other 3-hour
                        // rows the hour pattern. With selected 4, rows 3 and 5 are blank and a
                        // 06:00 row elsewhere shows the hour pattern.
                        if (index != selected - 1 && index != selected + 1) {
                            if (index == selected) {
                                text = currentLabel
                            } else if (time.dateTime.hour == 0) {
                                text = DateUtil.format(time, labels.dayPattern as String)
                            } else if (time.dateTime.hour % 3 == 0) {
                                text = DateUtil.format(time, labels.hourPattern as String)
                            }
                        }
                        // Splitting on newlines lets a formatted label span lines, and an empty
                        // text becomes a single empty string.
                        labels.createRow(text.split("\n"), rowType)
                    }
                    // The selected index is passed on as given. If it lies outside the list, no
                    // row gets type 3.
                    result = ItemsResult(rows, selected)
                }

                collector.emit(result)
            }
        }
    }
}
