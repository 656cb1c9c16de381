/*
 * Value object for a tap on a service link in an alert list. It equals another only when both
 * position and link match.
 */
package unnamed;

public final class ClickServiceLink implements AlertsAction {

    public final int position;

    public final AlertViewData link;

    public ClickServiceLink(int i, AlertViewData alertViewData) {
        alertViewData.getClass();
        this.position = i;
        this.link = alertViewData;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClickServiceLink)) {
            return false;
        }
        ClickServiceLink clickServiceLink = (ClickServiceLink) obj;
        return this.position == clickServiceLink.position && Intrinsics.areEqual(this.link, clickServiceLink.link);
    }

    @Override
    public final int hashCode() {
        // Mixes the position in with factor 31, so position 2 adds 62 to the link's hash.
        return this.link.hashCode() + (Integer.hashCode(this.position) * 31);
    }

    @Override
    public final String toString() {
        return "ClickServiceLink(position=" + this.position + ", link=" + this.link + ')';
    }
}
