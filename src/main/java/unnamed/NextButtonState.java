/*
 * Immutable state of a next button: its enabled flag plus whether any settings were completed.
 */
package unnamed;

public final class NextButtonState {
    public final boolean hasCompletedSettings;
    public final boolean isEnabled;

    public NextButtonState(int completedSettingCount, boolean isEnabled) {
        this.isEnabled = isEnabled;
        // The count collapses to a boolean, so counts 1 and 5 give equal states with the same
        // hash.
        this.hasCompletedSettings = completedSettingCount != 0;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof NextButtonState) {
                NextButtonState nextButtonState = (NextButtonState) obj;
                if (this.isEnabled == nextButtonState.isEnabled && this.hasCompletedSettings == nextButtonState.hasCompletedSettings) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int result = Boolean.hashCode(this.isEnabled) * 31;
        return Integer.hashCode(this.hasCompletedSettings ? 1 : 0) + result;
    }

    public final String toString() {
        // Prints the collapsed flag as 1 or 0, so a state built with count 5 shows
        // completedSettingCount=1.
        return "NextButton(isEnabled=" + this.isEnabled + ", completedSettingCount=" + (this.hasCompletedSettings ? 1 : 0) + ")";
    }
}
