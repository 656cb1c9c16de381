package n8

/** One snapshot of [AppInstallStatusRepository]; absent values read as 0 (the referrer as null). */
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
