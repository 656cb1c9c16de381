package unnamed;

/**
 * Returns the shared AreaEntitySerializer instance as the serializer.
 */
public final class SerializerProvider8 {
  public final KSerializer serializer() {
    return AreaEntitySerializer.INSTANCE;
  }
}
