package unnamed

/** When the Glance widgets were last updated and asked to be, and whether one shows the current location. */
interface WidgetUpdateStateRepository {
    suspend fun readSnapshot(): WidgetUpdateState

    /** The time of the last update (0: none, or it failed). */
    suspend fun setDataVersion(time: Long)

    /** The time of the last update request. */
    suspend fun setLastUpdateTime(time: Long)

    suspend fun setHasCurrentArea(hasCurrentArea: Boolean)
}
