/*
 * Wraps a ConditionFunction as a select item. Two holders are equal only when they wrap the very
 * same function object.
 */
package unnamed;

public final class SelectConditionHolder implements SelectItem {
    public final ConditionFunction condition;

    public SelectConditionHolder(ConditionFunction condition) {
        this.condition = condition;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SelectConditionHolder) {
                SelectConditionHolder otherHolder = (SelectConditionHolder) other;
                // Uses reference comparison, not equals. hashCode uses the condition's hashCode,
                // which identical references share, so the equals and hashCode contract holds.
                if (this.condition == otherHolder.condition) {
                    return true;
                }
            }
            return false;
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
