/*
 * Serializable value holding a choice id, a display name, an optional icon and a color. The
 * constructor takes a bitmask of the fields seen during decoding and fails through
 * MissingFieldErrors when a required field is absent. equals, hashCode and toString cover all four
 * fields, and icon may be null.
 */
package unnamed;

@kma
public final class SubChoice {
    public static final SerializerProvider16 Companion = new SerializerProvider16();

    public final String color;
    public final String displayName;
    public final String icon;
    public final String subChoiceId;

    public SubChoice(final int seenFields, final String subChoiceId, final String displayName, final String icon, final String color) {
        super();
        // Bits 0, 1 and 3 (subChoiceId, displayName, color) are required; bit 2 (icon) is optional.
        if ((seenFields & 0xB) != 0xB) {
            // 11 is the required mask 0xB. The throw null runs only if throwMissing returns, and
            // it raises a NullPointerException.
            MissingFieldErrors.throwMissing(seenFields, 11, SubChoiceSerializer.INSTANCE.getDescriptor());
            throw null;
        } else {
            this.subChoiceId = subChoiceId;
            this.displayName = displayName;
            // An icon passed without bit 2 set is ignored and stored as null.
            if ((seenFields & 4) == 0) {
                this.icon = null;
            } else {
                this.icon = icon;
            }
            this.color = color;
        }
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SubChoice)) {
            return false;
        }
        final SubChoice subChoice = (SubChoice) o;
        return fb5.d(this.subChoiceId, subChoice.subChoiceId) && fb5.d(this.displayName, subChoice.displayName) && fb5.d(this.icon, subChoice.icon) && fb5.d(this.color, subChoice.color);
    }

    @Override
    public int hashCode() {
        // The fields are folded in order with multiplier 31. A null icon contributes 0 before the
        // final color step.
        final int c = HashUtils.mixString(this.subChoiceId.hashCode() * 31, this.displayName, 31);
        final String icon = this.icon;
        return (c + ((icon == null) ? 0 : icon.hashCode())) * 31 + this.color.hashCode();
    }

    @Override
    public String toString() {
        final StringBuilder v = StringFormat.startBuilder("SubChoice(subChoiceId=", this.subChoiceId, ", displayName=", this.displayName, ", icon=");
        return StringFormat.finishBuilder(v, this.icon, ", color=", this.color, ")");
    }
}
