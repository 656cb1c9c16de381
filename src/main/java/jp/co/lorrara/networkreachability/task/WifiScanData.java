package jp.co.lorrara.networkreachability.task;

/**
 * Wi-Fi 情報の取得結果を保持するデータホルダー。
 *
 * <p>各フィールドが {@code null} の場合は
 * その値を取得しなかったことを示す。</p>
 */
public final class WifiScanData {
    /** 検出された Wi-Fi ネットワーク数 */
    public Integer scanCount = null;
    /** 接続中 AP の受信信号強度インジケータ（RSSI、dBm） */
    public Integer rssi = null;
    /** 接続速度（Mbps） */
    public Integer linkSpeed = null;
}
