/*
 * Ties one result registration to a lifecycle. On ON_START it registers the callback and contract
 * under the key in the registry, then delivers anything stored for that key. First comes a pending
 * value from savedState, then a parcelled ResultWrapper from the getResult bundle, and each is
 * removed before delivery. ON_STOP removes the registered entry, and ON_DESTROY unregisters the
 * key from the registry.
 */
package unnamed;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SavedStateObserver implements LifecycleEventObserver {
    public final ResultContract factory;
    public final Consumer2 callback;
    public final String key;
    public final ResultRegistry registry;

    public SavedStateObserver(final ResultRegistry registry, final String key, final Consumer2 consumer2, final ResultContract resultContract) {
        this.registry = registry;
        this.key = key;
        this.callback = consumer2;
        this.factory = resultContract;
    }

    @Override
    public void onStateChanged(final LifecycleOwner lifecycleOwner, final LifecycleEvent lifecycleEvent) {
        final ResultRegistry registry = this.registry;
        final Map registered = registry.registered;
        final LifecycleEvent on_START = LifecycleEvent.ON_START;
        final String key = this.key;
        // Events other than ON_START, ON_STOP and ON_DESTROY change nothing.
        if (on_START == lifecycleEvent) {
            final Bundle getResult = registry.getResult;
            final LinkedHashMap savedState = registry.savedState;
            final Consumer2 callback = this.callback;
            final ResultContract factory = this.factory;
            registered.put(key, new SavedStateEntry(callback, factory));
            if (savedState.containsKey(key)) {
                final Object pending = savedState.get(key);
                // Removing the entry before delivery means a later ON_START does not hand the same
                // value over again.
                savedState.remove(key);
                callback.accept(pending);
            }
            // Gives null when the bundle holds no ResultWrapper under the key, in which case
            // nothing more is delivered.
            final ResultWrapper resultWrapper = (ResultWrapper) AdUtils.getParcelableCompat(getResult, key, ResultWrapper.class);
            if (resultWrapper != null) {
                getResult.remove(key);
                final int resultCode = resultWrapper.resultCode;
                // The contract turns the stored result code and data into the value passed to the
                // callback.
                callback.accept(factory.parseResult(resultWrapper.data, resultCode));
            }
        }
        else if (LifecycleEvent.ON_STOP == lifecycleEvent) {
            registered.remove(key);
        }
        else if (LifecycleEvent.ON_DESTROY == lifecycleEvent) {
            registry.unregister(key);
        }
    }
}
