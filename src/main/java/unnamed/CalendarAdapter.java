/*
 * Shows a three-day forecast timeline in a RecyclerView as one sorted list of PairKey items.
 * applyState rebuilds the whole list from an HourlyUiState: day headers (type 0), start and end
 * items (types 1 and 2), and hourly items (type 3), with filler hours where data is missing. It
 * then submits the list to the differ. createHolder maps each type to a view holder, and
 * bindHolder hands items to it. scrollToToday and scrollToOffset search the differ's current list
 * for a type-3 item, so they only find targets after a list has been submitted. anchorDate and
 * todayDate are shared between the list builder and the scroll methods.
 */
package unnamed;

import android.content.Context;
import android.graphics.ColorMatrixColorFilter;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class CalendarAdapter extends DiffListAdapter {
    public static final LogTag sharedHelper = new LogTag();
    /**
     * This is an Android 4x5 color matrix. Red, green and blue each become the same sum 0.2126R +
     * 0.7152G + 0.0722B, so every pixel loses its hue. Output alpha is half the input alpha.
     */
    public static final ColorMatrixColorFilter GRAYSCALE_FILTER = new ColorMatrixColorFilter(new float[]{0.2126f, 0.7152f, 0.0722f, 0.0f, 0.0f, 0.2126f, 0.7152f, 0.0722f, 0.0f, 0.0f, 0.2126f, 0.7152f, 0.0722f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.5f, 0.0f});
    /**
     * First day of the three-day window. applyState replaces it, and scrollToOffset builds its
     * targets from it.
     */
    public DayForecast anchorDate;
    public final Context context;
    /**
     * Pixel size read from the d3 dimension. scrollToOffset passes it, signed by scroll direction,
     * to layoutManager.h1.
     */
    public final int dayWidth;
    /**
     * Events scanned for item labels in applyState. It starts empty, and while empty every label
     * is "".
     */
    public List events;
    public boolean hasPendingScroll;
    public boolean isScrollLocked;
    public final ForecastLayoutManager layoutManager;
    public final RecyclerView recyclerView;
    public int selectedIndex;
    /**
     * Current moment, refreshed in applyState. scrollToToday normalizes it before searching.
     */
    public EmptyStateHolder todayDate;

    public CalendarAdapter(Context context, RecyclerView recyclerView, ForecastLayoutManager layoutManager) {
        // The item-diff callback is built from two equality functions, one per comparison the
        // differ needs.
        super(new AdCallback(new EqualityFunction((byte) 6), new EqualityFunction((byte) 7)));
        this.context = context;
        this.recyclerView = recyclerView;
        this.layoutManager = layoutManager;
        LocalDateTimeCodec localDateTimeCodec = EmptyStateHolder.Companion;
        // Both dates start at the current time until the first applyState call replaces them.
        this.anchorDate = DateUtil.now(localDateTimeCodec).toDate();
        this.todayDate = DateUtil.now(localDateTimeCodec);
        this.dayWidth = context.getResources().getDimensionPixelOffset(R.dimen.d3);
        this.events = CollectionsKt.EMPTY;
        recyclerView.i(new CalendarScrollListener(this));
    }

    @Override
    public final int getItemType(int i) {
        // The view type is the item's own type field. Lists built by applyState only use 0 to 3,
        // and the type selects the holder in createHolder.
        return ((PairKey) itemAt(i)).type;
    }

    @Override
    public final void bindHolder(BaseViewHolder baseViewHolder, int i) {
        ForecastViewHolder holder = (ForecastViewHolder) baseViewHolder;
        Object item = itemAt(i);
        // getClass throws NullPointerException on a null item, before bind ever sees it.
        item.getClass();
        holder.bind((PairKey) item);
    }

    @Override
    public final BaseViewHolder createHolder(ViewGroup viewGroup, int i) {
        BaseViewHolder holder;
        Context context = this.context;
        // Type 0 and type 1 holders come from helper factories. Type 2 inflates the today-detail
        // layout. Type 3 and any other type inflate the temperature layout into a
        // WindDirectionViewHolder.
        if (i == 0) {
            int i2 = DayViewHolder.DEFAULT_FLAGS;
            holder = ProgressIndicators.createViewHolder(context, viewGroup);
        } else if (i == 1) {
            int i3 = EventViewHolder.DEFAULT_FLAGS;
            holder = Helpers.inflateViewHolder(context, viewGroup);
        } else {
            if (i != 2) {
                if (i == 3) {
                    Map map = WindDirectionViewHolder.directionRotations;
                    context.getClass();
                    LayoutInflater layoutInflaterFrom = LayoutInflater.from(context);
                    // attachToRoot is false because the RecyclerView attaches item views itself.
                    return new WindDirectionViewHolder(Objects.requireNonNull(layoutInflaterFrom.inflate(R.layout.forecast_item_temperature, viewGroup, false)));
                }
                Map map2 = WindDirectionViewHolder.directionRotations;
                context.getClass();
                LayoutInflater layoutInflaterFrom2 = LayoutInflater.from(context);
                return new WindDirectionViewHolder(Objects.requireNonNull(layoutInflaterFrom2.inflate(R.layout.forecast_item_temperature, viewGroup, false)));
            }
            int i4 = HourlyForecastViewHolder2.DEFAULT_FLAGS;
            context.getClass();
            LayoutInflater layoutInflaterFrom3 = LayoutInflater.from(context);
            return new HourlyForecastViewHolder2(Objects.requireNonNull(layoutInflaterFrom3.inflate(R.layout.forecast_item_today_detail, viewGroup, false)));
        }
        return holder;
    }

    @Override
    public final void onHolderAttached(BaseViewHolder baseViewHolder) {
        ForecastViewHolder holder = (ForecastViewHolder) baseViewHolder;
        // Scroll state 0 is idle. A newly attached holder is told it is scrolling only while the
        // list is moving and scrolling is not locked, so it matches the holders already on screen.
        if (this.recyclerView.getScrollState() == 0 || this.isScrollLocked) {
            return;
        }
        holder.onScrolling();
    }

    @Override
    public final void onHolderRecycled(BaseViewHolder baseViewHolder) {
        ForecastViewHolder holder = (ForecastViewHolder) baseViewHolder;
        holder.getClass();
        // Each holder releases what it holds before reuse, so a recycled view keeps nothing from
        // its previous item.
        holder.release();
    }

    public final void scrollToToday() {
        ListDiffer differ = this.differ;
        // An empty list has nothing to search, so the method returns at once.
        if (differ.currentList.isEmpty()) {
            return;
        }
        // Today and each item time both go through DateUtil.normalized before comparing. An hour
        // item therefore matches when the normalized forms are equal, not only at the exact
        // instant.
        EmptyStateHolder today = DateUtil.normalized(this.todayDate);
        List list = differ.currentList;
        list.getClass();
        Iterator it = list.iterator();
        int i = 0;
        while (true) {
            if (!it.hasNext()) {
                // -1 means no type-3 item matched, and then no scroll happens.
                i = -1;
                break;
            }
            PairKey pairKey = (PairKey) it.next();
            if (pairKey.type == 3 && DateUtil.normalized(pairKey.time).equals(today)) {
                break;
            } else {
                i++;
            }
        }
        if (i >= 0) {
            this.layoutManager.h1(i, 0);
        }
    }

    public final void scrollToOffset(int i, boolean z) {
        EmptyStateHolder target;
        // Offset 0 targets normalized today. Any other offset targets anchorDate at 18:00 when z
        // is true or 06:00 when false, plus i days. Example: anchor Monday, i = 2, z = false gives
        // Wednesday 06:00.
        if (i == 0) {
            target = DateUtil.normalized(this.todayDate);
        } else {
            EmptyStateHolder startTime = DateTimes.atHour(this.anchorDate, z ? 18 : 6);
            DeepLinkRouter unusedDurationUtil = DurationUtil.DEFAULT;
            target = DateUtil.plusDuration(startTime, TimeMath.durationOf(i, DurationUnit.DAYS));
        }
        List list = this.differ.currentList;
        list.getClass();
        Iterator it = list.iterator();
        boolean z2 = false;
        int i2 = 0;
        while (true) {
            if (!it.hasNext()) {
                i2 = -1;
                break;
            }
            PairKey pairKey = (PairKey) it.next();
            // Unlike scrollToToday, the time is compared exactly without normalizing. Only an hour
            // item at precisely that hour matches.
            if (pairKey.type == 3 && pairKey.time.equals(target)) {
                break;
            } else {
                i2++;
            }
        }
        if (i2 >= 0) {
            LinearLayoutManager layoutManager = this.layoutManager;
            // The index from S0 is compared with the found index. No h1 call is made when the two
            // are already equal.
            int currentPosition = layoutManager.S0();
            if (currentPosition != i2) {
                // The indexes differ here, so z2 is true only when the current index is below the
                // target, which gives +dayWidth. A higher current index gives -dayWidth. Example:
                // current 5 and target 40 pass (40, +dayWidth).
                if (currentPosition <= i2) {
                    z2 = true;
                }
                layoutManager.h1(i2, (z2 ? 1 : -1) * this.dayWidth);
            }
            // The runnable is posted even when the list is already at the target. It runs later on
            // the view's queue and carries the found index.
            this.recyclerView.post(new ActionRunnable(this, i2, (byte) 2));
        }
    }

    public final void applyState(HourlyUiState state) {
        state.getClass();
        // anchorDate must be set before anchor reads it below. todayDate becomes now, which is
        // also passed into every item created in this call.
        this.anchorDate = state.date;
        EmptyStateHolder now = DateUtil.current(EmptyStateHolder.Companion);
        this.todayDate = now;
        ForecastBundle forecast = state.forecast;
        DayForecast anchor = this.anchorDate;
        DurationUnit hourUnit = DurationUnit.HOURS;
        DurationUnit dayUnit = DurationUnit.DAYS;
        List list;
        // With forecast data, the list mixes real and filler items. Without it, the else branch
        // makes only filler headers and hours.
        if (forecast != null) {
            ArrayList items = new ArrayList<>();
            DeepLinkRouter unusedDurationUtil = DurationUtil.DEFAULT;
            // The window end is the anchor plus three days. It bounds both the event filter and
            // the hourly filter.
            DayForecast rangeEnd = DateUtil.datePlus(anchor, TimeMath.durationOf(3, dayUnit));
            LocalDate anchorLocalDate = anchor.value;
            Iterable allEvents = this.events;
            ArrayList rangeEvents = new ArrayList<>();
            for (Object o : allEvents) {
                DayEvent event = (DayEvent) o;
                int unusedStep = DateRangeDefaults.STEP;
                // Only events inside DateRanges.between(anchor, rangeEnd) are kept, so every label
                // search below scans just this window.
                if (DateRanges.between(anchor, rangeEnd).contains(event.date)) {
                    rangeEvents.add(o);
                }
            }
            // At most the first three forecast days are used, one per day of the window.
            List forecastDays = ListOps.take(forecast.days, 3);
            for (DailyForecast day : (List<DailyForecast>) forecastDays) {
                DayForecast dayDate = day.date;
                int unusedOffset = DateDefaults.OFFSET;
                dayDate.getClass();
                // Day offset from the anchor date, clamped to the int range
                long until = anchorLocalDate.until(dayDate.value, ChronoUnit.DAYS);
                int dayIndex;
                // Example: a day two days after the anchor gives until = 2, so dayIndex is 2.
                if (until > 2147483647L) {
                    dayIndex = Integer.MAX_VALUE;
                } else if (until < -2147483648L) {
                    dayIndex = Integer.MIN_VALUE;
                } else {
                    dayIndex = (int) until;
                }
                TimeOfDay startTime = day.startTime;
                if (startTime != null) {
                    Iterator iterator = rangeEvents.iterator();
                    Object o;
                    DayEvent event;
                    // The loop stops at the first event whose kind applies to starts and whose
                    // date falls on this day. If none does, o ends as null.
                    do {
                        if (!iterator.hasNext()) {
                            o = null;
                            break;
                        }
                        o = iterator.next();
                        event = (DayEvent) o;
                    } while (!event.kind.appliesToStart() || !TimeMath.sameDay(event.date, dayDate));
                    DayEvent match = (DayEvent) o;
                    String label;
                    // A missing match and a match with a null label both give an empty label.
                    if (match == null || (label = match.label) == null) {
                        label = "";
                    }
                    // Adds a type-1 item at this day's start time, tagged with the day's index
                    // from the anchor.
                    items.add(ForecastItems.create(now, 1, DateTimes.atTime(dayDate, startTime), dayIndex, null, null, label, 48));
                }
                TimeOfDay endTime = day.endTime;
                if (endTime != null) {
                    Iterator iterator = rangeEvents.iterator();
                    Object o;
                    DayEvent event;
                    do {
                        if (!iterator.hasNext()) {
                            o = null;
                            break;
                        }
                        o = iterator.next();
                        event = (DayEvent) o;
                    } while (!event.kind.appliesToEnd() || !TimeMath.sameDay(event.date, dayDate));
                    DayEvent match = (DayEvent) o;
                    String label;
                    if (match == null || (label = match.label) == null) {
                        label = "";
                    }
                    // Adds a type-2 item at the day's end time, labelled from the first end-type
                    // event on that day.
                    items.add(ForecastItems.create(now, 2, DateTimes.atTime(dayDate, endTime), dayIndex, null, null, label, 48));
                }
            }
            // Records the times of real hourly items, so the filler loop below can skip those
            // slots.
            Set hourTimes = new LinkedHashSet<>();
            EmptyStateHolder rangeStartTime = DateTimes.atHour(anchor, 0);
            EmptyStateHolder rangeEndTime = DateTimes.atHour(rangeEnd, 0);
            Iterable hourly = forecast.hours;
            ArrayList hoursInRange = new ArrayList<>();
            for (Object o : hourly) {
                Comparable time = ((HourlyForecast) o).time;
                // Keeps hours from anchor midnight inclusive up to rangeEnd midnight exclusive.
                // That span holds the 72 hourly slots the filler loop covers.
                if (time.compareTo(rangeStartTime) >= 0 && time.compareTo(rangeEndTime) < 0) {
                    hoursInRange.add(o);
                }
            }
            for (HourlyForecast hour : (ArrayList<HourlyForecast>) hoursInRange) {
                EmptyStateHolder hourTime = hour.time;
                DayForecast hourDate = hourTime.toDate();
                int unusedOffset = DateDefaults.OFFSET;
                long until = anchorLocalDate.until(hourDate.value, ChronoUnit.DAYS);
                int dayIndex;
                if (until > 2147483647L) {
                    dayIndex = Integer.MAX_VALUE;
                } else if (until < -2147483648L) {
                    dayIndex = Integer.MIN_VALUE;
                } else {
                    dayIndex = (int) until;
                }
                // dayIndex selects the matching forecast day. When getOrNull gives null, the
                // shared EMPTY_DAY is used so the item always carries a day.
                DailyForecast day = (DailyForecast) ListOps.getOrNull(forecastDays, dayIndex);
                if (day == null) {
                    day = ForecastBundle.EMPTY_DAY;
                }
                items.add(ForecastItems.create(now, 3, hourTime, dayIndex, day, hour, null, 64));
                hourTimes.add(hourTime);
            }
            for (int i = 0; i < 3; i++) {
                DeepLinkRouter unusedDuration = DurationUtil.DEFAULT;
                DayForecast date = DateUtil.datePlus(anchor, TimeMath.durationOf(i, dayUnit));
                // The first day never takes an event label
                Iterator iterator = rangeEvents.iterator();
                Object o;
                DayEvent event;
                do {
                    if (!iterator.hasNext()) {
                        o = null;
                        break;
                    }
                    o = iterator.next();
                    event = (DayEvent) o;
                } while (i == 0 || !event.kind.appliesToDay() || !TimeMath.sameDay(event.date, date));
                DayEvent match = (DayEvent) o;
                String label;
                if (match == null || (label = match.label) == null) {
                    label = "";
                }
                // Adds a header at midnight of anchor plus i days, with day index i.
                items.add(ForecastItems.create(now, 0, DateTimes.atHour(date, 0), i, null, null, label, 48));
            }
            // Fill the hours that have no forecast entry
            for (int i = 0; i < 72; i++) {
                EmptyStateHolder dayStart = DateTimes.atHour(anchor, 0);
                DeepLinkRouter unusedDuration = DurationUtil.DEFAULT;
                EmptyStateHolder time = DateUtil.plusDuration(dayStart, TimeMath.durationOf(i, hourUnit));
                if (!hourTimes.contains(time)) {
                    // i / 24 turns an hour offset into a day index. Example: i = 30 is 06:00 on
                    // the second day, so the index is 1.
                    items.add(ForecastItems.create(now, 3, time, i / 24, null, null, null, 112));
                }
            }
            SelectorFunction selector = new SelectorFunction((byte) 4);
            // Sorting merges headers, start and end items, and hours into one ordered list, keyed
            // by the selector.
            list = ListOps.sortedWith(items, new ItemComparator(selector));
        } else {
            anchor.getClass();
            int i = 0;
            EmptyStateHolder dayStart = DateTimes.atHour(anchor, 0);
            EmptyStateHolder today = this.todayDate;
            ArrayList items = new ArrayList<>();
            for (int i2 = 0; i2 < 3; i2++) {
                DeepLinkRouter unusedDuration = DurationUtil.DEFAULT;
                // Adds day headers at anchor midnight plus 0, 1 and 2 days, with no labels.
                items.add(ForecastItems.create(today, 0, DateUtil.plusDuration(dayStart, TimeMath.durationOf(i2, dayUnit)), i2, null, null, null, 112));
            }
            for (; i < 72; i++) {
                DeepLinkRouter unusedDuration = DurationUtil.DEFAULT;
                // Adds 72 filler hours starting at anchor midnight, each with day index i / 24.
                items.add(ForecastItems.create(today, 3, DateUtil.plusDuration(dayStart, TimeMath.durationOf(i, hourUnit)), i / 24, null, null, null, 112));
            }
            KeySelector keySelector = new KeySelector((byte) 21);
            list = ListOps.sortedWith(items, new SelectorComparator(keySelector, (byte) 2));
        }
        // The differ takes the new list as its currentList, which is the list the scroll methods
        // search.
        this.differ.submit(list, null);
    }
}
