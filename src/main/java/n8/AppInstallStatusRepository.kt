package n8

/** What the app keeps about its install: versions, referrer, start count and daily log (DataStore "AppInstallStatus"). */
interface AppInstallStatusRepository {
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
