package unnamed;

import java.util.Comparator;

public abstract class BestComparatorHolder {
    public static final Comparator BEST_COMPARATOR;

    static {
        // Uses the nested UnsafeComparator enum when it can be loaded, otherwise the fallback comparator.
        String className = BestComparatorHolder.class.getName().concat("$UnsafeComparator");
        Comparator comparator;
        try {
            Object[] constants = Class.forName(className).getEnumConstants();
            comparator = (Comparator) constants[0];
        } catch (Throwable t) {
            comparator = FallbackComparator.INSTANCE;
        }
        BEST_COMPARATOR = comparator;
    }
}
