/*
 * Extends BaseListener with one callback that receives an mo0 record.
 */
package unnamed;

public interface OnRecordListener extends BaseListener {
    void onRecord(mo0 record);
}
