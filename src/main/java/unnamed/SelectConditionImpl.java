/*
 * Wraps one Condition as a SelectCondition, with equality based on the identity of the wrapped
 * condition.
 */
package unnamed;

public final class SelectConditionImpl implements SelectCondition {
    public final Condition condition;

    public SelectConditionImpl(Condition condition) {
        this.condition = condition;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Conditions are compared with ==, so two wrappers are equal only when they hold the
            // same Condition instance. hashCode delegates to that instance, which keeps the two
            // consistent and requires the condition to be non-null.
            return (obj instanceof SelectConditionImpl) && this.condition == ((SelectConditionImpl) obj).condition;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.condition.hashCode();
    }

    @Override
    public final String toString() {
        return "SelectCondition(condition=" + this.condition + ")";
    }
}
