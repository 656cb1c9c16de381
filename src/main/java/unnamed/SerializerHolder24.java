/*
 * Supplies the shared TargetResultSerializer instance through serializer().
 */
package unnamed;

public final class SerializerHolder24 {
    public SerializerHolder24() {
        super();
    }

    public final Serializer serializer() {
        return TargetResultSerializer.INSTANCE;
    }
}
