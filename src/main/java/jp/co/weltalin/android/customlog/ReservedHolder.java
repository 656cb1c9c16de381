/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package jp.co.weltalin.android.customlog;

public final class ReservedHolder {
}
