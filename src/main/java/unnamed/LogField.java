package unnamed;

import java.util.Locale;

/**
 * Log field entries; each carries its name in lower case.
 */
public enum LogField {
    // App-related fields.
    APP_ADSDK_VERSION,
    APP_VADSDK_VERSION,
    APP_ID,
    APP_VERSION,

    // Device-related fields.
    DEVICE_OS,
    DEVICE_OS_VERSION,
    DEVICE_NAME,
    DEVICE_NETWORK,

    // Ad request-related fields.
    ADREQUEST_ADUNIT_ID,
    ADREQUEST_URL_HOST,
    ADREQUEST_IS_TEST,
    ADREQUEST_REQUEST_ID,
    ADREQUEST_ADTYPE,
    ADREQUEST_AD_NUM,
    ADREQUEST_RESPONSE_CODE,

    // Ad design related fields.
    AD_DESIGN_CODE,

    // Latency-related fields.
    LATENCY_PRE_PROCESSING_TIME,
    LATENCY_RESPONSE_TIME,
    LATENCY_POST_PROCESSING_TIME,
    LATENCY_TOTAL_TIME,

    // Error-related fields.
    ERROR_CODE,
    ERROR_MESSAGE,
    ;

    public final String wireName;

    /**
     * Locale.ROOT keeps the result the same on every default locale. For example, ADREQUEST_AD_NUM
     * becomes "adrequest_ad_num".
     */
    LogField() {
        String wireName = name().toLowerCase(Locale.ROOT);
        this.wireName = wireName;
    }
}
