/*
 * Runs one of six small suspend bodies chosen by kind, taking inputs from the two arguments or
 * from captured. Four bodies return a computed value, and the others run a side effect and return
 * Unit.
 */
package unnamed

// Several small suspend lambdas share this class; `kind` selects which body runs.
class MultiStateSuspendLambda(
    val kind: Byte,
    var captured: Any?,
) {

    suspend operator fun invoke(first: Any?, second: Any?): Any? {
        return when (kind.toInt()) {
            0 -> {
                val state = first as ContentState
                val visible = second as Boolean
                // A hidden view always yields ContentState.EMPTY, so (someState, false) returns
                // EMPTY, while (someState, true) returns someState unchanged.
                if (!visible) ContentState.EMPTY else state
            }

            1 -> {
                val handler = captured as ErrorHandler
                handler.handle()
                Unit
            }

            2 -> {
                val items = first as List<*>
                val visible = second as Boolean
                if (!visible) emptyList<Any?>() else items
            }

            3 -> {
                val scope = first as ClosableScope
                // If the scope's closed flag is already set, this throws IllegalStateException
                // before the block is ever handed to ScopeRunner.
                check(!scope.closed.get()) { "This scope has already been closed." }
                ScopeRunner.runIn(scope.context, ClosableScopeBlock(scope, null))
            }

            4 -> {
                val selection = first as ItemSelection?
                val flag = second as Boolean
                // The result is false only for a non-null selection with the flag false.
                selection == null || flag
            }

            else -> {
                // Every kind value outside 0 to 4, including negative bytes, lands in this branch.
                val holder = captured as ActivityTaskHolder
                val task = holder.pendingTask
                if (task != null) {
                    TaskWaiter.await(task)
                }
                Unit
            }
        }
    }
}
