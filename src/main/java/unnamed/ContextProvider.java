/*
 * get() returns a value that depends on mode. Mode 0 reads a Context out of another
 * ContextProvider's source and wraps it in a new ObserverSetHolder. Any other mode returns the
 * stored source unchanged.
 */
package unnamed;

import android.content.Context;

public final class ContextProvider implements LayoutContract {
    // 0 = builds a holder from the wrapped provider's context, otherwise returns source as is
    public final byte mode;
    public final Object source;

    public ContextProvider(Object source, byte mode) {
        this.mode = mode;
        this.source = source;
    }

    @Override
    public final Object get() {
        switch (mode) {
            case 0:
                // In mode 0, source must itself be a ContextProvider holding a Context, or the
                // casts throw ClassCastException. Every call builds a fresh holder.
                Context context = (Context) ((ContextProvider) source).source;
                return new ObserverSetHolder(context, new DeviceUtils(), new GeoHash((byte) 29));
            default:
                return source;
        }
    }
}
