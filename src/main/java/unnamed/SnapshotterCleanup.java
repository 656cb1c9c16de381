/*
 * ValueProvider whose mode selects its job. Mode 0 destroys every Snapshotter the SnapshotManager
 * holds, clears the map and launches a follow-up task in a new scope. Any other mode returns a new
 * NotificationIconLoader for the owner's context.
 */
package unnamed;

import com.mapbox.maps.Snapshotter;

import java.util.Collection;
import java.util.LinkedHashMap;

public final class SnapshotterCleanup implements ValueProvider {
    public final byte mode;
    public final SnapshotManager owner;

    public SnapshotterCleanup(SnapshotManager owner, byte mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        byte mode = this.mode;
        SnapshotManager owner = this.owner;
        switch (mode) {
            case 0:
                LinkedHashMap snapshotters = owner.snapshotters;
                for (SnapshotEntry entry : (Collection<SnapshotEntry>) snapshotters.values()) {
                    Snapshotter snapshotter = entry.snapshotter;
                    // An entry whose snapshotter was never set raises an uninitialized-property
                    // error. Snapshotters after it are then not destroyed, and the map is not
                    // cleared.
                    if (snapshotter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("snapshotter");
                        throw null;
                    }
                    snapshotter.destroy();
                }
                // Clearing only after the loop means each entry is destroyed exactly once before
                // the map empties.
                snapshotters.clear();
                DispatcherHolder context = Defaults5.DEFAULT_OPTIONS;
                // The task runs in a fresh scope built from the default dispatcher plus the main
                // context, so it is not tied to the caller's scope.
                TaskScope scope = MessageUtils.createScope(DispatcherInstances.DEFAULT.plus(CoroutineContexts.main()));
                CoroutineLauncher.launch(
                        scope,
                        null,
                        null,
                        new CoroutineTask3(owner, scope, null, (byte) 3),
                        3
                );
                return Unit.INSTANCE;
            default:
                return new NotificationIconLoader(owner.context);
        }
    }
}
