/*
 * Dispatches on kind to one of five AreaViewModel tasks. Kinds 0 and 1 pass successful results to
 * pendingUpdate or eventFlow, and kind 1 sends RiverResult.DEFAULT on failure. Any other kind
 * falls through to fetchLocation.
 */
package unnamed

internal class PlaceLoadCoroutine(private val owner: AreaViewModel, private val kind: Byte
) {
  suspend fun execute(): Any {
    when (kind.toInt()) {
      0 -> {
        owner.preferences
          .runCacheTask()
          .onSuccess {
            owner.pendingUpdate.n(it)
          }
      }
      1 -> {
        owner.dataStore
          .fetch()
          .onSuccess {
            owner.eventFlow.f(it)
          }
          .onFailure {
            owner.eventFlow.f(RiverResult.DEFAULT)
          }
      }
      2 -> {
        owner.analytics.deleteExpiredEntries(System.currentTimeMillis())
      }
      3 -> {
        val history =
          owner.locationRepository.getData() as BubbleHistory
        // Only kind 3 returns a value, which is true when the stored BubbleHistory is not shown.
        // Every other kind returns Unit.
        return !(history).isShown
      }
      else -> {
        owner.sessionState.fetchLocation()
      }
    }
    return Unit
  }
}
