/*
 * Returns the Serializer stored in rh5.a on each call.
 */
package unnamed;

public final class TyphoonSerializerHolder {
    public final Serializer serializer() {
        return rh5.a;
    }
}
