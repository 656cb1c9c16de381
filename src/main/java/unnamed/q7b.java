/*
 * Timestamped record holding a u2 and two ints. b makes a new record for another timestamp that
 * carries only c, with d and e starting at 0. a copies all three fields from another record while
 * holding the im6.K lock.
 */
package unnamed;

public final class q7b extends w7b {

    public int d;
    public int e;
    public u2 c;

    public q7b(long timestamp, u2 settings) {
        super(timestamp);
        this.c = settings;
    }

    @Override
    public final void a(w7b timed) {
        synchronized (im6.K) {
            timed.getClass();
            // Throws ClassCastException when timed is a w7b of another type.
            this.c = ((q7b) timed).c;
            this.d = ((q7b) timed).d;
            this.e = ((q7b) timed).e;
        }
    }

    @Override
    public final w7b b(long timestamp) {
        return new q7b(timestamp, this.c);
    }
}
