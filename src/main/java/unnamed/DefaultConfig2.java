/*
 * Holds one shared composable lambda, created once when the class loads.
 */
package unnamed;

public abstract class DefaultConfig2 {
    public static final ComposableLambda5 DEFAULT = new ComposableLambda5(-1669884688, false, LambdaSingletons.content);
}
