/*
 * Provides AppealConditionSerializer's singleton as the serializer.
 */
package unnamed;

public final class SerializerHolder23 {
    public final mn5 serializer() {
        return AppealConditionSerializer.INSTANCE;
    }
}
