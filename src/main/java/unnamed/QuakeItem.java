/*
 * A list row for one earthquake, created with ListItem type value 9, holding the earthquake, its
 * log position and whether it is the bottom row. equals, hashCode and toString all use these same
 * three fields.
 */
package unnamed;

public final class QuakeItem extends ListItem {
    public final Earthquake2 earthquake;
    public final int logPosition;
    public final boolean isBottom;

    public QuakeItem(Earthquake2 earthquake, int logPosition, boolean isBottom) {
        super(9);
        this.earthquake = earthquake;
        this.logPosition = logPosition;
        this.isBottom = isBottom;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof QuakeItem)) {
            return false;
        }
        QuakeItem other = (QuakeItem)o;
        // The earthquake is compared through fb5.d first; the position and the bottom flag are
        // plain value comparisons.
        if (!fb5.d(this.earthquake, other.earthquake)) {
            return false;
        } else if (this.logPosition != other.logPosition) {
            return false;
        } else {
            return this.isBottom == other.isBottom;
        }
    }

    @Override
    public final int hashCode() {
        // Mixes the same three fields that equals compares, starting from the earthquake's own
        // hash multiplied by 31.
        return Boolean.hashCode(this.isBottom) + GradientHelper.combine(this.logPosition, this.earthquake.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        return EnumUtils.finishToString(new StringBuilder("QuakeItem(earthquake=").append(this.earthquake).append(", logPosition=").append(this.logPosition)
                .append(", isBottom="), this.isBottom, ")");
    }
}
