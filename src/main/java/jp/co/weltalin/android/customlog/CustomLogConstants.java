/*
 * Declares an empty final class with no members or behaviour.
 */
package jp.co.weltalin.android.customlog;

public final class CustomLogConstants {
}
