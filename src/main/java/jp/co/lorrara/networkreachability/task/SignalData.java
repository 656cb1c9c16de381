package jp.co.lorrara.networkreachability.task;

/**
 * The signal strength of the serving cell, as read by a cell-info task; unset fields stay null.
 */
public final class SignalData {
    public Integer dbm;
    public Integer level;
    public Integer asuLevel;
    public Integer rsrp;
    public Integer rsrq;
    public Integer rssi;
    public Integer rssnr;
    public Integer timingAdvance;
    public Integer ssRsrp;
    public Integer ssRsrq;
    public Integer ssSinr;
    public Integer csiRsrp;
    public Integer csiRsrq;
    public Integer csiSinr;
    public Integer nrLevel;
}
