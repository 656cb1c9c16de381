/*
 * Supplies the shared ReportsCountSerializer2 instance as the serializer.
 */
package unnamed;

public final class SerializerHolder {
    public final Serializer serializer() {
        return ReportsCountSerializer2.INSTANCE;
    }
}
