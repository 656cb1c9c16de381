package unnamed;

/**
 * D reports false for every throwable and keeps no reference to it.
 */
public final class SuppressingHandler extends dg5 {
    @Override
    public final boolean D(Throwable throwable) {
        // Ignore the throwable and return false
        return false;
    }

    public SuppressingHandler(yf5 parent) {
        super(parent);
    }
}
