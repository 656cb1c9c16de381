/*
 * Collects the ids of the view model's current items and launches a task with them in the view
 * model scope of the held StreamHolder.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class RefreshTrigger implements Refreshable {
    public final StreamHolder scope;
    public final EditableListViewModel flow;

    public RefreshTrigger(OwnerProvider ownerProvider, StreamHolder windowPostDao, EditableListViewModel flow) {
        this.scope = windowPostDao;
        this.flow = flow;
    }

    @Override
    public final void launchRefresh() {
        Iterable items = this.flow.getItems();
        // The initial capacity comes from sizeOrDefault, with 10 as its fallback argument.
        ArrayList collection = new ArrayList(CollectionUtils2.sizeOrDefault(items, 10));
        Iterator it = items.iterator();
        while (it.hasNext()) {
            // Only each selectable item's id is kept, in iteration order.
            collection.add(((SelectableItem) it.next()).item.id);
        }
        StreamHolder scope = this.scope;
        Coroutines.launch(ViewModelScopes.scopeOf(scope), null, null, new ViewModelTask(scope, collection, null, (byte) 5), 3);
    }
}
