/*
 * Maps an ARFCN to one band entry. It scans a fixed table linearly, and the table's ranges overlap
 * heavily. findEntry collects every entry whose inclusive range contains the ARFCN. It returns the
 * match when exactly one entry is found. When several match, only the n77/n78 conflict is settled
 * by the carrier MCC-MNC; every other conflict falls back to the first match in table order. It
 * returns null when nothing matches.
 */
package jp.co.lorrara.networkreachability.utils.bandsTables;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * ARFCNとバンドの対応表をarrayとして作成
 */
public final class BandTable {

    // バンドテーブルの配列
    public final BandEntry[] entries;

    /**
     * Each BandTable instance builds its own array, so instances share no state.
     */
    public BandTable() {
        // Table order matters because findEntry returns the first match for most overlaps. For
        // example, n28 and n14 both cover 151600–153600, so 152000 resolves to n28. Labels such as
        // "700" repeat across bands; only bandNumber is unique in this table.
        this.entries = new BandEntry[]{
                // n71
                new BandEntry(123400, 130400, "600", 71),
                // n29
                new BandEntry(143400, 145600, "700", 29),
                // n12
                new BandEntry(145800, 149200, "700", 12),
                // n28
                new BandEntry(151600, 160600, "700", 28),
                // n14
                new BandEntry(151600, 153600, "700", 14),
                // n26
                new BandEntry(171800, 178800, "850", 26),
                // n18
                new BandEntry(172000, 175000, "800", 18),
                // n5
                new BandEntry(173800, 178800, "850", 5),
                // n8
                new BandEntry(185000, 192000, "900", 8),
                // n51
                new BandEntry(285400, 286400, "1500", 51),
                // n76
                new BandEntry(285400, 286400, "1500", 76),
                // n93
                new BandEntry(285400, 286400, "1500", 93),
                // n91
                new BandEntry(285400, 286400, "1500", 91),
                // n50
                new BandEntry(286400, 303400, "1500", 50),
                // n75
                new BandEntry(286400, 303400, "1500", 75),
                // n92
                new BandEntry(286400, 303400, "1500", 92),
                // n94
                new BandEntry(286400, 303400, "1500", 94),
                // n74
                new BandEntry(295000, 303600, "1500", 74),
                // n3
                new BandEntry(361000, 376000, "1800", 3),
                // n39
                new BandEntry(376000, 384000, "1900", 39),
                // n2
                new BandEntry(386000, 398000, "1900", 2),
                // n25
                new BandEntry(386000, 399000, "1900", 25),
                // n70
                new BandEntry(399000, 404000, "2000", 70),
                // n34
                new BandEntry(402000, 405000, "2000", 34),
                // n66
                new BandEntry(422000, 440000, "2100", 66),
                // n1:(422000~434000)
                new BandEntry(422000, 434000, "2100", 1),
                // n65
                new BandEntry(422000, 440000, "2100", 65),
                // n40
                new BandEntry(460000, 480000, "2300", 40),
                // n30
                new BandEntry(470000, 472000, "2300", 30),
                // n53
                new BandEntry(496700, 499000, "2500", 53),
                // n41:(499200~537999)
                new BandEntry(499200, 537999, "2600", 41),
                // n90:(499200~538000)
                new BandEntry(499200, 538000, "2600", 90),
                // n38
                new BandEntry(514000, 524000, "2600", 38),
                // n7:(524000~538000)
                new BandEntry(524000, 538000, "2600", 7),
                // n77
                new BandEntry(620000, 680000, "3700", 77),
                // n78
                new BandEntry(620000, 653333, "3500", 78),
                // n48
                new BandEntry(636667, 646666, "3600", 48),
                // n79
                new BandEntry(693334, 733333, "4500", 79),
                // n257
                new BandEntry(2054166, 2104165, "28000", 257)
        };
    }

    /**
     * 入力されたARFCNが条件に一致するband_Numberとband_Nameを持つエントリを見つけて返す
     */
    public final BandEntry findEntry(String mccMnc, int arfcn) {
        // The matches keep the table's order because the loop walks entries from first to last.
        List<BandEntry> matches = new ArrayList<>();// 一致した全ての候補を格納するリスト

        // ARFCNがバンドテーブルエントリの[開始値, 終了値]の範囲内か順に確認
        for (BandEntry entry : this.entries) {
            // Both bounds are inclusive. ARFCN 286400 therefore matches n51, n76, n93, n91, n50,
            // n75, n92 and n94, and n51 wins because it is listed first.
            if (entry.rangeStart <= arfcn && entry.rangeEnd >= arfcn) {
                // 条件を満たした場合、リストに一旦追加
                matches.add(entry);
            }
        }

        // 結果リストの要素数によって最終結果を判断
        if (matches.size() == 1) {
            // 一致が1件だけの場合はそのまま返す
            return matches.get(0); // 一意に特定できたのでそれを返す
        } else if (matches.size() > 1) {
            // ARFCNが77と78のバンドの両方の範囲に含まれる場合は、
            // キャリアMCC—MNCを見て、77（n77）か78（n78）を判断
            BandEntry entryN77 = null;// n77のエントリを格納する変数
            BandEntry entryN78 = null;// n78のエントリを格納する変数

            // 一致したリストの中から77と78のエントリを探す
            for (BandEntry entry : matches) {
                // Each band number appears once in the table, so at most one n77 and one n78 are
                // captured. If either is missing, the method returns the first match in table
                // order.
                if (entry.bandNumber == 77) {
                    entryN77 = entry;
                }
                if (entry.bandNumber == 78) {
                    entryN78 = entry;
                }
            }

            // 77と78の両方のバンドがリストに存在する場合の処理
            if (entryN77 != null && entryN78 != null) {
                // MCC-MNCが44010かどうか判別
                final String carrierBandCode = !TextUtils.isEmpty(mccMnc) ? mccMnc : "";
                // 44010なら「n78」、それ以外なら「n77」を返す
                if ("44010".equals(carrierBandCode)) {
                    // A null or empty mccMnc becomes "" and so selects n77. For example, ARFCN
                    // 640000 matches n77, n78 and n48; it returns n78 for "44010" and n77 for any
                    // other value.
                    return entryN78;
                } else {
                    // n48 is never returned for ARFCNs in 636667–646666, since n77 and n78 always
                    // overlap that range.
                    return entryN77;
                }
            }

            // それ以外の場合は、安全策としてリストの最初の要素を返す
            return matches.get(0);
        } else {
            // Reached when no range contains the ARFCN, for example 200000 or a negative value, so
            // callers must handle null.
            return null;
        }
    }
}
