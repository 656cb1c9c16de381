package jp.co.lorrara.networkreachability.task;

/**
 * The ids of the 23 measurement statuses that MeasureStatus knows, in order.
 */
public final class MeasureStatusIds {
    public static final int[] ids = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23};

    private MeasureStatusIds() {
    }
}
