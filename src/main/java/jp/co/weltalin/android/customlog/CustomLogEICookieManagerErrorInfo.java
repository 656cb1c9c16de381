package jp.co.weltalin.android.customlog;

import jp.co.weltalin.customlogpv.YJPvErrorInfo;

/**
 * EIクッキー生成のエラー情報です。
 */
public final class CustomLogEICookieManagerErrorInfo {
    public final int errorCode;
    public final String errorMessage;
    public final int httpStatusCode;

    public CustomLogEICookieManagerErrorInfo(int errorCode, String errorMessage, int httpStatusCode) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.httpStatusCode = httpStatusCode;
    }

    public static CustomLogEICookieManagerErrorInfo fromYJPvErrorInfo(YJPvErrorInfo info) {
        return new CustomLogEICookieManagerErrorInfo(info.getErrorCode(), info.getErrorMessage(), info.getHttpStatusCode());
    }
}
