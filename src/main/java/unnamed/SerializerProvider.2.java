package unnamed;

public final class SerializerProvider {
    /**
     * Returns the shared ProvidedSerializer.INSTANCE rather than building a serializer per call.
     */
    public final Serializer serializer() {
        return ProvidedSerializer.INSTANCE;
    }
}
