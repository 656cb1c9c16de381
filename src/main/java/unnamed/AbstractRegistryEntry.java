/*
 * Abstract MemberReference subtype that also implements ProviderHolder3, passing all five
 * constructor arguments unchanged to the superclass.
 */
package unnamed;

public abstract class AbstractRegistryEntry extends MemberReference implements ProviderHolder3 {
   public AbstractRegistryEntry(Object receiver, Class owner, String name, String signature, int flags) {
      super(receiver, owner, name, signature, flags);
   }
}
