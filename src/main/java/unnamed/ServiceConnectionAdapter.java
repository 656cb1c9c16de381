/*
 * Passes Android service connect and disconnect callbacks straight to a BoundServiceConnection,
 * unchanged. The adapter can be handed to any code that expects a ServiceConnection or a
 * ServiceBinding.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class ServiceConnectionAdapter implements ServiceConnection, ServiceBinding {
    public final BoundServiceConnection listener;

    public ServiceConnectionAdapter(BoundServiceConnection connection) {
        this.listener = connection;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        this.listener.onServiceConnected(componentName, iBinder);
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        this.listener.onServiceDisconnected(componentName);
    }
}
