package jp.co.weltalin.android.customlog;

/**
 * EIクッキー生成のリスナーです。
 */
public interface CustomLogEICookieManagerListener {
    void onGenerateStart();

    void onGenerateSuccess();

    void onGenerateFail(CustomLogEICookieManagerErrorInfo errorInfo);
}
