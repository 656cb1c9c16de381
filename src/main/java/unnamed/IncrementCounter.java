package unnamed;

public final class IncrementCounter {
    public int count;

    public final void increment() {
        this.count++;
        // halve the count before it can overflow
        if (this.count == Integer.MAX_VALUE) {
            this.count /= 2;
        }
    }
}
