package domain

/** The typhoons now in progress: a summary for the main screen and the detail of each. */
interface TyphoonRepository {
    suspend fun summary(): Result<Summary>

    suspend fun detail(): Result<Detail>
}
