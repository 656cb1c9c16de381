/*
 * Adds no members to DataMap; SQLiteEventBuffer fills one from stored click-info JSON.
 */
package jp.co.weltalin.android.customlog;

public final class EventExtras extends DataMap {
}
