/*
 * Two-argument suspend lambda with two modes that refresh the radar sheet's time views held by a
 * WeatherSheetState. create builds a fresh instance with the same owner and stores the first
 * argument in result. invoke then runs invokeSuspend at once and returns unit. Mode 0 turns a
 * BoundsTarget into ruler rows, or into fixed placeholder rows when it is null, and feeds one
 * SnowDepthUpdateEvent to both the ruler and the seek view. Any other mode fills the date, time
 * and relation texts and the accessibility descriptions from an AnalyticsParam pair. Both modes do
 * nothing when the binding is null.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jp.co.weltalin.android.weather.feature.radar.impl.sheet.view.TimeRulerView;
import jp.co.weltalin.android.weather.feature.radar.impl.sheet.view.TimeSeekScrollView;

public final class TimelineUpdater extends SuspendLambdaBase implements SuspendFunction2 {

    /**
     * 0 selects the ruler path; every other value selects the text path.
     */
    public final byte mode;
    public final WeatherSheetState owner;
    /**
     * Argument captured by create and cast back in invokeSuspend, so it must match the mode:
     * BoundsTarget for 0, AnalyticsParam otherwise.
     */
    public Object result;

    public TimelineUpdater(WeatherSheetState weatherSheetState, uw1 continuation, byte mode) {

        this.mode = mode;
        this.owner = weatherSheetState;
        super(2, continuation);
    }

    @Override
    public final uw1 create(Object obj, uw1 continuation) {

        // Any nonzero mode produces a copy with mode 1, which still takes the text path.
        switch (mode) {
            case 0: {
                TimelineUpdater timelineUpdater = new TimelineUpdater(this.owner, continuation, (byte) 0);
                timelineUpdater.result = obj;
                return timelineUpdater;
            }
            default: {
                TimelineUpdater timelineUpdater = new TimelineUpdater(this.owner, continuation, (byte) 1);
                timelineUpdater.result = obj;
                return timelineUpdater;
            }
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte currentMode = this.mode;

        // The cast fails with ClassCastException if the first argument's type does not match the
        // mode. The body runs synchronously and unit is returned whatever invokeSuspend gives
        // back.
        switch (currentMode) {
            case 0: {
                TimelineUpdater timelineUpdaterVar = (TimelineUpdater) create((BoundsTarget) obj, (uw1) obj2);
                n9c unit = n9c.a;
                timelineUpdaterVar.invokeSuspend(unit);
                return unit;
            }
            default: {
                TimelineUpdater timelineUpdaterVar = (TimelineUpdater) create((AnalyticsParam) obj, (uw1) obj2);
                n9c unit = n9c.a;
                timelineUpdaterVar.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        byte currentMode = this.mode;
        n9c unit = n9c.a;
        WeatherSheetState weatherSheetState = this.owner;

        switch (currentMode) {
            case 0: {
                BoundsTarget boundsTarget = (BoundsTarget) this.result;
                AdUtils.throwOnFailure(obj);

                SheetBinding sheetBinding = weatherSheetState.binding;

                // Without a binding, nothing is drawn but the call still completes with unit.
                if (sheetBinding != null) {
                    WeatherSupport weatherSupport = weatherSheetState.support;
                    String primary = (String) weatherSupport.primary;
                    SnowDepthUpdateEvent snowDepthUpdateEvent;
                    // Placeholder rows: index 6 gets kind 2, the primary text and a true flag;
                    // other multiples of three get kind 1 and the quaternary text; the rest get
                    // kind 0 and p53.a. Index 6 is tested first, so it never counts as a multiple
                    // of three. The event marks 6 as selected.
                    if (boundsTarget == null) {
                        b95 intRangeForward = CoreUtils.untilRange(0, 13);
                        ArrayList arrayList = new ArrayList(CollectionUtils2.sizeOrDefault(intRangeForward, 10));
                        Iterator iterator = intRangeForward.iterator();
                        while (iterator.hasNext()) {
                            int next = ((s85) iterator).nextInt();
                            arrayList.add(new ItemsRow(
                                next == 6 ? 2 : next % 3 == 0 ? 1 : 0,
                                next == 6 ? CollectionUtils2.singletonListOf(primary) : next % 3 == 0 ? CollectionUtils2.singletonListOf((String) weatherSupport.quaternary) : p53.a,
                                next == 6
                            ));
                        }
                        snowDepthUpdateEvent = new SnowDepthUpdateEvent(arrayList, 6);
                    } else {
                        int selectedIndex = boundsTarget.selectedIndex;
                        Iterable list = boundsTarget.items;
                        ArrayList arrayList2 = new ArrayList(CollectionUtils2.sizeOrDefault(list, 10));
                        Iterator iterator = list.iterator();
                        int index = 0;
                        while (iterator.hasNext()) {
                            int nextIndex = index + 1;
                            // The index can only go negative through int overflow after very many
                            // items; that case is reported and aborts the loop.
                            if (index < 0) {
                                CollectionUtils2.throwIndexOverflow();
                                throw null;
                            }
                            TimeSlot item = (TimeSlot) iterator.next();
                            // Emphasis is 3 at the selected slot, 1 six slots away on either side
                            // and 0 elsewhere. Example: with selection 12, index 12 gets 3,
                            // indexes 6 and 18 get 1, and index 7 gets 0.
                            int emphasis = index == selectedIndex ? 3 : (index == selectedIndex + -6 || index == selectedIndex + 6) ? 1 : 0;
                            EmptyStateHolder emptyStateHolder = item.time;
                            String pattern = (String) weatherSupport.secondary;
                            // The blank check for slots 1 and 11 away runs first, so those stay
                            // empty even on a half hour. The selected slot shows the primary text,
                            // and slots 12 away always show the formatted time. Any other slot
                            // shows the time only when its minute is a multiple of 30. Example:
                            // with selection 12, indexes 0 and 24 are labelled, and 13 is blank
                            // even at :30.
                            String label = (index == selectedIndex - 1 || index == selectedIndex + 1 || index == selectedIndex + -11 || index == selectedIndex + 11)
                                ? ""
                                : (index == selectedIndex ? primary
                                    : (index == selectedIndex - 12 ? DateUtil.format(emptyStateHolder, pattern)
                                    : (index == selectedIndex + 12 ? DateUtil.format(emptyStateHolder, pattern)
                                    : (emptyStateHolder.dateTime.getMinute() % 30 == 0 ? DateUtil.format(emptyStateHolder, pattern) : ""))));
                            // A label may span lines; each newline-separated part becomes a
                            // separate line in the section.
                            List secondaryList = StringUtils.split(label, new String[]{"\n"}, 6);
                            arrayList2.add(weatherSupport.newSection(secondaryList, emphasis));
                            index = nextIndex;
                        }
                        // Keeps the real selection so the views can centre on it.
                        snowDepthUpdateEvent = new SnowDepthUpdateEvent(arrayList2, selectedIndex);
                    }

                    ((TimeRulerView) sheetBinding.timeRuler).applyRuler(snowDepthUpdateEvent);
                    ((TimeSeekScrollView) sheetBinding.timeSeekScroll).applyTimeline(snowDepthUpdateEvent);
                }

                return unit;
            }
            default: {
                AnalyticsParam analyticsParam = (AnalyticsParam) this.result;
                AdUtils.throwOnFailure(obj);
                Context context = weatherSheetState.context;

                SheetBinding sheetBinding = weatherSheetState.binding;

                if (sheetBinding != null) {
                    TimeSeekScrollView seekScroll = (TimeSeekScrollView) sheetBinding.timeSeekScroll;
                    View summaryView = (View) sheetBinding.summaryView;
                    TextView relativeText = (TextView) sheetBinding.relativeText;
                    TextView dateText = (TextView) sheetBinding.dateText;
                    TextView minuteText = (TextView) sheetBinding.minuteText;
                    TextView hourText = (TextView) sheetBinding.hourText;
                    TextView relationText = (TextView) sheetBinding.relationText;

                    // No data: hour, minute and date show one shared placeholder, and the
                    // descriptions use the no-data string.
                    if (analyticsParam == null) {
                        hourText.setText(2131886948);
                        minuteText.setText(2131886948);
                        dateText.setText(2131886948);
                        relativeText.setText(2131886952);
                        String noDataText = context.getString(2131886956);
                        noDataText.getClass();
                        summaryView.setContentDescription(noDataText);
                        seekScroll.setContentDescription(context.getString(2131886969, new Object[]{noDataText}));
                    } else {
                        EmptyStateHolder emptyStateHolder = (EmptyStateHolder) analyticsParam.first;
                        // The sign of the second value picks the relation text: 0, positive or
                        // negative.
                        int intValue = ((Number) analyticsParam.second).intValue();
                        relationText.setText(intValue == 0 ? 2131886951 : (intValue > 0 ? 2131886949 : 2131886950));
                        relationText.setVisibility(0);
                        dateText.setText(DateUtil.format(emptyStateHolder, weatherSheetState.datePattern));
                        relativeText.setText(context.getString(2131886953, new Object[]{DateUtil.formatDuration(emptyStateHolder.duration())}));
                        // "H:mm" has a single colon, so part 0 is the hour without a leading zero
                        // and part 1 the minute, for example 9:05 gives "9" and "05".
                        List parts = StringUtils.split(DateUtil.format(emptyStateHolder, "H:mm"), new String[]{":"}, 6);
                        hourText.setText((CharSequence) parts.get(0));
                        minuteText.setText((CharSequence) parts.get(1));
                        String time = DateUtil.format(emptyStateHolder, weatherSheetState.descriptionPattern);
                        // Read back after it was set above, so the description carries the
                        // relation text just chosen.
                        CharSequence text = relationText.getText();
                        String combined = CollectionUtils.join(CollectionUtils2.listOf(new CharSequence[]{time, text}),null,null,null,null,63);
                        summaryView.setContentDescription(combined);
                        // The seek view's description embeds the same combined text in a format
                        // string.
                        seekScroll.setContentDescription(context.getString(2131886969, new Object[]{combined}));
                        View bg = (ImageView) sheetBinding.indicatorIcon;
                        // The indicator is GONE (8) when the value is zero and VISIBLE (0)
                        // otherwise.
                        bg.setVisibility(intValue == 0 ? 8 : 0);
                    }
                }

                return unit;
            }
        }
    }
}
