/*
 * Snapshot record holding one value. a copies the value from another record of the same type, and
 * b makes a copy tagged with a new snapshot id.
 */
package unnamed;

public final class d1b extends w7b {
    public Object c;

    public d1b(long snapshotId, Object value) {
        super(snapshotId);
        this.c = value;
    }

    @Override
    public final void a(w7b record) {
        record.getClass();
        this.c = ((d1b) record).c;
    }

    @Override
    public final w7b b(long snapshotId) {
        return new d1b(snapshotId, this.c);
    }
}
