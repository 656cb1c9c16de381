/*
 * Hands out the shared CompanionSerializer instance on every serializer() call.
 */
package unnamed;

public final class SerializableCompanion {
   public final Serializer serializer() {
      return CompanionSerializer.INSTANCE;
   }
}
