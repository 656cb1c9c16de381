/*
 * Encoder singleton for the "clsId" field whose encode never returns normally: it hands the value
 * to Support.unsupported, and if that returns, the throw null that follows throws.
 */
package unnamed;

public final class UnsupportedClsIdHandler implements ValueEncoder {
   public static final UnsupportedClsIdHandler INSTANCE = new UnsupportedClsIdHandler();

   static {
      FieldKey.of("clsId");
   }

   @Override
   public final void encode(Object value, Object context) {
      Support.unsupported(value);
      throw null;
   }
}
