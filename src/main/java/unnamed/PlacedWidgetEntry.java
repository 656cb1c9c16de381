/*
 * Value record for a placed app widget that holds its widget id, an image resource and a label
 * text; equality, hashing and the string form all cover the three fields.
 */
package unnamed;

public final class PlacedWidgetEntry {
    public final int appWidgetId;
    public final int imageRes;
    public final String labelText;

    public PlacedWidgetEntry(int appWidgetId, String labelText, int imageRes) {
        this.appWidgetId = appWidgetId;
        this.imageRes = imageRes;
        this.labelText = labelText;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PlacedWidgetEntry)) {
            return false;
        }
        PlacedWidgetEntry o = (PlacedWidgetEntry) other;
        if (this.appWidgetId != o.appWidgetId) {
            return false;
        }
        if (this.imageRes != o.imageRes) {
            return false;
        }
        // Labels are compared by content, and only after both ints have matched.
        if (!this.labelText.equals(o.labelText)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from 31*hash(appWidgetId), folds in imageRes through combineHash, then adds the
        // label's hash.
        int i = Integer.hashCode(this.appWidgetId) * 31;
        int j = GradientHelper.combineHash(this.imageRes, i, 31);
        return this.labelText.hashCode() + j;
    }

    @Override
    public final String toString() {
        // The builder is seeded with both ints and their prefixes, then appendAndClose adds the
        // label and the closing ")".
        StringBuilder s = GradientHelper.startBuilder(this.appWidgetId, this.imageRes, "PlacedWidgetEntry(appWidgetId=", ", imageRes=", ", labelText=");
        return EnumUtils.appendAndClose(this.labelText, ")", s);
    }
}
