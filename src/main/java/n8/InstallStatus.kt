package n8

/** One snapshot of [AppInstallStatusRepository]'s values; 0 (or null) when never set. */
data class InstallStatus(
    val appVersionCode: Int,
    val appVersionCodeAtFirstInstall: Int,
    val sdkVersion: Int,
    val installReferrer: String?,
    val startUpCount: Int,
    val dailyLog: DailyLog,
) {
    data class DailyLog(
        val dailyLogCount: Int,
        val dailyLogCountInCurrentVersion: Int,
        val dailyLogSendTime: Long,
    )
}
