/*
 * Wraps a factory-made delegate for a key inside a DelegatingNode. createNode and updateNode both
 * ask the factory for a new delegate. On update, the old delegate is detached and the new one
 * attached in its place. Equality and hashing use only key and factory.
 */
package unnamed

internal class BindingNodeElement(
    val key: BindingKey,
    val factory: DelegateFactory,
) : NodeElement() {

    override fun createNode(): ElementNode {
        val delegate: DelegateNode = factory.create(key)

        return DelegatingNode().apply {
            this.delegate = delegate
            delegateTo(delegate)
        }
    }

    override fun updateNode(s: ElementNode) {
        val scopeAdapter = s as DelegatingNode

        // A new delegate is made on every update, even when key and factory are unchanged.
        val cachedDelegate = factory.create(key)

        // Removal must come before the field is reassigned, or the old delegate reference is lost
        // and can no longer be detached.
        scopeAdapter.removeDelegate(scopeAdapter.delegate)

        scopeAdapter.delegate = cachedDelegate
        scopeAdapter.delegateTo(cachedDelegate)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BindingNodeElement) return false
        if (key != other.key) return false
        if (factory != other.factory) return false

        return true
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + factory.hashCode()
        return result
    }
}
