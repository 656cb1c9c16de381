/*
 * Holds one TCP connect attempt's round-trip times, error code and detail.
 */
package jp.co.lorrara.networkreachability.task;

public final class PingResult {
    public Long rttMs = null;
    public Long rttNanos = null;
    public String errorCode = null;
    public String errorInfo = null;
}
