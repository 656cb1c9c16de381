/*
 * A mutable record for one library error: a code, a message and an HTTP status. The constructors
 * and setters only store values, and nothing checks them.
 */
package jp.co.weltalin.customlogpv;

public class YJPvErrorInfo {
    private int mErrorCode;
    private String mErrorMessage;
    /**
     * Stays -1 when the two-argument constructor is used, so -1 reads as no HTTP status given.
     */
    private int mHttpStatusCode = -1;

    /**
     * The error codes are negative, from -1 to -9, one per kind of failure. mErrorCode is not
     * limited to these values.
     */
    public static final int UNSUPPORTED_ENCODING_ERROR = -1;
    public static final int UII_REQUEST_ERROR = -2;
    public static final int HTTP_ERROR = -3;
    public static final int RESPONSE_JSON_PARSE_ERROR = -4;
    public static final int AD_STATUS_ERROR = -5;
    public static final int AD_JSON_PARSE_ERROR = -6;
    public static final int CSC_URL_NOT_EXIST_ERROR = -7;
    public static final int CSC_REQUEST_ERROR = -8;
    public static final int UII_ERROR = -9;

    public YJPvErrorInfo(int errorCode, String errorMessage) {
        this.mErrorCode = errorCode;
        this.mErrorMessage = errorMessage;
    }

    public YJPvErrorInfo(int errorCode, String errorMessage, int httpStatusCode) {
        this.mErrorCode = errorCode;
        this.mErrorMessage = errorMessage;
        mHttpStatusCode = httpStatusCode;
    }

    public int getErrorCode() {
        return this.mErrorCode;
    }

    public String getErrorMessage() {
        return this.mErrorMessage;
    }

    public int getHttpStatusCode() {
        return this.mHttpStatusCode;
    }

    public void setErrorCode(int errorCode) {
        this.mErrorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.mErrorMessage = errorMessage;
    }

    public void setHttpStatusCode(int httpStatusCode) {
        this.mHttpStatusCode = httpStatusCode;
    }
}
