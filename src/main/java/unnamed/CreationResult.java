/*
 * Immutable value holding a badge list, the clicked badges to persist and a flag to clear
 * appeal-badge mode; equality, hashing and the text form cover all three fields.
 */
package unnamed;

import java.util.List;

public final class CreationResult {
    public final List badges;
    public final List clickedBadgesToSave;
    public final boolean shouldClearAppealBadgeMode;

    public CreationResult(List badges, List clickedBadgesToSave, boolean shouldClearAppealBadgeMode) {
        this.badges = badges;
        this.clickedBadgesToSave = clickedBadgesToSave;
        this.shouldClearAppealBadgeMode = shouldClearAppealBadgeMode;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof CreationResult)) {
            return false;
        }

        CreationResult that = (CreationResult) other;
        // Lists compare with their own equals, so two results match only when both lists hold
        // equal elements in the same order and the flags agree.
        return this.badges.equals(that.badges)
                && this.clickedBadgesToSave.equals(that.clickedBadgesToSave)
                && this.shouldClearAppealBadgeMode == that.shouldClearAppealBadgeMode;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier hash, (badges * 31 + clicked) * 31 + flag hash, so results that
        // are equal also hash alike.
        int hashCode = this.badges.hashCode() * 31;
        int result = (hashCode + this.clickedBadgesToSave.hashCode()) * 31;
        return Boolean.hashCode(this.shouldClearAppealBadgeMode) + result;
    }

    @Override
    public final String toString() {
        return "CreationResult(badges=" + this.badges + ", clickedBadgesToSave=" + this.clickedBadgesToSave + ", shouldClearAppealBadgeMode=" + this.shouldClearAppealBadgeMode + ")";
    }
}
