/*
 * SerializerBase subclass that only forwards its owner to the superclass constructor.
 */
package unnamed;

public final class SaveStateSerializer extends SerializerBase {
    public SaveStateSerializer(SerializerOwner owner) {
        super(owner);
    }
}
