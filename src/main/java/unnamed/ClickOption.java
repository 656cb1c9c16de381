/*
 * An Option that wraps one ClickAction and defines equality, hashing and toString around it.
 */
package unnamed;

public final class ClickOption implements Option {
   public final ClickAction value;

   public ClickOption(ClickAction value) {
      this.value = value;
   }

   @Override
   public final boolean equals(Object other) {
      if(this != other) {
         if(other instanceof ClickOption) {
            ClickOption option = (ClickOption)other;
            // The values are compared with ==, so two options are equal only when they hold the
            // same ClickAction instance.
            if(this.value == option.value) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      return this.value.hashCode();
   }

   @Override
   public final String toString() {
      return "ClickOption(value=" + this.value + ")";
   }
}
