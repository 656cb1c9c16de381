/*
 * Value object describing one frame: a time string, a time holder, a tile set, a layer and an
 * optional feature id. It exposes the time holder as its flow. equals, hashCode and toString cover
 * all five fields, so two frames are equal only when every field matches.
 */
package unnamed;

public final class Frame implements FlowSource {
    public final String timeString;
    public final EmptyStateHolder time;
    public final String tileSet;
    public final String layer;
    public final String featureId;

    public Frame(String timeString, EmptyStateHolder time, String tileSet, String layer, String featureId) {
        // These getClass calls reject null in the four required fields with a
        // NullPointerException. featureId is the only field that may be null.
        timeString.getClass();
        time.getClass();
        tileSet.getClass();
        layer.getClass();
        this.timeString = timeString;
        this.time = time;
        this.tileSet = tileSet;
        this.layer = layer;
        this.featureId = featureId;
    }

    @Override
    public final EmptyStateHolder getFlow() {
        return this.time;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Frame)) return false;
        Frame other = (Frame) o;
        if (!fb5.d(this.timeString, other.timeString)) return false;
        if (!fb5.d(this.time, other.time)) return false;
        if (!fb5.d(this.tileSet, other.tileSet)) return false;
        if (!fb5.d(this.layer, other.layer)) return false;
        if (!fb5.d(this.featureId, other.featureId)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash folds the fields in declaration order with multiplier 31, using the time
        // holder's value for the second field. A null featureId adds 0 in place of its hash.
        int hash = this.timeString.hashCode() * 31;
        int hash2 = MessageFormatter.mixValue(this.time.value, hash, 31);
        hash2 = HashUtils.mixString(hash2, this.tileSet, 31);
        hash2 = HashUtils.mixString(hash2, this.layer, 31);
        String featureId = this.featureId;
        int hashValue = (featureId == null) ? 0 : featureId.hashCode();
        return hash2 + hashValue;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Frame(timeString=");
        sb.append(this.timeString);
        sb.append(", time=");
        sb.append(this.time);
        sb.append(", tileSet=");
        StringFormat.appendParts(sb, this.tileSet, ", layer=", this.layer, ", featureId=");
        return StringBuilders.finish(this.featureId, ")", sb);
    }
}
