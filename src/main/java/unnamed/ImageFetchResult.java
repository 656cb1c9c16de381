/*
 * Immutable value that holds a fetched image, its data source and whether it was sampled, with
 * equality, hashing and a text form built over all three fields.
 */
package unnamed;

public final class ImageFetchResult implements zg3 {
    public final xy4 image;
    public final r72 dataSource;
    public final boolean isSampled;

    public ImageFetchResult(xy4 image, boolean z, r72 dataSource) {
        this.image = image;
        this.isSampled = z;
        this.dataSource = dataSource;
    }

    public final r72 getDataSource() {
        return this.dataSource;
    }

    public final xy4 getImage() {
        return this.image;
    }

    public final boolean isSampled() {
        return this.isSampled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImageFetchResult)) {
            return false;
        }
        ImageFetchResult imageFetchResult = (ImageFetchResult) obj;
        // image is compared with equals but dataSource with ==, so two results match only if they
        // share the same r72 instance.
        return this.image.equals(imageFetchResult.image) && this.isSampled == imageFetchResult.isSampled && this.dataSource == imageFetchResult.dataSource;
    }

    @Override
    public final int hashCode() {
        // blb.b gets the image hash times 31, then 31, then the sampled flag; the data source's
        // hash is added to its result.
        int sampledHash = blb.b(this.image.hashCode() * 31, 31, this.isSampled);
        return this.dataSource.hashCode() + sampledHash;
    }

    @Override
    public final String toString() {
        return "ImageFetchResult(image=" + this.image + ", isSampled=" + this.isSampled + ", dataSource=" + this.dataSource + ")";
    }
}
