/*
 * Adapter for one card that shows daily weather data either as a vertical list of rows or as a
 * horizontal strip of day columns. onCreateViewHolder inflates the card, checks its required child
 * views, and gives the holder the logger and two callbacks, which must already be set on the
 * adapter. onBindViewHolder rebuilds the card layout only when the requested mode differs from the
 * holder's current mode. It then fills every row or column from the forecast in state and pads
 * missing days with empty placeholders that carry dates. Each bind with non-null state ends by
 * sending analytics events through the logger.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public final class ModeSelectAdapter extends BaseListAdapter {
    /**
     * Bind does nothing while this is null. When set, it supplies the display mode and the
     * forecast days.
     */
    public LongForecastUiState state;
    /**
     * Must be set before any holder is created. It is copied to the holder and to both of its mode
     * states.
     */
    public WeatherDetailViewModel logger;
    /**
     * This callback and onModeRequested must be set before onCreateViewHolder runs, or creating a
     * holder ends in an exception.
     */
    public ClickUrlHandler onClickUrl;
    public TaskDispatcher2 onModeRequested;
    public final DisplayPolicy config;
    public final DataRepository resources;
    public final LayoutInflater inflater;

    /**
     * The LayoutInflater comes from the given context and is reused for every onCreateViewHolder
     * call.
     */
    public ModeSelectAdapter(Context context, DisplayPolicy config, DataRepository resources) {
        this.config = config;
        this.resources = resources;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getItemCount() {
        // The adapter always shows exactly one item, the card, so onBindViewHolder never reads
        // position.
        return 1;
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        // The cast assumes the holder came from onCreateViewHolder below.
        TimerHolder timerHolder = (TimerHolder) holder;
        LongForecastUiState state = this.state;
        if (state != null) {
            ListState listState = timerHolder.listState;
            RetrofitClient weekState = timerHolder.weekState;
            HourlyForecast2 forecast = state.forecast;
            DisplayMode currentMode = timerHolder.displayMode;
            DisplayMode mode = state.mode;
            // Layout work runs only on a mode change. The data filling further down runs on every
            // bind, so a rebind with the same mode only refreshes texts, colors and icons.
            if (currentMode != mode) {
                // leaveVerticalMode runs while displayMode still holds the old mode, before it is
                // overwritten.
                if (currentMode == DisplayMode.VERTICAL) {
                    timerHolder.leaveVerticalMode();
                }
                timerHolder.displayMode = mode;
                ComponentContainer binding = timerHolder.binding;
                // Ordinal 0 takes the list layout in the else branch and ordinal 1 takes the week
                // strip. Any other ordinal reaches noWhenBranchMatched and the bind stops.
                int ordinal = mode.ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        ThrowHelper.noWhenBranchMatched();
                        return;
                    }
                    ((RadioButton) binding.weekModeButton).setChecked(true);
                    ((ImageView) binding.collapseIcon).setVisibility(8);
                    // Tears down list mode: the row container is emptied, the selected row's
                    // detail group is hidden, and expanded and shownCount go back to their
                    // defaults.
                    listState.container.removeAllViews();
                    int size = listState.rows.size();
                    int selectedIndex = listState.selectedIndex;
                    // selectedIndex can be -1, which entering list mode sets for no selection, or
                    // can lie outside rows, so the detail group is hidden only for a valid index.
                    if (selectedIndex >= 0 && selectedIndex < size) {
                        ((ListRow) listState.rows.get(selectedIndex)).detailGroup.setVisibility(8);
                    }
                    listState.expanded = false;
                    // With shownCount at 15, a later list bind of 15 days skips the divider and
                    // last-row adjustment, while 14 days triggers it.
                    listState.shownCount = 15;
                    LinearLayout container = (LinearLayout) weekState.container;
                    // Orientation 0 is horizontal. With the params below (zero width, match-parent
                    // height, weight 1), every day column gets an equal share of the width.
                    container.setOrientation(0);
                    LayoutInflater inflater = LayoutInflater.from((Context) weekState.context);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, -1, 1.0F);
                    // Day holders are created once, one for each value of range(0, 6), and are
                    // kept in weekState. Later switches to week mode only re-add their views.
                    if (((List) weekState.dayHolders).isEmpty()) {
                        IntSpan range = CoreUtils.range(0, 6);
                        ArrayList holders = new ArrayList<>(ListHelpers.collectionSizeOrDefault(range, 10));
                        Iterator iterator = range.iterator();
                        // Only the number of range values matters. Each value is taken and
                        // discarded, and the ArrayList capacity comes from the range size with 10
                        // as the fallback.
                        while (((HasNextCheck) iterator).hasNext) {
                            ((IntStepIterator) iterator).nextInt();
                            holders.add(DayViewHolder.create(inflater, container));
                        }
                        weekState.dayHolders = holders;
                    }
                    Iterator iterator = ((List) weekState.dayHolders).iterator();
                    while (iterator.hasNext()) {
                        container.addView(((DayViewHolder) iterator.next()).getView(), params);
                    }
                    ((DayViewHolder) CollectionUtils2.last((List) weekState.dayHolders)).divider.setVisibility(8);
                } else {
                    // Sets up list mode: the list button is checked, the collapse icon is shown,
                    // the week strip is cleared and the selection is reset to -1.
                    CompoundButton listModeButton = (RadioButton) binding.listModeButton;
                    View collapseIcon = (ImageView) binding.collapseIcon;
                    listModeButton.setChecked(true);
                    collapseIcon.setVisibility(0);
                    ((LinearLayout) weekState.container).removeAllViews();
                    listState.selectedIndex = -1;
                    LinearLayout container = listState.container;
                    // Orientation 1 is vertical.
                    container.setOrientation(1);
                    LayoutInflater inflater = LayoutInflater.from(listState.context);
                    // Rows are built once, one for each value of range(0, 15). They are then kept
                    // in listState.rows for every later switch back to list mode.
                    if (listState.rows.isEmpty()) {
                        IntSpan range = CoreUtils.range(0, 15);
                        ArrayList rows = new ArrayList<>(ListHelpers.collectionSizeOrDefault(range, 10));
                        Iterator iterator = range.iterator();
                        while (((HasNextCheck) iterator).hasNext) {
                            ((IntStepIterator) iterator).nextInt();
                            // missingId is moved forward before each lookup, so when a child is
                            // absent it still names that child's id for the failure message. Two
                            // of the lookups only check that the view exists, and those views are
                            // not kept in the row.
                            View view = inflater.inflate(2131493558, container, false);
                            int missingId = 2131296677;
                            if ((Guideline) CoreUtils.findChildViewById(view, 2131296677) != null) {
                                missingId = 2131296720;
                                TextView dateText = (TextView) CoreUtils.findChildViewById(view, 2131296720);
                                if (dateText != null) {
                                    missingId = 2131296738;
                                    TextView dayOfWeekText = (TextView) CoreUtils.findChildViewById(view, 2131296738);
                                    if (dayOfWeekText != null) {
                                        missingId = 2131296814;
                                        View divider = CoreUtils.findChildViewById(view, 2131296814);
                                        if (divider != null) {
                                            missingId = 2131296885;
                                            Group detailGroup = (Group) CoreUtils.findChildViewById(view, 2131296885);
                                            if (detailGroup != null) {
                                                missingId = 2131296913;
                                                ImageView weatherIcon = (ImageView) CoreUtils.findChildViewById(view, 2131296913);
                                                if (weatherIcon != null) {
                                                    missingId = 2131297817;
                                                    TextView precipitationText = (TextView) CoreUtils.findChildViewById(view, 2131297817);
                                                    if (precipitationText != null) {
                                                        missingId = 2131297822;
                                                        TextView precipitationNote = (TextView) CoreUtils.findChildViewById(view, 2131297822);
                                                        if (precipitationNote != null) {
                                                            missingId = 2131297875;
                                                            TextView reliabilityText = (TextView) CoreUtils.findChildViewById(view, 2131297875);
                                                            if (reliabilityText != null) {
                                                                missingId = 2131297876;
                                                                TextView reliabilityLabel = (TextView) CoreUtils.findChildViewById(view, 2131297876);
                                                                if (reliabilityLabel != null) {
                                                                    missingId = 2131298029;
                                                                    TextView maxTempText = (TextView) CoreUtils.findChildViewById(view, 2131298029);
                                                                    if (maxTempText != null) {
                                                                        missingId = 2131298030;
                                                                        TextView windText = (TextView) CoreUtils.findChildViewById(view, 2131298030);
                                                                        if (windText != null) {
                                                                            missingId = 2131298031;
                                                                            if ((Space) CoreUtils.findChildViewById(view, 2131298031) != null) {
                                                                                missingId = 2131298032;
                                                                                TextView maxTempNote = (TextView) CoreUtils.findChildViewById(view, 2131298032);
                                                                                if (maxTempNote != null) {
                                                                                    missingId = 2131298033;
                                                                                    TextView minTempText = (TextView) CoreUtils.findChildViewById(view, 2131298033);
                                                                                    if (minTempText != null) {
                                                                                        missingId = 2131298034;
                                                                                        TextView maxWindText = (TextView) CoreUtils.findChildViewById(view, 2131298034);
                                                                                        if (maxWindText != null) {
                                                                                            missingId = 2131298035;
                                                                                            if ((Space) CoreUtils.findChildViewById(view, 2131298035) != null) {
                                                                                                missingId = 2131298036;
                                                                                                TextView minTempNote = (TextView) CoreUtils.findChildViewById(view, 2131298036);
                                                                                                if (minTempNote != null) {
                                                                                                    rows.add(new ListRow((ConstraintLayout) view, dateText,
                                                                                                            dayOfWeekText, divider, detailGroup, weatherIcon,
                                                                                                            precipitationText, precipitationNote, reliabilityText,
                                                                                                            reliabilityLabel, maxTempText, windText, maxTempNote,
                                                                                                            minTempText, maxWindText, minTempNote));
                                                                                                    // A complete row skips the failure call below. Only
                                                                                                    // a missing child falls through to it.
                                                                                                    continue;
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // Reports the resource name of the first missing child and ends the
                            // bind, so listState.rows is never assigned.
                            ErrorHelper.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                            return;
                        }
                        int index = 0;
                        for (Object o : rows) {
                            int next = index + 1;
                            // index goes negative only after an int overflow past
                            // Integer.MAX_VALUE, and that case is handed to throwIndexOverflow.
                            // The same guard appears in the later loops.
                            if (index < 0) {
                                ListHelpers.throwIndexOverflow();
                                throw null;
                            }
                            ((ListRow) o).root.setOnClickListener(new ClickDispatcher(listState, index, (byte) 2));
                            index = next;
                        }
                        // Stored only after every row has been built and given its listener.
                        listState.rows = rows;
                    }
                    // Entering week mode removes every row from the container, so the rows are
                    // added again each time list mode is entered.
                    Iterator iterator = listState.rows.iterator();
                    int index = 0;
                    while (iterator.hasNext()) {
                        Object o = iterator.next();
                        int next = index + 1;
                        if (index < 0) {
                            ListHelpers.throwIndexOverflow();
                            throw null;
                        }
                        ListRow row = (ListRow) o;
                        // only the first eight rows are shown initially
                        if (index < 8) {
                            container.addView(row.root, listState.rowParams);
                        }
                        index = next;
                    }
                    ((ListRow) CollectionUtils2.last(listState.rows)).divider.setVisibility(8);
                    // For a collapsed holder, the list is collapsed again and the collapse icon is
                    // hidden, which overrides the visible icon set above.
                    if (timerHolder.collapsed) {
                        listState.collapse();
                        collapseIcon.setVisibility(8);
                    }
                }
            }
            // From here on, the current mode's views are filled from the forecast on every bind.
            int ordinal = mode.ordinal();
            TimeUnit2 dayUnit = TimeUnit2.DAYS;
            if (ordinal != 0) {
                if (ordinal != 1) {
                    ThrowHelper.noWhenBranchMatched();
                    return;
                }
                Context context = (Context) weekState.context;
                List dayList = forecast.days;
                // The date of the first forecast day anchors the placeholder dates. If there are
                // no days, or the first day has no date, today's date is used.
                DailyForecast first = (DailyForecast) CollectionUtils2.firstOrNull(dayList);
                DayForecast startDate;
                if (first == null || (startDate = first.date) == null) {
                    startDate = DateUtil.now(EmptyStateHolder.Companion).toDate();
                }
                // baseDate is two days after that start, matching the two days dropped below. When
                // the forecast days are consecutive, shown item i and placeholder offset i both
                // fall on baseDate plus i days.
                DayForecast baseDate = DateUtil.plus(startDate, RuntimeHelpers.durationOf(2, dayUnit));
                List shown = CollectionUtils2.take(CollectionUtils2.drop(dayList, 2), 6);
                // Example: with 5 forecast days, the items at indices 2 to 4 give 3 shown days.
                // Placeholders start at offset 3, each a copy of EMPTY_DAY dated baseDate plus its
                // offset, and run up to the range bound of 6.
                IntSpan range = CoreUtils.range(shown.size(), 6);
                ArrayList placeholders = new ArrayList<>(ListHelpers.collectionSizeOrDefault(range, 10));
                Iterator iterator = range.iterator();
                while (((HasNextCheck) iterator).hasNext) {
                    int offset = ((IntStepIterator) iterator).nextInt();
                    DailyForecast emptyDay = HourlyForecast2.EMPTY_DAY;
                    placeholders.add(DailyForecast.copyWithDate(emptyDay, DateUtil.plus(baseDate, RuntimeHelpers.durationOf(offset, dayUnit))));
                }
                ArrayList all = CollectionUtils2.plus(shown, placeholders);
                Iterator holderIterator = ((List) weekState.dayHolders).iterator();
                int index = 0;
                // Each day holder takes the day at its own index, so all must hold at least as
                // many entries as there are holders.
                while (holderIterator.hasNext()) {
                    Object o = holderIterator.next();
                    int next = index + 1;
                    if (index < 0) {
                        ListHelpers.throwIndexOverflow();
                        throw null;
                    }
                    DayViewHolder dayViewHolder = (DayViewHolder) o;
                    DailyForecast day = (DailyForecast) all.get(index);
                    TextView dateText = dayViewHolder.dateText;
                    TextView dayOfWeekText = dayViewHolder.dayOfWeekText;
                    DayForecast date = day.date;
                    PrecipitationMeasure precipitation = day.precipitation;
                    dateText.setText(DateUtil.format(date, "d"));
                    dayOfWeekText.setText(DateUtil.format(date, "(E)"));
                    int color;
                    // A date listed in the policy's highlightedDays gets the highlight color
                    // attribute. Otherwise, day-of-week ordinals 5 and 6 each get their own
                    // attribute, and ordinal 6 shares the highlight one. All other days use a
                    // third attribute.
                    if (((DisplayPolicy) weekState.config).highlightedDays.contains(date)) {
                        color = DarkModeChecker.resolveColor(context, 2130968957);
                    } else {
                        int dayOfWeek = date.getDayOfWeek().ordinal();
                        color = dayOfWeek != 5 ? dayOfWeek != 6 ? DarkModeChecker.resolveColor(context, 2130968952) : DarkModeChecker.resolveColor(context, 2130968957)
                                : DarkModeChecker.resolveColor(context, 2130968954);
                    }
                    dayOfWeekText.setTextColor(color);
                    ImageView weatherIcon = dayViewHolder.weatherIcon;
                    weatherIcon.setImageResource(WeatherClassifier.resolveIconOrDefault(day.weatherCode, 6, false));
                    dayViewHolder.maxTempText.setText(day.maxTemperature.toString());
                    dayViewHolder.minTempText.setText(day.minTemperature.toString());
                    dayViewHolder.precipitationText.setText(precipitation.toString());
                    TextView precipitationNote = dayViewHolder.precipitationNote;
                    // Precipitation of type IntValue2 gets a note string. Anything else gets empty
                    // text, which clears a note left on this reused holder by an earlier bind.
                    precipitationNote.setText(precipitation instanceof IntValue2 ? context.getString(2131886632) : "");
                    index = next;
                }
                WeatherDetailViewModel weekLogger = (WeatherDetailViewModel) weekState.logger;
                // Ends in an exception if the week state never received a logger, which
                // onCreateViewHolder normally passes on.
                if (weekLogger == null) {
                    RuntimeHelpers.throwUninitialized("logger");
                    throw null;
                }
                // Records a week-mode event with the session attributes, through the model held by
                // the logger's owner.
                WeatherDetailViewModel inner = (WeatherDetailViewModel) weekLogger.owner.value;
                inner.analytics.track(inner.session.attributes, WeatherDetailViewModel.WEEK_PARAM);
            } else {
                Context context = listState.context;
                List dayList = forecast.days;
                DailyForecast first = (DailyForecast) CollectionUtils2.firstOrNull(dayList);
                DayForecast startDate;
                if (first == null || (startDate = first.date) == null) {
                    startDate = DateUtil.now(EmptyStateHolder.Companion).toDate();
                }
                DayForecast baseDate = DateUtil.plus(startDate, RuntimeHelpers.durationOf(2, dayUnit));
                // Uses the same anchor and baseDate rule as the week strip, but takes up to 15
                // days after the first two. Placeholders run from shown.size() up to the range
                // bound of 14.
                List shown = CollectionUtils2.take(CollectionUtils2.drop(dayList, 2), 15);
                // Example: with 10 forecast days, the items at indices 2 to 9 give 8 shown days,
                // so the first placeholder has offset 8 and is dated baseDate plus 8 days.
                IntSpan range = CoreUtils.range(shown.size(), 14);
                ArrayList placeholders = new ArrayList<>(ListHelpers.collectionSizeOrDefault(range, 10));
                Iterator iterator = range.iterator();
                while (((HasNextCheck) iterator).hasNext) {
                    int offset = ((IntStepIterator) iterator).nextInt();
                    DailyForecast emptyDay = HourlyForecast2.EMPTY_DAY;
                    placeholders.add(DailyForecast.copyWithDate(emptyDay, DateUtil.plus(baseDate, RuntimeHelpers.durationOf(offset, dayUnit))));
                }
                ArrayList all = CollectionUtils2.plus(shown, placeholders);
                int index = 0;
                // Each bound day writes into the row at the same index, so rows must hold at least
                // all.size() entries. Rows beyond that keep their earlier content.
                for (Object o : all) {
                    int next = index + 1;
                    if (index < 0) {
                        ListHelpers.throwIndexOverflow();
                        throw null;
                    }
                    DailyForecast day = (DailyForecast) o;
                    ListRow listRow = (ListRow) listState.rows.get(index);
                    TextView dateText = listRow.dateText;
                    TextView dayOfWeekText = listRow.dayOfWeekText;
                    DayForecast date = day.date;
                    ReliabilityMeasure reliability = day.reliability;
                    PrecipitationMeasure precipitation = day.precipitation;
                    TemperatureMeasure minTemperature = day.minTemperature;
                    TemperatureMeasure maxTemperature = day.maxTemperature;
                    dateText.setText(DateUtil.format(date, "d"));
                    dayOfWeekText.setText(DateUtil.format(date, "(E)"));
                    int color;
                    if (listState.config.highlightedDays.contains(date)) {
                        color = DarkModeChecker.resolveColor(context, 2130968957);
                    } else {
                        int dayOfWeek = date.getDayOfWeek().ordinal();
                        color = dayOfWeek != 5 ? dayOfWeek != 6 ? DarkModeChecker.resolveColor(context, 2130968952) : DarkModeChecker.resolveColor(context, 2130968957)
                                : DarkModeChecker.resolveColor(context, 2130968954);
                    }
                    dayOfWeekText.setTextColor(color);
                    ImageView weatherIcon = listRow.weatherIcon;
                    weatherIcon.setImageResource(WeatherClassifier.resolveIconOrDefault(day.weatherCode, 6, false));
                    listRow.maxTempText.setText(maxTemperature.toString());
                    TextView maxTempNote = listRow.maxTempNote;
                    // A MissingMeasure temperature gets a note string. Other values get empty
                    // text, which clears the note from the previous bind.
                    maxTempNote.setText(maxTemperature instanceof MissingMeasure ? context.getString(2131886218) : "");
                    listRow.minTempText.setText(minTemperature.toString());
                    listRow.minTempNote.setText(minTemperature instanceof MissingMeasure ? context.getString(2131886218) : "");
                    listRow.precipitationText.setText(precipitation.toString());
                    listRow.precipitationNote.setText(precipitation instanceof IntValue2 ? context.getString(2131886632) : "");
                    listRow.reliabilityText.setText(reliability.toString());
                    TextView reliabilityLabel = listRow.reliabilityLabel;
                    // The reliability label starts as ---. It is replaced only for a
                    // WeatherCodeMeasure whose code maps to a string resource in codeToStringRes
                    // and whose resolved string is non-null.
                    boolean isWeatherCode = reliability instanceof WeatherCodeMeasure;
                    String label = "---";
                    if (isWeatherCode) {
                        Number stringRes = (Integer) ListState.codeToStringRes.get(((WeatherCodeMeasure) reliability).code);
                        if (stringRes != null) {
                            String string = context.getString(stringRes.intValue());
                            if (string != null) {
                                label = string;
                            }
                        }
                    }
                    reliabilityLabel.setText(label);
                    // Both wind lines fill one format string resource, with the direction first
                    // and the speed second.
                    listRow.windText.setText(context.getString(2131886799, day.windDirection.toString(), day.windSpeed.toString()));
                    listRow.maxWindText.setText(context.getString(2131886799, day.maxWindDirection.toString(), day.maxWindSpeed.toString()));
                    index = next;
                }
                // The divider and last-row changes run only when the day count differs from
                // shownCount, which holds the previous bind's count or the 15 set on entering week
                // mode.
                if (listState.shownCount != all.size()) {
                    int size = all.size();
                    List rows = listState.rows;
                    ((ListRow) rows.get(ListHelpers.lastIndex(rows) - 1)).divider.setVisibility(size != 15 ? 8 : 0);
                    if (listState.expanded) {
                        ConstraintLayout lastRoot = ((ListRow) CollectionUtils2.last(listState.rows)).root;
                        ViewGroup container = listState.container;
                        if (size == 14) {
                            container.removeView(lastRoot);
                        } else {
                            container.addView(lastRoot, listState.rowParams);
                        }
                    }
                }
                // The new count is stored for the next comparison and reported as the day-count
                // analytics parameter.
                int count = listState.shownCount = all.size();
                WeatherDetailViewModel listLogger = listState.logger;
                // Ends in an exception if the list state never received a logger.
                if (listLogger == null) {
                    RuntimeHelpers.throwUninitialized("logger");
                    throw null;
                }
                WeatherDetailViewModel inner = (WeatherDetailViewModel) listLogger.owner.value;
                Analytics analytics = inner.analytics;
                LinkedHashMap attributes = inner.session.attributes;
                Param[] params = AnalyticsParams.build(1, count, 1, WeatherDetailViewModel.DAY_COUNT_PARAM);
                analytics.track(attributes, Arrays.copyOf(params, params.length));
            }
            // Every bind with state, in either mode, ends by logging the card, mode, screen and
            // view parameters through the holder's logger.
            WeatherDetailViewModel holderLogger = timerHolder.logger;
            if (holderLogger == null) {
                RuntimeHelpers.throwUninitialized("logger");
                throw null;
            }
            WeatherDetailViewModel inner = (WeatherDetailViewModel) holderLogger.owner.value;
            inner.analytics.track(inner.session.attributes, WeatherDetailViewModel.CARD_PARAM, WeatherDetailViewModel.MODE_PARAM,
                    WeatherDetailViewModel.SCREEN_PARAM, WeatherDetailViewModel.VIEW_PARAM);
            return;
        }
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the card layout into parent without attaching it. The root is later cast to
        // CardView, so the layout root must be one.
        View view = inflater.inflate(2131494213, parent, false);
        // Uses the same missingId scheme as the list rows: children are looked up in order, and
        // the first absent one is named in the failure. Two lookups only check presence and their
        // views are not kept.
        int missingId = 2131296882;
        ImageView collapseIcon = (ImageView) CoreUtils.findChildViewById(view, 2131296882);
        if (collapseIcon != null) {
            missingId = 2131296912;
            LinearLayout buttons = (LinearLayout) CoreUtils.findChildViewById(view, 2131296912);
            if (buttons != null) {
                missingId = 2131297594;
                if (CoreUtils.findChildViewById(view, 2131297594) != null) {
                    CardView cardView = (CardView) view;
                    missingId = 2131297681;
                    if ((RadioGroup) CoreUtils.findChildViewById(view, 2131297681) != null) {
                        missingId = 2131297875;
                        TextView title = (TextView) CoreUtils.findChildViewById(view, 2131297875);
                        if (title != null) {
                            missingId = 2131298198;
                            RadioButton listModeButton = (RadioButton) CoreUtils.findChildViewById(view, 2131298198);
                            if (listModeButton != null) {
                                missingId = 2131298257;
                                RadioButton weekModeButton = (RadioButton) CoreUtils.findChildViewById(view, 2131298257);
                                if (weekModeButton != null) {
                                    ComponentContainer binding = new ComponentContainer(cardView, collapseIcon, buttons, title, listModeButton, weekModeButton);
                                    DisplayPolicy config = this.config;
                                    DataRepository resources = this.resources;
                                    // The holder gets the policy and the repository. The same
                                    // logger instance then goes to the holder, its list state and
                                    // its week state, so all three report through one model.
                                    TimerHolder timerHolder = new TimerHolder(binding, config, resources);
                                    WeatherDetailViewModel logger = this.logger;
                                    if (logger == null) {
                                        RuntimeHelpers.throwUninitialized("logger");
                                        throw null;
                                    }
                                    timerHolder.logger = logger;
                                    ListState listState = timerHolder.listState;
                                    listState.logger = logger;
                                    RetrofitClient weekState = timerHolder.weekState;
                                    weekState.logger = logger;
                                    // Both callbacks are required, and a missing one ends in an
                                    // exception before any holder is returned.
                                    ClickUrlHandler onClickUrl = this.onClickUrl;
                                    if (onClickUrl == null) {
                                        RuntimeHelpers.throwUninitialized("onClickUrl");
                                        throw null;
                                    }
                                    timerHolder.onClickUrl = onClickUrl;
                                    TaskDispatcher2 onModeRequested = this.onModeRequested;
                                    if (onModeRequested == null) {
                                        RuntimeHelpers.throwUninitialized("onModeRequested");
                                        throw null;
                                    }
                                    timerHolder.onModeRequested = onModeRequested;
                                    return timerHolder;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required child is missing, with missingId still holding that child's
        // id.
        ErrorHelper.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }
}
