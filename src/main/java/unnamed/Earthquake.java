/*
 * Immutable value type holding one earthquake report: a time, eight strings and an isEmpty flag.
 * EMPTY serves as a ready-made placeholder. equals and hashCode cover all ten fields, so instances
 * compare by content. toString prints every field in declaration order.
 */
package unnamed;

public final class Earthquake {
    /**
     * Placeholder with isEmpty set to true, an empty time from DateUtil and every string empty.
     */
    public static final Earthquake EMPTY = new Earthquake(true, DateUtil.emptyTime(EmptyStateHolder.Companion), "", "", "", "", "", "", "", "");
    public final boolean isEmpty;
    public final EmptyStateHolder earthquakeTime;
    public final String epicenterName;
    public final String maxSeismicIntensity;
    public final String maxSeismicIntensityPointName;
    public final String observationPoint;
    public final String observationSeismicIntensity;
    public final String imageUrl;
    public final String eventCode;
    public final String url;

    public Earthquake(boolean isEmpty, EmptyStateHolder earthquakeTime, String epicenterName, String maxSeismicIntensity, String maxSeismicIntensityPointName, String observationPoint, String observationSeismicIntensity, String imageUrl, String eventCode, String url) {
        // Rejects null for seven of the strings; earthquakeTime and url pass through without a
        // check here.
        StringBuilders.requireNonNull(epicenterName, maxSeismicIntensity, maxSeismicIntensityPointName, observationPoint, observationSeismicIntensity);
        imageUrl.getClass();
        eventCode.getClass();
        this.isEmpty = isEmpty;
        this.earthquakeTime = earthquakeTime;
        this.epicenterName = epicenterName;
        this.maxSeismicIntensity = maxSeismicIntensity;
        this.maxSeismicIntensityPointName = maxSeismicIntensityPointName;
        this.observationPoint = observationPoint;
        this.observationSeismicIntensity = observationSeismicIntensity;
        this.imageUrl = imageUrl;
        this.eventCode = eventCode;
        this.url = url;
    }

    @Override
    public final boolean equals(Object o) {
        // The identity case returns true at once. Otherwise, a non-Earthquake argument or any
        // differing field among the ten gives false.
        if (this != o) {
            if (o instanceof Earthquake) {
                Earthquake other = (Earthquake) o;
                if (isEmpty == other.isEmpty && earthquakeTime.equals(other.earthquakeTime)
                        && Intrinsics.areEqual(epicenterName, other.epicenterName)
                        && Intrinsics.areEqual(maxSeismicIntensity, other.maxSeismicIntensity)
                        && Intrinsics.areEqual(maxSeismicIntensityPointName, other.maxSeismicIntensityPointName)
                        && Intrinsics.areEqual(observationPoint, other.observationPoint)
                        && Intrinsics.areEqual(observationSeismicIntensity, other.observationSeismicIntensity)
                        && Intrinsics.areEqual(imageUrl, other.imageUrl)
                        && Intrinsics.areEqual(eventCode, other.eventCode) && url.equals(other.url)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from the boolean hash times 31, for example 1231 * 31 = 38161 when isEmpty is
        // true. It then folds in the remaining fields in the same order that equals compares them.
        // url is added last with no further multiply, and keeping the same fields as equals keeps
        // equal objects hashing equally.
        int result = Boolean.hashCode(isEmpty) * 31;
        int hash = HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(MessageFormatter.hashWith(earthquakeTime.value, result, 31), this.epicenterName, 31), maxSeismicIntensity, 31), maxSeismicIntensityPointName, 31), observationPoint, 31), observationSeismicIntensity, 31),
                imageUrl, 31), this.eventCode, 31);
        return url.hashCode() + hash;
    }

    @Override
    public final String toString() {
        // Builds text of the form Earthquake(isEmpty=..., earthquakeTime=..., ..., url=...) with
        // the fields in declaration order.
        StringBuilder builder = new StringBuilder("Earthquake(isEmpty=");
        builder.append(isEmpty);
        builder.append(", earthquakeTime=");
        builder.append(earthquakeTime);
        builder.append(", epicenterName=");
        StringFormat.appendFields(builder, epicenterName, ", maxSeismicIntensity=", maxSeismicIntensity, ", maxSeismicIntensityPointName=");
        StringFormat.appendFields(builder, maxSeismicIntensityPointName, ", observationPoint=", observationPoint, ", observationSeismicIntensity=");
        StringFormat.appendFields(builder, observationSeismicIntensity, ", imageUrl=", imageUrl, ", eventCode=");
        return StringFormat.appendFinal(builder, eventCode, ", url=", url, ")");
    }
}
