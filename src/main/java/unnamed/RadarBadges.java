/*
 * Value wrapper around a badge list. Equality, hash and text come from the list alone, and EMPTY
 * wraps EmptyList for the no-badges case.
 */
package unnamed;

import java.util.List;

public final class RadarBadges {
    public static final RadarBadges EMPTY = new RadarBadges(EmptyList.INSTANCE);
    public final List radarBadges;

    public RadarBadges(List radarBadges) {
        this.radarBadges = radarBadges;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Two instances are equal when their lists are equal element by element, whatever list
            // class holds them.
            return (obj instanceof RadarBadges) && this.radarBadges.equals(((RadarBadges) obj).radarBadges);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.radarBadges.hashCode();
    }

    @Override
    public final String toString() {
        return ColorMath.concat("RadarBadges(radarBadges=", ")", this.radarBadges);
    }
}
