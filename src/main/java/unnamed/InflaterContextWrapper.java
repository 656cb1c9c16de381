/*
 * Context wrapper that hands out its own LayoutInflater, cloned into this wrapper, and forwards
 * every other system-service request to the base context. Both constructors register a
 * ContextObserver with the controller's lifecycle.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

public final class InflaterContextWrapper extends ContextWrapper {

    public LayoutInflater baseInflater;
    public LayoutInflater cachedInflater;

    /**
     * Built from a plain Context, baseInflater stays null until the first inflater request fetches
     * it from the base context.
     */
    public InflaterContextWrapper(Context base, BaseFragment2 controller) {
        super(base);
        ContextObserver observer = new ContextObserver(this, (byte) 5);
        this.baseInflater = null;
        controller.lifecycle.addObserver(observer);
    }

    public InflaterContextWrapper(LayoutInflater baseLayoutInflater, BaseFragment2 controller) {
        super(baseLayoutInflater.getContext());
        ContextObserver observer = new ContextObserver(this, (byte) 5);
        this.baseInflater = baseLayoutInflater;
        controller.lifecycle.addObserver(observer);
    }

    @Override
    public final Object getSystemService(String name) {
        // Only the exact name "layout_inflater" takes the cached path.
        if (!"layout_inflater".equals(name)) {
            Context ctx = getBaseContext();
            return ctx.getSystemService(name);
        } else {
            LayoutInflater inflater = this.cachedInflater;
            if (inflater == null) {
                LayoutInflater base = this.baseInflater;
                if (base == null) {
                    Context ctx = getBaseContext();
                    Object service = ctx.getSystemService("layout_inflater");
                    base = (LayoutInflater) service;
                    this.baseInflater = base;
                }
                // Cloning binds the inflater to this wrapper, and the clone is cached so later
                // requests return the same instance.
                LayoutInflater cloned = base.cloneInContext(this);
                this.cachedInflater = cloned;
                inflater = cloned;
            }
            return inflater;
        }
    }
}
