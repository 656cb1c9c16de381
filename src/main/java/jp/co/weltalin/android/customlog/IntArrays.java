package jp.co.weltalin.android.customlog;

public final class IntArrays {
    public static final int[] SEQUENCE = {1, 2, 3, 4};

    // Maps a 1-based value to its 0-based position; 0 is not a valid value.
    public static int minusOne(int last) {
        if (last == 0) {
            // throw null raises a NullPointerException.
            throw null;
        }
        return last - 1;
    }

    /**
     * len must be between 0 and 4. For example, 2 gives {1, 2}.
     */
    public static int[] copyPrefix(int len) {
        int[] result = new int[len];
        System.arraycopy(SEQUENCE, 0, result, 0, len);
        return result;
    }
}
