/*
 * Runnable that hands a stored position to a target chosen by kind: kind 1 passes it to
 * RecyclerView.l0, kind 0 to the listener held in a ControllerHolder, and any other kind to an
 * IndexCallback target.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class IndexedTask
implements Runnable {
    public final byte kind;
    public final int position;
    public final Object target;

    /**
     * This constructor always uses kind 1, so its target is always a RecyclerView.
     */
    public IndexedTask(int position, PositionRecyclerView recyclerView) {
        this.kind = (byte)1;
        this.position = position;
        this.target = recyclerView;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                ((IndexCallback)this.target).onIndex(this.position);
                return;
            }
            case 1: {
                ((RecyclerView)this.target).l0(this.position);
                return;
            }
            case 0: 
        }
        // Only kind 0 reaches here; when the holder's value is null the position is dropped.
        IndexListener listener = (IndexListener)((ControllerHolder)this.target).value;
        if (listener != null) {
            listener.onIndex(this.position);
        }
    }

    public IndexedTask(Object target, int position, byte kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }
}
