/*
 * Asks an EntryCollector to build an entry from an EntrySource and appends it to the collector's
 * entries list when the result is non-null; a null result adds nothing. Both branches of the kind
 * switch do the same work, so the kind value does not change the outcome.
 */
package unnamed;

public final class DeferredAddRunnable implements Runnable {

    public final byte kind;

    public final EntryCollector collector;

    public final EntrySource source;

    public DeferredAddRunnable(EntryCollector collector, EntrySource source, byte kind) {
        this.kind = kind;
        this.collector = collector;
        this.source = source;
    }

    @Override // java.lang.Runnable
    public final void run() {
        byte b = this.kind;
        EntrySource source = this.source;
        EntryCollector collector = this.collector;
        switch (b) {
            case 0:
                CollectedEntry entry = collector.createEntry(source);
                if (entry != null) {
                    collector.entries.add(entry);
                    return;
                }
                return;
            default:
                CollectedEntry entry2 = collector.createEntry(source);
                if (entry2 != null) {
                    collector.entries.add(entry2);
                    return;
                }
                return;
        }
    }
}
