package jp.co.weltalin.android.customlog;

/**
 * list要素のクラスです。
 */
public final class EventParams extends DataMap {
}
