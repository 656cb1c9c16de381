/*
 * Label updater whose mode is set by the constructor used. The one-argument form writes a day
 * forecast's date into the holder's TextView. The two-argument form writes how long ago a
 * TimeSeparator's position lies, in minutes or hours. A state of any other type leaves the label
 * unchanged.
 */
package unnamed;

import android.widget.TextView;

public final class TimeLabelUpdater extends BaseLabelUpdater {
    public static final int DEFAULT_STATE = 0;
    public static final int INITIAL_STATE;
    public final byte kind;
    public final Object source;

    static {
        INITIAL_STATE = 0;
    }

    public TimeLabelUpdater(LayoutViewHolder holder, byte b) {
        super(holder.layout);
        // The byte argument is ignored; choosing this constructor is what selects mode 1.
        this.kind = (byte) 1;
        this.source = holder;
    }

    public TimeLabelUpdater(LayoutViewHolder holder) {
        super(holder.layout);
        this.kind = (byte) 0;
        this.source = holder;
    }

    @Override
    public final void update(TimeLabelState timeLabelState, boolean z) {
        byte b = this.kind;
        Object obj = this.source;
        switch (b) {
            case 0:
                if (timeLabelState instanceof DayLabelState) {
                    TextView label = ((LayoutViewHolder) obj).view;
                    DayForecast day = ((DayLabelState) timeLabelState).forecast;
                    FormatConfig formatConfig = TimeFormatter.config;
                    // Converts the forecast to a date-time with argument 0, then formats it with
                    // the fixed pattern.
                    label.setText(TimeFormatter.format(CoroutineLauncher.toDateTime(day, 0), "M\u6708d\u65e5(E)"));
                    return;
                }
                return;
            default:
                if (timeLabelState instanceof TimeSeparator) {
                    TextView label2 = ((LayoutViewHolder) obj).view;
                    // The separator's duration value, which is compared against one hour; for
                    // example, 45 minutes takes the minutes branch.
                    long j = ((TimeSeparator) timeLabelState).position.value;
                    DispatcherDefaults dispatcherDefaults = DispatcherSet.companion;
                    TimeScale hours = TimeScale.HOURS;
                    // Under one hour the label shows minutes, otherwise hours
                    if (DispatcherSet.compare(j, KotlinHelpers.toDuration(1, hours)) < 0) {
                        label2.setText(DispatcherSet.format(j, TimeScale.MINUTES) + "\u5206\u524d");
                        return;
                    }
                    label2.setText(DispatcherSet.format(j, hours) + "\u6642\u9593\u524d");
                    return;
                }
                return;
        }
    }
}
