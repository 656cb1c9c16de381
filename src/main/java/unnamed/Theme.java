/*
 * Serializable model holding a single theme id, with equality, hash and string form based only on
 * that id.
 */
package unnamed;

@Serializable2
public final class Theme {
    public final String id;

    public static final ThemeCompanion Companion = new ThemeCompanion();

    public Theme(int seen1, String id2) {
        // Bit 0 of seen1 records whether id was present in the decoded input; if it is absent, a
        // missing-field error is thrown before any assignment.
        if (1 != (seen1 & 1)) {
            Boxing.throwMissingField(seen1, 1, ThemeSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.id = id2;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Theme)) {
            return false;
        }

        var otherTheme = (Theme) other;
        if (!Intrinsics.areEqual(this.id, otherTheme.id)) {
            return false;
        }

        return true;
    }

    public String toString() {
        return "Theme(id=" + this.id + ')';
    }

    public int hashCode() {
        return this.id.hashCode();
    }
}
