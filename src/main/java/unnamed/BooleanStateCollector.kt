/*
 * Forwards its fixed value to the updater on each true; false is ignored.
 */
package unnamed

class BooleanStateCollector(
    private val collector: StateUpdater,
    private val value: Boolean,
) {
    suspend operator fun invoke(newValue: Boolean) {
        if (newValue) {
            collector.update(value)
        }
    }
}
