package unnamed

/**
 * Runs the transform block while holding a permit of [semaphore].
 */
class LockedRequestRunner(
    val scope: RequestScope,
    val sizeResolver: FixedSizeResolver,
    val semaphore: ResourceHolder2,
    val scaleResolver: ScaleTypeResolver
) : Transformer3 {

    override suspend fun transform(): TransformResult {
        // Acquire sits outside try so a failed acquire never releases. The finally returns the
        // permit on throw or cancellation.
        semaphore.acquire()
        try {
            return ClickHandler2.run(RunnerBlock(this, 9)) as TransformResult
        } finally {
            semaphore.release()
        }
    }
}
