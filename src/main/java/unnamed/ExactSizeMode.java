/*
 * Stateless singleton marker for the exact size mode; it only overrides toString.
 */
package unnamed;

public final class ExactSizeMode implements SizeMode3 {
    public static final ExactSizeMode INSTANCE = new ExactSizeMode();

    @Override
    public final String toString() {
        return "SizeMode.Exact";
    }
}
