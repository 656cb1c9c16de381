package jp.co.lorrara.networkreachability.task;

/**
 * The events posted to the event subject.
 */
public final class EventType {
    /** After a download test: the cell-info task reads the cell again. */
    public static final String CELL_AFTER_DOWNLOAD = CellInfoTask2.UPDATE_CELL_INFO_ACTION;

    private EventType() {
    }
}
