/*
 * Serializable user record holding only an id, compared, hashed and printed by that id.
 */
package unnamed;

@Serializable2
public final class User {
    public static final UserCompanion Companion = new UserCompanion();
    public final String id;

    public User(int seenFields, String id) {
        // Bit 0 of seenFields marks the id as present: seenFields 1 stores it, while seenFields 0
        // gives 0 & 1 = 0 and goes to the missing-field error with required mask 1.
        if (1 == (seenFields & 1)) {
            this.id = id;
            return;
        }
        WeugcReportsUserSerializer weugcReportsUserSerializer = WeugcReportsUserSerializer.INSTANCE;
        SerializationChecks.throwMissingFields(seenFields, 1, weugcReportsUserSerializer.getDescriptor());
        throw null;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof User)) return false;
        String otherId = ((User)object).id;
        if (!EqualityChecks.areEqual(this.id, otherId)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return this.id.hashCode();
    }

    @Override
    public final String toString() {
        return StringBuilders.join("User(id=", this.id, ")");
    }
}
