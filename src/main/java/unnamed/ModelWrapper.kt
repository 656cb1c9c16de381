/*
 * Holds three values and writes them into an oz5 node, either a new one created by d() or an
 * existing one passed to g().
 */
package unnamed

internal class ModelWrapper(
    val state: t06,
    val info: mvc,
    val header: h58
) : y97<oz5>() {

    override fun d(): oz5 {
        val node = oz5()
        node.o = state
        node.w = info
        node.x = header
        return node
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ModelWrapper) return false
        // header is compared by identity, while state and info use equals.
        return state == other.state && info == other.info && header === other.header
    }

    override fun g(node: oz5) {
        node.o = state
        node.w = info
        node.x = header
    }

    // 3 番目の項は常に false となるフラグのハッシュ
    override fun hashCode(): Int {
        return ((state.hashCode() * 31 + info.hashCode()) * 31 + false.hashCode()) * 31 + header.hashCode()
    }
}
