/*
 * Records which of three setup requirements apply (login, location permission and agreement) as a
 * GuideDecision created with code 7, and compares, hashes and prints itself by those flags.
 */
package unnamed;

public final class SetupGuide extends GuideDecision {
   public final boolean requiresAgreement;
   public final boolean requiresLocationPermission;
   public final boolean requiresLogin;

   public SetupGuide(boolean requiresLogin, boolean requiresLocationPermission, boolean requiresAgreement) {
      super(7);
      this.requiresLogin = requiresLogin;
      this.requiresLocationPermission = requiresLocationPermission;
      this.requiresAgreement = requiresAgreement;
   }

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof SetupGuide)) {
         return false;
      } else {
         SetupGuide guide = (SetupGuide)other;
         // Flags are compared in the order login, location permission, agreement; all three must
         // match for equality.
         if(this.requiresLogin != guide.requiresLogin) {
            return false;
         } else if(this.requiresLocationPermission != guide.requiresLocationPermission) {
            return false;
         } else {
            return this.requiresAgreement == guide.requiresAgreement;
         }
      }
   }

   @Override
   public int hashCode() {
      // Boolean.hashCode gives 1231 for true and 1237 for false, so with all three true the hash
      // is (1231 * 31 + 1231) * 31 + 1231 = 1222383.
      return (Boolean.hashCode(this.requiresLogin) * 31 + Boolean.hashCode(this.requiresLocationPermission)) * 31 + Boolean.hashCode(this.requiresAgreement);
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("SetupGuide(requiresLogin=");
      builder.append(this.requiresLogin);
      builder.append(", requiresLocationPermission=");
      builder.append(this.requiresLocationPermission);
      builder.append(", requiresAgreement=");
      builder.append(this.requiresAgreement);
      builder.append(")");
      return builder.toString();
   }
}
