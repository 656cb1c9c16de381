/*
 * Immutable settings value holding an enabled flag, a ConditionSource stored as time, and a set of
 * conditions. DEFAULT is disabled, uses ConditionSource.ALWAYS, and holds the ISSUANCE and LIFT
 * types. copy$default builds a new instance whose mask bits choose which fields come from the
 * existing value.
 */
package unnamed;

import java.util.Set;

public final class Warning {
    public static final Warning DEFAULT;
    public final Set conditions;
    public final boolean isEnabled;
    public final ConditionSource time;

    static {
        // The default conditions set is built once during class initialization and shared by
        // DEFAULT.
        Set set = ArraySets.toSet(new WarningTypes[]{WarningTypes.ISSUANCE, WarningTypes.LIFT});
        ConditionSource conditionSource = ConditionSource.ALWAYS;
        DEFAULT = new Warning(false, conditionSource, set);
    }

    public Warning(boolean z, ConditionSource conditionSource, Set set) {
        // Each getClass call throws NullPointerException on a null argument, so neither time nor
        // conditions can be null.
        conditionSource.getClass();
        set.getClass();
        this.isEnabled = z;
        this.time = conditionSource;
        this.conditions = set;
    }

    /**
     * Bit 1 keeps isEnabled, bit 2 keeps time and bit 4 keeps conditions. For example, mask 5
     * copies isEnabled and conditions and takes only the new ConditionSource.
     */
    public static Warning copy$default(Warning warning, boolean z, ConditionSource conditionSource, Set set, int i) {
        if ((i & 1) != 0) {
            z = warning.isEnabled;
        }
        if ((i & 2) != 0) {
            conditionSource = warning.time;
        }
        if ((i & 4) != 0) {
            set = warning.conditions;
        }
        warning.getClass();
        conditionSource.getClass();
        set.getClass();
        return new Warning(z, conditionSource, set);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Warning)) {
            return false;
        }
        Warning warning = (Warning) obj;
        // time is compared by reference and conditions through Equality.areEqual.
        return this.isEnabled == warning.isEnabled && this.time == warning.time && Equality.areEqual(this.conditions, warning.conditions);
    }

    public final int hashCode() {
        // Computes conditions + (time + enabled*31)*31, so all three fields affect the hash.
        return this.conditions.hashCode() + ((this.time.hashCode() + (Boolean.hashCode(this.isEnabled) * 31)) * 31);
    }

    public final String toString() {
        return "Warning(isEnabled=" + this.isEnabled + ", time=" + this.time + ", conditions=" + this.conditions + ")";
    }
}
