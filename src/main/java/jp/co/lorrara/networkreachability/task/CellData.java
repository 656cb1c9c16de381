package jp.co.lorrara.networkreachability.task;

/**
 * The identity of the serving cell, as read by a cell-info task; unset fields stay null.
 */
public final class CellData {
    public String timestamp;
    public String cellTypes;
    public Integer cid;
    public Integer lac;
    public Integer psc;
    public Integer arfcn;
    public String bands;
    public Integer lteCi;
    public Integer ltePci;
    public Integer lteTac;
    public Long nrCi;
    public Integer nrPci;
    public Integer nrTac;
    public Integer nrArfcn;
    public String nrBands;
}
