/*
 * Decides equality and hashing for image models. Two ImageLoadRequest values match when their
 * context, data, cache key, size spec, scale mode and precision mode all match, and any other pair
 * falls back to StringUtils.areEqual. areEqual and computeHash read the same six fields, so
 * requests that compare equal also hash equally.
 */
package unnamed;

import android.content.Context;

public final class DefaultImageModelEquality {
    public static final DefaultImageModelEquality INSTANCE = new DefaultImageModelEquality();

    public final boolean areEqual(Object obj, Object obj2) {
        // The same reference, including null with null, skips every check and returns true.
        if (obj != obj2) {
            // If either side is not a request, the pair goes to the general comparison, so a
            // request never equals a non-request unless that comparison says so.
            if (!(obj instanceof ImageLoadRequest) || !(obj2 instanceof ImageLoadRequest)) {
                return StringUtils.areEqual(obj, obj2);
            }
            ImageLoadRequest imageRequest = (ImageLoadRequest) obj;
            Context context = imageRequest.context;
            ImageLoadRequest otherRequest = (ImageLoadRequest) obj2;
            if (!StringUtils.areEqual(context, otherRequest.context) || !imageRequest.data.equals(otherRequest.data)
                    || !imageRequest.cacheKey.equals(otherRequest.cacheKey)
                    || !StringUtils.areEqual(imageRequest.sizeSpec, otherRequest.sizeSpec)
                    || imageRequest.scaleMode != otherRequest.scaleMode
                    || imageRequest.precisionMode != otherRequest.precisionMode) {
                return false;
            }
        }
        return true;
    }

    public final int computeHash(Object obj) {
        if (!(obj instanceof ImageLoadRequest)) {
            // A null model hashes to 0.
            return obj != null ? obj.hashCode() : 0;
        }
        ImageLoadRequest imageRequest = (ImageLoadRequest) obj;
        // Each field is mixed in by multiplying the running value by 31, or by 961 (31 squared)
        // after data and cache key, before the next field's hash is added.
        int hash = imageRequest.context.hashCode() * 31;
        hash = (imageRequest.data.hashCode() + hash) * 961;
        hash = (imageRequest.cacheKey.hashCode() + hash) * 961;
        hash = (imageRequest.sizeSpec.hashCode() + hash) * 31;
        hash = (imageRequest.scaleMode.hashCode() + hash) * 31;
        return imageRequest.precisionMode.hashCode() + hash;
    }

    @Override
    public final String toString() {
        return "AsyncImageModelEqualityDelegate.Default";
    }
}
