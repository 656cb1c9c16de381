/*
 * Collects the wrapped flow into an action, wrapping it in EmitFilter when kind is zero and in
 * SuspendCollector otherwise.
 */
package unnamed

class SuspendDelegateWrapper<T>(
    val delegate: ValueFlow<T>,
    val kind: Byte,
) : SuspendingSequenceCritical<T> {
    override suspend fun execute(action: SuspendingSingleAltCritical<T>) {
        if (kind.toInt() == 0) {
            delegate.execute(EmitFilter(action, 3))
        } else {
            delegate.execute(SuspendCollector(action, 5))
        }
    }
}
