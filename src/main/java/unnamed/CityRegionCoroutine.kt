/*
 * When invoked, calls the repository gateway's fetch for the account's user, passing the stored
 * count, city, region and mode plus fixed arguments.
 */
package unnamed

class CityRegionCoroutine(
    private val count: Int,
    private val repository: ServiceClient,
    private val city: String,
    private val region: String,
    private val mode: String,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        val gateway = repository.gateway
        val userId = repository.account.userId

        return gateway.fetch(userId, count, city, region, "1week", 400, 1, mode, true)
    }
}
