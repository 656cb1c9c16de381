/*
 * Execution-context element that also exposes a getKey accessor returning its ContextKeyType.
 */
package unnamed;

public interface KeyHolder extends ExecutionContext
{
    ContextKeyType getKey();
}
