/*
 * Exposes CompositionContext.DEFAULT as a shared constant.
 */
package unnamed;

public abstract class Defaults {
    public static final CompositionContext DEFAULT_TYPE = CompositionContext.DEFAULT;
}
