package jp.co.weltalin.android.customlog;

/**
 * 送信結果のリスナーです（非推奨: CustomLogSender.setPublishListenerSsv1 は何もしません）。
 */
@Deprecated
public interface CustomLogPublishListener {
}
