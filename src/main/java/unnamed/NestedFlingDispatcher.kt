/*
 * Routes nested-scroll fling events to the parent of a primary fling behavior. For the post-fling
 * step it falls back to a second behavior when that parent is missing. It also exposes a coroutine
 * scope that has to be set before anyone reads it.
 */
package unnamed

internal class NestedFlingDispatcher {
  var scopeProvider: () -> CoroutineScope2? = { scope }
  var scope: CoroutineScope2? = null
  var primary: FlingBehavior? = null
  var fallback: FlingBehavior? = null

  suspend fun preFling(velocity: Velocity): Velocity {
    // A missing primary or a missing parent gives Velocity(0L).
    return Velocity(primary?.parent()?.preFling(velocity)?.packed ?: 0L)
  }

  suspend fun postFling(consumed: Velocity, available: Velocity): Velocity {
    // Without a parent of the primary behavior the fallback behavior handles the fling
    return Velocity(
      if (primary?.parent() == null) {
        fallback?.postFling(consumed, available)?.packed ?: 0L
      } else {
        primary?.parent()?.postFling(consumed, available)?.packed ?: 0L
      }
    )
  }

  /**
   * scopeProvider reads scope by default, so this getter throws until scope is assigned or the
   * provider is replaced.
   */
  val coroutineScope: CoroutineScope2
    get() =
      scopeProvider()
        ?: throw IllegalStateException(
          "in order to access nested coroutine scope you need to attach dispatcher to the `Modifier.nestedScroll` first."
        )
}
