/*
 * Declares one suspending call that fetches the radar badge JSON as an AreaResponse.
 */
package unnamed

interface BadgeApi {
    @Endpoint("android/radar/badge.json")
    suspend fun fetchBadge(): AreaResponse
}
