/*
 * Queries DisasterInfoApi with the MapConfig code taken from the owner. Kind 0 calls fetchStatus
 * with both flags true, and any other kind calls checkStatus; the call's result is returned.
 */
package unnamed

internal class StatusCheckCoroutine(
  private val owner: WeatherSupport,
  private val kind: Byte
) {
  suspend operator fun invoke(): Any? {
    when (kind.toInt()) {
      0 -> {
        val api = owner.quaternary as DisasterInfoApi
        val coordinate = (owner.secondary as MapConfig).code
        val enabled = true
        val order = true
        return api.fetchStatus(coordinate, enabled, order)
      }
      else -> {
        val api = owner.quaternary as DisasterInfoApi
        val coordinate = (owner.secondary as MapConfig).code
        return api.checkStatus(coordinate)
      }
    }
  }
}
