/*
 * Adapts either a PlaceableNode or a ComposeHostView to Painter, choosing the cast from the kind
 * byte on every call. Density, font scale, layout direction and width are forwarded to the
 * delegate. For a host view they come from its density object or its root layout state.
 * currentValue does the real work for nodes. It asks the ruler's own provider first, otherwise
 * walks from the node up through its parents, looking for a stored ruler value or a provider that
 * can compute one. The value found is converted into the starting node's coordinates.
 */
package unnamed;

public final class DensityDelegate extends Painter {

    /**
     * 0 means delegate is a PlaceableNode and any other value means a ComposeHostView; a delegate
     * of the other type fails with ClassCastException.
     */
    public final byte kind;
    public final Object delegate;

    public DensityDelegate(Object obj, byte kind) {
        super();
        this.kind = kind;
        this.delegate = obj;
    }

    @Override
    public final float getDensityValue() {
        Object obj = this.delegate;
        switch (kind) {
            case 0:
                return ((PlaceableNode) obj).getDensityValue();
            default:
                return ((ComposeHostView) obj).getDensity().getDensityValue();
        }
    }

    @Override
    public final float getFontScale() {
        Object obj = this.delegate;
        switch (kind) {
            case 0:
                return ((PlaceableNode) obj).getFontScale();
            default:
                return ((ComposeHostView) obj).getDensity().getFontScale();
        }
    }

    /**
     * Resolves the ruler's value for this layout; NaN is returned when nothing supplies one.
     */
    @Override
    public float currentValue(AlignmentRuler ruler) {
        switch (kind) {
            case 0: {
                // A provider on the ruler wins outright and is called with this delegate and NaN;
                // no parent is searched.
                TwoArgFunction provider = ruler.valueProvider;
                float result = Float.NaN;
                if (provider != null) {
                    result = ((Number) provider.invoke(this, Float.NaN)).floatValue();
                } else {
                    PlaceableNode node = (PlaceableNode) this.delegate;
                    // With skipRulerLookup set, no search happens and NaN is returned.
                    if (!node.skipRulerLookup) {
                        // ValueRef holds the node being visited and is also handed to the
                        // DeferredTask below.
                        ValueRef current = new ValueRef();
                        current.value = node;
                        // walks up the parents until one of them supplies a value for the ruler
                        while (true) {
                            KeyValueArrays values = ((PlaceableNode) current.value).rulerValues;
                            int index;
                            float value;
                            // Ruler values live in parallel arrays, rulers in keys and floats at
                            // the same index in values; a missing ruler and a NaN entry both count
                            // as no value.
                            if (values != null && (index = ArraySearch.indexOf((AlignmentRuler[]) values.keys, ruler)) >= 0) {
                                value = ((float[]) values.values)[index];
                            } else {
                                value = Float.NaN;
                            }
                            boolean missing = Float.isNaN(value);
                            Object currentNode = current.value;
                            // A stored value is recorded as read by the starting node's layout
                            // node, then converted from the owning node's coordinates into the
                            // starting node's.
                            if (!missing) {
                                ((PlaceableNode) currentNode).recordRulerRead(node.getLayoutNode(), ruler);
                                return ruler.convert(value, ((PlaceableNode) current.value).getCoordinates(), node.getCoordinates());
                            }
                            PlaceableNode candidate = (PlaceableNode) currentNode;
                            TwoArgFunction rulerProvider = candidate.rulerProvider;
                            if (rulerProvider != null) {
                                OneArgFunction rulerFilter = candidate.rulerFilter;
                                // A node's provider is consulted only when its filter accepts this
                                // ruler; a provider with no filter is skipped.
                                if (rulerFilter != null && (Boolean) rulerFilter.invoke(ruler)) {
                                    PlaceableNode holder = (PlaceableNode) current.value;
                                    KeyedStore readScopes = holder.readScopes;
                                    // Read scopes are created lazily, one per ruler, and cached on
                                    // the node so later lookups reuse the same scope.
                                    if (readScopes == null) {
                                        long[] emptyGroup = MapConstants.emptyGroup;
                                        readScopes = new KeyedStore();
                                        holder.readScopes = readScopes;
                                    }
                                    Object o = readScopes.get(ruler);
                                    if (o == null) {
                                        o = new RulerReadScope(holder.getRulerScope(), holder, ruler);
                                        readScopes.set(ruler, o);
                                    }
                                    RulerReadScope readScope = (RulerReadScope) o;
                                    // A cached scope still has its rulerScope reset to the node's
                                    // current one before use.
                                    readScope.rulerScope = holder.getRulerScope();
                                    NodeOwner nodeOwner = node.getLayoutNode().owner;
                                    if (nodeOwner != null) {
                                        SnapshotObserverHolder snapshotObserver = ((ComposeHostView) nodeOwner).getSnapshotObserver();
                                        if (snapshotObserver != null) {
                                            // The task, wrapping the provider, the current-node
                                            // holder and the ruler, is handed to observeReads with
                                            // the scope and RULER_READ_CALLBACK only when the
                                            // layout node has an owner with a snapshot observer.
                                            DeferredTask task = new DeferredTask(rulerProvider, current, ruler, (byte) 7);
                                            snapshotObserver.stateObserver.observeReads(readScope, PlaceableNode.RULER_READ_CALLBACK, task);
                                        }
                                    }
                                    ((PlaceableNode) current.value).recordRulerRead(node.getLayoutNode(), ruler);
                                    // The values are looked up again after that call, so a value
                                    // the provider stored for this ruler is returned at once,
                                    // converted like a stored one.
                                    KeyValueArrays updated = ((PlaceableNode) current.value).rulerValues;
                                    int updatedIndex;
                                    float updatedValue;
                                    if (updated != null && (updatedIndex = ArraySearch.indexOf((AlignmentRuler[]) updated.keys, ruler)) >= 0) {
                                        updatedValue = ((float[]) updated.values)[updatedIndex];
                                    } else {
                                        updatedValue = Float.NaN;
                                    }
                                    if (!Float.isNaN(updatedValue)) {
                                        return ruler.convert(updatedValue, ((PlaceableNode) current.value).getCoordinates(), node.getCoordinates());
                                    }
                                }
                            }
                            // Nothing found here, so the search continues with the parent while
                            // the starting node stays the conversion target.
                            PlaceableNode parent = ((PlaceableNode) current.value).getParentNode();
                            // At the root the read is recorded on the root node and NaN is
                            // returned.
                            if (parent == null) {
                                ((PlaceableNode) current.value).recordRulerRead(node.getLayoutNode(), ruler);
                                return result;
                            }
                            current.value = parent;
                        }
                    }
                }
                return result;
            }
            default:
                // Host views use Painter's own ruler lookup.
                return super.currentValue(ruler);
        }
    }

    @Override
    public final LayoutDirectionValue layoutDirection() {
        Object obj = this.delegate;
        switch (kind) {
            case 0:
                return ((PlaceableNode) obj).getLayoutDirection();
            default:
                return ((ComposeHostView) obj).getLayoutDirection_2();
        }
    }

    /**
     * A node reports its parent's width; a host view reports the measured width of its root layout
     * node.
     */
    @Override
    public final int width() {
        Object obj = this.delegate;
        switch (kind) {
            case 0:
                return ((PlaceableNode) obj).getParentWidth();
            default:
                return ((ComposeHostView) obj).getRoot().layoutState.measureInfo.width;
        }
    }
}
