/*
 * Immutable bundle of image loader settings: the application context, default request settings,
 * three codec holders and a component registry. Equality compares the context and the defaults by
 * value but the codecs and the registry by identity. Options built with separately created holders
 * therefore never compare equal, even if the holders have equal contents.
 */
package unnamed;

import android.content.Context;

public final class ImageLoaderOptions {
    public final Context application;
    public final RequestSettings defaults;
    public final Codec mainCoroutineContextLazy;
    public final Codec memoryCacheLazy;
    public final Codec diskCacheLazy;
    public final ItemBundle componentRegistry;

    public ImageLoaderOptions(
            final Context application,
            final RequestSettings defaults,
            final Codec mainCoroutineContextLazy,
            final Codec memoryCacheLazy,
            final Codec diskCacheLazy,
            final ItemBundle componentRegistry) {
        this.application = application;
        this.defaults = defaults;
        this.mainCoroutineContextLazy = mainCoroutineContextLazy;
        this.memoryCacheLazy = memoryCacheLazy;
        this.diskCacheLazy = diskCacheLazy;
        this.componentRegistry = componentRegistry;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ImageLoaderOptions)) {
            return false;
        }
        final ImageLoaderOptions that = (ImageLoaderOptions) other;
        // Identity comparison on the last four fields keeps equals consistent with the hash,
        // because identical objects hash alike.
        return Intrinsics.areEqual(this.application, that.application) && this.defaults.equals(that.defaults) && this.mainCoroutineContextLazy == that.mainCoroutineContextLazy && this.memoryCacheLazy == that.memoryCacheLazy && this.diskCacheLazy == that.diskCacheLazy && this.componentRegistry == that.componentRegistry;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 31 and adds the next field. ThrowHelper.INSTANCE adds a constant
        // term in the event-listener slot, and application and defaults must be non-null because
        // they are dereferenced.
        return 31 * (31 * (31 * (31 * (31 * (31 * (31 * this.application.hashCode() + this.defaults.hashCode()) + this.mainCoroutineContextLazy.hashCode()) + this.memoryCacheLazy.hashCode()) + this.diskCacheLazy.hashCode()) + ThrowHelper.INSTANCE.hashCode()) + this.componentRegistry.hashCode());
    }

    @Override
    public String toString() {
        // The eventListenerFactory and logger entries are fixed text, not fields, so two different
        // options can print them identically.
        return "Options(application=" + this.application + ", defaults=" + this.defaults + ", mainCoroutineContextLazy=" + this.mainCoroutineContextLazy + ", memoryCacheLazy=" + this.memoryCacheLazy + ", diskCacheLazy=" + this.diskCacheLazy + ", eventListenerFactory=" + ThrowHelper.INSTANCE + ", componentRegistry=" + this.componentRegistry + ", logger=null)";
    }
}
