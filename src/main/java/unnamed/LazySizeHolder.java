/*
 * Lazily resolves a cached size. The first getCachedSize call runs the initializer once, wraps the
 * result in state, and drops the initializer.
 */
package unnamed;

public final class LazySizeHolder implements SizeSource {

    public Supplier initializer;

    public ZoomState state;

    public final ZoomState loadingState = ComposeUtilsKt.createState(Boolean.FALSE);

    public final long getCachedSize() {
        ZoomState zoomState = this.state;
        if (zoomState == null) {
            Supplier initializer = this.initializer;
            CachedSize cachedSize;
            // A missing initializer or a null result falls back to CachedSize.DEFAULT.
            if (initializer == null || (cachedSize = (CachedSize) initializer.invoke()) == null) {
                cachedSize = CachedSize.DEFAULT;
            }

            ZoomState createState = ComposeUtilsKt.createState(cachedSize);
            this.state = createState;
            // Cleared so that the supplier runs at most once.
            this.initializer = null;
            zoomState = createState;
        }
        return ((CachedSize) zoomState.getValue()).value;
    }
}
