/*
 * Wraps a single ConditionKind as a Criterion value, with equality, hashing and text all taken
 * from that one field.
 */
package unnamed;

public final class Condition2
implements Criterion {
    public final ConditionKind condition;

    public Condition2(ConditionKind condition) {
        condition.getClass();
        this.condition = condition;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Condition2)) {
            return false;
        }
        Condition2 other = (Condition2)object;
        ConditionKind ownCondition = this.condition;
        ConditionKind otherCondition = other.condition;
        // The kinds are compared by reference, so two wrappers are equal only when they hold the
        // same kind instance.
        if (ownCondition == otherCondition) return true;
        return false;
    }

    @Override
    public final int hashCode() {
        return this.condition.hashCode();
    }

    @Override
    public final String toString() {
        return "Condition(condition=" + this.condition + ')';
    }
}
