/*
 * JsonFormat subclass that adds nothing, passing settings and registry unchanged to its parent.
 */
package unnamed;

public final class FallbackTaskDelegate extends JsonFormat {
    public FallbackTaskDelegate(FormatSettings settings, CallbackRegistry registry) {
        super(settings, registry);
    }
}
