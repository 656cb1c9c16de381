/*
 * Value holder for a list of links, where equality, hashing and the string form all defer to that
 * one list, so two states are equal exactly when their lists are equal.
 */
package unnamed;

import java.util.List;

public final class InformationLinkUiState {
    public final List links;

    public InformationLinkUiState(List links2) {
        this.links = links2;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InformationLinkUiState) || !Checks.areEqual(this.links, ((InformationLinkUiState) other).links)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A null links list makes this throw NullPointerException.
        return this.links.hashCode();
    }

    @Override
    public final String toString() {
        return StringTemplates.wrap("InformationLinkUiState(links=", ")", this.links);
    }
}
