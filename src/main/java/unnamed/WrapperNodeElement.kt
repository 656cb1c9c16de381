/*
 * A modifier element carrying one SizeValue. update always reassigns it, equals compares payloads,
 * and hashCode reads payload.value rather than the payload itself.
 */
package unnamed

public class WrapperNodeElement(public val payload: SizeValue) :
    ModifierNodeElement2<WrapperNode>() {

    override fun create(): WrapperNode =
        WrapperNode().also {
            it.payload = payload
        }

    override fun update(node: WrapperNode) {
        node.payload = payload
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val o =
            (other as? WrapperNodeElement) ?: return false
        return payload == o.payload
    }

    override fun hashCode(): Int = payload.value.hashCode()
}
