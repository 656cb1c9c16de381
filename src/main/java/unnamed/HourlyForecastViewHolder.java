/*
 * Fills a three-day forecast card with an expandable hourly timeline, a tip banner and a
 * time-of-day summary. bind fills each DayColumn from the daily forecast, or with placeholder text
 * when there is none, works out the latest announcement hour and hands the state to the
 * CalendarAdapter. It then runs showBubble once layout is done, logs impressions and calls
 * scheduleRefresh, which reposts refreshRunnable for just after the next full hour. uiState keeps
 * the last bound state, and the next bind compares against it to decide whether to reset the
 * adapter. logger is not set by the constructor and must be assigned before any path that reads
 * it, or that path throws.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import java.time.LocalDateTime;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class HourlyForecastViewHolder extends BaseViewHolder {

    /**
     * Margin added after the hour boundary in scheduleRefresh.
     */
    public static final long ONE_SECOND;
    /**
     * Minimum time since lastSnowShown before the snow bubble may appear again.
     */
    public static final long SNOW_BUBBLE_INTERVAL;
    /**
     * The same gate for the rain bubble, measured against lastRainShown.
     */
    public static final long RAIN_BUBBLE_INTERVAL;
    /**
     * Null until the first bind; while it is null or has no forecast, scheduleRefresh posts
     * nothing.
     */
    public HourlyUiState uiState;
    /**
     * Supplies the tracker for bubble, click, summary and impression events.
     */
    public WeatherDetailViewModel logger;
    public EventForwarder eventForwarder;
    public AuxHelper auxHelper;
    public final HourlyBinding binding;
    public final DisplayPolicy displayPolicy;
    public final DataRepository dataRepository;
    public final Context context;
    public final Resources resources;
    public final TodayTomorrowController todayTomorrowController;
    /**
     * Three columns in today, tomorrow, day-after order; bind pairs column i with daily entry i
     * and the date today plus i days.
     */
    public final List dayColumns;
    public final IconMapper iconMapper;
    public final CalendarAdapter calendarAdapter;
    /**
     * Always posted on itemView, so removeCallbacks there cancels any earlier post of this same
     * instance.
     */
    public final RefreshRunnable refreshRunnable;

    static {
        DeepLinkRouter deepLinkRouter = DurationUtil.companion;
        ONE_SECOND = LangUtils.toDuration(1, TimeSpanUnit.SECONDS);
        TimeSpanUnit days = TimeSpanUnit.DAYS;
        SNOW_BUBBLE_INTERVAL = LangUtils.toDuration(180, days);
        RAIN_BUBBLE_INTERVAL = LangUtils.toDuration(90, days);
    }

    public HourlyForecastViewHolder(HourlyBinding hourlyBinding, DisplayPolicy displayPolicy, DataRepository dataRepository) {
        super(hourlyBinding.root);
        this.binding = hourlyBinding;
        this.displayPolicy = displayPolicy;
        this.dataRepository = dataRepository;
        Context context = hourlyBinding.root.getContext();
        this.context = context;
        this.resources = context.getResources();
        this.todayTomorrowController = new TodayTomorrowController(hourlyBinding);
        this.dayColumns = ListUtils.listOf(new DayColumn[]{
                new DayColumn(hourlyBinding.todayDate, hourlyBinding.todayIcon, hourlyBinding.todayWeather, hourlyBinding.todayMaxTemp, hourlyBinding.todayMinTemp, hourlyBinding.todayMaxTempSuffix, hourlyBinding.todayMinTempSuffix, hourlyBinding.todayMaxTempDiff, hourlyBinding.todayMinTempDiff, hourlyBinding.todayPrecip, hourlyBinding.todayPrecipSuffix),
                new DayColumn(hourlyBinding.tomorrowDate, hourlyBinding.tomorrowIcon, hourlyBinding.tomorrowWeather, hourlyBinding.tomorrowMaxTemp, hourlyBinding.tomorrowMinTemp, hourlyBinding.tomorrowMaxTempSuffix, hourlyBinding.tomorrowMinTempSuffix, hourlyBinding.tomorrowMaxTempDiff, hourlyBinding.tomorrowMinTempDiff, hourlyBinding.tomorrowPrecip, hourlyBinding.tomorrowPrecipSuffix),
                new DayColumn(hourlyBinding.dayAfterDate, hourlyBinding.dayAfterIcon, hourlyBinding.dayAfterWeather, hourlyBinding.dayAfterMaxTemp, hourlyBinding.dayAfterMinTemp, hourlyBinding.dayAfterMaxTempSuffix, hourlyBinding.dayAfterMinTempSuffix, hourlyBinding.dayAfterMaxTempDiff, hourlyBinding.dayAfterMinTempDiff, hourlyBinding.dayAfterPrecip, hourlyBinding.dayAfterPrecipSuffix)});
        this.iconMapper = new IconMapper(context);
        this.calendarAdapter = new CalendarAdapter(context, hourlyBinding.hourlyList, this.iconMapper);
        this.refreshRunnable = new RefreshRunnable(this, (byte) 1);
        AnnounceTime now = TimeFormatUtil.now(AnnounceTime.Companion);
        View view = hourlyBinding.summaryView;
        // Sets the initial summary visibility: 0 is VISIBLE and the nested conditional gives 8
        // (GONE) inside the window. The bounds are 11:00 inclusive and 18:00 exclusive, so 11:00
        // hides the summary and 18:00 shows it.
        TimeOfDay timeOfDay = new TimeOfDay(11, 0, 0, 0);
        TimeOfDay timeOfDay2 = new TimeOfDay(18, 0, 0, 0);
        Comparable comparableD = now.timeOfDay();
        // The summary is hidden between 11:00 and 18:00.
        view.setVisibility((comparableD.compareTo(timeOfDay) < 0 || comparableD.compareTo(timeOfDay2) >= 0) ? 0 : 1 != 0 ? 8 : 0);
    }

    /**
     * Example: at 14:37:20 the hour truncates to 14:00, plus one hour gives 15:00, minus now
     * leaves 22m40s, and the extra second makes the delay 1,361,000 ms.
     */
    public final void scheduleRefresh() {
        View view = this.itemView;
        RefreshRunnable runnable = this.refreshRunnable;
        // Removal comes before the forecast check, so binding a state without a forecast also
        // cancels a refresh queued earlier.
        view.removeCallbacks(runnable);
        HourlyUiState state = this.uiState;
        if ((state != null ? state.forecast : null) == null) {
            return;
        }
        AnnounceTime now = TimeFormatUtil.now(AnnounceTime.Companion);
        AnnounceTime hour = TimeFormatUtil.truncateToHour(now);
        DeepLinkRouter deepLinkRouter = DurationUtil.companion;
        // Refresh one second after the next full hour.
        view.postDelayed(runnable, DurationUtil.toMillis(DurationUtil.plus(TimeFormatUtil.minus(TimeFormatUtil.plusTime(hour, LangUtils.toDuration(1, TimeSpanUnit.HOURS)), now), ONE_SECOND)));
    }

    /**
     * A holiday takes priority over the weekday. Otherwise ordinal 5 gets the Saturday colour, 6
     * the Sunday colour, and every other ordinal the raw attribute id below.
     */
    public final int dateColor(DayForecast dayForecast) {
        boolean holiday = this.displayPolicy.isHoliday(dayForecast);
        Context context = this.context;
        if (holiday) {
            return DarkModeChecker.resolveColor(context, R.attr.color_sunday);
        }
        int ordinal = dayForecast.dayOfWeek().ordinal();
        if (ordinal != 5) {
            if (ordinal != 6) {
                return DarkModeChecker.resolveColor(context, 2130968952);
            }
            return DarkModeChecker.resolveColor(context, R.attr.color_sunday);
        }
        return DarkModeChecker.resolveColor(context, R.attr.color_saturday);
    }

    /**
     * Shows at most one hint bubble, and only over the collapsed timeline. Snow is tried first,
     * then rain. Each is tried only when its interval has passed since it was last shown, and only
     * on hourly entries kept by the TimeFilter built from the current hour.
     */
    public final void showBubble(WeatherForecast weatherForecast) {
        HourlyBinding binding = this.binding;
        View bubbleView = binding.bubbleView;
        TextView bubbleText = binding.bubbleText;
        LottieAnimationView bubbleAnimation = binding.bubbleAnimation;
        // The bubble starts hidden, so the visibility check after the block finds VISIBLE only
        // when one of the loops turned it on.
        bubbleView.setVisibility(8);
        int height = binding.timelineArea.getHeight();
        Resources resources = this.resources;
        // An expanded timeline, or one whose height is not yet the collapsed dimension, skips
        // everything and leaves the bubble hidden.
        if (height == resources.getDimensionPixelSize(R.dimen.forecast_hour_timeline_area_height)) {
            long jCurrentTimeMillis = System.currentTimeMillis();
            BubbleHistory bubbleHistory = this.dataRepository.cachedData;
            // A null cache falls back to BubbleHistory.EMPTY instead of skipping the interval
            // checks.
            if (bubbleHistory == null) {
                bubbleHistory = BubbleHistory.EMPTY;
            }
            bubble:
            {
                // The elapsed milliseconds must reach 180 days. A lastSnowShown later than now
                // makes the difference negative and blocks the bubble.
                if (jCurrentTimeMillis - bubbleHistory.lastSnowShown >= DurationUtil.toMillis(SNOW_BUBBLE_INTERVAL)) {
                    LogTag logTag = CalendarAdapter.sharedHelper;
                    weatherForecast.getClass();
                    AnnounceTime hour = TimeFormatUtil.truncateToHour(TimeFormatUtil.now(AnnounceTime.Companion));
                    List hourly = weatherForecast.hourly;
                    FilteredList filteredList = new FilteredList(hourly, (byte) 0);
                    TimeFilter timeFilter = new TimeFilter(hour, (byte) 1);
                    for (Iterator it = SequenceUtils.toList(new FilterSequence(filteredList, true, timeFilter)).iterator(); it.hasNext();) {
                        HourlyForecast hourlyForecast = (HourlyForecast) it.next();
                        LogTag logTag2 = CalendarAdapter.sharedHelper;
                        if (MessageUtils.isSnow(hourlyForecast.weatherCode)) {
                            Measure measure = hourlyForecast.snowFall;
                            WeatherForecast empty = WeatherForecast.EMPTY;
                            // Snow needs both a snow weather code and a snowfall that is an
                            // AmountMeasure of at least 1; other Measure kinds never qualify.
                            if ((measure instanceof AmountMeasure) && ((AmountMeasure) measure).value >= 1) {
                                bubbleView.setVisibility(0);
                                bubbleAnimation.setVisibility(0);
                                bubbleText.setText(R.string.bubble_text_snow);
                                // Resets the start padding to 0, because the rain branch sets a
                                // larger start padding on this same view.
                                bubbleView.setPaddingRelative(0, bubbleView.getPaddingTop(), bubbleView.getPaddingEnd(), bubbleView.getPaddingBottom());
                                WeatherDetailViewModel weatherDetailViewModel = this.logger;
                                if (weatherDetailViewModel == null) {
                                    LangUtils.throwUninitialized("logger");
                                    throw null;
                                }
                                EventTracker tracker = weatherDetailViewModel.tracker;
                                Map map = Collections.singletonMap("cthour", "1");
                                tracker.logEvent("bubble", map);
                                // Leaving the labelled block skips the rain check, so snow wins
                                // when both would qualify.
                                break bubble;
                            }
                        }
                    }
                }
                // Reached when the snow interval has not passed or no hourly entry qualified for
                // snow.
                if (jCurrentTimeMillis - bubbleHistory.lastRainShown >= DurationUtil.toMillis(RAIN_BUBBLE_INTERVAL)) {
                    LogTag logTag3 = CalendarAdapter.sharedHelper;
                    weatherForecast.getClass();
                    AnnounceTime hour = TimeFormatUtil.truncateToHour(TimeFormatUtil.now(AnnounceTime.Companion));
                    List hourly = weatherForecast.hourly;
                    FilteredList filteredList = new FilteredList(hourly, (byte) 0);
                    TimeFilter timeFilter = new TimeFilter(hour, (byte) 0);
                    for (Iterator it2 = SequenceUtils.toList(new FilterSequence(filteredList, true, timeFilter)).iterator(); it2.hasNext();) {
                        HourlyForecast hourlyForecast = (HourlyForecast) it2.next();
                        LogTag logTag4 = CalendarAdapter.sharedHelper;
                        int i = hourlyForecast.weatherCode;
                        // Only these eight weather codes count as rain for the bubble; any other
                        // code moves on to the next hour.
                        if (i != 41 && i != 54 && i != 61 && i != 64 && i != 81 && i != 84 && i != 51 && i != 52) {
                            continue;
                        }
                        bubbleView.setVisibility(0);
                        // Rain hides the Lottie animation and offsets the text with a start
                        // padding instead.
                        bubbleAnimation.setVisibility(8);
                        bubbleText.setText(R.string.bubble_text_rain);
                        bubbleView.setPaddingRelative(this.context.getResources().getDimensionPixelSize(R.dimen.forecast_hour_bubble_padding_start_withrain), bubbleView.getPaddingTop(), bubbleView.getPaddingEnd(), bubbleView.getPaddingBottom());
                        WeatherDetailViewModel weatherDetailViewModel2 = this.logger;
                        if (weatherDetailViewModel2 == null) {
                            LangUtils.throwUninitialized("logger");
                            throw null;
                        }
                        EventTracker tracker2 = weatherDetailViewModel2.tracker;
                        Map map2 = Collections.singletonMap("cthour", "2");
                        tracker2.logEvent("bubble", map2);
                        // Stops at the first matching hour, so the event is logged once.
                        break;
                    }
                }
            }
            // Fades in from alpha 0 and slides up from 10dp below over 300 ms, after a 2 s delay;
            // at density 3.0 the start offset is 30 px. Frame 0 restarts the Lottie animation from
            // the beginning.
            if (bubbleView.getVisibility() == 0) {
                bubbleAnimation.setFrame(0);
                bubbleView.setVisibility(0);
                bubbleView.setAlpha(0.0f);
                bubbleView.setTranslationY(resources.getDisplayMetrics().density * 10.0f);
                bubbleView.animate().alpha(1.0f).translationY(0.0f).setStartDelay(2000L).setDuration(300L).setListener(new BubbleAnimationListener(bubbleView, bubbleAnimation, (byte) 0)).start();
            }
        }
    }

    /**
     * Expands the timeline unless it is already at the expanded height, otherwise collapses it.
     * The height animates over 100 ms and TIME_OPEN or TIME_CLOSE is logged.
     */
    public final void toggleTimeline() {
        long jCurrentTimeMillis = System.currentTimeMillis();
        // The coroutine gets the tap time. When no lifecycle owner is found for itemView it is not
        // launched, but the toggle below still runs.
        VisibilityCheckCoroutine visibilityCheckCoroutine = new VisibilityCheckCoroutine(this, jCurrentTimeMillis, null);
        View view = this.itemView;
        LifecycleHolder lifecycleHolder = CornerTreatment.findLifecycleOwner(view);
        if (lifecycleHolder != null) {
            UiUtils.launch(ActivityLifecycleOwnerUtils.scopeOf(lifecycleHolder.getLifecycle()), null, null, visibilityCheckCoroutine, 3);
        } else {
            DarkModeChecker.onMissingLifecycle();
        }
        // Any visible bubble is hidden on every toggle, whichever way the timeline moves.
        this.binding.bubbleView.setVisibility(8);
        int dimensionPixelSize = this.resources.getDimensionPixelSize(R.dimen.forecast_hour_timeline_area_height_expanded);
        int dimensionPixelSize2 = this.resources.getDimensionPixelSize(R.dimen.forecast_hour_timeline_area_height);
        // Any height other than the expanded one, including a height partway through an animation,
        // counts as collapsed. The expand animation always starts from the full collapsed
        // dimension.
        if (this.binding.timelineArea.getHeight() != dimensionPixelSize) {
            this.binding.expandArrow.setImageDrawable(this.context.getDrawable(R.drawable.ic_weather_arrow_up));
            ValueAnimator valueAnimatorDuration = ValueAnimator.ofInt(dimensionPixelSize2, dimensionPixelSize).setDuration(100L);
            valueAnimatorDuration.addUpdateListener(new HeightAnimationListener(this.binding, (byte) 0));
            valueAnimatorDuration.start();
            WeatherDetailViewModel weatherDetailViewModel = this.logger;
            if (weatherDetailViewModel != null) {
                ((WeatherDetailViewModel) weatherDetailViewModel.holder.value).tracker.logClick(WeatherDetailViewModel.TIME_OPEN);
                return;
            } else {
                LangUtils.throwUninitialized("logger");
                throw null;
            }
        }
        this.binding.expandArrow.setImageDrawable(this.context.getDrawable(R.drawable.ic_weather_arrow_down));
        ValueAnimator valueAnimatorDuration2 = ValueAnimator.ofInt(dimensionPixelSize, dimensionPixelSize2).setDuration(100L);
        valueAnimatorDuration2.addUpdateListener(new HeightAnimationListener(this.binding, (byte) 1));
        valueAnimatorDuration2.start();
        WeatherDetailViewModel weatherDetailViewModel2 = this.logger;
        if (weatherDetailViewModel2 != null) {
            ((WeatherDetailViewModel) weatherDetailViewModel2.holder.value).tracker.logClick(WeatherDetailViewModel.TIME_CLOSE);
        } else {
            LangUtils.throwUninitialized("logger");
            throw null;
        }
    }

    /**
     * Picks the first flag that is set, in the order airConditioner, frost, frozen, umbrella, so a
     * tip with several flags shows only the earliest. With no flag set the view is hidden and its
     * click listener is left as it was.
     */
    public final void bindTip(TipInfo tipInfo) {
        tipInfo.getClass();
        if (tipInfo.airConditioner) {
            this.binding.tipView.setBackgroundResource(R.drawable.tip_background_temp);
            this.binding.tipIcon.setImageResource(R.drawable.ic_tips_air_conditioner);
            TextView textView = this.binding.tipText;
            UiUtils.setTextColorAttr(textView, R.attr.color_tip_text_temp);
            textView.setText(R.string.forecast_tip_air_conditioner);
        } else if (tipInfo.frost) {
            this.binding.tipView.setBackgroundResource(R.drawable.tip_background_frost);
            this.binding.tipIcon.setImageResource(2131231262);
            TextView textView2 = this.binding.tipText;
            UiUtils.setTextColorAttr(textView2, R.attr.color_tip_text_rain);
            textView2.setText(R.string.forecast_tip_frost);
        } else if (tipInfo.frozen) {
            this.binding.tipView.setBackgroundResource(R.drawable.tip_background_frozen);
            this.binding.tipIcon.setImageResource(2131231260);
            TextView textView3 = this.binding.tipText;
            UiUtils.setTextColorAttr(textView3, R.attr.color_tip_text_rain);
            textView3.setText(R.string.forecast_tip_frozen);
        } else if (tipInfo.umbrella) {
            this.binding.tipView.setBackgroundResource(R.drawable.tip_background_umbrella);
            this.binding.tipIcon.setImageResource(R.drawable.ic_tips_umbrella);
            TextView textView4 = this.binding.tipText;
            UiUtils.setTextColorAttr(textView4, 2130968952);
            textView4.setText(R.string.forecast_tip_umbrella);
        } else {
            this.binding.tipView.setVisibility(8);
            return;
        }
        this.binding.tipView.setVisibility(0);
        this.binding.tipView.setOnClickListener(new TipClickListener(this, tipInfo, (byte) 0));
    }

    public final void bind(HourlyUiState hourlyUiState) {
        hourlyUiState.getClass();
        DayForecast dayForecast = hourlyUiState.today;
        WeatherForecast weatherForecast = hourlyUiState.forecast;
        TimeSpanUnit days = TimeSpanUnit.DAYS;
        Context context = this.context;
        CalendarAdapter calendarAdapter = this.calendarAdapter;
        // A null forecast takes the placeholder branch, which still dates the three columns from
        // today.
        if (weatherForecast != null) {
            List list = weatherForecast.daily;
            int i = 0;
            // The i < 0 check catches int overflow of the running index.
            for (Object obj : this.dayColumns) {
                int i2 = i + 1;
                if (i < 0) {
                    ListUtils.throwIndexOverflow();
                    throw null;
                }
                DayColumn dayColumn = (DayColumn) obj;
                DailyForecast dailyForecast = (DailyForecast) CollectionUtils.getOrNull(list, i);
                // A missing daily entry, such as the third column when daily holds two items,
                // becomes EMPTY_DAY copied with the date today plus i days.
                if (dailyForecast == null) {
                    DailyForecast dailyForecast2 = WeatherForecast.EMPTY_DAY;
                    DeepLinkRouter deepLinkRouter = DurationUtil.companion;
                    dailyForecast = DailyForecast.copyWithDate(dailyForecast2, TimeFormatUtil.plusDate(dayForecast, LangUtils.toDuration(i, days)));
                }
                DayForecast dayForecast2 = dailyForecast.date;
                // The night icon variant applies only to the first column, and only when the state
                // asks for it.
                boolean z = i == 0 && hourlyUiState.useNightIcon;
                PrecipitationMeasure precipitationMeasure = dailyForecast.probPrecip;
                SpannableString spannableString = SpannableString.valueOf(TimeFormatUtil.format(dayForecast2, "M/d(E)"));
                // Colours only the text from '(' to the end; in an English locale "3/14(Fri)"
                // colours "(Fri)". Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
                spannableString.setSpan(new ForegroundColorSpan(dateColor(dayForecast2)), StringUtils.indexOf(spannableString, '(', 0, 6), spannableString.length(), 33);
                dayColumn.dateText.setText(spannableString);
                ImageView imageView = dayColumn.iconView;
                Map iconMap = IconResourceTable.iconMap;
                imageView.setImageResource(IconResourceTable.iconFor(dailyForecast.weatherCode, 4, z));
                String str = dailyForecast.weatherTelop;
                // An empty telop falls back to the generic forecast string, with an empty content
                // description.
                if (str.length() == 0) {
                    dayColumn.weatherText.setText(context.getString(R.string.forecast_misc));
                    imageView.setContentDescription("");
                } else {
                    dayColumn.weatherText.setText(str);
                    imageView.setContentDescription(str);
                }
                dayColumn.maxTempText.setText(dailyForecast.temperatureMax.toString());
                dayColumn.minTempText.setText(dailyForecast.temperatureMin.toString());
                dayColumn.maxTempSuffix.setText(context.getString(R.string.forecast_hyphen));
                dayColumn.minTempSuffix.setText(context.getString(R.string.forecast_hyphen));
                dayColumn.maxTempDiffText.setText(context.getString(R.string.forecast_template_range, dailyForecast.temperatureMaxDiff.U()));
                dayColumn.minTempDiffText.setText(context.getString(R.string.forecast_template_range, dailyForecast.temperatureMinDiff.U()));
                TextView textView = dayColumn.precipText;
                textView.setText(precipitationMeasure.toString());
                WeatherForecast empty = WeatherForecast.EMPTY;
                // A PercentValue of 50 or more picks one tint attribute; anything else, including
                // measures that are not percentages, picks the other.
                textView.setCompoundDrawableTintList(ColorStateList.valueOf(DarkModeChecker.resolveColor(context, (precipitationMeasure instanceof PercentValue && ((PercentValue) precipitationMeasure).value >= 50) ? 2130968878 : 2130968879)));
                dayColumn.precipSuffix.setText(context.getString(2131886632));
                i = i2;
            }
            ImageView firstIcon = ((DayColumn) this.dayColumns.get(0)).iconView;
            OnPreDrawOnceListener.install(firstIcon, new RunnableTask(firstIcon, (byte) 2));
            // Takes the latest refTime among daily entries, then among hourly entries, and keeps
            // the later of the two. An empty list contributes the empty time.
            Iterator it = list.iterator();
            AnnounceTime announceTime;
            if (!it.hasNext()) {
                announceTime = null;
            } else {
                announceTime = ((DailyForecast) it.next()).refTime;
                while (it.hasNext()) {
                    AnnounceTime announceTime2 = ((DailyForecast) it.next()).refTime;
                    if (announceTime.compareTo(announceTime2) < 0) {
                        announceTime = announceTime2;
                    }
                }
            }
            if (announceTime == null) {
                announceTime = TimeFormatUtil.emptyTime(AnnounceTime.Companion);
            }
            Iterator it2 = weatherForecast.hourly.iterator();
            AnnounceTime announceTime3;
            if (!it2.hasNext()) {
                announceTime3 = null;
            } else {
                announceTime3 = ((HourlyForecast) it2.next()).refTime;
                while (it2.hasNext()) {
                    AnnounceTime announceTime4 = ((HourlyForecast) it2.next()).refTime;
                    if (announceTime3.compareTo(announceTime4) < 0) {
                        announceTime3 = announceTime4;
                    }
                }
            }
            if (announceTime3 == null) {
                announceTime3 = TimeFormatUtil.emptyTime(AnnounceTime.Companion);
            }
            if (announceTime.compareTo(announceTime3) < 0) {
                announceTime = announceTime3;
            }
            // Shows the hour of that time followed by a fixed suffix, for example 17 for a 17:00
            // refTime. When the result equals the empty time, a dash replaces the hour.
            this.binding.announceTimeText.setText(!announceTime.equals(TimeFormatUtil.emptyTime(AnnounceTime.Companion)) ? announceTime.dateTime.getHour() + "\u6642\u767a\u8868" : "-\u6642\u767a\u8868");
            calendarAdapter.bind(hourlyUiState);
            // The adapter is reset and the controller set back to index 0 only when the state
            // differs from the previous one, so rebinding an equal state keeps both as they are.
            if (!LangUtils.areEqual(this.uiState, hourlyUiState)) {
                calendarAdapter.reset();
                TodayTomorrowController.setStateFromIndex(this.todayTomorrowController, 0);
            }
            View view = this.binding.root;
            // showBubble compares timelineArea's height, so it waits for a layout pass when the
            // view has not been laid out or has a layout request pending.
            if (view.isLaidOut() && !view.isLayoutRequested()) {
                showBubble(weatherForecast);
            } else {
                view.addOnLayoutChangeListener(new LayoutChangeListener(this, weatherForecast, (byte) 0));
            }
            WeatherDetailViewModel weatherDetailViewModel = this.logger;
            if (weatherDetailViewModel == null) {
                LangUtils.throwUninitialized("logger");
                throw null;
            }
            WeatherDetailViewModel target = (WeatherDetailViewModel) weatherDetailViewModel.holder.value;
            target.tracker.logImpressions(target.page.params, WeatherDetailViewModel.LINK_TIP, WeatherDetailViewModel.LINK_SUMMARY, WeatherDetailViewModel.LINK_DATE, WeatherDetailViewModel.LINK_TIMELINE, WeatherDetailViewModel.TIME_OPEN, WeatherDetailViewModel.TIME_CLOSE);
        } else {
            // With no forecast, each column gets its date, a placeholder icon and fixed messages,
            // and both temperature suffixes are emptied.
            int i4 = 0;
            for (Object obj2 : this.dayColumns) {
                int i5 = i4 + 1;
                if (i4 < 0) {
                    ListUtils.throwIndexOverflow();
                    throw null;
                }
                DayColumn dayColumn2 = (DayColumn) obj2;
                DeepLinkRouter deepLinkRouter2 = DurationUtil.companion;
                DayForecast dayForecastL = TimeFormatUtil.plusDate(dayForecast, LangUtils.toDuration(i4, days));
                SpannableString spannableString2 = SpannableString.valueOf(TimeFormatUtil.format(dayForecastL, "M/d(EEE)"));
                spannableString2.setSpan(new ForegroundColorSpan(dateColor(dayForecastL)), StringUtils.indexOf(spannableString2, '(', 0, 6), spannableString2.length(), 33);
                dayColumn2.dateText.setText(spannableString2);
                dayColumn2.iconView.setImageResource(2131231803);
                dayColumn2.weatherText.setText(context.getString(R.string.forecast_misc));
                dayColumn2.maxTempText.setText(context.getString(R.string.forecast_fixedmsg));
                dayColumn2.minTempText.setText(context.getString(R.string.forecast_fixedmsg));
                dayColumn2.maxTempSuffix.setText("");
                dayColumn2.minTempSuffix.setText("");
                dayColumn2.maxTempDiffText.setText(context.getString(R.string.forecast_fixedmsg_rain));
                dayColumn2.minTempDiffText.setText(context.getString(R.string.forecast_fixedmsg_rain));
                TextView textView3 = dayColumn2.precipText;
                textView3.setText(context.getString(R.string.forecast_fixedmsg));
                textView3.setCompoundDrawablesRelativeWithIntrinsicBounds(2131231282, 0, 0, 0);
                dayColumn2.precipSuffix.setText("");
                i4 = i5;
            }
            this.binding.announceTimeText.setText("-\u6642\u767a\u8868");
            calendarAdapter.bind(hourlyUiState);
            this.binding.hourlyList.post(new DeferredAction(this, (byte) 18));
        }
        // Updated only after the comparison above and before scheduleRefresh, which reads it to
        // decide whether to post.
        this.uiState = hourlyUiState;
        scheduleRefresh();
    }

    /**
     * Before 11:00 shows the morning text and gives the listener kind 0. From 11:00 to before
     * 18:00 it hides the summary. From 18:00 on it shows the evening text with kind 1. An empty
     * text shows the loading string instead.
     */
    public final void bindSummary(SummaryData summaryData) {
        summaryData.getClass();
        LifeIndexType lifeIndexType = summaryData.lifeIndex;
        LocalDateTime dateTime = TimeFormatUtil.now(AnnounceTime.Companion).dateTime;
        if (dateTime.getHour() < 11) {
            this.binding.summaryView.setVisibility(0);
            if (summaryData.morningText.length() > 0) {
                this.binding.summaryText.setText(summaryData.morningText);
            } else {
                this.binding.summaryText.setText(R.string.content_loading);
            }
            this.binding.summaryView.setOnClickListener(new SummaryClickListener(this, summaryData, (byte) 0));
            WeatherDetailViewModel weatherDetailViewModel = this.logger;
            if (weatherDetailViewModel == null) {
                LangUtils.throwUninitialized("logger");
                throw null;
            }
            // The summary is logged only in the two visible branches.
            weatherDetailViewModel.holder.logSummary(lifeIndexType);
        } else if (dateTime.getHour() < 18) {
            this.binding.summaryView.setVisibility(8);
        } else {
            this.binding.summaryView.setVisibility(0);
            if (summaryData.eveningText.length() > 0) {
                this.binding.summaryText.setText(summaryData.eveningText);
            } else {
                this.binding.summaryText.setText(R.string.content_loading);
            }
            this.binding.summaryView.setOnClickListener(new SummaryClickListener(this, summaryData, (byte) 1));
            WeatherDetailViewModel weatherDetailViewModel2 = this.logger;
            if (weatherDetailViewModel2 == null) {
                LangUtils.throwUninitialized("logger");
                throw null;
            }
            weatherDetailViewModel2.holder.logSummary(lifeIndexType);
        }
        // The background and icon are set even in the hidden midday case.
        if (lifeIndexType.highlighted) {
            this.binding.summaryView.setBackgroundResource(R.drawable.forecast_summary_background_pink);
            this.binding.summaryIcon.setImageResource(R.drawable.ic_baas_pink);
        } else {
            this.binding.summaryView.setBackgroundResource(R.drawable.forecast_summary_background);
            this.binding.summaryIcon.setImageResource(R.drawable.ic_baas);
        }
    }
}
