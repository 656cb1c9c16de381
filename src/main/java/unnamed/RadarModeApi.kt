/*
 * Declares the suspending GET request that loads radar mode settings.
 */
package unnamed

interface RadarModeApi {
    /**
     * 設定情報を取得する。
     */
    @HttpGet("android/radar/mode.json")
    suspend fun fetchRadarMode(): WarningResponse
}
