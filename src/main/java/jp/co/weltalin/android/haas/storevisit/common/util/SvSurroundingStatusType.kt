package jp.co.weltalin.android.haas.storevisit.common.util

/**
 * Surroundings機能チェック時のステータス
 *
 * ログ出力を後で区別しやすいよう内容を正規化しています。
 */
internal enum class SvSurroundingStatusType(val value: String) {

    /**
     * 機能開始
     */
    EventStarted("SvSurroundingEventStarted"),

    /**
     * 機能正常終了
     */
    EventCompleted("SvSurroundingEventCompleted"),

    /**
     * WiFi情報が取得出来なかった場合
     */
    WifiNull("SvSurroundingWifiNull"),

    /**
     * WiFi情報が存在した場合
     */
    WifiNotNull("SvSurroundingWifiNotNull"),

    /**
     * GPS変化が存在しなかった場合
     */
    GpsNull("SvSurroundingGpsNull"),

    /**
     * GPS変化が存在した場合
     */
    GpsNotNull("SvSurroundingGpsNotNull"),

    /**
     * GPS変化の放棄
     */
    GpsDismissed("SvSurroundingGpsDismissed"),

    /**
     * MySpotとの紐付け完了
     */
    MySpot("SvSurroundingMySpot")
}
