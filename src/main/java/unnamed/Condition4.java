/*
 * Holds a single serialized string, notificationOff, set through a constructor that takes a
 * presence bitmask and rejects input missing that field; equality, hashing and the text form all
 * use only that string.
 */
package unnamed;

@Serializable
public final class Condition4 {
    public static final SerializerHolder23 Companion = new SerializerHolder23();
    public final String notificationOff;

    public Condition4(int i, String notificationOff) {
        // Bit 0 of i marks notificationOff as present: i = 1 or 3 passes, while i = 0 or 2 raises
        // the missing-field exception with the serializer's descriptor.
        if (1 != (i & 1)) {
            Boxing.throwMissingFieldException(i, 1, AppealConditionSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.notificationOff = notificationOff;
    }

    @Override
    public final boolean equals(Object object) {
        if(this==object) {
            return true;
        }
        if(!(object instanceof Condition4)) {
            return false;
        }
        Condition4 appealCondition = (Condition4)object;
        return Intrinsics.areEqual(this.notificationOff, appealCondition.notificationOff);
    }
    @Override
    public final int hashCode() {
        return this.notificationOff.hashCode();
    }

    @Override
    public final String toString() {
        return StringBuilders.concat("Condition(notificationOff=", this.notificationOff, ")");
    }
}
