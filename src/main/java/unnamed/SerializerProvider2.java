/*
 * Supplies ReportsCountSerializer.INSTANCE as the serializer and holds no state of its own.
 */
package unnamed;

public final class SerializerProvider2 {

  public final Serializer serializer() {
    return ReportsCountSerializer.INSTANCE;
  }
}
