/*
 * Serializable image reference made of an area and a URL, compared and hashed by both fields.
 */
package unnamed;

@kma
public final class ImageInfo {
    public static final ImageInfoCompanion Companion = new ImageInfoCompanion();
    public final String area;
    public final String url;

    public ImageInfo(String area, int seenFields, String url) {
        // The two low bits of seenFields mark decoded fields. Unless both are set (for example 1 &
        // 3 = 1), pv6.J reports the missing fields and the constructor throws.
        if (3 != (seenFields & 3)) {
            pv6.J(seenFields, 3, ImageSerializer.instance.e());
            throw null;
        }
        this.area = area;
        this.url = url;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof ImageInfo)) {
                return false;
            }
            ImageInfo imageInfo = (ImageInfo) obj;
            return fb5.d(this.area, imageInfo.area) && fb5.d(this.url, imageInfo.url);
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the fields as 31 * area hash + url hash.
        return this.url.hashCode() + (this.area.hashCode() * 31);
    }

    @Override
    public String toString() {
        return StringFormat.concat("Image(area=", this.area, ", url=", this.url, ")");
    }
}
