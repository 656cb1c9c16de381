/*
 * Value class for one media file entry: six nullable strings, with equals, hashCode and toString
 * derived from all six fields in declaration order.
 */
package unnamed;

public final class MediaFile {
    /**
     * Shared helper built with selector byte 29.
     */
    public static final VastParserHelper DEFAULT_SERIALIZER;
    public final String delivery;
    public final String type;
    public final String bitrate;
    public final String width;
    public final String height;
    public final String value;

    static {
        DEFAULT_SERIALIZER = new VastParserHelper((byte)29);
    }

    public MediaFile(final String delivery, final String type, final String bitrate, final String width, final String height, final String value) {
        this.delivery = delivery;
        this.type = type;
        this.bitrate = bitrate;
        this.width = width;
        this.height = height;
        this.value = value;
    }

    @Override
    public final boolean equals(final Object o) {
        // The same reference is equal at once. Otherwise the other object must be a MediaFile
        // whose six fields each match through EqualityUtils.areEqual.
        if (this != o) {
            if (!(o instanceof MediaFile)) {
                return false;
            }
            final MediaFile mediaFile = (MediaFile)o;
            if (!EqualityUtils.areEqual(this.delivery, mediaFile.delivery) || !EqualityUtils.areEqual(this.type, mediaFile.type) || !EqualityUtils.areEqual(this.bitrate, mediaFile.bitrate) || !EqualityUtils.areEqual(this.width, mediaFile.width) || !EqualityUtils.areEqual(this.height, mediaFile.height) || !EqualityUtils.areEqual(this.value, mediaFile.value)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Null fields count as 0 in the hash.
        final String delivery = this.delivery;
        int hashCode = 0;
        int hashCode2;
        if (delivery == null) {
            hashCode2 = 0;
        }
        else {
            hashCode2 = delivery.hashCode();
        }
        final String type = this.type;
        int hashCode3;
        if (type == null) {
            hashCode3 = 0;
        }
        else {
            hashCode3 = type.hashCode();
        }
        final String bitrate = this.bitrate;
        int hashCode4;
        if (bitrate == null) {
            hashCode4 = 0;
        }
        else {
            hashCode4 = bitrate.hashCode();
        }
        final String width = this.width;
        int hashCode5;
        if (width == null) {
            hashCode5 = 0;
        }
        else {
            hashCode5 = width.hashCode();
        }
        final String height = this.height;
        int hashCode6;
        if (height == null) {
            hashCode6 = 0;
        }
        else {
            hashCode6 = height.hashCode();
        }
        final String value = this.value;
        if (value != null) {
            hashCode = value.hashCode();
        }
        // Standard 31-multiplier fold over the six field hashes. Example: with every field null
        // except value "a" (hash 97), the result is 97.
        return (((((hashCode2 * 31 + hashCode3) * 31 + hashCode4) * 31 + hashCode5) * 31 + hashCode6) * 31) + hashCode;
    }

    @Override
    public final String toString() {
        // Produces "MediaFile(delivery=..., ..., value=...)", and a null field prints as "null".
        final String delivery = this.delivery;
        final String type = this.type;
        final String bitrate = this.bitrate;
        final String width = this.width;
        final String height = this.height;
        final String value = this.value;
        final StringBuilder sb = new StringBuilder("MediaFile(delivery=");
        sb.append(delivery);
        sb.append(", type=");
        sb.append(type);
        sb.append(", bitrate=");
        sb.append(bitrate);
        sb.append(", width=");
        sb.append(width);
        sb.append(", height=");
        sb.append(height);
        sb.append(", value=");
        sb.append(value);
        sb.append(")");
        return sb.toString();
    }
}
