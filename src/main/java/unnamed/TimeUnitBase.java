/*
 * Serializable base for time units whose static setup builds chains of time-based and month-based
 * units, keeping a one-day-based unit in formatter.
 */
package unnamed;

@Serializable(with = LazyDescriptorHolder.class)
public abstract class TimeUnitBase {
    public static final TimeUnitCompanion Companion = new TimeUnitCompanion();
    public static final DayBasedUnit formatter;

    /**
     * The count is prefixed only when it differs from 1: (3, "DAY") gives "3-DAY", and (1, "DAY")
     * gives "DAY".
     */
    public static String joinIndexed(int size, String legendText) {
        return size != 1 ? size + "-" + legendText : legendText;
    }

    static {
        TimeBasedUnit baseUnit = new TimeBasedUnit(1L);
        TimeBasedUnit thousandCubed = baseUnit.times(1000).times(1000).times(1000);
        TimeBasedUnit sixtyFold = thousandCubed.times(60);
        sixtyFold.times(60);
        formatter = new DayBasedUnit(1);
        formatter.verify();
        MonthBasedUnit monthUnit = new MonthBasedUnit(1);
        monthUnit.times(3);
        MonthBasedUnit twelveFold = monthUnit.times(12);
        twelveFold.times(100);
    }
}
