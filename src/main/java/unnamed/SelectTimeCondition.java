/*
 * Condition that wraps a ConditionSource. Two instances are equal only when they wrap the very
 * same ConditionSource object, and hashing defers to that object.
 */
package unnamed;

public final class SelectTimeCondition implements ConditionType {
   public final ConditionSource timeCondition;

   public SelectTimeCondition(ConditionSource timeCondition) {
      this.timeCondition = timeCondition;
   }

   @Override
   public int hashCode() {
      return this.timeCondition.hashCode();
   }

   @Override
   public String toString() {
      return "SelectTimeCondition(timeCondition=" + this.timeCondition + ")";
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof SelectTimeCondition) {
            SelectTimeCondition condition = (SelectTimeCondition)other;
            // This compares identity, not equals; the same object always yields the same hashCode,
            // so equal instances still hash alike.
            if (this.timeCondition == condition.timeCondition) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }
}
