/*
 * Back-stack entry that pairs a destination with its lifecycle owner. saveState builds a
 * SavedStateBuilder from the initial extras, merges any arguments bundle already stored there with
 * this entry's arguments, and records the entry under the owner key.
 */
package unnamed;

import android.os.Bundle;

import java.util.Arrays;
import java.util.LinkedHashMap;

public final class DestinationEntry implements BackStackEntryInfo, SavedStateOwner {
    public final Destination destination2;

    public final ContextHolder2 lifecycleOwner;

    public final InitialExtras savedStateOwner;

    public final Bundle arguments;
    public DestinationEntry(Destination destination2, ContextHolder2 lifecycleOwner, InitialExtras savedStateOwner, Bundle arguments) {
        this.destination2 = destination2;
        this.lifecycleOwner = lifecycleOwner;
        this.savedStateOwner = savedStateOwner;
        this.arguments = arguments;
    }

    @Override
    public final ContextHolder2 getLifecycleOwner() {
        return this.lifecycleOwner;
    }

    @Override
    public final SavedStateBuilder saveState() {
        SavedStateBuilder builder = new SavedStateBuilder(this.savedStateOwner);

        // Starts from an empty bundle built from zero parameters.
        Bundle bundle = ClassTypes.bundleOf(Arrays.copyOf(new AnalyticsParam[0], 0));

        LinkedHashMap map = builder.map;
        ExtrasKey argumentsKey = SavedStateKeys.ARGUMENTS_KEY;
        Bundle existingBundle = (Bundle) map.get(argumentsKey);

        // The existing bundle is copied in before this entry's arguments, so on a shared key the
        // entry wins; for example, existing id=1 and arguments id=2 yield id=2.
        if (existingBundle != null) {
            bundle.putAll(existingBundle);
        }

        bundle.putAll(this.arguments);

        map.put(argumentsKey, bundle);
        // Any previous owner under this key is replaced by this entry.
        map.put(SavedStateKeys.OWNER_KEY, this);

        return builder;
    }

    @Override
    public final Destination getDestination2() {
        return destination2;
    }
}
