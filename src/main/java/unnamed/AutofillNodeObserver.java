/*
 * Registers a per-node listener with the autofill view's rect manager while attached and removes
 * it on detach. onAttach must run before onDetach, because it stores the chain entry that onDetach
 * removes.
 */
package unnamed;

public final class AutofillNodeObserver extends ModifierNode {
    public DrawNode2 registration;
    public final NodeElement5 node;

    public AutofillNodeObserver(NodeElement5 nodeElement) {
        this.node = nodeElement;
    }

    @Override
    public final void onAttach() {
        // Set before the delegate check, so the element points at this observer even when no
        // registration follows.
        this.node.node = this;
        if (this.node.delegate == null) return;

        SwitchLambda listener = new SwitchLambda(this, this.node, (byte) 3);

        ComposeRuntime nodeInternal = Alignment.findRuntime(this);
        int nodeId = nodeInternal.nodeId;
        AutofillView view = (AutofillView) ViewLookup.viewOf(nodeInternal);

        RectManager manager = view.getRectManager();

        RectStore store = manager.store;
        // getClass() here only forces a null check on the store before its map is used.
        store.getClass();
        NodeMap map = store.nodes;

        DrawNode2 newChain = new DrawNode2(store, nodeId, this, listener);
        // Look up by node id, insert if absent
        Object existing = map.get(nodeId);
        if (existing == null) {
            map.put(nodeId, newChain);
            existing = newChain;
        }
        DrawNode2 head = (DrawNode2) existing;
        // When an entry already existed for this id, walk to the tail and append; e.g. with A→B
        // stored under id 7, the new entry makes it A→B→new.
        if (head != newChain) {
            DrawNode2 curr = head;
            DrawNode2 next;
            while ((next = curr.next) != null) {
                curr = next;
            }
            curr.next = newChain;
        }

        ComposeRuntime obj = Alignment.findRuntime(this.element);
        if (obj.state != -4) {
            PrefStore prefStore = manager.prefStore;
            int arrIdx = manager.indexOfNode(obj);
            long[] slotsArr = (long[]) prefStore.slots;
            // The mask and the OR together set bits 63 and 60 of the third long in this node's
            // slot group and leave every other bit unchanged.
            slotsArr[arrIdx + 2] = (slotsArr[arrIdx + 2] & 0x6FFFFFFFFFFFFFFFL) | 0x9000000000000000L;
        }
        manager.dirty = true;
        manager.flush();
        this.registration = newChain;
    }

    @Override
    public final void onDetach() {
        // Only clear the back-pointer if no other observer has taken it since this one attached.
        if (this.node.node == this) {
            this.node.node = null;
        }
        if (this.registration != null) {
            this.registration.remove();
        }
        this.registration = null;
    }
}
