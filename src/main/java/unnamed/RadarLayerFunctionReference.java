/*
 * A single bound function reference class stands in for six two-argument functions, chosen by the
 * kind byte. Kinds 0 to 4 build a map layer from two string ids, through LayerFactory or, for kind
 * 3, a CenterLayer, each configured by a tagged lambda; the name and signature passed to the base
 * describe the referenced method. Kind 5, set only by the six-argument constructor, takes a
 * position and a range and selects overlays and markers of the current radar frame through chained
 * filter sequences. It then detaches or stores what it selected and launches coroutine tasks to
 * finish the work.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class RadarLayerFunctionReference extends BoundFunctionRef implements Function2Type {
    public final byte kind;

    /**
     * Kind 0, and any value not listed, falls through to the tangent shadow layer name.
     */
    private static String layerName(byte kind) {
        switch (kind) {
            case 1:
                return "makeProbabilityCircleTangentLayer";
            case 2:
                return "makeCurrentLineLayer";
            case 3:
                return "makeCurrentCenterLayer";
            case 4:
                return "makeProbabilityCircleShadowLayer";
            default:
                return "makeProbabilityCircleTangentShadowLayer";
        }
    }

    /**
     * Returns the method descriptor for the same kind: two String parameters and a Layer result.
     */
    private static String layerSignature(byte kind) {
        switch (kind) {
            case 1:
                return "makeProbabilityCircleTangentLayer$radar(Ljava/lang/String;Ljava/lang/String;)Lcom/mapbox/maps/extension/style/layers/Layer;";
            case 2:
                return "makeCurrentLineLayer$radar(Ljava/lang/String;Ljava/lang/String;)Lcom/mapbox/maps/extension/style/layers/Layer;";
            case 3:
                return "makeCurrentCenterLayer$radar(Ljava/lang/String;Ljava/lang/String;)Lcom/mapbox/maps/extension/style/layers/Layer;";
            case 4:
                return "makeProbabilityCircleShadowLayer$radar(Ljava/lang/String;Ljava/lang/String;)Lcom/mapbox/maps/extension/style/layers/Layer;";
            default:
                return "makeProbabilityCircleTangentShadowLayer$radar(Ljava/lang/String;Ljava/lang/String;)Lcom/mapbox/maps/extension/style/layers/Layer;";
        }
    }

    public RadarLayerFunctionReference(TyphoonLayerManager typhoonLayerManager, byte b) {
        // Used for kinds 0 to 4 with a layer manager as receiver. Arity 2 matches the two
        // arguments of invoke.
        super(2, typhoonLayerManager, TyphoonLayerManager.class, layerName(b), layerSignature(b), 0);
        this.kind = b;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                String first = (String) obj;
                String second = (String) obj2;
                // The second argument is passed first to LayerFactory.create, so the argument
                // order is swapped relative to invoke; the same holds for kinds 1, 2 and 4 and for
                // the CenterLayer constructor.
                return LayerFactory.create(second, first, new TyphoonLayerLambdas((byte) 1));
            }
            case 1: {
                String first = (String) obj;
                String second = (String) obj2;
                return LayerFactory.create(second, first, new RadarLambdas((byte) 28));
            }
            case 2: {
                String first = (String) obj;
                String second = (String) obj2;
                return LayerFactory.create(second, first, new RadarLambdas((byte) 22));
            }
            case 3: {
                String first = (String) obj;
                String second = (String) obj2;
                RadarLambdas configure = new RadarLambdas((byte) 25);
                // Unlike the other layer kinds, this one builds the layer directly and applies the
                // configuration lambda to it before returning the same instance.
                CenterLayer layer = new CenterLayer(second, first);
                configure.invoke(layer);
                return layer;
            }
            case 4: {
                String first = (String) obj;
                String second = (String) obj2;
                return LayerFactory.create(second, first, new RadarLambdas((byte) 23));
            }
            default: {
                // Both arguments arrive boxed as Numbers and are then widened to float, so large
                // longs lose precision.
                long longValue = ((Number) obj).longValue();
                long longValue1 = ((Number) obj2).longValue();
                // Here the receiver is the radar overlay state rather than a layer manager; that
                // holds for instances made by the six-argument constructor.
                RadarOverlayState state = (RadarOverlayState) this.receiver;
                TaskScope scope = state.scope;
                MapHandle map = state.map;
                // Work proceeds only when the map, the style id and the current frame are all
                // non-null; otherwise the call just returns Unit.
                if (map != null) {
                    String styleId = state.styleId;
                    if (styleId != null) {
                        RadarFrame frame = state.frame;
                        if (frame != null) {
                            float position = longValue;
                            float range = longValue1;
                            OverlayTracker overlays = state.overlays;
                            OverlayRegistry registry = overlays.registry;
                            // Overlays selected by the filters are detached and then cleaned up asynchronously.
                            if (!(range <= 0.0F)) {
                                ArrayList items = frame.content.items;
                                IterableSequence source = new IterableSequence(items, (byte) 0);
                                OverlayLambdas predicate = new OverlayLambdas(overlays, (byte) 29);
                                // Frame items pass an overlay predicate, a threshold check against
                                // the range, a time check against the position and a style match
                                // against the registry and frame. They are then sorted, mapped and
                                // collected into a list.
                                FilterSequence byThreshold = SequenceOps.filterBy(new FilterSequence(source, true, predicate), new ThresholdFilter(overlays, range, (byte) 4));
                                FilterSequence byTime = new FilterSequence(byThreshold, true, new TimeFilter(position, (byte) 1));
                                FilterSequence byStyle = new FilterSequence(byTime, true, new StyleMatchFilter(registry, styleId, frame));
                                TransformSequence sorted = new TransformSequence(byStyle, new EntryComparators((byte) 8), (byte) 2);
                                List list = SequenceOps.toList(new MapSequence(sorted, new RadarLambdas((byte) 15)));
                                if (!list.isEmpty()) {
                                    Iterator iterator = list.iterator();
                                    while (iterator.hasNext()) {
                                        // Each selected overlay is detached from the registry
                                        // under the style id before a single cleanup task is
                                        // launched for the whole list.
                                        registry.detach(((OverlayEntry) iterator.next()).id, styleId);
                                    }
                                    CoroutineLaunch.launch(scope, null, null, new OverlayCleanupTask(list, overlays, frame, null, (byte) 24), 3);
                                }
                            }
                            MarkerTracker markers = state.markers;
                            // Selected markers are stored and then updated according to their event type.
                            if (!(range <= 0.0F)) {
                                Iterable active = (Set) markers.active;
                                // Active markers go through the same threshold, time and style
                                // chain, with marker-specific filters and tags, and are then
                                // sorted and mapped to marker events.
                                FilterSequence byThreshold = SequenceOps.filterBy(new IterableSequence(active, (byte) 0), new ThresholdFilter(markers, range, (byte) 3));
                                FilterSequence byTime = new FilterSequence(byThreshold, true, new TimeFilter(position, (byte) 0));
                                FilterSequence byStyle = new FilterSequence(byTime, true, new MarkerMatchFilter(markers, styleId, (byte) 4));
                                TransformSequence sorted = new TransformSequence(byStyle, new EntryComparators((byte) 1), (byte) 2);
                                List list = SequenceOps.toList(new MapSequence(sorted, new SelectorFunction((byte) 7)));
                                if (!list.isEmpty()) {
                                    for (MarkerEvent event : (List<MarkerEvent>) list) {
                                        ((MarkerStore) markers.store).put(styleId, event);
                                        // Ordinal 3 launches a move task with the frame and range,
                                        // and ordinals 4 to 7 launch an update task tagged 0 to 3
                                        // in the same order. Events of any other type are only
                                        // stored.
                                        switch (event.type().ordinal()) {
                                            case 3:
                                                CoroutineLaunch.launch(scope, null, null, new MarkerMoveTask(markers, map, frame, range, null), 3);
                                                break;
                                            case 4:
                                                CoroutineLaunch.launch(scope, null, null, new MarkerUpdateTask(markers, map, null, (byte) 0), 3);
                                                break;
                                            case 5:
                                                CoroutineLaunch.launch(scope, null, null, new MarkerUpdateTask(markers, map, null, (byte) 1), 3);
                                                break;
                                            case 6:
                                                CoroutineLaunch.launch(scope, null, null, new MarkerUpdateTask(markers, map, null, (byte) 2), 3);
                                                break;
                                            case 7:
                                                CoroutineLaunch.launch(scope, null, null, new MarkerUpdateTask(markers, map, null, (byte) 3), 3);
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return UnitValue.INSTANCE;
            }
        }
    }

    /**
     * Constructor for kind 5; the receiver passed here is cast to RadarOverlayState in invoke.
     */
    public RadarLayerFunctionReference(int i, Object obj, Class cls, String str, String str2, int i2) {
        super(i, obj, cls, str, str2, i2);
        this.kind = 5;
    }
}
