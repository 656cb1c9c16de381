/*
 * Immutable UI state for the top menu that holds only whether the announce badge is shown;
 * equality, hash code and text form all come from that one flag.
 */
package unnamed;

public final class TopMenuUiState {
    public final boolean showAnnounceBadge;

    public TopMenuUiState(boolean showAnnounceBadge) {
        this.showAnnounceBadge = showAnnounceBadge;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TopMenuUiState)) {
            return false;
        }
        return this.showAnnounceBadge == ((TopMenuUiState) obj).showAnnounceBadge;
    }

    public int hashCode() {
        return Boolean.hashCode(this.showAnnounceBadge);
    }

    public String toString() {
        return "TopMenuUiState(showAnnounceBadge=" + this.showAnnounceBadge + ')';
    }
}
