/*
 * Holds a singleton and exposes CompositionContext.DEFAULT as DEFAULT_STYLE.
 */
package unnamed;

public final class DefaultsHolder3 {
    public static final DefaultsHolder3 INSTANCE = new DefaultsHolder3();
    public static final CompositionContext DEFAULT_STYLE = CompositionContext.DEFAULT;
}
