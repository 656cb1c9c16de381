/*
 * Supplies the shared SubChoiceSerializer instance through serializer().
 */
package unnamed;

public final class SerializerHolder17 {
    public final Serializer serializer() {
        return SubChoiceSerializer.INSTANCE;
    }
}
