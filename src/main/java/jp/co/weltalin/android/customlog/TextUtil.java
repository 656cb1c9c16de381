package jp.co.weltalin.android.customlog;

final class TextUtil {
    private TextUtil() {}

    /** Whether [s] holds a character other than white space. */
    static boolean hasText(String s) {
        return s != null && !s.trim().isEmpty();
    }
}
