/*
 * An app action value that holds one scheme string. Equality, hash code and text form all depend
 * on that string alone.
 */
package unnamed;

public final class OpenRadarByScheme implements AppAction {

    public final String scheme;

    public OpenRadarByScheme(String uri) {
        // There is no null check, so a null scheme makes equals and hashCode throw
        // NullPointerException.
        scheme = uri;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof OpenRadarByScheme)) {
            return false;
        } else {
            OpenRadarByScheme other = (OpenRadarByScheme)object;
            return this.scheme.equals(other.scheme);
        }
    }

    @Override
    public final int hashCode() {
        return this.scheme.hashCode();
    }

    @Override
    public final String toString() {
        String scheme = this.scheme;
        return StringBuilders.wrap("OpenRadarByScheme(scheme=", scheme, ")");
    }
}
