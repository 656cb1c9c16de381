/*
 * Dialog state with three checkbox flags, for the push, widget and quick-tool areas. Two states
 * are equal and hash alike exactly when all three flags match.
 */
package unnamed;

public final class ConfirmDeleteArea implements AreaDialogState {
    public final boolean isPushAreaChecked;
    public final boolean isWidgetAreaChecked;
    public final boolean isQuickToolAreaChecked;

    public ConfirmDeleteArea(boolean isPushAreaChecked, boolean isWidgetAreaChecked, boolean isQuickToolAreaChecked) {
        this.isPushAreaChecked = isPushAreaChecked;
        this.isWidgetAreaChecked = isWidgetAreaChecked;
        this.isQuickToolAreaChecked = isQuickToolAreaChecked;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConfirmDeleteArea)) {
            return false;
        }
        ConfirmDeleteArea confirmDeleteArea = (ConfirmDeleteArea) obj;
        // Field-by-field comparison, so two separately built states with the same flags count as
        // the same dialog state.
        return this.isPushAreaChecked == confirmDeleteArea.isPushAreaChecked && this.isWidgetAreaChecked == confirmDeleteArea.isWidgetAreaChecked && this.isQuickToolAreaChecked == confirmDeleteArea.isQuickToolAreaChecked;
    }

    public int hashCode() {
        // Folds the push flag and then the widget flag through HashUtils.hashBoolean with
        // multiplier 31, and adds the quick-tool hash last. The result depends on the same three
        // flags that equals compares.
        return Boolean.hashCode(this.isQuickToolAreaChecked) + HashUtils.hashBoolean(Boolean.hashCode(this.isPushAreaChecked) * 31, 31, this.isWidgetAreaChecked);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("ConfirmDeleteArea(isPushAreaChecked=");
        sb.append(this.isPushAreaChecked);
        sb.append(", isWidgetAreaChecked=");
        sb.append(this.isWidgetAreaChecked);
        sb.append(", isQuickToolAreaChecked=");
        // appendLast adds the final flag and the closing parenthesis, and returns the finished
        // string.
        return StringBuilders.appendLast(sb, this.isQuickToolAreaChecked, ")");
    }
}
