/*
 * Runs the wrapped suspending block; mode 0 discards its result and returns Unit, other modes
 * return it.
 */
package unnamed

class BlockRunner(val block: suspend (vy1) -> Any?, val mode: Byte) : suspend (vy1) -> Any? {

    override suspend fun invoke(scope: vy1): Any? {
        return when (mode.toInt()) {
            0 -> {
                block(scope)
                Unit
            }
            else -> block(scope)
        }
    }
}
