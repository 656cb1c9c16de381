/*
 * Composes one scene entry of a transition, keyed by key. It picks a shape definition and an
 * object state from factory depending on whether the entry is current, the transition's from or
 * to, or neither. It also marks the entry as target or outgoing. Results are kept in composer
 * slots and rebuilt only when the inputs they depend on change. Everything then goes to
 * ModifierFactory.render with a content lambda for the navigator, scope and theme.
 */
package unnamed;

public final class SceneContentLambda extends Lambda implements Function2 {
    public final /* synthetic */ Object key;
    public final /* synthetic */ LoaderOptions holder;
    public final /* synthetic */ Route route;
    public final /* synthetic */ Function1 factory;
    public final /* synthetic */ Scope scope;
    public final /* synthetic */ Navigator navigator;
    public final /* synthetic */ ComposableLambda theme;

    public SceneContentLambda(Object key, LoaderOptions holder, Route route, Function1 factory, Scope scope, Navigator navigator, ComposableLambda theme) {
        super(2);
        this.key = key;
        this.holder = holder;
        this.route = route;
        this.factory = factory;
        this.scope = scope;
        this.navigator = navigator;
        this.theme = theme;
    }

    /**
     * obj is the Composer and obj2 holds the change flags; the body runs unless the composer
     * allows skipping. The rememberedValue calls must keep the same order and count on every pass,
     * since each reads the next slot in sequence.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
            LoaderOptions holder = this.holder;
            ZoomState currentState = holder.currentState;
            ZoomState targetState = holder.targetState;
            // The definition is rebuilt only when "this key is current" flips, or on first use
            // when the slot still holds EMPTY.
            boolean currentChanged = composer.changed(Intrinsics.areEqual(this.key, currentState.getValue()));
            Object definitionSlot = composer.rememberedValue();
            Function1 factory = this.factory;
            Route route = this.route;
            ByteHolder empty = EmptyMarker.EMPTY;
            if (currentChanged || definitionSlot == empty) {
                Object key = this.key;
                Scope scope = this.scope;
                // The current entry with a route uses that route, and the from or to entry uses
                // the bare scope. Any other entry uses a route from the transition's from key to
                // this key.
                if (Intrinsics.areEqual(key, currentState.getValue()) && route != null) {
                    definitionSlot = (ShapeDefinition) factory.invoke(route);
                } else if (Intrinsics.areEqual(key, holder.transitions().from()) || Intrinsics.areEqual(key, holder.transitions().to())) {
                    definitionSlot = (ShapeDefinition) factory.invoke(scope);
                } else {
                    definitionSlot = (ShapeDefinition) factory.invoke(new Route(scope, holder.transitions().from(), key));
                }
                composer.updateRememberedValue(definitionSlot);
            }
            ShapeDefinition shapeDefinition = (ShapeDefinition) definitionSlot;
            boolean isTransitionTarget = Intrinsics.areEqual(holder.transitions().to(), this.key);
            Object entryKey = this.key;
            // The non-short-circuit or makes sure both flags are reported to the composer on every
            // pass.
            boolean stateChanged = composer.changed(isTransitionTarget) | composer.changed(Intrinsics.areEqual(entryKey, currentState.getValue()));
            Object objectStateSlot = composer.rememberedValue();
            if (stateChanged || objectStateSlot == empty) {
                // The transition target, and the current entry when a route exists, get
                // ObjectState.NONE. Any other entry takes the object state of a factory result.
                // That result is built from the scope for the from or to entry, or from a route
                // from this key to the from key, the reverse of the order used above.
                if (!Intrinsics.areEqual(holder.transitions().to(), entryKey) && (!Intrinsics.areEqual(entryKey, currentState.getValue()) || route == null)) {
                    if (Intrinsics.areEqual(entryKey, holder.transitions().from()) || Intrinsics.areEqual(entryKey, holder.transitions().to())) {
                        objectStateSlot = ((ShapeDefinition) factory.invoke(this.scope)).objectState;
                    } else {
                        objectStateSlot = ((ShapeDefinition) factory.invoke(new Route(this.scope, entryKey, holder.transitions().from()))).objectState;
                    }
                } else {
                    objectStateSlot = ObjectState.NONE;
                }
                composer.updateRememberedValue(objectStateSlot);
            }
            ObjectState objectState = (ObjectState) objectStateSlot;
            // Created once with whether the key is the target. Its flags are refreshed below on
            // every pass instead of rebuilding it.
            Object booleanStateSlot = composer.rememberedValue();
            if (booleanStateSlot == empty) {
                booleanStateSlot = new BooleanState(Intrinsics.areEqual(this.key, targetState.getValue()));
                composer.updateRememberedValue(booleanStateSlot);
            }
            BooleanState booleanState = (BooleanState) booleanStateSlot;
            Shape shape = shapeDefinition.shape;
            Modifier weightedValueElement = new WeightedValueElement(this.key, shapeDefinition.weightState.current());
            boolean stateFlag = Intrinsics.areEqual(this.key, targetState.getValue());
            booleanState.isTarget.setValue(stateFlag);
            // Outgoing means the entry is current, yet neither the target nor the settled state.
            if (!Intrinsics.areEqual(this.key, currentState.getValue()) || Intrinsics.areEqual(this.key, targetState.getValue()) || Intrinsics.areEqual(this.key, holder.settledState.getCurrent())) {
                stateFlag = false;
            } else {
                stateFlag = true;
            }
            booleanState.isOutgoing.setValue(stateFlag);
            Modifier modifier = weightedValueElement.then(booleanState);
            // The callback is rebuilt only when the key instance changes, and the effect only when
            // the object state value changes.
            boolean keyChanged = composer.changedInstance(this.key);
            Object callbackKey = this.key;
            Object callbackSlot = composer.rememberedValue();
            if (keyChanged || callbackSlot == empty) {
                callbackSlot = new ActionCallback(callbackKey, (byte) 1);
                composer.updateRememberedValue(callbackSlot);
            }
            Function1 callback = (Function1) callbackSlot;
            boolean objectStateChanged = composer.changedValue(objectState);
            Object effectSlot = composer.rememberedValue();
            if (objectStateChanged || effectSlot == empty) {
                effectSlot = new Effect(objectState);
                composer.updateRememberedValue(effectSlot);
            }
            ModifierFactory.render(holder, callback, modifier, shape, objectState, (Function2) effectSlot, ComposableLambdas.rememberLambda(1831990167, new ContentLambda(this.key, this.navigator, this.scope, this.theme), composer), composer, 100663296);
        } else {
            // When skipped, the group's earlier output is kept as is.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
