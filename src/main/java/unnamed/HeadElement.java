/*
 * Modifier node whose only added behavior is printing itself as "<Head>".
 */
package unnamed;

public final class HeadElement extends ModifierNode {
    @Override
    public final String toString() {
        return "<Head>";
    }
}
