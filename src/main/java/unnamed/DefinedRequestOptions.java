/*
 * An immutable value holding the ten options a request defines: three coroutine contexts, memory
 * and disk cache policies, placeholder and error factories, a size resolver, scale and precision.
 * equals, hashCode and toString all treat a few option slots as fixed values rather than fields.
 * Those slots are fileSystem and networkCachePolicy, always null, and the shared
 * DefaultFactories.FALLBACK. Two instances with equal fields therefore compare and hash alike.
 */
package unnamed;

public final class DefinedRequestOptions {
    public final CoroutineContext interceptorContext;
    public final CoroutineContext fetcherContext;
    public final CoroutineContext decoderContext;
    public final CachePolicy memoryCachePolicy;
    public final CachePolicy diskCachePolicy;
    public final Function1 placeholderFactory;
    public final Function1 errorFactory;
    public final Size2 sizeResolver;
    public final Scale scale;
    public final Precision precision;

    public DefinedRequestOptions(CoroutineContext coroutineContext, CoroutineContext coroutineContext2, CoroutineContext coroutineContext3, CachePolicy cachePolicy, CachePolicy cachePolicy2, Function1 function1, Function1 function12, Size2 size2, Scale scale, Precision precision) {
        this.interceptorContext = coroutineContext;
        this.fetcherContext = coroutineContext2;
        this.decoderContext = coroutineContext3;
        this.memoryCachePolicy = cachePolicy;
        this.diskCachePolicy = cachePolicy2;
        this.placeholderFactory = function1;
        this.errorFactory = function12;
        this.sizeResolver = size2;
        this.scale = scale;
        this.precision = precision;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof DefinedRequestOptions) {
            DefinedRequestOptions definedRequestOptions = (DefinedRequestOptions) obj;
            // Contexts and the size resolver use the null-tolerant areEqual. Policies, scale and
            // precision compare by identity. The two factories are dereferenced directly, so this
            // instance's factories must be non-null.
            if (Intrinsics.areEqual(this.interceptorContext, definedRequestOptions.interceptorContext) && Intrinsics.areEqual(this.fetcherContext, definedRequestOptions.fetcherContext) && Intrinsics.areEqual(this.decoderContext, definedRequestOptions.decoderContext) && this.memoryCachePolicy == definedRequestOptions.memoryCachePolicy && this.diskCachePolicy == definedRequestOptions.diskCachePolicy
                    && this.placeholderFactory.equals(definedRequestOptions.placeholderFactory) && this.errorFactory.equals(definedRequestOptions.errorFactory) && Intrinsics.areEqual(this.sizeResolver, definedRequestOptions.sizeResolver) && this.scale == definedRequestOptions.scale && this.precision == definedRequestOptions.precision) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int i = 0;
        CoroutineContext coroutineContext = this.interceptorContext;
        // Standard 31-multiplier chain in which each null field contributes 0. The order follows
        // the toString field order, so reordering terms changes every hash.
        int hashCode = (coroutineContext == null ? 0 : coroutineContext.hashCode()) * 31;
        CoroutineContext coroutineContext2 = this.fetcherContext;
        int hashCode2 = (hashCode + (coroutineContext2 == null ? 0 : coroutineContext2.hashCode())) * 31;
        CoroutineContext coroutineContext3 = this.decoderContext;
        int hashCode3 = (hashCode2 + (coroutineContext3 == null ? 0 : coroutineContext3.hashCode())) * 31;
        CachePolicy cachePolicy = this.memoryCachePolicy;
        int hashCode4 = (hashCode3 + (cachePolicy == null ? 0 : cachePolicy.hashCode())) * 31;
        CachePolicy cachePolicy2 = this.diskCachePolicy;
        // Multiplying by 961 (31 squared) folds in the null networkCachePolicy as a 0 term. For a
        // running value h, (h + disk) * 961 equals ((h + disk) * 31 + 0) * 31.
        int hashCode5 = (hashCode4 + (cachePolicy2 == null ? 0 : cachePolicy2.hashCode())) * 961;
        int hashCode6 = (this.placeholderFactory.hashCode() + hashCode5) * 31;
        int hashCode7 = (this.errorFactory.hashCode() + hashCode6) * 31;
        // FALLBACK is a constant outside equals, so adding its hash keeps equal objects hashing
        // alike.
        int hashCode8 = (DefaultFactories.FALLBACK.hashCode() + hashCode7) * 31;
        Size2 size2 = this.sizeResolver;
        int hashCode9 = (hashCode8 + (size2 == null ? 0 : size2.hashCode())) * 31;
        Scale scale = this.scale;
        int hashCode10 = (hashCode9 + (scale == null ? 0 : scale.hashCode())) * 31;
        Precision precision = this.precision;
        // The placeholderFactory and errorFactory terms above have no null guard, so hashCode has
        // the same non-null precondition as equals.
        return hashCode10 + (precision != null ? precision.hashCode() : i);
    }

    @Override
    public final String toString() {
        DefaultFactories fallbackFactory = DefaultFactories.FALLBACK;
        // fileSystem and networkCachePolicy are printed as the literal null. The fallback factory
        // is always the shared FALLBACK, not a field.
        return "Defined(fileSystem=null, interceptorCoroutineContext=" + this.interceptorContext + ", fetcherCoroutineContext=" + this.fetcherContext + ", decoderCoroutineContext=" + this.decoderContext + ", memoryCachePolicy=" + this.memoryCachePolicy + ", diskCachePolicy=" + this.diskCachePolicy + ", networkCachePolicy=null, placeholderFactory=" + this.placeholderFactory + ", errorFactory=" + this.errorFactory + ", fallbackFactory=" + fallbackFactory + ", sizeResolver=" + this.sizeResolver + ", scale=" + this.scale + ", precision=" + this.precision + ")";
    }
}
