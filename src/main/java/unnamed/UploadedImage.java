/*
 * Immutable upload state holding an image path and URI, with value equality, a matching hash and a
 * readable string built from both fields.
 */
package unnamed;

public final class UploadedImage implements ImageUploadState
{
    public final String imagePath;
    public final String imageUri;
    
    public UploadedImage(final String imagePath, final String imageUri) {
        // Calling getClass dereferences imagePath, so a null path fails with NullPointerException
        // at construction.
        imagePath.getClass();
        this.imagePath = imagePath;
        this.imageUri = imageUri;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this != o) {
            if (!(o instanceof UploadedImage)) {
                return false;
            }
            final UploadedImage uploadedImage = (UploadedImage)o;
            if (!Intrinsics.areEqual(this.imagePath, uploadedImage.imagePath) || !this.imageUri.equals(uploadedImage.imageUri)) {
                return false;
            }
        }
        return true;
    }
    
    @Override
    public final int hashCode() {
        // Combines the two hashes with the 31 multiplier, weighting the path: a path hash of 2 and
        // a URI hash of 5 give 67.
        return this.imageUri.hashCode() + this.imagePath.hashCode() * 31;
    }
    
    @Override
    public final String toString() {
        final String imagePath = this.imagePath;
        final String imageUri = this.imageUri;
        final StringBuilder sb = new StringBuilder("Uploaded(imagePath=");
        sb.append(imagePath);
        sb.append(", imageUri=");
        sb.append(imageUri);
        sb.append(")");
        return sb.toString();
    }
}
