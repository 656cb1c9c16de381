/*
 * Declares one suspend GET call that fetches the appeal JSON resource.
 */
package unnamed

public interface AppealApi {
    @GetRequest("android/appeal.json")
    suspend fun getAppealJson(): SearchRepository
}
