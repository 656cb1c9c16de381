package unnamed;

/**
 * Mutable holder for head and tail queue entries, a dirty flag, a timestamp and a count.
 */
public final class QueueNode {
    public QueueEntry head;
    public QueueEntry tail;
    public boolean dirty;
    public long timestamp;
    public int count;
}
