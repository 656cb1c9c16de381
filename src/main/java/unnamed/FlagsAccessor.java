/*
 * Reads and writes the int flags field of a NodeInfo through one shared property object,
 * flagsProperty, which takes the receiver as Object.
 */
package unnamed;

public final class FlagsAccessor extends hf7 {
   public static final FlagsAccessor flagsProperty = new FlagsAccessor(NodeInfo.class, "flags", "getFlags$org_jetbrains_kotlin_kotlin_metadata()I", 0);

   @Override
   public final Object get(Object receiver) {
      return ((NodeInfo) receiver).flags;
   }

   @Override
   public final void w(Object receiver, Object value) {
      ((NodeInfo) receiver).flags = ((Number) value).intValue();
   }

   public FlagsAccessor(Class owner, String name, String signature, int flags) {
      super(owner, name, signature, flags);
   }
}
