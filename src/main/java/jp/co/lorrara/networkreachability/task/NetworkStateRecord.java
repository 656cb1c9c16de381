package jp.co.lorrara.networkreachability.task;

import java.util.Date;

/**
 * Fields are boxed and the constructor sets each to null, so an unset value stays distinguishable
 * from zero.
 */
public final class NetworkStateRecord {
    public Long startTime;
    public Long endTime;
    public Long elapsedTime;
    public Integer networkType;
    public String carrierName;
    public String simOperator;
    public String networkOperator;
    public Date recordedAt;
    public Integer signalLevel;

    public NetworkStateRecord() {
        startTime = null;
        endTime = null;
        elapsedTime = null;
        networkType = null;
        carrierName = null;
        simOperator = null;
        networkOperator = null;
        recordedAt = null;
        signalLevel = null;
    }
}
