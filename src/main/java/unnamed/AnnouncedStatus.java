/*
 * A list item that pairs a status level with its announce time and compares by value: two items
 * are equal only when their levels are the same instance and their announce times are equal.
 */
package unnamed;

public final class AnnouncedStatus extends ListItem {
    public final Level2 level;
    public final EmptyStateHolder announceTime;

    public AnnouncedStatus(Level2 status, EmptyStateHolder today) {
        super(0);
        // getClass() throws a NullPointerException when status is null, so a null level fails at
        // construction; today is not checked.
        status.getClass();
        this.level = status;
        this.announceTime = today;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AnnouncedStatus)) {
            return false;
        }
        AnnouncedStatus status = (AnnouncedStatus) obj;
        if (this.level == status.level) {
            return this.announceTime.equals(status.announceTime);
        }
        return false;
    }

    public final int hashCode() {
        int iHashCode = this.level.hashCode();
        return (iHashCode * 0x1F) + this.announceTime.value.hashCode();
    }

    public final String toString() {
        return "Status(level=" + this.level + ", announceTime=" + this.announceTime + ")";
    }
}
