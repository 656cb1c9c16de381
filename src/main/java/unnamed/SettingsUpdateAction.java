/*
 * Supplier that runs the holder's QueryExecutor on target with a modified copy of frame. The first
 * copy supplies a typeRef taken from the owner's declaration. The second copy supplies the flag
 * value from flags.isEnabled().
 */
package unnamed;

public final class SettingsUpdateAction implements Supplier {
   public final ComponentHolder holder;
   public final RequestTarget target;
   public final DataFrame frame;
   public final DescriptorOwner owner;
   public final FlagProvider flags;

   public SettingsUpdateAction(ComponentHolder holder, RequestTarget target, DataFrame frame, DescriptorOwner owner, FlagProvider flags) {
      this.holder = holder;
      this.target = target;
      this.frame = frame;
      this.owner = owner;
      this.flags = flags;
   }

   @Override
   public final Object invoke() {
      QueryExecutor executor = (QueryExecutor)this.holder.executor;
      DeclarationDescriptor declaration = this.owner.getDeclaration();
      TypeRef typeRef;
      if (declaration != null) {
         // If the owner has no declaration, typeRef is null and null is passed into the first
         // copy.
         typeRef = declaration.toTypeRef();
      } else {
         typeRef = null;
      }

      return executor.execute(this.target, DataFrame.copy$default(DataFrame.copy$default(this.frame, null, false, null, typeRef, 31), null, this.flags.isEnabled(), null, null, 59));
   }
}
