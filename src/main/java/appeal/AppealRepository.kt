package appeal

/** The appeals of the CDN's appeal.json that this app version and device may show. */
interface AppealRepository {
    suspend fun featureAppeal(): Result<List<Appeal>>

    /** The same as [featureAppeal], as the appeal dialog calls it. */
    suspend fun fetchAppeals(): Result<List<Appeal>> = featureAppeal()
}
