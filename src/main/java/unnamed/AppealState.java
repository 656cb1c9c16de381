/*
 * Immutable value pairing a shown id with the last login-promotion date; equality and hashing use
 * both fields.
 */
package unnamed;

public final class AppealState {
    /**
     * The default starts at id 0 with DateUtil.minimum as the date.
     */
    public static final AppealState DEFAULT = new AppealState(0, DateUtil.minimum(EmptyStateHolder.Companion));
    public final EmptyStateHolder lastDateOfLoginPromotion;
    public final int shownId;

    public AppealState(int id, EmptyStateHolder lastDateOfLoginPromotion) {
        // A null date throws NullPointerException here, so hashCode can always dereference the
        // field.
        lastDateOfLoginPromotion.getClass();
        this.shownId = id;
        this.lastDateOfLoginPromotion = lastDateOfLoginPromotion;
    }

    public final EmptyStateHolder getLastDateOfLoginPromotion() {
        return this.lastDateOfLoginPromotion;
    }

    public final int getShownId() {
        return this.shownId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AppealState)) {
            return false;
        }
        AppealState that = (AppealState) other;
        return this.shownId == that.shownId && ObjectUtils.areEqual(this.lastDateOfLoginPromotion, that.lastDateOfLoginPromotion);
    }

    @Override
    public final int hashCode() {
        // Adds the date value's hash to 31 times the id; for example, id 2 contributes 62.
        return this.lastDateOfLoginPromotion.value.hashCode() + (Integer.hashCode(this.shownId) * 31);
    }

    @Override
    public final String toString() {
        return "AppealState(shownId=" + this.shownId + ", lastDateOfLoginPromotion=" + this.lastDateOfLoginPromotion + ")";
    }
}
