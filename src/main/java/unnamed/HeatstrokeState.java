/*
 * Immutable heatstroke setting made of an enabled flag, a today string and a condition, compared
 * on all three. DEFAULT is disabled, with today "0730" and condition DANGEROUS. copy builds a new
 * instance from an old one, replacing only the fields whose bit is clear.
 */
package unnamed;

public final class HeatstrokeState {
    public static final HeatstrokeState DEFAULT = new HeatstrokeState(false, "0730", HeatstrokeCondition.DANGEROUS);

    public final boolean isEnabled;
    public final String today;
    public final HeatstrokeCondition condition;

    public HeatstrokeState(final boolean isEnabled, final String today, final HeatstrokeCondition condition) {
        // Both reference fields are rejected up front with a NullPointerException when null.
        today.getClass();
        condition.getClass();
        this.isEnabled = isEnabled;
        this.today = today;
        this.condition = condition;
    }

    /**
     * Each set bit in i keeps a field from state: bit 1 keeps isEnabled, bit 2 keeps today and bit
     * 4 keeps condition. Clear bits use the passed argument. For example, i = 5 with a new today
     * keeps state's flag and condition and takes that today.
     */
    public static HeatstrokeState copy(HeatstrokeState state, boolean enabled, String today, HeatstrokeCondition condition, int i) {
        if ((i & 1) != 0) {
            enabled = state.isEnabled;
        }
        if ((i & 2) != 0) {
            today = state.today;
        }
        if ((i & 4) != 0) {
            condition = state.condition;
        }
        // A null state, today or condition always ends in a NullPointerException.
        state.getClass();
        today.getClass();
        condition.getClass();
        return new HeatstrokeState(enabled, today, condition);
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HeatstrokeState)) {
            return false;
        }
        HeatstrokeState heatstrokeState = (HeatstrokeState) o;
        if (this.isEnabled != heatstrokeState.isEnabled) {
            return false;
        }
        if (!Intrinsics.areEqual(this.today, heatstrokeState.today)) {
            return false;
        }
        return this.condition == heatstrokeState.condition;
    }

    @Override
    public final int hashCode() {
        // The flag's hash times 31 is mixed with today through mixHash, and the condition's hash
        // is added to the result.
        return this.condition.hashCode() + HashUtils.mixHash(Boolean.hashCode(this.isEnabled) * 31, this.today, 31);
    }

    @Override
    public final String toString() {
        return "Heatstroke(isEnabled=" + this.isEnabled + ", today=" + this.today + ", condition=" + this.condition + ")";
    }
}
