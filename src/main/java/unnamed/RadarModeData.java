/*
 * Describes one radar map mode entry: the map style it selects, integer resources for its icon,
 * its short and long names and its content description, whether it is selected, and an optional
 * warning badge. Equality, hashing and toString cover all seven fields, and the int fields are
 * compared by value.
 */
package unnamed;

public final class RadarModeData {
    /**
     * May be null: hashCode checks for null explicitly, and toString prints it as null.
     */
    public final WarningInfo badge;
    public final int contentDescription;
    public final boolean isSelected;
    public final int longName;
    public final MapStyleType mode;
    public final int shortName;
    public final int icon;

    public RadarModeData(MapStyleType mode, int icon, int shortName, int longName, int contentDescription, boolean isSelected, WarningInfo warning) {
        this.mode = mode;
        this.icon = icon;
        this.shortName = shortName;
        this.longName = longName;
        this.contentDescription = contentDescription;
        this.isSelected = isSelected;
        this.badge = warning;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RadarModeData)) {
            return false;
        }
        RadarModeData o = (RadarModeData) other;
        // Compared with != , so two modes match only when they are the same instance.
        if (this.mode != o.mode) {
            return false;
        }
        if (this.icon != o.icon) {
            return false;
        }
        if (this.shortName != o.shortName) {
            return false;
        }
        if (this.longName != o.longName) {
            return false;
        }
        if (this.contentDescription != o.contentDescription) {
            return false;
        }
        if (this.isSelected != o.isSelected) {
            return false;
        }
        if (!KotlinHelpers.areEqual(this.badge, o.badge)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // mode must be non-null, since its hash seeds the chain as 31*hash(mode). The four int
        // fields and then isSelected are folded in through the combine helpers in declaration
        // order.
        int i = this.mode.hashCode() * 31;
        int j = GradientHelper.combineHash(this.icon, i, 31);
        int k = GradientHelper.combineHash(this.shortName, j, 31);
        int l = GradientHelper.combineHash(this.longName, k, 31);
        int m = GradientHelper.combineHash(this.contentDescription, l, 31);
        int n = HashUtils.combineBoolean(m, 31, this.isSelected);
        WarningInfo warningInfo = this.badge;
        // A missing badge adds nothing, so the result is n unchanged.
        if (warningInfo == null) {
            return n;
        }
        return n + warningInfo.hashCode();
    }

    @Override
    public final String toString() {
        // Prints the fields in declaration order, for example ending in ", badge=null)" when no
        // badge is set.
        StringBuilder b = new StringBuilder("RadarModeData(mode=");
        b.append(this.mode);
        b.append(", icon=");
        b.append(this.icon);
        b.append(", shortName=");
        b.append(this.shortName);
        b.append(", longName=");
        b.append(this.longName);
        b.append(", contentDescription=");
        b.append(this.contentDescription);
        b.append(", isSelected=");
        b.append(this.isSelected);
        b.append(", badge=");
        b.append(this.badge);
        b.append(")");
        return b.toString();
    }
}
