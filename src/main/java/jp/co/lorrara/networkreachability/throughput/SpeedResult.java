package jp.co.lorrara.networkreachability.throughput;

import java.util.Date;

/**
 * One throughput measurement: when it ran, its status (8 success, 11/12 timeouts, 100 error), the
 * speed in Mbps and what the measuring side reported.
 */
public final class SpeedResult {
    public String measureKey;
    public Date startDate;
    public Date endDate;
    public Long time;
    public Integer status;
    public Double speed;
    public Double procTime;
    public Float responseTime;
    public Double packetLossRate;
    public String errorStatus;
    public String httpStatus;
    public String apiVersion;
    public Long downloadedBytes;
    public String detail;
    public String note;
}
