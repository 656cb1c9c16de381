/*
 * Value wrapper for one ConditionType that acts as a SelectRule; its hash and text form come from
 * that condition.
 */
package unnamed;

public final class SelectCondition2 implements SelectRule {
    public final ConditionType condition;

    public SelectCondition2(ConditionType conditionType) {
        this.condition = conditionType;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Conditions are compared with ==, so two rules are equal only if they hold the same
            // instance.
            return (obj instanceof SelectCondition2) && this.condition == ((SelectCondition2) obj).condition;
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
