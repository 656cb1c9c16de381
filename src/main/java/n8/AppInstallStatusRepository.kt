package n8

/** The install's state kept across starts: versions, install referrer, start-up count, daily log. */
interface AppInstallStatusRepository {
    /** Waits until [complete] is called (the start's install check is done). */
    suspend fun awaitCompletion()

    fun complete()

    suspend fun readPreferences(): InstallStatus

    suspend fun setSdkVersion(version: Int)

    suspend fun setAppVersionCode(versionCode: Int)

    suspend fun setAppVersionCodeAtFirstInstall(versionCode: Int)

    suspend fun setInstallReferrer(referrer: String)

    suspend fun setStartUpCount(count: Int)

    suspend fun setDailyLog(dailyLog: InstallStatus.DailyLog)
}
