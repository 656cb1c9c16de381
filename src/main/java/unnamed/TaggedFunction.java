/*
 * Each invoke call runs the branch chosen by the byte fixed at construction. It casts the single
 * argument to the type that branch expects and returns either Unit for side-effect branches or a
 * computed value, possibly null. No state is kept beyond the tag, so one instance can be invoked
 * repeatedly. Branches cover view-model factories, context, view and route lookups, node callback
 * upkeep, a type dependency graph, descriptor building, formatting and drawing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewParent;

import androidx.glance.appwidget.MyPackageReplacedReceiver;

import jp.co.weltalin.yconnect.usecase.logout.LogoutUseCase;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * Groups unrelated single-argument callbacks; {@link #tag} selects which one runs.
 */
public final class TaggedFunction implements Function1 {
    /**
     * Values 0 to 28 have their own case. 29 and every other byte value, negatives included, run
     * the default branch.
     */
    public final byte tag;

    public TaggedFunction(byte type) {
        this.tag = type;
    }

    @Override
    public final Object invoke(Object obj) {
        byte type = this.tag;
        RegisteredCallback callback = null;
        Object result = null;
        Unit unit = Unit.INSTANCE;
        // An argument of the wrong type for the chosen case throws ClassCastException at the cast.
        switch (type) {
            // Cases 0, 1 and 2 only null-check the Boolean argument and return Unit.
            case 0:
                ((Boolean) obj).getClass();
                return unit;
            case 1:
                ((Boolean) obj).getClass();
                return unit;
            case 2:
                ((Boolean) obj).getClass();
                return unit;
            case 3:
                ExtrasHolder extrasHolder = (ExtrasHolder) obj;
                extrasHolder.getClass();
                Object markerKey = LogoutViewModel.marker;
                // The use case is read from the extras under LogoutViewModel.marker. getClass()
                // throws if none is stored, so no view model is built without it.
                Object useCase = extrasHolder.get(LogoutViewModel.marker);
                useCase.getClass();
                return new LogoutViewModel((LogoutUseCase) useCase);
            case 4:
                NodeEntry nodeEntry = (NodeEntry) obj;
                // Acts only for an attached node whose owner is not disposed. If the source has an
                // override, the owner is just invalidated. If there is no callback, both pending
                // values and the callback are cleared, then the owner is invalidated. Otherwise
                // the pending values are cleared and an update is scheduled before the new
                // callback is stored.
                if (nodeEntry.isAttached()) {
                    NodeOwner owner = nodeEntry.owner;
                    if (!owner.disposed) {
                        Function1 newCallback = nodeEntry.source.getCallback();
                        if (nodeEntry.source.getOverride() != null) {
                            owner.invalidate();
                        } else if (newCallback == null) {
                            owner.pendingFirst = null;
                            owner.pendingSecond = null;
                            owner.callback = null;
                            owner.invalidate();
                        } else {
                            owner.pendingFirst = null;
                            owner.pendingSecond = null;
                            owner.scheduleUpdate(nodeEntry, 9223372034707292159L, 0L);
                            owner.callback = newCallback;
                        }
                    }
                }
                return unit;
            case 5:
                NodeEntry nodeEntry2 = (NodeEntry) obj;
                if (nodeEntry2.isAttached()) {
                    NodeKey key = nodeEntry2.key;
                    if (key != null) {
                        NodeOwner owner2 = nodeEntry2.owner;
                        ObserverSet observerSet = owner2.callbacks;
                        if (observerSet != null) {
                            // take removes the callback registered for this key. callback and
                            // result refer to the same object, and the cleanup below runs only
                            // when one was found.
                            callback = (RegisteredCallback) observerSet.take(key);
                            result = callback;
                        }
                        if (result != null) {
                            KeyTracker tracker = owner2.tracker;
                            if (tracker != null) {
                                // The key is released from the tracker, if one exists, before the
                                // callback is unregistered and disposed.
                                tracker.release(key);
                            }
                            owner2.unregister(callback);
                            callback.dispose();
                        }
                    }
                }
                return unit;
            case 6:
                DependencyGraph dependencyGraph = (DependencyGraph) obj;
                dependencyGraph.getClass();
                ReflectionFactory reflectionFactory = Reflection.factory;
                // Records edges from Menu2 to two types, from Settings2 to seven, from
                // PushMenuPage to two and from PushConfigurationKey to ten. Settings2,
                // PushMenuPage and PushConfigurationKey are each both a target and a source,
                // giving a chain four levels deep.
                TypeMetadata menuType = reflectionFactory.getOrCreateKotlinClass(Menu2.class);
                dependencyGraph.addEdge(menuType, reflectionFactory.getOrCreateKotlinClass(Settings2.class));
                dependencyGraph.addEdge(menuType, reflectionFactory.getOrCreateKotlinClass(EditArea.class));
                TypeMetadata settingsType = reflectionFactory.getOrCreateKotlinClass(Settings2.class);
                dependencyGraph.addEdge(settingsType, reflectionFactory.getOrCreateKotlinClass(ThemeSettings.class));
                dependencyGraph.addEdge(settingsType, reflectionFactory.getOrCreateKotlinClass(VideoAutoPlaySettingsKey.class));
                dependencyGraph.addEdge(settingsType, reflectionFactory.getOrCreateKotlinClass(PushMenuPage.class));
                dependencyGraph.addEdge(settingsType, reflectionFactory.getOrCreateKotlinClass(WidgetKey.class));
                dependencyGraph.addEdge(settingsType, reflectionFactory.getOrCreateKotlinClass(OldWidgetKey.class));
                dependencyGraph.addEdge(settingsType, reflectionFactory.getOrCreateKotlinClass(QuickTool.class));
                dependencyGraph.addEdge(settingsType, reflectionFactory.getOrCreateKotlinClass(LinkArea.class));
                TypeMetadata pushMenuType = reflectionFactory.getOrCreateKotlinClass(PushMenuPage.class);
                dependencyGraph.addEdge(pushMenuType, reflectionFactory.getOrCreateKotlinClass(PushAreaKey.class));
                dependencyGraph.addEdge(pushMenuType, reflectionFactory.getOrCreateKotlinClass(PushConfigurationKey.class));
                TypeMetadata pushConfigType = reflectionFactory.getOrCreateKotlinClass(PushConfigurationKey.class);
                dependencyGraph.addEdge(pushConfigType, reflectionFactory.getOrCreateKotlinClass(PushConfigurationForecast.class));
                dependencyGraph.addEdge(pushConfigType, reflectionFactory.getOrCreateKotlinClass(PushConfigurationRainCloud.class));
                dependencyGraph.addEdge(pushConfigType, reflectionFactory.getOrCreateKotlinClass(PushConfigurationTempDiffKey.class));
                dependencyGraph.addEdge(pushConfigType, reflectionFactory.getOrCreateKotlinClass(PushConfigurationWarning.class));
                dependencyGraph.addEdge(pushConfigType, reflectionFactory.getOrCreateKotlinClass(PushConfigurationTyphoonKey.class));
                dependencyGraph.addEdge(pushConfigType, reflectionFactory.getOrCreateKotlinClass(PushConfigurationEarthquakeTsunamiKey.class));
                dependencyGraph.addEdge(pushConfigType, reflectionFactory.getOrCreateKotlinClass(PushConfigurationKafunKey.class));
                dependencyGraph.addEdge(pushConfigType, reflectionFactory.getOrCreateKotlinClass(PushConfigurationHeatstrokeKey.class));
                dependencyGraph.addEdge(pushConfigType, reflectionFactory.getOrCreateKotlinClass(PushConfigVideoNews.class));
                dependencyGraph.addEdge(pushConfigType, reflectionFactory.getOrCreateKotlinClass(PushConfigurationNoticeKey.class));
                return unit;
            case 7:
                IntervalValue interval = (IntervalValue) obj;
                // The interval's start and end go to StringFormat.formatInterval with "[", ", "
                // and ")" as the opening, separator and closing text.
                return StringFormat.formatInterval(interval.start, interval.end, "[", ", ", ")");
            case 8:
                Map.Entry entry = (Map.Entry) obj;
                entry.getClass();
                Object value = entry.getValue();
                String text;
                // A byte array is joined element by element, because String.valueOf on an array
                // gives only its type and identity hash, not its contents.
                if (value instanceof byte[]) {
                    text = ArrayUtils.joinToString((byte[]) value, ", ", null, 56);
                } else {
                    text = String.valueOf(entry.getValue());
                }
                StringBuilder sb = new StringBuilder("  ");
                // The line is a two-space indent, the preference key's name, " = " and the value
                // text.
                return StringBuilders.concat(((PreferenceKey) entry.getKey()).name, " = ", text, sb);
            case 9:
                MessageBuilder builder = (ConfigMessageBuilder) obj;
                int receiverState = MyPackageReplacedReceiver.a;
                ConfigEntry configEntry = (ConfigEntry) ConfigEntry.newBuilder().build();
                // copyOnWrite runs before the entry is set, so the change lands on the builder's
                // own message instance.
                builder.copyOnWrite();
                ((ConfigMessage) builder.instance).setEntry(configEntry);
                return unit;
            case 10:
                ExtrasHolder extrasHolder2 = (ExtrasHolder) obj;
                extrasHolder2.getClass();
                // Builds a StateViewModel around a state handle created from the extras.
                return new StateViewModel(StateHandles.create(extrasHolder2));
            case 11:
                Context context = (Context) obj;
                context.getClass();
                // Unwraps only one layer: a ContextWrapper yields its base context, and any other
                // context yields null. Case 15 behaves the same way.
                if (context instanceof ContextWrapper) {
                    return ((ContextWrapper) context).getBaseContext();
                }
                return null;
            case 12:
                Route route = (Route) obj;
                route.getClass();
                RouteGraph routeParent = route.parent;
                // The parent graph is returned only when its start destination id equals this
                // route's id, that is, when the route is that graph's start. Otherwise the result
                // is null. Case 13 repeats this logic.
                if (routeParent != null && routeParent.startInfo.id == route.info.id) {
                    result = routeParent;
                }
                return result;
            case 13:
                Route route2 = (Route) obj;
                route2.getClass();
                RouteGraph routeParent2 = route2.parent;
                if (routeParent2 != null && routeParent2.startInfo.id == route2.info.id) {
                    result = routeParent2;
                }
                return result;
            case 14:
                Route route3 = (Route) obj;
                route3.getClass();
                return route3.info.id;
            case 15:
                Context context2 = (Context) obj;
                context2.getClass();
                ContextWrapper wrapper;
                if (context2 instanceof ContextWrapper) {
                    wrapper = (ContextWrapper) context2;
                } else {
                    wrapper = null;
                }
                if (wrapper != null) {
                    return wrapper.getBaseContext();
                }
                return null;
            case 16:
                Context context3 = (Context) obj;
                context3.getClass();
                // Returns the context itself when it is an Activity, without unwrapping; otherwise
                // null.
                if (context3 instanceof Activity) {
                    return (Activity) context3;
                }
                return null;
            case 17:
                Route route4 = (Route) obj;
                route4.getClass();
                // The parent may be null for a route with no enclosing graph.
                return route4.parent;
            case 18:
                SinglePaneScene singlePaneScene = (SinglePaneScene) obj;
                return new SceneHolder(singlePaneScene);
            case 19:
                Placeholder placeholder = (Placeholder) obj;
                // The placeholder argument is not read. Both the enter and the exit fade use
                // tween(700, 6, null).
                EnterAnimation enter = FadeTransitions.fadeIn(ComposableSingletons.tween(700, 6, null), 2);
                ExitAnimation exit = FadeTransitions.fadeOut(ComposableSingletons.tween(700, 6, null), 2);
                return new ShapeDefinition(enter, exit);
            case 20:
                // Case 20 ignores its argument without even casting it.
                return unit;
            case 21:
                Route route5 = (Route) obj;
                route5.getClass();
                if (route5 instanceof RouteGraph) {
                    RouteGraph graph = (RouteGraph) route5;
                    // Only a graph yields a result: the route it holds under its own start id. Any
                    // other route gives null.
                    result = graph.findRoute(graph.startInfo.id);
                }
                return result;
            case 22:
                DescriptorBuilder descriptorBuilder = (DescriptorBuilder) obj;
                descriptorBuilder.element("type", StringSerializer.DESCRIPTOR);
                // Declares a "type" element with the string descriptor and a "value" element
                // described as "Any".
                descriptorBuilder.element("value", DarkModeChecker.buildDescriptor("Any", new SchemaDescriptor[0]));
                return unit;
            case 23:
                View view = (View) obj;
                view.getClass();
                // The root view's parent is a ViewParent that is not a View, so the root yields
                // null.
                ViewParent parent = view.getParent();
                if (parent instanceof View) {
                    return (View) parent;
                }
                return null;
            case 24:
                View view2 = (View) obj;
                view2.getClass();
                // The tag may hold the controller directly or through a WeakReference. A cleared
                // reference, or any other tag, yields null.
                Object tag2 = view2.getTag(2131297724);
                if (tag2 instanceof WeakReference) {
                    result = (ViewNavController) ((WeakReference) tag2).get();
                } else if (tag2 instanceof ViewNavController) {
                    return (ViewNavController) tag2;
                }
                return result;
            case 25:
                DispatchAction dispatchAction = ((ActionHolder) obj).action;
                if (dispatchAction != null) {
                    // The action runs only if one is set; either way Unit is returned.
                    dispatchAction.invoke();
                }
                return unit;
            case 26:
                DrawScopeCompat drawScopeCompat = (DrawScopeCompat) obj;
                drawScopeCompat.getClass();
                PathBuilder pathBuilder = PathBuilders.newBuilder();
                // getSize() packs the width's float bits in the upper 32 bits and the height's in
                // the lower 32. The path goes to (width, 0), then to (width / 2, height), and is
                // closed. A size of 100 by 50 gives points (100, 0) and (50, 50).
                pathBuilder.lineTo(Float.intBitsToFloat((int) (drawScopeCompat.getSize() >> 32)), 0.0f);
                pathBuilder.lineTo(Float.intBitsToFloat((int) (drawScopeCompat.getSize() >> 32)) / 2.0f, Float.intBitsToFloat((int) (drawScopeCompat.getSize() & 4294967295L)));
                pathBuilder.path.close();
                DrawScopeCompat.drawPathDefault(drawScopeCompat, pathBuilder, PanelConstants.color(4284900966L), null, 60);
                return unit;
            // Case 27 only null-checks its IgnoredEvent argument.
            case 27:
                ((IgnoredEvent) obj).getClass();
                return unit;
            case 28:
                AttachedNode attachedNode = (AttachedNode) obj;
                ComposeRuntime composeRuntime = attachedNode.runtime;
                try {
                    // update(true) runs only while the node is attached. Any Throwable from the
                    // check or the update goes to the runtime's handleError.
                    if (attachedNode.isAttached()) {
                        attachedNode.update(true);
                    }
                    return unit;
                } catch (Throwable e) {
                    composeRuntime.handleError(e);
                    throw null;
                }
            default:
                // Cancels the node's pending task when there is one. This branch serves tag 29 and
                // all other unmatched tags.
                PendingTask pending = ((AttachedNode) obj).pending;
                if (pending != null) {
                    ((TaskHandle) pending).cancel();
                }
                return unit;
        }
    }
}
