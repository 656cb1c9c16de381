/*
 * Value record for a quick-tool area with an id, a name and an enabled flag; it is compared,
 * hashed and printed over all three fields.
 */
package unnamed;

public final class QuickToolArea {
    public final String areaId;
    public final boolean enabled;
    public final String name;

    public QuickToolArea(String id, String name, boolean enabled) {
        this.areaId = id;
        this.name = name;
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof QuickToolArea)) {
            return false;
        }
        QuickToolArea o = (QuickToolArea) other;
        if (!KotlinHelpers.areEqual(this.areaId, o.areaId)) {
            return false;
        }
        if (!KotlinHelpers.areEqual(this.name, o.name)) {
            return false;
        }
        // The flag is checked last, only after both strings match.
        return this.enabled == o.enabled;
    }

    @Override
    public final int hashCode() {
        // Starts from 31*hash(areaId), folds in name through combineString, then adds
        // Boolean.hashCode(enabled), which is 1231 for true and 1237 for false.
        int i = this.areaId.hashCode() * 31;
        int j = HashUtils.combineString(i, this.name, 31);
        return Boolean.hashCode(this.enabled) + j;
    }

    @Override
    public final String toString() {
        // The builder holds the text up to "enabled="; appendBooleanAndClose then adds the flag
        // and the closing ")".
        StringBuilder v = GradientHelper.builderOf("QuickToolArea(id=", this.areaId, ", name=", this.name, ", enabled=");
        return EnumUtils.appendBooleanAndClose(v, this.enabled, ")");
    }
}
