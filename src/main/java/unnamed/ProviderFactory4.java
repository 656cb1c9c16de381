/*
 * Provider that builds a new object on every get, choosing by the construction byte. With 0 it
 * builds a p77 from a Context and an ObserverSetHolder taken from two e22 providers; with any
 * other value it builds a daa.
 */
package unnamed;

import android.content.Context;

public final class ProviderFactory4 implements du8 {

    public final byte bitField0_;

    public final du8 primary;
    public final du8 secondary;

    public ProviderFactory4(du8 du8, du8 du82, byte b) {
        this.bitField0_ = b;
        this.primary = du8;
        this.secondary = du82;
    }

    @Override
    public final Object get() {
        switch (this.bitField0_) {
            case 0:
                // Reads the primary's b field directly rather than calling get, and requires both
                // providers to be e22 instances or a ClassCastException follows.
                Context context = (Context) ((e22) this.primary).b;
                ObserverSetHolder observerSetHolder = (ObserverSetHolder) ((e22) this.secondary).get();
                return new p77(context, observerSetHolder);
            default:
                // A fresh DeviceUtils and GeoHash are made per call, and the secondary provider
                // itself, not its value, is passed on.
                return new daa(new DeviceUtils(), new GeoHash((byte) 29), xh0.f, (efa) this.primary.get(), this.secondary);
        }
    }
}
