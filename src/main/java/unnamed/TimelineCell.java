/*
 * Immutable timeline row: a position kind, ten non-null strings, a create time, a design code and
 * optional ad data. The full constructor rejects null strings, and the mask constructor
 * substitutes defaults before delegating to it. copy rebuilds a cell, replacing type, id and title
 * as its mask selects. PROGRESS_CELL and AD_CELL are shared placeholders that default every field
 * except type, and equals and hashCode cover all fourteen fields.
 */
package unnamed;

public final class TimelineCell {

    /**
     * 16382 sets bits 1 through 13, so every argument after type is defaulted: strings become "",
     * createTime 0, designCode OTHER and adViewData null.
     */
    public static final TimelineCell PROGRESS_CELL = new TimelineCell(
            PositionKind.PROGRESS,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,0L,
            null, null, 16382);

    public static final TimelineCell AD_CELL = new TimelineCell(
            PositionKind.AD,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null, 0L,
            null, null, 16382);

    /**
     * It must be non-null because hashCode dereferences it.
     */
    public final PositionKind type;

    public final String id;

    public final String jisCode;

    public final String caption;

    public final String title;

    public final String subContent;

    public final String linkUrl;

    public final String thumbnailUrl;

    public final String shannonContentId;

    public final String timelineId;

    public final String idType;

    public final long createTime;

    /**
     * It is set to OTHER when mask bit 0x1000 is set. It must be non-null because hashCode
     * dereferences it.
     */
    public final DesignCode designCode;

    /**
     * The only field for which null counts as a normal value; hashCode treats null as 0.
     */
    public final AdViewData adViewData;

    // Each set bit in mask replaces the matching argument with its default value
    public TimelineCell(
            PositionKind type,
            String id,
            String jisCode,
            String caption,
            String title,
            String subContent,
            String linkUrl,
            String thumbnailUrl,
            String shannonContentId,
            String timelineId,
            String idType,
            long createTime,
            DesignCode designCode,
            AdViewData adViewData,
            int mask) {
        // Bit 1 is not read here, so type is always taken as given. Example: mask 0x12 replaces id
        // and title with "" and keeps the rest.
        this(type, (mask & 2) != 0 ? "" : id, (mask & 4) != 0 ? "" : jisCode, (mask & 8) != 0 ? "" : caption,
                (mask & 0x10) != 0 ? "" : title, (mask & 0x20) != 0 ? "" : subContent,
                (mask & 0x40) != 0 ? "" : linkUrl, (mask & 0x80) != 0 ? "" : thumbnailUrl,
                (mask & 0x100) != 0 ? "" : shannonContentId, (mask & 0x200) != 0 ? "" : timelineId,
                (mask & 0x400) != 0 ? "" : idType, (mask & 0x800) != 0 ? 0L : createTime,
                (mask & 0x1000) != 0 ? DesignCode.OTHER : designCode, (mask & 0x2000) != 0 ? null : adViewData);
    }

    /**
     * Here a set bit keeps the current value. A clear bit 1 makes the type AD_DISABLED, a clear
     * bit 2 takes newId and a clear bit 16 takes newTitle, while every other field is copied.
     * Example: mask 3 keeps type and id but uses newTitle.
     */
    public static TimelineCell copy(final TimelineCell here, String newId, String newTitle, final int mask) {
        final PositionKind type = ((mask & 1) != 0) ? here.type : PositionKind.AD_DISABLED;

        final String id;
        if (((mask & 2) != 0)) {
            id = here.id;
        } else {
            id = newId;
        }
        final String jisCode = here.jisCode;
        final String caption = here.caption;

        final String title;
        if (((mask & 16) != 0)) {
            title = here.title;
        } else {
            title = newTitle;
        }
        final String subContent = here.subContent;
        final String linkUrl = here.linkUrl;
        final String thumbnailUrl = here.thumbnailUrl;
        final String shannonContentId = here.shannonContentId;
        final String timelineId = here.timelineId;
        final String idType = here.idType;
        final long createTime = here.createTime;

        final DesignCode designCode = here.designCode;
        final AdViewData adViewData = here.adViewData;

        // The delegated constructor checks again, so a null newId is still rejected there.
        StringBuilders.checkNotNull(title, subContent, linkUrl, thumbnailUrl, shannonContentId);
        return new TimelineCell(
                type,
                id,
                jisCode,
                caption,
                title,
                subContent,
                linkUrl,
                thumbnailUrl,
                shannonContentId,
                timelineId,
                idType,
                createTime,
                designCode,
                adViewData);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof TimelineCell)) {
            return false;
        } else {
            TimelineCell other = (TimelineCell) obj;


            // Enum fields are compared by reference, and the strings through a null-tolerant
            // equality.
            if (this.type != other.type) {
                return false;
            } else if (!Intrinsics.areEqual(this.id, other.id)) {
                return false;
            } else if (!Intrinsics.areEqual(this.jisCode, other.jisCode)) {
                return false;
            } else if (!Intrinsics.areEqual(this.caption, other.caption)) {
                return false;
            } else if (!Intrinsics.areEqual(this.title, other.title)) {
                return false;
            } else if (!Intrinsics.areEqual(this.subContent, other.subContent)) {
                return false;
            } else if (!Intrinsics.areEqual(this.linkUrl, other.linkUrl)) {
                return false;
            } else if (!Intrinsics.areEqual(this.thumbnailUrl, other.thumbnailUrl)) {
                return false;
            } else if (!Intrinsics.areEqual(this.shannonContentId, other.shannonContentId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.timelineId, other.timelineId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.idType, other.idType)) {
                return false;
            } else if (!(this.createTime == other.createTime)) {
                return false;
            } else if (this.designCode != other.designCode) {
                return false;
            } else {
                // Null ad data equals only null ad data.
                return Intrinsics.areEqual(this.adViewData, other.adViewData);
            }
        }
    }

    @Override
    public int hashCode() {
        // The fields are folded in the same order equals uses, each step combining the running
        // hash with the field through multiplier 31, and createTime goes through hashLong.
        int result = this.type.hashCode() * 31;
        result = StringFormat.hashString(result, this.id, 31);
        result = StringFormat.hashString(result, this.jisCode, 31);
        result = StringFormat.hashString(result, this.caption, 31);
        result = StringFormat.hashString(result, this.title, 31);
        result = StringFormat.hashString(result, this.subContent, 31);
        result = StringFormat.hashString(result, this.linkUrl, 31);
        result = StringFormat.hashString(result, this.thumbnailUrl, 31);
        result = StringFormat.hashString(result, this.shannonContentId, 31);
        result = StringFormat.hashString(result, this.timelineId, 31);
        result = StringFormat.hashString(result, this.idType, 31);
        result = FormatUtils.hashLong(result, 31, this.createTime);
        // The design code is added and the sum multiplied by 31, so the ad data hash, or 0 when it
        // is null, is added last.
        result = (this.designCode.hashCode() + result) * 31;
        return result + (this.adViewData == null ? 0 : this.adViewData.hashCode());
    }


    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("TimelineCell(type=");
        builder.append(this.type);
        builder.append(", id=");
        builder.append(this.id);
        builder.append(", jisCode=");
        FormatUtils.appendPair(builder, this.jisCode, ", caption=", this.caption, ", title=");
        FormatUtils.appendPair(builder, this.title, ", subContent=", this.subContent, ", linkUrl=");
        FormatUtils.appendPair(builder, this.linkUrl, ", thumbnailUrl=", this.thumbnailUrl, ", shannonContentId=");
        FormatUtils.appendPair(builder, this.shannonContentId, ", timelineId=", this.timelineId, ", idType=");
        return builder.append(this.idType).append(", createTime=").append(this.createTime).append(", designCode=").append(this.designCode).append(", adViewData=").append(this.adViewData).append(")").toString();
    }

    public TimelineCell(
            PositionKind type,
            String id,
            String jisCode,
            String caption,
            String title,
            String subContent,
            String linkUrl,
            String thumbnailUrl,
            String shannonContentId,
            String timelineId,
            String idType,
            long createTime,
            DesignCode designCode,
            AdViewData adViewData) {
        // All ten strings are checked before any field is assigned, so a null leaves no partly
        // built cell.
        StringBuilders.checkNotNull(id, jisCode, caption, title, subContent);
        StringBuilders.checkNotNull(linkUrl, thumbnailUrl, shannonContentId, timelineId, idType);


        this.type = type;
        this.id = id;
        this.jisCode = jisCode;
        this.caption = caption;
        this.title = title;
        this.subContent = subContent;
        this.linkUrl = linkUrl;
        this.thumbnailUrl = thumbnailUrl;
        this.shannonContentId = shannonContentId;
        this.timelineId = timelineId;
        this.idType = idType;
        this.createTime = createTime;
        this.designCode = designCode;
        this.adViewData = adViewData;
    }
}
