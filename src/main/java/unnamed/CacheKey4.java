/*
 * Key that joins a model, the delegate that judges model equality and an ImageRequester, so two
 * keys match only when all three agree.
 */
package unnamed;

public final class CacheKey4 {
    public final Object model;
    public final AsyncImageModelEqualityDelegate keyHelper;
    public final ImageRequester helper;

    public CacheKey4(Object obj, AsyncImageModelEqualityDelegate asyncImageModelEqualityDelegate, ImageRequester imageRequester) {
        this.model = obj;
        this.keyHelper = asyncImageModelEqualityDelegate;
        this.helper = imageRequester;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof CacheKey4) {
            CacheKey4 imageRequestWithFactoryAndHelper = (CacheKey4) obj;
            // The delegates must be equal first; the delegate then compares the models, so models
            // the delegate treats as equal give equal keys even if their own equals differs.
            return Intrinsics.areEqual(this.keyHelper, imageRequestWithFactoryAndHelper.keyHelper) && this.keyHelper.areEqual(this.model, imageRequestWithFactoryAndHelper.model) && this.helper.equals(imageRequestWithFactoryAndHelper.helper);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.keyHelper.hashCode() * 31;
        // Mixes the three parts as ((d*31)+m)*31+h; for example d=1, m=2, h=3 gives 1026.
        int computeHash = (hashCode + this.keyHelper.computeHash(this.model)) * 31;
        return this.helper.hashCode() + computeHash;
    }
}
