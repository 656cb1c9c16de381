/*
 * Pairs a name with a value and compares the value by reference, not by equals. describeIdentity
 * renders the pair as name@identityHash.
 */
package unnamed;

public final class IdentityTag {

    public final Object value;
    public final String name;

    public IdentityTag(String name, Object value) {
        this.value = value;
        this.name = name;
    }

    public final String describeIdentity() {
        int identityHashCode = System.identityHashCode(value);
        String name = this.name;
        // The capacity is worked out ahead: for name "x" and identity hash 42 it is 2 + 1 + 1 = 4,
        // giving "x@42".
        return new StringBuilder(String.valueOf(identityHashCode).length() + 1 + name.length()).append(name).append("@").append(identityHashCode).toString();
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof IdentityTag) {
                IdentityTag other = (IdentityTag) o;
                // Two distinct value objects that are equal by equals still make two tags unequal
                // here.
                if (value == other.value && name.equals(other.name)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash uses the identity hash of value, so it matches the reference comparison in
        // equals.
        int hash = System.identityHashCode(value) * 31;
        return name.hashCode() + hash;
    }
}
