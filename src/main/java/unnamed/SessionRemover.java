/*
 * A callback that removes the entry for its id from UnmanagedSessionReceiver.b under a lock and
 * returns the unit value.
 */
package unnamed;

import androidx.glance.appwidget.UnmanagedSessionReceiver;

public final class SessionRemover implements Invokable {

    public final int id;

    public SessionRemover(int i) {
        this.id = i;
    }

    @Override
    public final Object invoke(Object obj) {
        VideoAdHelper videoAdHelper = UnmanagedSessionReceiver.a;
        int i = this.id;
        // The lock on UnmanagedSessionReceiver.a serialises this removal with other code that
        // locks the same object.
        synchronized (videoAdHelper) {
            UnmanagedSessionReceiver.b.remove(Integer.valueOf(i));
        }
        return UnitValue.INSTANCE;
    }
}
