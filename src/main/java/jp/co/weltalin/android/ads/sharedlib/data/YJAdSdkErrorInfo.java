package jp.co.weltalin.android.ads.sharedlib.data;

/**
 * Class of error information
 */
public class YJAdSdkErrorInfo {

    /**
     * String representation
     * @return message String of message includes class name, code and message
     */
    @Override
    public final String toString() {
        // Fixed text; the result never depends on any instance state.
        return "YJAdSdkErrorInfo{Code=0, Message='null'}";
    }
}
