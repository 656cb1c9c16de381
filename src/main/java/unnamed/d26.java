/*
 * Recreation hook. For an owner that holds a ViewModel store, it re-attaches saved state to each
 * stored view model, then calls F() on the registry when the store is not empty. Any other owner
 * is reported as an illegal-state error.
 */
package unnamed;

import java.util.Collection;
import java.util.LinkedHashMap;

public final class d26 implements cda {
    public final void a(gda owner) {
        if (owner instanceof uoc) {
            soc store = ((uoc) owner).h();
            ts5 registry = owner.i();
            LinkedHashMap map = store.a;
            LinkedHashMap map2 = store.a;
            // Iterates over a copy of the keys so that attaching can change the map safely. Keys
            // whose entry is gone by then are skipped.
            for (Object key : CollectionUtils2.copyOf((Iterable) map.keySet())) {
                ioc viewModel = (ioc) map2.get(key);
                if (viewModel == null) {
                    continue;
                }
                ComposeUtils2.attachSavedStateIfAny(viewModel, registry, owner.l());
            }
            if (!((Collection) CollectionUtils2.copyOf((Iterable) map2.keySet())).isEmpty()) {
                registry.F();
            }
            return;
        }
        ThrowHelpers.throwIllegalStateMessage("Internal error: OnRecreation should be registered only on components that implement ViewModelStoreOwner. Received owner: ", owner);
    }
}
