/*
 * Presents the host's state, cast to WeatherState, as the node. Equality is by identity, the hash
 * follows the state, and setState only casts its argument.
 */
package unnamed

class StateHolderAdapter(val host: StateOwner) : ModifierNodeElement2() {
    override fun getState(): ModifierNode {
        return this.host.state as WeatherState
    }

    override fun equals(other: Any?): Boolean {
        return other === this
    }

    override fun setState(state: ModifierNode) {
        state as WeatherState
    }

    override fun hashCode(): Int {
        return (this.host.state as WeatherState).hashCode()
    }
}
