/*
 * Immutable value pairing an int foreground request type with a boolean background flag, with
 * equality, hashing and a readable string over both fields.
 */
package unnamed;

public final class FeatureRequest {
    public final boolean background;

    public final int foreground;

    /**
     * Arguments come int first, then boolean, the reverse of the order toString prints.
     */
    public FeatureRequest(int foregroundRequestType, boolean backgroundRequestType) {
        this.background = backgroundRequestType;
        this.foreground = foregroundRequestType;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object)
            return true;
        if (!(object instanceof FeatureRequest))
            return false;
        FeatureRequest other = (FeatureRequest) object;
        if (this.background != other.background)
            return false;
        if (this.foreground != other.foreground)
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // The boolean's hash times 31 plus the int's hash; Boolean.hashCode gives 1231 for true,
        // so (5, true) hashes to 1231 * 31 + 5 = 38166.
        int hash = Boolean.hashCode(this.background) * 31;
        hash += Integer.hashCode(this.foreground);
        return hash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("FeatureRequest(background=");
        sb.append(this.background);
        sb.append(", foreground=");
        sb.append(this.foreground);
        sb.append(')');
        return sb.toString();
    }
}
