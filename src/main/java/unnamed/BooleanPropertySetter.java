/*
 * When invoked, it casts the target to Toggleable and passes it the stored flag; a target of any
 * other type throws ClassCastException.
 */
package unnamed;

public final class BooleanPropertySetter implements ValueAction {
   public final boolean enabled;

   public BooleanPropertySetter(boolean enabled) {
      this.enabled = enabled;
   }

   @Override
   public final void invoke(Object target) {
      boolean enabled = this.enabled;
      ((Toggleable)target).applyFlag(enabled);
   }
}
