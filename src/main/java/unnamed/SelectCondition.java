/*
 * Value holder for a set of conditions used as a TimeSelection; equality, hashing and text all
 * come from the set, so two instances with equal sets compare equal regardless of iteration order.
 */
package unnamed;

import java.util.Set;

public final class SelectCondition implements TimeSelection {
  public final Set conditions;

  public SelectCondition(Set conditions) {
    this.conditions = conditions;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof SelectCondition)) return false;
    SelectCondition that = (SelectCondition) other;
    return conditions.equals(that.conditions);
  }

  @Override
  public int hashCode() {
    return conditions.hashCode();
  }

  @Override
  public String toString() {
    return "SelectCondition(conditions=" + conditions + ")";
  }
}
