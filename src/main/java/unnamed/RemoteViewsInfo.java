/*
 * Value pair of a RemoteViews and its View2, with equality and hash computed over both fields.
 */
package unnamed;

import android.widget.RemoteViews;

public final class RemoteViewsInfo {
    public final RemoteViews remoteViews;
    public final View2 view;

    public RemoteViewsInfo(RemoteViews remoteViews, View2 view) {
        this.remoteViews = remoteViews;
        this.view = view;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Both fields are dereferenced directly, so equals and hashCode need them to be non-null.
        return (obj instanceof RemoteViewsInfo) && this.remoteViews.equals(((RemoteViewsInfo) obj).remoteViews) && this.view.equals(((RemoteViewsInfo) obj).view);
    }

    @Override
    public final int hashCode() {
        // The hash is remoteViews times 31 plus view, following the field order used in equals.
        return this.view.hashCode() + (this.remoteViews.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "RemoteViewsInfo(remoteViews=" + this.remoteViews + ", view=" + this.view + ')';
    }
}
