/*
 * One Comparator class whose kind byte picks the ordering and the element type: kinds 0 to 14 each
 * have a case, and every other value uses the grid-position ordering. Passing elements of the
 * wrong type for a kind fails with ClassCastException. SCOPE_ORDER is the shared instance for kind
 * 12.
 */
package unnamed;

import android.net.wifi.ScanResult;

import com.google.android.gms.common.api.Scope;

import java.util.Comparator;
import java.util.Map;

public final class SortComparator implements Comparator {
    public static final SortComparator SCOPE_ORDER = new SortComparator((byte) 12);
    public final byte kind;

    public SortComparator(byte kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // Arguments are reversed, so newer timestamps come first: 200 sorts before 100.
                return Long.valueOf(((TimedItem) obj2).timestamp).compareTo(((TimedItem) obj).timestamp);
            case 1:
                // Ascending by target, using Float.compareTo, which places NaN after every other
                // value and -0.0 before 0.0.
                return Float.valueOf(((Candidate) obj).target).compareTo(((Candidate) obj2).target);
            case 2:
                return Long.valueOf(((PoiShapeFileLength) obj).updateTime).compareTo(((PoiShapeFileLength) obj2).updateTime);
            case 3:
                // Kinds 3 to 7 and 11 delegate to AppUtils2.compareNullable on each element's key,
                // so its handling of null keys applies.
                return AppUtils2.compareNullable(((AlertItem) obj).sortKey, ((AlertItem) obj2).sortKey);
            case 4:
                return AppUtils2.compareNullable((Integer) ((Map.Entry) obj).getKey(), (Integer) ((Map.Entry) obj2).getKey());
            case 5:
                // Identical to kind 4.
                return AppUtils2.compareNullable((Integer) ((Map.Entry) obj).getKey(), (Integer) ((Map.Entry) obj2).getKey());
            case 6:
                return AppUtils2.compareNullable(((ColumnInfo) obj).sortKey, ((ColumnInfo) obj2).sortKey);
            case 7:
                return AppUtils2.compareNullable(((RankedItem) obj).sortKey, ((RankedItem) obj2).sortKey);
            case 8:
                return Float.valueOf(((WeightedItem) obj).weight).compareTo(((WeightedItem) obj2).weight);
            case 9:
                // Reversed arguments give descending widget ids.
                return Integer.valueOf(((PlacedWidgetEntry) obj2).appWidgetId).compareTo(((PlacedWidgetEntry) obj).appWidgetId);
            case 10:
                // Reversed, so the stronger signal sorts first: -40 comes before -70.
                return Integer.valueOf(((ScanResult) obj2).level).compareTo(((ScanResult) obj).level);
            case 11:
                return AppUtils2.compareNullable(((ConfigHolder) obj).sortKey, ((ConfigHolder) obj2).sortKey);
            case 12:
                // Orders scopes by their URI strings lexicographically, character by character.
                return ((Scope) obj).getScopeUri().compareTo(((Scope) obj2).getScopeUri());
            case 13:
                // Same ordering as kind 12.
                return ((Scope) obj).getScopeUri().compareTo(((Scope) obj2).getScopeUri());
            case 14:
                Map.Entry entry = (Map.Entry) obj;
                Map.Entry entry2 = (Map.Entry) obj2;
                SortedStore storeInstance = SortedStore.INSTANCE;
                // Null entries or null keys throw NullPointerException here instead of being
                // ordered.
                entry.getClass();
                entry2.getClass();
                Object key = entry.getKey();
                Object key2 = entry2.getKey();
                Comparable comparable = (Comparable) key;
                Comparable comparable2 = (Comparable) key2;
                comparable.getClass();
                comparable2.getClass();
                // Natural ordering of the keys; keys that are not Comparable fail at the cast.
                return comparable.compareTo(comparable2);
            default:
                // Row-major order: rows decide first and columns only break ties, so (1,5) sorts
                // before (2,0), and (1,5) sorts after (1,3).
                GridPosition first = (GridPosition) obj;
                GridPosition second = (GridPosition) obj2;
                FlowBuilder.checkNotNull(first);
                FlowBuilder.checkNotNull(second);
                int firstRow = first.row;
                int secondRow = second.row;
                if (firstRow != secondRow) {
                    if (firstRow < secondRow) {
                        return -1;
                    }
                    return 1;
                }
                int firstColumn = first.column;
                int secondColumn = second.column;
                if (firstColumn != secondColumn) {
                    if (firstColumn < secondColumn) {
                        return -1;
                    }
                    return 1;
                }
                return 0;
        }
    }
}
