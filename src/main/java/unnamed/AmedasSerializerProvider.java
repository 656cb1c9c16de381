/*
 * Returns the shared SearcherResultSetSerializer instance as serializer.
 */
package unnamed;

public final class AmedasSerializerProvider {
   public final Serializer serializer() {
      return SearcherResultSetSerializer.INSTANCE;
   }
}
