/*
 * Delivers a stored fragment result to a listener when the lifecycle reaches ON_START, and
 * unregisters itself on ON_DESTROY.
 */
package unnamed;

import android.os.Bundle;

import java.util.Map;

public final class SavedStateObserver2 implements LifecycleEventListener {
    public final FragmentRegistry registry;
    public final String key;
    public final ResultListener bundleStore;
    public final ObservedLifecycle observer;

    public SavedStateObserver2(FragmentRegistry fragmentRegistry, String str, ResultListener resultListener, ObservedLifecycle observedLifecycle) {
        this.registry = fragmentRegistry;
        this.key = str;
        this.bundleStore = resultListener;
        this.observer = observedLifecycle;
    }

    @Override // unnamed.LifecycleEventListener
    public final void onStateChanged(LifecycleSource eventSource, LifecycleEvent event) {
        FragmentRegistry fragmentRegistry = this.registry;
        Map map = fragmentRegistry.results;
        LifecycleEvent lifecycleEvent = LifecycleEvent.ON_START;
        String str = this.key;
        // On ON_START, a pending Bundle under key is passed to onResult and then removed from the
        // results map, so each result is delivered once; when no bundle is stored, nothing
        // happens.
        if (event == lifecycleEvent) {
            Bundle bundle = (Bundle) map.get(str);
            if (bundle != null) {
                this.bundleStore.onResult(bundle, str);
                map.remove(str);
                FragmentRegistry.isLoggingEnabled(2);
            }
        }
        // On ON_DESTROY the observer removes itself from the lifecycle and drops the key's entry
        // from resultListeners, so the key no longer has a registered listener.
        if (event == LifecycleEvent.ON_DESTROY) {
            this.observer.removeObserver(this);
            fragmentRegistry.resultListeners.remove(str);
        }
    }
}
