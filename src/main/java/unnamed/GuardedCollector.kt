/*
 * A flow collector whose emit step is fixed by caseIndex before forwarding to next: pairing each
 * value with the previous one, skipping a leading run of values, or running a database query. The
 * source and transform slots are cast per branch, so they must hold that branch's types; the
 * secondary constructor fills them for branch 1.
 */
package unnamed

class GuardedCollector(
    val next: FlowCollector2,
    val source: Any?,
    val transform: Any?,
    val caseIndex: Byte,
) : FlowCollector2 {

    constructor(
        flag: CompletionFlag,
        next: FlowCollector2,
        predicate: suspend (Any?) -> Boolean,
    ) : this(next, flag, predicate, 1)

    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            // Emits the combination of the previous and the current value.
            0.toByte() -> {
                val previous = transform as ObjectRef2
                next.emit((source as PairCombiner).invoke(previous.element, value))
                // The ref is updated only after next.emit returns, so the first emission pairs
                // with the ref's initial element.
                previous.element = value
            }
            // Drops values while the predicate holds, then passes everything on.
            1.toByte() -> {
                val reference = source as CompletionFlag
                if (reference.value) {
                    next.emit(value)
                    return
                }
                @Suppress("UNCHECKED_CAST")
                val predicate = transform as suspend (Any?) -> Boolean
                if (predicate(value)) {
                    return
                }
                // Once set, later values bypass the predicate; for input 1, 2, 5, 1 with predicate
                // x < 3, only 5 and 1 are emitted.
                reference.value = true
                next.emit(value)
            }
            // Runs the read-only query and emits its result.
            else -> {
                @Suppress("UNCHECKED_CAST")
                val result = QueryRunner.performSuspending(
                    source as LocalDatabase,
                    true,
                    false,
                    transform as (Any?) -> Any?
                )
                next.emit(result)
            }
        }
    }
}
