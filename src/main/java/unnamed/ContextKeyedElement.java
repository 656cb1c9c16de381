/*
 * Context element whose key defaults to MultiTypeTag.TAG_THREE and which runs a block with a
 * continuation.
 */
package unnamed;

public interface ContextKeyedElement extends KeyHolder {
    @Override
    default ContextKeyType getKey() {
        return MultiTypeTag.TAG_THREE;
    }

    Object runInContext(c44 block, Continuation2 continuation);
}
