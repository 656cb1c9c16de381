package helper

/** Holds work to undo when a view goes away. */
class LifecycleHelper {
    private val onClear = ArrayList<() -> Unit>()

    fun add(action: () -> Unit) {
        onClear.add(action)
    }

    fun clear() {
        onClear.forEach { it() }
        onClear.clear()
    }
}
