/*
 * Contract for turning one value into another, with or without an ExecutionContext.
 */
package unnamed;

public interface ValueTransformer {
    Object transformWithContext(ExecutionContext context, Object value);

    Object transform(Object value);
}
