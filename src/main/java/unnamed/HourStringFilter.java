/*
 * Keeps only time strings that appear in one of two fixed sets and returns null for everything
 * else. Each set is built once, when the class loads, by formatting every hour of its range as two
 * digits followed by "00" and by "30".
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

/**
 * A utility class for filtering hour strings.
 */
public abstract class HourStringFilter {

    /**
     * Built from the range given as 0 to 17. Hour 9, for example, contributes "0900" and "0930".
     */
    public static final Set<String> earlyHourStrings;

    /**
     * Built the same way from the range given as 18 to 23, so hour 18 gives "1800" and "1830".
     */
    public static final Set<String> lateHourStrings;

    static {
        IntStepRange earlyHours = new IntStepRange(0, 17, 1);
        ArrayList<String> earlyList = new ArrayList<>();
        Iterator it = earlyHours.iterator();
        while (((ProgressionIterator) it).hasNext) {
            int i = ((IntIterator) it).nextInt();
            CollectionHelper.addAll(earlyList, ParcelUtils.listOf(String.format(Locale.JAPAN, "%02d00", Arrays.copyOf(new Object[]{Integer.valueOf(i)}, 1)), String.format(Locale.JAPAN, "%02d30", Arrays.copyOf(new Object[]{Integer.valueOf(i)}, 1))));
        }
        earlyHourStrings = CollectionUtils2.toSet(earlyList);
        IntStepRange lateHours = new IntStepRange(18, 23, 1);
        ArrayList<String> lateList = new ArrayList<>();
        Iterator it2 = lateHours.iterator();
        while (((ProgressionIterator) it2).hasNext) {
            int i2 = ((IntIterator) it2).nextInt();
            CollectionHelper.addAll(lateList, ParcelUtils.listOf(String.format(Locale.JAPAN, "%02d00", Arrays.copyOf(new Object[]{Integer.valueOf(i2)}, 1)), String.format(Locale.JAPAN, "%02d30", Arrays.copyOf(new Object[]{Integer.valueOf(i2)}, 1))));
        }
        lateHourStrings = CollectionUtils2.toSet(lateList);
    }

    public static String filterEarly(String hour) {
        // An empty string passes unchanged and null always yields null. "0930" passes, while
        // "0945" or "1800" gives null.
        if (hour != null && (hour.length() == 0 || earlyHourStrings.contains(hour))) {
            return hour;
        }
        return null;
    }

    public static String filterLate(String hour) {
        // Applies the same rule against the late set, so "1830" passes and "0900" gives null.
        if (hour != null && (hour.length() == 0 || lateHourStrings.contains(hour))) {
            return hour;
        }
        return null;
    }
}
