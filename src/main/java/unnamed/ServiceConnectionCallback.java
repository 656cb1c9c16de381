/*
 * Handler callback that performs two deferred steps on a ServiceBindingManager's connection
 * records, chosen by message.what. The record checks and changes happen while holding the lock on
 * records, and the disconnect notification is sent after the lock is released.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.Message;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public final class ServiceConnectionCallback implements Handler.Callback {
    public final ServiceBindingManager manager;

    public ServiceConnectionCallback(ServiceBindingManager serviceBindingManager) {
        this.manager = serviceBindingManager;
    }

    @Override
    public final boolean handleMessage(Message message) {
        int what = message.what;
        if (what != 0) {
            // Any other what value returns false, so the Handler treats the message as not handled
            // here.
            if (what != 1) {
                return false;
            }
            // binding timed out: mark the record disconnected and notify its connections
            ServiceBindingManager manager = this.manager;
            ServiceConnectionRecord record;
            int generation;
            ArrayList list;
            ComponentName componentName;
            synchronized (manager.records) {
                TimeoutMessage timeout = (TimeoutMessage) message.obj;
                ConnectionKey key = timeout.key;
                record = (ServiceConnectionRecord) manager.records.get(key);
                generation = -1;
                list = null;
                // Acts only if the mapped record is still the exact instance the timeout was
                // posted for and is still in state 3. A timeout that outlives a replaced or
                // changed record therefore does nothing.
                if (record != null && record == timeout.record && record.state == 3) {
                    int logLength = key.toString().length() + 47;
                    new StringBuilder(logLength);
                    new Exception();
                    componentName = record.componentName;
                    if (componentName == null) {
                        componentName = new ComponentName("com.google.android.gms", "unknown");
                    }
                    manager.releaseRecord(record);
                    record.binder = null;
                    record.componentName = componentName;
                    record.state = 2;
                    // The generation is bumped, for example from 4 to 5, and the new value travels
                    // with the disconnect.
                    generation = record.generation + 1;
                    record.generation = generation;
                    // Connections are copied into immutable entries while the lock is held, so the
                    // later dispatch iterates a fixed snapshot.
                    list = new ArrayList<>(record.connections.size());
                    for (Map.Entry entry : (Set<Map.Entry>) record.connections.entrySet()) {
                        list.add(new AbstractMap.SimpleImmutableEntry((ServiceConnection) entry.getKey(),
                                (ServiceConnection) entry.getValue()));
                    }
                } else {
                    componentName = null;
                    record = null;
                }
            }
            // Runs outside the synchronized block, so the notifications do not hold the records
            // lock.
            if (record != null) {
                record.dispatchDisconnected(list, generation, componentName);
            }
            return true;
        }
        // delayed unbind: drop the record once no connections remain
        ServiceBindingManager manager = this.manager;
        synchronized (manager.records) {
            ConnectionKey key = (ConnectionKey) message.obj;
            ServiceConnectionRecord record = (ServiceConnectionRecord) manager.records.get(key);
            // Connections added after the message was posted keep the record alive. A record that
            // is dropped is unbound first, but only if it is still bound.
            if (record != null && record.connections.isEmpty()) {
                if (record.bound) {
                    record.unbind();
                }
                manager.records.remove(key);
            }
        }
        return true;
    }
}
