/*
 * Carries a veil animation, enter and exit specs and a transform state into an
 * AbstractLoaderBuilder9 node. The node is created or refreshed with the same four assignments.
 */
package unnamed

internal class VeilModifierElement(
    val transition: LoaderOptions,
    val veilAnimation: VeilAnimation,
    val enter: EnterSpec,
    val exit: ExitSpec,
    val mutableTransformState: MutableTransformState,
) : ModifierNodeElement2<AbstractLoaderBuilder9>() {

    /**
     * transition and mutableTransformState compare by identity, and the other three by equals.
     * transition is used only in equality, hashing and toString, and it never reaches the node.
     */
    override fun equals(other: Any?): Boolean =
        if (other !is VeilModifierElement) false
        else this.transition === other.transition && this.veilAnimation == other.veilAnimation && this.enter == other.enter && this.exit == other.exit && this.mutableTransformState === other.mutableTransformState

    override fun toString(): String =
        "VeilModifierElement(transition=$transition, veilAnimation=$veilAnimation, enter=$enter, exit=$exit, mutableTransformState=$mutableTransformState)"

    override fun hashCode(): Int = 31 * (31 * (31 * (31 * transition.hashCode() + veilAnimation.hashCode()) + enter.data.hashCode()) + exit.data.hashCode()) + mutableTransformState.hashCode()

    override fun create(): AbstractLoaderBuilder9 {
        return AbstractLoaderBuilder9().apply {
            model = veilAnimation
            repository = enter
            preferences = exit
            cache = mutableTransformState
        }
    }

    /**
     * This must assign the same fields as create, so that an updated node matches a freshly
     * created one.
     */
    override fun updateNode(node: AbstractLoaderBuilder9) {
        node.apply {
            model = veilAnimation
            repository = enter
            preferences = exit
            cache = mutableTransformState
        }
    }
}
