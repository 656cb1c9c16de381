/*
 * Returns ViewContentDigestStartSerializer.INSTANCE whenever serializer is called.
 */
package unnamed;

public final class SubChoiceSerializerProvider {
    public final Serializer serializer() {
        return ViewContentDigestStartSerializer.INSTANCE;
    }
}
