/*
 * Supplies the shared MyLocationResultSerializer instance from serializer().
 */
package unnamed;

public final class SerializerHolder7
{
    public final Serializer serializer() {
        return MyLocationResultSerializer.INSTANCE;
    }
}
