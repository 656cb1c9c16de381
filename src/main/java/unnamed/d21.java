/*
 * Completer for a future. a and b resolve it with a value or an exception. Finalization fails a
 * future that is still pending, and calls j(null) on c if neither a nor b was ever called.
 */
package unnamed;

public final class d21 {
    public Object a;
    public g21 b;
    public e3a c;
    public boolean d;

    public final void a(Object obj) {
        this.d = true;
        g21 future = this.b;
        // d is set even if the future rejects the value. The references are dropped only when j
        // accepts it, and stay in place otherwise.
        if (future != null && future.b.j(obj)) {
            this.a = null;
            this.b = null;
            this.c = null;
        }
    }

    public final void b(Throwable th) {
        this.d = true;
        g21 future = this.b;
        if (future != null && future.b.k(th)) {
            this.a = null;
            this.b = null;
            this.c = null;
        }
    }

    @Override
    public final void finalize() {
        g21 future = this.b;
        if (future != null) {
            h3 delegate = future.b;
            if (!delegate.isDone()) {
                // The message includes the tag held in a, so the abandoned completer can be
                // identified.
                delegate.k(new b3("The completer object was garbage collected - this future would otherwise never complete. The tag was: " + this.a, (byte) 1));
            }
        }
        if (!this.d) {
            h3 cancellation = this.c;
            if (cancellation != null) {
                cancellation.j(null);
            }
        }
    }
}
