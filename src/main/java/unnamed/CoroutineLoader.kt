/*
 * Wraps its five constructor values in an AnimateValueCoroutine, with null as the last argument,
 * and passes it to MessageUtils.runWithContext when invoked.
 */
package unnamed

class CoroutineLoader(
    val source: Any,
    val target: Any,
    val config: LoaderConfig,
    val options: LoaderOptions,
    val scale: Float) : suspend () -> Unit {

    override suspend fun invoke() {
        MessageUtils.runWithContext(
            AnimateValueCoroutine(
                this.source,
                this.target,
                this.config,
                this.options,
                this.scale,
                null))

    }
}
