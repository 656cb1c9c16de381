/*
 * Builds (d) and refreshes (g) xfa nodes, each setting o to source and w to true; equality and
 * hashing depend only on source.
 */
package unnamed

class DelegateWrapper(val source: aga) : y97<xfa>() {
    override fun d(): xfa = xfa().apply {
        this.o = source
        this.w = true
    }

    override fun equals(other: Any?): Boolean {
        if (other !is DelegateWrapper) return false
        return source == other.source
    }

    override fun g(node: xfa) {
        node.o = source
        node.w = true
    }

    override fun hashCode(): Int {
        return true.hashCode() + blb.b(source.hashCode() * 31, 31, false)
    }
}
