/*
 * Immutable row of the band table: an ARFCN range that is inclusive at both ends, plus a frequency
 * label and a band number.
 */
package jp.co.lorrara.networkreachability.utils.bandsTables;

/**
 * エントリーの構造を定義
 * バンド情報の行を1つのオブジェクトとして定義
 */
public final class BandEntry {
    public final int rangeStart;
    public final int rangeEnd;
    public final String bandName;
    public final int bandNumber;

    public BandEntry(int rangeStart, int rangeEnd, String bandName, int bandNumber) {
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
        this.bandName = bandName;
        this.bandNumber = bandNumber;
    }
}
