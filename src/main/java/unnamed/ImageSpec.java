/*
 * Value holder for an image's width, height, index and whether it has its original size, with
 * equality, hashing and a readable string over all four fields.
 */
package unnamed;

public final class ImageSpec {
    public final int height;
    public final boolean hasOriginalSize;
    public final int index;
    public final int width;

    public ImageSpec(int i, int i2, int i3, boolean z) {
        this.width = i;
        this.height = i2;
        this.index = i3;
        this.hasOriginalSize = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImageSpec)) {
            return false;
        }
        ImageSpec imageSpec = (ImageSpec) obj;
        return this.width == imageSpec.width && this.height == imageSpec.height && this.index == imageSpec.index && this.hasOriginalSize == imageSpec.hasOriginalSize;
    }

    @Override
    public final int hashCode() {
        // Folds width, height and index in that order through GradientHelper.mixInt with
        // multiplier 31, then adds the boolean hash, so specs that are equal hash equally.
        return Boolean.hashCode(this.hasOriginalSize) + GradientHelper.mixInt(this.index, GradientHelper.mixInt(this.height, Integer.hashCode(this.width) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        // The helper starts the string with width and height and leaves it ending in the index
        // label, so the remaining fields are appended here.
        StringBuilder s = GradientHelper.startBuilder(this.width, this.height, "ImageSpec(width=", ", height=", ", index=");
        s.append(this.index);
        s.append(", hasOriginalSize=");
        s.append(this.hasOriginalSize);
        s.append(")");
        return s.toString();
    }
}
