/*
 * Settings action that records whether current-area selection is turned on. Two instances are
 * equal exactly when their isEnabled flags match, and hashing and toString depend only on that
 * flag, so two instances built with the same value are interchangeable.
 */
package unnamed;

public final class CurrentAreaSelectionChange implements AreaSettingsAction {
    public final boolean isEnabled;

    public CurrentAreaSelectionChange(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    public boolean equals(Object other) {
        if (this != other) {
            return (other instanceof CurrentAreaSelectionChange) && this.isEnabled == ((CurrentAreaSelectionChange) other).isEnabled;
        }
        return true;
    }

    public int hashCode() {
        return Boolean.hashCode(this.isEnabled);
    }

    public String toString() {
        return "ChangeCurrentAreaSelection(isEnabled=" + this.isEnabled + ")";
    }
}
