/*
 * Holds one shared ComposableLambda5, built once around ComposeContentLambda4.INSTANCE.
 */
package unnamed;

public abstract class ComposeDefaults {
    public static final ComposableLambda5 defaultStyle = new ComposableLambda5(985932998, false, ComposeContentLambda4.INSTANCE);
}
