/*
 * Exposes one shared, eagerly created DefaultHolder instance built on ComposeUiHelpers.
 */
package unnamed;

public final class DefaultHolder extends ComposeUiHelpers {
    public static final DefaultHolder INSTANCE = new DefaultHolder();
}
