/*
 * Immutable value holder for a list of entries whose equality, hash and text form all come from
 * that list, so two histories with equal lists compare equal.
 */
package unnamed;

import java.util.List;

public final class EarthquakeHistory {
    /**
     * Shared instance backed by the JDK's immutable empty list.
     */
    public static final EarthquakeHistory EMPTY = new EarthquakeHistory(java.util.Collections.emptyList());
    public final List entries;

    public EarthquakeHistory(List list) {
        // A null list is rejected with NullPointerException; the given list is stored as is, not
        // copied.
        list.getClass();
        this.entries = list;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EarthquakeHistory)) {
            return false;
        }
        EarthquakeHistory earthquakeHistory = (EarthquakeHistory) o;
        if (!this.entries.equals(earthquakeHistory.entries)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.entries.hashCode();
    }

    @Override
    public final String toString() {
        return "EarthquakeHistory(entries=" + this.entries + ")";
    }
}
