/*
 * Immutable record of one history row: a numeric id, a uuid string, an optional timeline id, a
 * creation time and an optional send time. equals, hashCode and toString all cover the same five
 * fields, so two instances are equal only when every field matches.
 */
package unnamed;

public final class HistoryTable {
    /**
     * Null when absent; equality and hashing treat null as a value of its own.
     */
    public final Long sendTime;
    public final long createTime;
    public final String uuid;
    public final long historyId;
    public final Long timelineId;

    public HistoryTable(long historyId, String uuid, Long timelineId, long createTime, Long sendTime) {
        this.historyId = historyId;
        this.uuid = uuid;
        this.timelineId = timelineId;
        this.createTime = createTime;
        this.sendTime = sendTime;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof HistoryTable)) {
            return false;
        }
        if(this.historyId != ((HistoryTable)other).historyId) {
            return false;
        }
        // Intrinsics.areEqual is null-safe, so two null uuids are equal.
        if(!Intrinsics.areEqual(this.uuid, ((HistoryTable)other).uuid)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.timelineId, ((HistoryTable)other).timelineId)) {
            return false;
        }
        if(this.createTime != ((HistoryTable)other).createTime) {
            return false;
        }
        return Intrinsics.areEqual(this.sendTime, ((HistoryTable)other).sendTime);
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31 through HashUtils.combine and
        // StringFormat.mixLong; a null timelineId or sendTime each adds 0.
        int hash = HashUtils.combine(0x1F * Long.hashCode(this.historyId), this.uuid, 0x1F);
        Long timeline = this.timelineId;
        int mixed = StringFormat.mixLong((hash + (timeline == null ? 0 : timeline.hashCode())) * 0x1F, 0x1F, this.createTime);
        Long sent = this.sendTime;
        return mixed + (sent == null ? 0 : sent.hashCode());
    }

    @Override
    public final String toString() {
        return "HistoryTable(historyId=" + this.historyId + ", uuid=" + this.uuid + ", timelineId=" + this.timelineId + ", createTime=" + this.createTime + ", sendTime=" + this.sendTime + ')';
    }
}
