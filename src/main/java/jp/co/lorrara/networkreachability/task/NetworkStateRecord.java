/*
 * Holds what one network check measured: timings, HTTP status, redirect target, error details,
 * record time and download size.
 */
package jp.co.lorrara.networkreachability.task;

import java.util.Date;

public final class NetworkStateRecord {
    public Long latency;
    public Long runTime;
    public Long connectLatency;
    public Integer responseStatus;
    public String redirectUrl;
    public String errorCode;
    public String errorMessage;
    public Date recordedAt;
    public Integer downloadSize;

    /**
     * Every field starts null, so a value never measured stays apart from a measured zero.
     */
    public NetworkStateRecord() {
        latency = null;
        runTime = null;
        connectLatency = null;
        responseStatus = null;
        redirectUrl = null;
        errorCode = null;
        errorMessage = null;
        recordedAt = null;
        downloadSize = null;
    }
}
