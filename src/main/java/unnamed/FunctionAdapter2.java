/*
 * Wraps one of many two-argument functions behind a single Function2, with the kind byte picking
 * the branch in invoke. The receiver handed to the FunctionReference constructor is cast per
 * branch: sheet updates, handlers reacting to an active-state change on attached targets, a
 * serialization nullability check, map hit tests taking a screen coordinate and a continuation,
 * area selection, a database transaction runner, type comparisons and map layer factories. Kinds
 * 10 and 20 have dedicated constructors, layer kinds take their reference name from
 * layerFunctionName, and the last constructor takes every field explicitly.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

import com.mapbox.geojson.Point;
import com.mapbox.maps.RenderedQueryOptions;
import com.mapbox.maps.ScreenCoordinate;

import java.util.Iterator;
import java.util.List;

import jp.co.weltalin.android.weather.ui.oldwidget.OldWidgetAreaSelectFragment;

public final class FunctionAdapter2 extends FunctionReference implements Function2 {
   // Selects which referenced function this adapter forwards to.
   public final byte kind;

   /**
    * Builds the reference for a map layer factory; kinds 24 to 29 get their own names and every
    * other kind falls back to makeProbabilityCircleLineLayer.
    */
   public FunctionAdapter2(TyphoonLayerManager manager, byte kind) {
      super(2, manager, TyphoonLayerManager.class, layerFunctionName(kind),
            layerFunctionName(kind) + "$radar(Ljava/lang/String;Ljava/lang/String;)Lcom/mapbox/maps/extension/style/layers/Layer;",
            0);
      this.kind = kind;
   }

   // Name of the layer factory referenced for the given kind.
   private static String layerFunctionName(byte kind) {
      // Example: kind 26 yields makeProbabilityCircleFillLayer, while kind 23 reaches the default.
      switch (kind) {
      case 24:
         return "makeDateLabelLayer";
      case 25:
         return "makeTyphoonLabelLayer";
      case 26:
         return "makeProbabilityCircleFillLayer";
      case 27:
         return "makeStormWarningAreaLayer";
      case 28:
         return "makeStrongWindAreaLayer";
      case 29:
         return "makeStormAreaLayer";
      default:
         return "makeProbabilityCircleLineLayer";
      }
   }

   /**
    * Both arguments are cast to the types the selected kind expects, so other types raise
    * ClassCastException; branches that only act return Unit.INSTANCE. marker and handle start null
    * and result starts true, defaults that kinds 8, 10, 16 and 21 rely on.
    */
   @Override
   public final Object invoke(Object o, Object o1) {
      byte kind = this.kind;
      InfoMarker marker = null;
      HeldResource handle = null;
      boolean result = true;
      Unit unit = Unit.INSTANCE;
      switch (kind) {
      // Kinds 0 to 7 all pass the display size and list to updateSheets unchanged.
      case 0: {
         DisplaySize size = (DisplaySize) o;
         List list = (List) o1;
         ((ActionSheetManager) this.receiver).updateSheets(size, list);
         return unit;
      }
      case 1: {
         DisplaySize size = (DisplaySize) o;
         List list = (List) o1;
         ((ActionSheetManager) this.receiver).updateSheets(size, list);
         return unit;
      }
      case 2: {
         DisplaySize size = (DisplaySize) o;
         List list = (List) o1;
         ((ActionSheetManager) this.receiver).updateSheets(size, list);
         return unit;
      }
      case 3: {
         DisplaySize size = (DisplaySize) o;
         List list = (List) o1;
         ((ActionSheetManager) this.receiver).updateSheets(size, list);
         return unit;
      }
      case 4: {
         DisplaySize size = (DisplaySize) o;
         List list = (List) o1;
         ((ActionSheetManager) this.receiver).updateSheets(size, list);
         return unit;
      }
      case 5: {
         DisplaySize size = (DisplaySize) o;
         List list = (List) o1;
         ((ActionSheetManager) this.receiver).updateSheets(size, list);
         return unit;
      }
      case 6: {
         DisplaySize size = (DisplaySize) o;
         List list = (List) o1;
         ((ActionSheetManager) this.receiver).updateSheets(size, list);
         return unit;
      }
      case 7: {
         DisplaySize size = (DisplaySize) o;
         List list = (List) o1;
         ((ActionSheetManager) this.receiver).updateSheets(size, list);
         return unit;
      }
      case 8: {
         SubActionState previous = (SubActionState) o;
         SubActionState current = (SubActionState) o1;
         SwitchTarget receiver = (SwitchTarget) this.receiver;
         // Acts only while attached and only when the active flag differs between previous and
         // current state; a repeated state does nothing.
         if (receiver.isAttached) {
            boolean active = current.isActive();
            if (active != previous.isActive()) {
               if (active) {
                  // observeReads runs the capture lambda, which may leave a resource in holder; a
                  // captured resource is retained before being stored, and the release in the
                  // inactive branch pairs with this retain.
                  ValueHolder holder = new ValueHolder();
                  NodeObservers.observeReads(receiver, new HandleCaptureLambda(holder, receiver, (byte) 18));
                  HeldResource captured = (HeldResource) holder.value;
                  if (captured != null) {
                     captured.retain();
                     handle = captured;
                  }
                  receiver.heldResource = handle;
               } else {
                  // Releases the stored resource, if any, then clears the field so a later
                  // deactivation cannot release it again.
                  HeldResource held = receiver.heldResource;
                  if (held != null) {
                     held.release();
                  }
                  receiver.heldResource = null;
               }
            }
         }
         return unit;
      }
      case 9: {
         SubActionState previous = (SubActionState) o;
         SubActionState current = (SubActionState) o1;
         RouteTarget receiver = (RouteTarget) this.receiver;
         if (receiver.isAttached) {
            boolean active = current.isActive();
            if (active != previous.isActive()) {
               // The listener hears the new active value before any other work in this branch.
               ActiveStateListener listener = receiver.stateListener;
               if (listener != null) {
                  listener.invoke(active);
               }
               if (active) {
                  CoroutineScope scope = receiver.getCoroutineScope();
                  NodeSuspendLambda block = new NodeSuspendLambda((byte) 12, null, receiver);
                  CoroutineBuilders.launch(scope, null, CoroutineStart.UNDISPATCHED, block, 1);
                  ValueHolder holder = new ValueHolder();
                  NodeObservers.observeReads(receiver, new HandleCaptureLambda(holder, receiver, (byte) 20));
                  HeldResource captured = (HeldResource) holder.value;
                  if (captured != null) {
                     captured.retain();
                  } else {
                     captured = null;
                  }
                  receiver.heldResource = captured;
                  AttachedDelegate delegate = receiver.delegate;
                  // On activation the state is refreshed only when the delegate's node is
                  // attached; on deactivation it is refreshed unconditionally.
                  if (delegate != null && delegate.getNode().isAttached) {
                     receiver.refreshState();
                  }
               } else {
                  HeldResource held = receiver.heldResource;
                  if (held != null) {
                     held.release();
                  }
                  receiver.heldResource = null;
                  receiver.refreshState();
               }
               // Invalidation runs after either transition and before focus events are sent.
               NodeUpdates.invalidate(receiver);
               EventSource source = receiver.eventSource;
               if (source != null) {
                  // Keeps at most one open start event: activation closes any pending one with an
                  // end event before emitting and storing a fresh start, and deactivation closes
                  // the pending one and clears it.
                  FocusStartEvent pending = receiver.pendingFocusEvent;
                  if (active) {
                     if (pending != null) {
                        receiver.emit(source, new FocusEndEvent(pending));
                        receiver.pendingFocusEvent = null;
                     }
                     FocusStartEvent started = new FocusStartEvent();
                     receiver.emit(source, started);
                     receiver.pendingFocusEvent = started;
                  } else if (pending != null) {
                     receiver.emit(source, new FocusEndEvent(pending));
                     receiver.pendingFocusEvent = null;
                  }
               }
            }
         }
         return unit;
      }
      case 10: {
         ElementDescriptor descriptor = (ElementDescriptor) o;
         int index = ((Number) o1).intValue();
         IfAbsentHolder receiver = (IfAbsentHolder) this.receiver;
         // True only for an element that is not optional and whose descriptor is nullable; a
         // required nullable element gives true, an optional one false. The value is stored on the
         // receiver as well as returned.
         if (descriptor.isElementOptional(index) || !descriptor.getElementDescriptor(index).isNullable()) {
            result = false;
         }
         receiver.absentNullable = result;
         return result;
      }
      case 11: {
         Activity activity = (Activity) o;
         Continuation continuation = (Continuation) o1;
         return PermissionHelper.check(activity, continuation);
      }
      // Kinds 12, 15 and 18 all forward to queryAreaMarkerAt.
      case 12: {
         ScreenCoordinate coordinate = (ScreenCoordinate) o;
         Continuation continuation = (Continuation) o1;
         return ((RadarMapController) this.receiver).queryAreaMarkerAt(coordinate, continuation);
      }
      case 13: {
         ScreenCoordinate coordinate = (ScreenCoordinate) o;
         Continuation continuation = (Continuation) o1;
         RadarMapController receiver = (RadarMapController) this.receiver;
         // Hit test limited to the single epicenter layer, with no filter.
         List list = ListUtils.listOf("TSUNAMI_LAYER_EPICENTER");
         return receiver.queryRenderedFeatureAt(coordinate, new RenderedQueryOptions(list, null), new MarkerHitLambda(receiver, (byte) 1), continuation);
      }
      case 14: {
         ScreenCoordinate coordinate = (ScreenCoordinate) o;
         Continuation continuation = (Continuation) o1;
         RadarMapController receiver = (RadarMapController) this.receiver;
         TsunamiLayer tsunamiLayer = receiver.mapLayers.tsunamiLayer;
         List list = ListUtils.listOf("TSUNAMI_LAYER_OBSERVATION_POINT");
         // Builds a match expression on the feature's code property: codes among the selected area
         // codes yield true and all others false, so only selected observation points can be hit.
         FilterExpressionBuilder builder = new FilterExpressionBuilder("match");
         builder.get("code");
         builder.literalValue(tsunamiLayer.selection.areaCodes);
         builder.literalFlag(true);
         builder.literalFlag(false);
         FilterExpression filter = builder.build();
         return receiver.queryRenderedFeatureAt(coordinate, new RenderedQueryOptions(list, filter), new MarkerHitLambda(receiver, (byte) 0), continuation);
      }
      case 15: {
         ScreenCoordinate coordinate = (ScreenCoordinate) o;
         Continuation continuation = (Continuation) o1;
         return ((RadarMapController) this.receiver).queryAreaMarkerAt(coordinate, continuation);
      }
      case 16: {
         ScreenCoordinate coordinate = (ScreenCoordinate) o;
         Continuation continuation = (Continuation) o1;
         RadarMapController receiver = (RadarMapController) this.receiver;
         MarkerLayers markerLayers = receiver.markerLayers;
         InfoMarkerContainer container = markerLayers.infoMarkers;
         // Coordinates are truncated to whole pixels before the rect test, e.g. 12.8 becomes 12.
         int x = (int) coordinate.getX();
         int y = (int) coordinate.getY();
         Rect rect = new Rect();
         // Views are tested in the comparator's order, so where views overlap the first match in
         // that order wins.
         Iterator iterator = IterableUtils.sortedWith((Iterable) container.markerViews.values(), new SortComparator((byte) 12)).iterator();
         Object candidate;
         boolean contains;
         // First visible, fully opaque marker view whose hit rect contains the point
         do {
            if (!iterator.hasNext()) {
               candidate = null;
               break;
            }
            candidate = iterator.next();
            MarkerViewEntry entry = (MarkerViewEntry) candidate;
            View view = entry.getView();
            // Visibility 0 is View.VISIBLE; a view with alpha below 1 is skipped even when
            // visible.
            if (view.getVisibility() == 0 && entry.getView().getAlpha() == 1.0F) {
               entry.getView().getHitRect(rect);
               contains = rect.contains(x, y);
            } else {
               contains = false;
            }
         } while (!contains);
         MarkerViewEntry hit = (MarkerViewEntry) candidate;
         View hitView;
         Object tag;
         if (hit != null && (hitView = hit.getView()) != null) {
            tag = hitView.getTag();
         } else {
            tag = null;
         }
         InfoMarker tagged;
         // Only a view tagged with an InfoMarker counts; any other tag is treated as a miss.
         if (tag instanceof InfoMarker) {
            tagged = (InfoMarker) tag;
         } else {
            tagged = null;
         }
         if (tagged != null) {
            marker = tagged;
         }
         Boolean found;
         // A hit selects the marker by id at its converted location and returns TRUE; a miss
         // returns FALSE without changing the selection. This branch answers directly and never
         // uses the continuation.
         if (marker == null) {
            found = Boolean.FALSE;
         } else {
            Point point = PointConverters.toPoint(marker.location);
            receiver.selectInfoMarker(marker.id, point);
            found = Boolean.TRUE;
         }
         return found;
      }
      case 17: {
         ScreenCoordinate coordinate = (ScreenCoordinate) o;
         Continuation continuation = (Continuation) o1;
         RadarMapController receiver = (RadarMapController) this.receiver;
         UgcMarkerLayer ugcLayer = receiver.markerLayers.ugcMarkerLayer;
         List list = ListUtils.listOf("WEUGC_LAYER");
         // The filter lambda fills the equality expression that limits which features in this
         // layer count as hits.
         FilterLambda filterBlock = new FilterLambda((byte) 26);
         FilterExpressionBuilder builder = new FilterExpressionBuilder("==");
         filterBlock.invoke(builder);
         FilterExpression filter = builder.build();
         return receiver.queryRenderedFeatureAt(coordinate, new RenderedQueryOptions(list, filter), new MarkerHitLambda(receiver, (byte) 3), continuation);
      }
      case 18: {
         ScreenCoordinate coordinate = (ScreenCoordinate) o;
         Continuation continuation = (Continuation) o1;
         return ((RadarMapController) this.receiver).queryAreaMarkerAt(coordinate, continuation);
      }
      case 19: {
         int position = ((Number) o).intValue();
         String areaId = (String) o1;
         OldWidgetAreaSelectFragment receiver = (OldWidgetAreaSelectFragment) this.receiver;
         FragmentActivity activity = receiver.requireActivity();
         SelectionState selection = ((AreaSelectViewModel) receiver.viewModelLazy.getValue()).selection;
         // The tapped position is recorded before the area id is acted on.
         SharedFunctions.recordSelection(position, 1, AreaSelectViewModel.SELECTION_TYPE, selection);
         // For the current-location entry the checks run in order: location off shows the source
         // dialog, missing permission starts the permission request, and only when both pass is
         // the current location selected.
         if (areaId.equals("current")) {
            if (!LocationChecks.isLocationEnabled(activity)) {
               FragmentManager manager = receiver.getChildFragmentManager();
               // Skips showing when state is already saved or a dialog with this tag exists,
               // avoiding a commit after state loss and a duplicate dialog.
               if (!manager.isStateSaved() && manager.findFragmentByTag("LocationSourceDialog") == null) {
                  new LocationSourceDialogFragment().show(manager, "LocationSourceDialog");
               }
            } else if (!LocationChecks.hasLocationPermission(activity)) {
               receiver.permissionLauncher.launch();
            } else {
               receiver.selectCurrentLocation();
            }
         } else {
            receiver.selectArea(areaId);
         }
         return unit;
      }
      case 20: {
         Function1 block = (Function1) o;
         // Arguments go in a different order than invoke's: continuation, block, then the database
         // receiver.
         return FlowBuilder.executeInTransaction((Continuation) o1, block, (RoomDatabase) this.receiver);
      }
      case 21: {
         TypeRef first = (TypeRef) o;
         TypeRef second = (TypeRef) o1;
         ValueEqualityChecker checker = TypeCheckerDefaults.DEFAULT;
         // True only for a strict subtype: first is a subtype of second but not the reverse.
         // Example: for two equal types both checks pass, so the result is false.
         return !checker.isSubtypeOf(first, second) || checker.isSubtypeOf(second, first) ? false : result;
      }
      case 22: {
         TypeRef first = (TypeRef) o;
         TypeRef second = (TypeRef) o1;
         // Equality is decided by the receiver's checker, not the default checker used by kind 21.
         return ((ValueEqualityChecker) this.receiver).isEqualTo(first, second);
      }
      case 23: {
         String firstId = (String) o;
         String secondId = (String) o1;
         // Layer kinds 23 to 29 pass the two ids in swapped order, second argument first, to the
         // layer constructor or builder, each with its own style lambda.
         return LineLayerDsl.lineLayer(secondId, firstId, new LayerStyleLambda((byte) 24));
      }
      case 24: {
         String firstId = (String) o;
         String secondId = (String) o1;
         LayerStyleLambda style = new LayerStyleLambda((byte) 26);
         LabelLayer layer = new LabelLayer(secondId, firstId);
         // The style is applied to the new layer before it is returned.
         style.invoke(layer);
         return layer;
      }
      case 25: {
         String firstId = (String) o;
         String secondId = (String) o1;
         LayerStyleLambda style = new LayerStyleLambda((byte) 29);
         LabelLayer layer = new LabelLayer(secondId, firstId);
         style.invoke(layer);
         return layer;
      }
      case 26: {
         String firstId = (String) o;
         String secondId = (String) o1;
         FillStyleLambda style = new FillStyleLambda((byte) 0);
         AreaFillLayer layer = new AreaFillLayer(secondId, firstId);
         style.invoke(layer);
         return layer;
      }
      case 27: {
         String firstId = (String) o;
         String secondId = (String) o1;
         LayerStyleLambda style = new LayerStyleLambda((byte) 21);
         AreaFillLayer layer = new AreaFillLayer(secondId, firstId);
         style.invoke(layer);
         return layer;
      }
      case 28: {
         String firstId = (String) o;
         String secondId = (String) o1;
         return AreaLayerDsl.areaLayer(secondId, firstId, new LayerStyleLambda((byte) 20));
      }
      // Handles kind 29 and any kind not listed above.
      default: {
         String firstId = (String) o;
         String secondId = (String) o1;
         return AreaLayerDsl.areaLayer(secondId, firstId, new LayerStyleLambda((byte) 27));
      }
      }
   }

   /**
    * Fixes kind 10, so invoke runs the nullability check against this holder.
    */
   public FunctionAdapter2(IfAbsentHolder holder) {
      super(2, holder, IfAbsentHolder.class, "readIfAbsent", "readIfAbsent(Lkotlinx/serialization/descriptors/SerialDescriptor;I)Z", 0);
      this.kind = 10;
   }

   /**
    * Fixes kind 20; the owner is FlowBuilder and the flags value is 1, unlike the other fixed
    * constructors.
    */
   public FunctionAdapter2(RoomDatabase database) {
      super(2, database, FlowBuilder.class, "compatTransactionCoroutineExecute",
            "compatTransactionCoroutineExecute(Landroidx/room/RoomDatabase;Lkotlin/jvm/functions/Function1;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
            1);
      this.kind = 20;
   }

   /**
    * Sets every reference field directly; kind must match the receiver type invoke casts to.
    */
   public FunctionAdapter2(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
      super(arity, receiver, owner, name, signature, flags);
      this.kind = kind;
   }
}
