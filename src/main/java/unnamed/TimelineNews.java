/*
 * Immutable news entry for a timeline, with value equality over all eight fields and a readable
 * toString. The constructor rejects a null content id, link or caption; timelineId, idType, title
 * and thumbnail may be null, and equals and hashCode handle that.
 */
package unnamed;

public final class TimelineNews {
    public final String shannonContentId;
    public final String timelineId;
    public final String idType;
    public final String title;
    public final String link;
    public final Thumbnail thumbnail;
    public final String caption;
    public final long createTime;

    public TimelineNews(String shannonContentId, String timelineId, String idType, String title, String link, Thumbnail thumbnail, String caption, long createTime) {
        // getClass() throws NullPointerException on null, so these three fields are never null
        // after construction.
        shannonContentId.getClass();
        link.getClass();
        caption.getClass();
        this.shannonContentId = shannonContentId;
        this.timelineId = timelineId;
        this.idType = idType;
        this.title = title;
        this.link = link;
        this.thumbnail = thumbnail;
        this.caption = caption;
        this.createTime = createTime;
    }

    @Override
    public final boolean equals(Object other) {
        // The same reference is equal at once; otherwise every field must match, compared
        // null-safely with Intrinsics.areEqual.
        if (this != other) {
            if (!(other instanceof TimelineNews)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.shannonContentId, ((TimelineNews) other).shannonContentId) || !Intrinsics.areEqual(this.timelineId, ((TimelineNews) other).timelineId) || !Intrinsics.areEqual(this.idType, ((TimelineNews) other).idType) || !Intrinsics.areEqual(this.title, ((TimelineNews) other).title) || !Intrinsics.areEqual(this.link, ((TimelineNews) other).link) || !Intrinsics.areEqual(this.thumbnail, ((TimelineNews) other).thumbnail) || !Intrinsics.areEqual(this.caption, ((TimelineNews) other).caption) || this.createTime != ((TimelineNews) other).createTime) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the strings in with factor 31, using the thumbnail's source and not the thumbnail
        // itself (null when there is no thumbnail), then adds createTime's hash at the end instead
        // of multiplying it in.
        return Long.valueOf(this.createTime).hashCode() + HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(this.shannonContentId.hashCode() * 31, this.timelineId, 31), this.idType, 31), this.title, 31), this.link, 31), this.thumbnail == null ? null : this.thumbnail.source, 31), this.caption, 31);
    }

    @Override
    public final String toString() {
        // Builds text of the form TimelineNews(shannonContentId=..., timelineId=..., ...,
        // createTime=...), with the fields in declaration order.
        StringBuilder builder = StringFormat.startBuilder("TimelineNews(shannonContentId=", this.shannonContentId, ", timelineId=", this.timelineId, ", idType=");
        StringFormat.appendFields(builder, this.idType, ", title=", this.title, ", link=");
        builder.append(this.link);
        builder.append(", thumbnail=");
        builder.append(this.thumbnail);
        builder.append(", caption=");
        builder.append(this.caption);
        builder.append(", createTime=");
        builder.append(this.createTime);
        builder.append(")");
        return builder.toString();
    }
}
