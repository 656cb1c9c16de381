/*
 * Coalesces adapter change notifications. queueChange keeps one pending range and its payload, and
 * target is notified only when flush runs. State 0 means nothing is pending; flush sends inserted,
 * removed or changed for state 1, 2 or 3 and then resets the state. deleteRange flushes before
 * forwarding, so the earlier notification goes out first.
 */
package unnamed;

public final class ChangeBatcher {
    public int count;
    public Object payload;
    public final TypedHolder target;
    public byte state;
    public int start;

    public ChangeBatcher(TypedHolder holder) {
        this.state = 0;
        this.start = -1;
        this.count = -1;
        this.payload = null;
        this.target = holder;
    }

    public void flush() {
        if(this.state == 0) {
            return;
        }
        TypedHolder target = this.target;
        int v1 = this.state;
        if(v1 == 1) {
            target.notifyItemRangeInserted(this.start, this.count);
        }
        else if(v1 == 2) {
            target.notifyItemRangeRemoved(this.start, this.count);
        }
        else if(v1 == 3) {
            ((BaseListAdapter)target.delegate).observable.notifyItemRangeChanged(this.start, this.count, this.payload);
        }
        // Clearing payload drops the reference to the last batch's payload object.
        this.payload = null;
        this.state = 0;
    }

    public void queueChange(int i, int v, Object object0) {
        if(this.state == 3) {
            int v1 = this.start;
            // A new range merges only when it overlaps or touches the pending range and its
            // payload is the identical reference. For example, pending 5+3 and new 7+4 give start
            // 5 and count max(8, 11) - 5 = 6.
            if(i <= this.count + v1 && (i + v >= v1) && this.payload == object0) {
                this.start = Math.min(i, v1);
                this.count = Math.max(this.count + v1, i + v) - this.start;
                return;
            }
        }
        this.flush();
        this.start = i;
        this.count = v;
        this.payload = object0;
        this.state = 3;
    }

    public void deleteRange(int i, int v) {
        this.flush();
        ((BaseListAdapter)this.target.delegate).notifyItemMoved(i, v);
    }
}
