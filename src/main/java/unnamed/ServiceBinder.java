/*
 * Keeps one service binding for a ServiceKey and relays its connect and disconnect events to the
 * ServiceConnection values in connections. bindService asks the manager's connector to bind with
 * this object as the connection; the callbacks then update binder, componentName and state under
 * manager.lock, bump generation and snapshot the map. Delivery happens outside the lock and stops
 * as soon as a newer event changes generation. unbindService releases the binding and marks it
 * disconnected.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.os.Message;
import android.os.StrictMode;

import com.google.android.gms.common.ConnectionResult;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public final class ServiceBinder implements ServiceConnection, ConnectionListener {
  public final HashMap<ServiceConnection, ServiceConnection> connections;
  /**
   * Incremented by each connect or disconnect event under manager.lock, so a delivery loop can
   * tell that a newer event has superseded its snapshot.
   */
  public int              generation;
  public final BinderManager manager;
  public final ServiceKey key;

  // 1 = connected, 2 = disconnected, 3 = binding
  public byte state;

  public ServiceRecord record;

  public IBinder binder;
  public ComponentName componentName;
  public boolean bound;

  public ServiceBinder(BinderManager manager, ServiceKey key) {
    this.manager = manager;
    this.generation = 0;
    this.key = key;
    this.connections = new HashMap<>();
    this.state = 2;
  }

  public final ConnectionResult bindService(String packageName, Executor executor) {
    Intent intent;
    try {
      // When no intent can be built for the key, the exception's ConnectionResult is returned and
      // state is left unchanged.
      intent = CommonUtils.createIntent(this.manager.context, this.key);
    } catch (ResolveException exception) {
      return exception.connectionResult;
    }

    this.state = 3;
    // The VM policy in force is saved and restored in finally, so the change made on API 31 and
    // later covers only the bind call.
    StrictMode.VmPolicy vmPolicy = StrictMode.getVmPolicy();
    if (Build.VERSION.SDK_INT >= 31) {
      StrictMode.setVmPolicy(VmPolicyCompat.configure(new StrictMode.VmPolicy.Builder(vmPolicy)).build());
    }
    try {
      BinderManager manager = this.manager;
      ServiceConnector connector = manager.connector;
      Context context = manager.context;
      ServiceKey key = this.key;
      // bound keeps whether the connector accepted the bind; on success, message 1 carrying a new
      // ServiceRecord is posted after timeoutMillis and ConnectionResult.g is returned.
      if (this.bound = connector.bind(context, packageName, intent, this, 4225, executor)) {
        this.record = new ServiceRecord(key, this);
        Message message = manager.handler.obtainMessage(1, this.record);
        manager.handler.sendMessageDelayed(message, manager.timeoutMillis);
        return ConnectionResult.g;
      }
      // On refusal the state returns to disconnected and a cleanup unbind is tried, ignoring an
      // IllegalArgumentException from it, before a result with code 16 is returned.
      this.state = 2;
      try {
        manager.connector.unbind(manager.context, this);
      } catch (IllegalArgumentException ignored) {
      }
      return new ConnectionResult(16, null, null);
    } finally {
      StrictMode.setVmPolicy(vmPolicy);
    }
  }

  public final void unbindService() {
    synchronized (manager.lock) {
      manager.removeBinding(this);
    }

    // Unbind outside lock
    try {
      manager.connector.unbind(((BinderManager) this.manager).context, this);
    } finally {
      // bound and state are reset even when unbind throws.
      this.bound = false;
      this.state = 2;
    }
  }

  // Called by this as a service connection.
  @Override
  public final void onServiceConnected(ComponentName name, IBinder binder) {

    int currentGeneration;
    ArrayList snapshot;
    synchronized (manager.lock) {
      manager.removeBinding(this);
      this.binder = binder;
      this.componentName = name;
      this.state = 1;
      currentGeneration = ++this.generation;

      // Copy the connections so they can be used outside the lock
      HashMap<ServiceConnection, ServiceConnection> connections = this.connections;
      snapshot = new ArrayList(connections.size());
      for (Map.Entry<ServiceConnection, ServiceConnection> entry : connections.entrySet()) {
        snapshot.add(new AbstractMap.SimpleImmutableEntry(entry.getKey(), entry.getValue()));
      }
    }

    int size = snapshot.size();

    for(int index = 0; index < size; ++index) {
      Map.Entry entry = (Map.Entry)snapshot.get(index);
      Object current;
      Object value;
      synchronized(manager.lock) {
        // A newer connect or disconnect has changed generation, so the rest of this snapshot is
        // stale and delivery stops.
        if (this.generation != currentGeneration) {
          return;
        }

        current = this.connections.get(entry.getKey());
        value = entry.getValue();
      }

      // Only a key still mapped to the very same connection object is called, so entries removed
      // or replaced since the snapshot are skipped.
      if (current == value) {
        ((ServiceConnection)entry.getValue()).onServiceConnected(name, binder);
      }
    }

  }

  // Called by this as a service connection.
  @Override
  public final void onServiceDisconnected(ComponentName name) {

    int currentGeneration;
    ArrayList snapshot;
    synchronized (manager.lock) {
      manager.removeBinding(this);
      this.binder = null;
      this.componentName = name;
      this.state = 2;
      currentGeneration = ++this.generation;

      // Copy the connections so they can be used outside the lock
      HashMap<ServiceConnection, ServiceConnection> connections = this.connections;
      snapshot = new ArrayList(connections.size());
      for (Map.Entry<ServiceConnection, ServiceConnection> entry : connections.entrySet()) {
        snapshot.add(new AbstractMap.SimpleImmutableEntry(entry.getKey(), entry.getValue()));
      }
    }

    notifyDisconnected(snapshot, currentGeneration, name);
  }

  // Called by this as a service connection.
  @Override
  public final void onBindingDied(ComponentName name) {
    // A dead binding goes through the same path as a disconnect.
    this.onServiceDisconnected(name);
  }

  /**
   * Delivers a disconnect snapshot by the same rules as onServiceConnected: stop once generation
   * differs from the given one, and skip keys no longer mapped to the same object.
   */
  public final void notifyDisconnected(ArrayList proxies, int generation, ComponentName name) {
    for (Map.Entry entry : (ArrayList<Map.Entry>) proxies) {
      Object current;
      Object value;
      synchronized(manager.lock) {
        if (this.generation != generation) {
          return;
        }

        current = this.connections.get(entry.getKey());
        value = entry.getValue();
      }

      if (current == value) {
        ((ServiceConnection)entry.getValue()).onServiceDisconnected(name);
      }
    }

  }
}
