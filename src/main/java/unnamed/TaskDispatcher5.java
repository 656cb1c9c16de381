/*
 * Packs many unrelated one-argument callbacks into one class. The kind byte picks a branch of
 * invoke, and each branch casts the two stored objects and the input to the types it needs. The
 * branches cover building list content, placing layout items, clip shapes for selected text,
 * forwarding form text, effect setup that returns a disposer, database inserts and a work-spec
 * query, an ad-obstruction JSON payload, tile image loading, and attaching composable content to a
 * view's lifecycle. Any throwable leaves invoke unwrapped through rethrow$.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Matrix;
import android.graphics.Path;
import android.os.Looper;
import android.view.View;

import com.mapbox.bindgen.DataRef;
import com.mapbox.maps.Image;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

import jp.co.weltalin.android.ads.video.VideoAdView;
import jp.co.weltalin.android.ads.video.ui.activity.VideoAdActivity;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TaskDispatcher5 implements UnaryFunction {
	// Selects which of the bundled callbacks invoke() runs
	public final byte kind;
	/**
	 * Its type depends on kind, and so does the type of second.
	 */
	public final Object first;
	public final Object second;

	/**
	 * Builds the kind-2 dispatcher from a range and a flags holder.
	 */
	public TaskDispatcher5(TextSelectionState selectionState, SpanRange first, FlagsHolder second) {
		kind = 2;
		this.first = first;
		this.second = second;
	}

	@Override
	public final Object invoke(Object input) {
		try {
			byte kind = this.kind;
			VoidResult unit = VoidResult.INSTANCE;
			Object second = this.second;
			Object first = this.first;
			switch (kind) {
				// Adds one list item per element of state.items. The keys and content types come
				// from the list, and each item's content is bound to the state and the onItem
				// callback.
				case 0: {
					ItemListState state = (ItemListState) first;
					UnaryFunction onItem = (UnaryFunction) second;
					ListContentScope scope = (ListContentScope) input;
					// Throws on a null scope before any item is added.
					scope.getClass();
					List items = state.items;
					ItemFactoryBase keyFactory = new ItemFactoryBase((byte) 29);
					int size = items.size();
					ItemContentFactory keys = new ItemContentFactory(keyFactory, items, (byte) 22);
					ListItemGetter contentTypes = new ListItemGetter(items, (byte) 7);
					ComposableItemLambda content = new ComposableItemLambda(items, state, onItem, (byte) 4);
					scope.addItems(size, keys, contentTypes, new ComposableBlock(2039820996, true, content));
					return unit;
				}
				// Places the placeable at the origin and uses the layer node's zIndex as its z
				// order.
				case 1: {
					PlaceableItem placeable = (PlaceableItem) first;
					LayerNode node = (LayerNode) second;
					LayoutPlacer.place((LayoutPlacer) input, placeable, 0, 0, node.zIndex, 4);
					return unit;
				}
				// Merges inset layers from the style source. The base is always taken. Layers 1, 2
				// and 3 are added only when mask bits 1, 2 and 4 are set. The result is then
				// registered with the holder's source.
				case 2: {
					InsetsValue third = null;
					SpanRange range = (SpanRange) first;
					IntBox mask = ((FlagsHolder) second).flags;
					PathHolder holder = (PathHolder) input;
					StyleSource source = (StyleSource) range.target;
					InsetsSet baseSet = source.current();
					InsetsValue base;
					if (baseSet != null) {
						base = baseSet.base;
					} else {
						base = null;
					}
					InsetsSet firstSet;
					InsetsValue withFirst;
					if ((mask.getInt() & 1) != 0 && (firstSet = source.current()) != null) {
						withFirst = firstSet.layer1;
					} else {
						withFirst = null;
					}
					// With a null base, withFirst stays as layer 1 alone or null. Otherwise the
					// base is unioned with it.
					if (base != null) {
						withFirst = base.union(withFirst);
					}
					InsetsSet secondSet;
					InsetsValue withSecond;
					if ((mask.getInt() & 2) != 0 && (secondSet = source.current()) != null) {
						withSecond = secondSet.layer2;
					} else {
						withSecond = null;
					}
					if (withFirst != null) {
						withSecond = withFirst.union(withSecond);
					}
					if ((mask.getInt() & 4) != 0) {
						InsetsSet thirdSet = source.current();
						if (thirdSet != null) {
							third = thirdSet.layer3;
						}
					}
					// Each step unions the result so far with the next layer only when that result
					// is non-null. For mask 5 with all layers present, this gives base, layer1, an
					// empty layer2 step, then layer3.
					InsetsValue combined = withSecond != null ? withSecond.union(third) : third;
					MarkerToken token = new MarkerToken();
					// The handle returned by register is stored on the holder and replaces any
					// earlier value.
					holder.handle = holder.source.register(new LambdaDispatch(token, range, combined, (byte) 22));
					return unit;
				}
				// Clips the target to the outline of the selected text range, shifted toward the
				// origin. This happens only when the current layout was built from the same text
				// as the selection.
				case 3: {
					float none = 0.0F;
					PathShape shape = null;
					TextSelectionState selection = (TextSelectionState) first;
					SpanRange range = (SpanRange) second;
					ShapeTarget target = (ShapeTarget) input;
					AnnotatedText text = selection.text;
					ZoomState layoutState = selection.layoutState;
					TextLayout layout = (TextLayout) layoutState.getValue();
					LayoutInput layoutInput;
					AnnotatedText layoutText;
					if (layout != null && (layoutInput = layout.input) != null) {
						layoutText = layoutInput.text;
					} else {
						layoutText = null;
					}
					PathWrapper rangePath;
					TextLayout currentLayout;
					SpanRange clamped;
					// Needs matching text, a layout and a non-null clamped range. If any is
					// missing, no path is built and the target is left unchanged.
					if (Checks.areEqual(text, layoutText) && (currentLayout = (TextLayout) layoutState.getValue()) != null
							&& (clamped = TextSelectionState.clampRange(range, currentLayout)) != null) {
						int end = clamped.end;
						int start = clamped.start;
						rangePath = currentLayout.getPathForRange(start, end);
						BoxF startBox = currentLayout.getBoundingBox(start);
						// The box at offset end - 1 is used as the last character's box.
						int last = end - 1;
						BoxF endBox = currentLayout.getBoundingBox(last);
						float x = currentLayout.getLineForOffset(start) == currentLayout.getLineForOffset(last) ? Math.min(endBox.left, startBox.left) : none;
						float y = startBox.top;
						// Packs (-x, -y) so the path is moved to the origin
						long offset = ((long) Float.floatToRawIntBits(x) << 32
								| Float.floatToRawIntBits(y) & 0xffffffffL) ^ 0x8000000080000000L;
						// The path's matrix is created once and reused after a reset, so no
						// earlier translation stays in it.
						Matrix matrix = rangePath.matrix;
						if (matrix == null) {
							rangePath.matrix = new Matrix();
						} else {
							matrix.reset();
						}
						Matrix translation = rangePath.matrix;
						translation.getClass();
						translation.setTranslate(Float.intBitsToFloat((int) (offset >> 32)),
								Float.intBitsToFloat((int) (offset & 0xffffffffL)));
						Path outline = rangePath.path;
						Matrix transform = rangePath.matrix;
						transform.getClass();
						// The transform moves the stored path's points in place.
						outline.transform(transform);
					} else {
						rangePath = null;
					}
					if (rangePath != null) {
						shape = new PathShape(rangePath);
					}
					if (shape != null) {
						target.setShape(shape);
						target.setClip(true);
					}
					return unit;
				}
				// Places two optional lists of (placeable, offset) pairs. The first list holds
				// packed offsets directly. The second holds functions that are asked for the
				// offset at placement time.
				case 4: {
					List fixedOffsets = (List) first;
					List lazyOffsets = (List) second;
					LayoutPlacer placer = (LayoutPlacer) input;
					if (fixedOffsets != null) {
						int size = fixedOffsets.size();
						for (int i = 0; i < size; i++) {
							ValuePair pair = (ValuePair) fixedOffsets.get(i);
							LayoutPlacer.placeAtOffset(placer, (PlaceableItem) pair.first, ((PackedOffset) pair.second).packed);
						}
					}
					if (lazyOffsets != null) {
						int size = lazyOffsets.size();
						for (int i = 0; i < size; i++) {
							ValuePair pair = (ValuePair) lazyOffsets.get(i);
							PlaceableItem placeable = (PlaceableItem) pair.first;
							NullaryFunction offsetProvider = (NullaryFunction) pair.second;
							// A null offset function places the item at packed offset 0.
							LayoutPlacer.placeAtOffset(placer, placeable, offsetProvider != null ? ((PackedOffset) offsetProvider.invoke()).packed : 0L);
						}
					}
					return unit;
				}
				// Stores the label of the option at the input index. When no item is found, or its
				// label is null, an empty string is stored.
				case 5: {
					String label = null;
					OptionList options = (OptionList) first;
					MutableValue selectedLabel = (MutableValue) second;
					int index = (Integer) input;
					OptionItem item = (OptionItem) ListUtils.getOrNull(options.items, index);
					if (item != null) {
						label = item.label;
					}
					selectedLabel.setValue(label == null ? "" : label);
					return unit;
				}
				// Null-checks the new text, then passes it with its field to onTextChanged. Kinds
				// 7 to 9 do the same.
				case 6: {
					TextFieldCallbacks callbacks = (TextFieldCallbacks) first;
					FormField field = (FormField) second;
					String text = (String) input;
					text.getClass();
					callbacks.onTextChanged.invoke(field, text);
					return unit;
				}
				case 7: {
					TextFieldCallbacks callbacks = (TextFieldCallbacks) first;
					FormField field = (FormField) second;
					String text = (String) input;
					text.getClass();
					callbacks.onTextChanged.invoke(field, text);
					return unit;
				}
				case 8: {
					TextFieldCallbacks callbacks = (TextFieldCallbacks) first;
					FormField field = (FormField) second;
					String text = (String) input;
					text.getClass();
					callbacks.onTextChanged.invoke(field, text);
					return unit;
				}
				case 9: {
					TextAreaCallbacks callbacks = (TextAreaCallbacks) first;
					FormField field = (FormField) second;
					String text = (String) input;
					text.getClass();
					callbacks.onTextChanged.invoke(field, text);
					return unit;
				}
				// Launches a transition update for the model in the scope, using the undispatched
				// start mode, and returns a disposable object built with kind 1.
				case 10: {
					TaskScope scope = (TaskScope) first;
					TransitionModel model = (TransitionModel) second;
					EffectScope effectScope = (EffectScope) input;
					TransitionUpdateTask task = new TransitionUpdateTask(model, null);
					Coroutines.launch(scope, null, StartMode.UNDISPATCHED, task, 1);
					return new DisposableStub((byte) 1);
				}
				// Adds the entry to the model's entries and returns a dispose action bound to the
				// same model and entry.
				case 11: {
					TransitionModel model = (TransitionModel) first;
					TransitionEntry entry = (TransitionEntry) second;
					EffectScope effectScope = (EffectScope) input;
					model.entries.add(entry);
					return new DisposeAction(model, entry, (byte) 7);
				}
				// Adds the child to the parent's children and returns a dispose action bound to
				// both.
				case 12: {
					TransitionModel parent = (TransitionModel) first;
					TransitionModel child = (TransitionModel) second;
					EffectScope effectScope = (EffectScope) input;
					parent.children.add(child);
					return new DisposeAction(parent, child, (byte) 5);
				}
				// The completion handler captures the current thread, so kind 15 can later tell
				// whether it runs on that same thread. The job's cancel action is returned.
				case 13: {
					TaskJob job = (TaskJob) first;
					TaskScope scope = (TaskScope) second;
					EffectScope effectScope = (EffectScope) input;
					Thread thread = Thread.currentThread();
					job.addCompletionHandler(new CompletionHandlerAdapter(new TaskDispatcher5(thread, scope, (byte) 15)));
					return new CancelAction(job, (byte) 7);
				}
				// Returns a dispose action for the model and handle without registering anything
				// first.
				case 14: {
					TransitionModel model = (TransitionModel) first;
					TransitionHandle handle = (TransitionHandle) second;
					EffectScope effectScope = (EffectScope) input;
					return new DisposeAction(model, handle, (byte) 6);
				}
				// Here first is the Thread captured by kind 13, and input is the action to run.
				case 15: {
					TaskScope scope = (TaskScope) second;
					NullaryFunction action = (NullaryFunction) input;
					// Runs right away on the thread that registered the handler, else posts to the scope
					if (first == Thread.currentThread()) {
						action.invoke();
					} else {
						Coroutines.launch(scope, null, null, new ActionCoroutine(action, null, (byte) 1), 3);
					}
					return unit;
				}
				// pendingDelta is cleared before onDelta runs, so any amount added during the
				// callback is kept for the next call. The Long input is only null-checked.
				case 16: {
					DeltaAccumulator accumulator = (DeltaAccumulator) first;
					UnaryFunction onDelta = (UnaryFunction) second;
					((Long) input).getClass();
					float delta = accumulator.pendingDelta;
					accumulator.pendingDelta = 0.0F;
					onDelta.invoke(delta);
					return unit;
				}
				// Swaps the source of a resolved content state. Placeholder requests take
				// placeholderSource and all other requests take otherSource. A null replacement
				// keeps the state as it is, and other states pass through.
				case 17: {
					ContentSource placeholderSource = (ContentSource) first;
					ContentSource otherSource = (ContentSource) second;
					ContentState state = (ContentState) input;
					if (state instanceof PendingContent) {
						state = (PendingContent) state;
					} else if (state instanceof ResolvedContent) {
						ResolvedContent resolved = (ResolvedContent) state;
						state = resolved;
						ContentRequest request = resolved.request;
						if (request.data instanceof Placeholder) {
							if (placeholderSource != null) {
								state = new ResolvedContent(placeholderSource, request);
							}
						} else if (otherSource != null) {
							state = new ResolvedContent(otherSource, request);
						}
					}
					return state;
				}
				// Handles leaving full screen. It clears the activity's static reference, releases
				// playback and resumes it if the state says it was playing. It then increments the
				// counter and notifies the listener, tracking and beacon.
				case 18: {
					VideoAdView view = (VideoAdView) first;
					IntBox counter = (IntBox) second;
					((ResultEvent) input).getClass();
					VideoPlayerController controller = view.a;
					controller.getClass();
					VideoAdActivity.N = null;
					PlaybackController playback = controller.playback;
					playback.release();
					PlaybackState state = (PlaybackState) playback.stateProvider.invoke();
					// A null playback state counts as not playing.
					if (state != null ? Checks.areEqual(state.playing, Boolean.TRUE) : false) {
						playback.resume();
					}
					counter.setInt(counter.getInt() + 1);
					UnaryFunction onEvent = view.getOnEvent();
					if (onEvent != null) {
						onEvent.invoke(VideoAdEvent.EXIT_FULL_SCREEN);
					}
					controller.trackEvent(TrackingEvent.TRACKING_EXIT_FULL_SCREEN);
					controller.sendBeacon(BeaconEvent.TRACKING_EXIT_FULL_SCREEN);
					return unit;
				}
				// Builds a JSON report of the views that obstruct the ad. It holds one record
				// under r, with the ad unit, SDK and app versions, the package name and the
				// obstruction class names.
				case 19: {
					String adUnitId = (String) first;
					View view = (View) second;
					ObstructionReport report = (ObstructionReport) input;
					report.getClass();
					JSONObject payload = new JSONObject();
					payload.put("tk", "YOUR_TRACKING_TOKEN");
					JSONArray records = new JSONArray();
					JSONObject record = new JSONObject();
					record.put("p", "appadsdk");
					record.put("d", "viewable_measurement_obstructions");
					JSONObject data = new JSONObject();
					data.put("ad_unit_id", adUnitId);
					data.put("vmsdk_version", "2.1.0");
					data.put("sdk_version", "9.23.0");
					Context context = view.getContext();
					context.getClass();
					String versionName;
					// A missing package leaves versionName null. JSONObject.put with a null value
					// removes the key, so app_version is then absent.
					try {
						versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
					} catch (PackageManager.NameNotFoundException e) {
						e.toString();
						versionName = null;
					}
					data.put("app_version", versionName);
					Context viewContext = view.getContext();
					// A view with no context leaves app_name out in the same way.
					data.put("app_name", viewContext != null ? viewContext.getPackageName() : null);
					data.put("obstruction_class_names", new JSONArray(report.classNames));
					record.put("data", data);
					records.put(record);
					payload.put("r", records);
					return payload;
				}
				// Each insert kind, 20 to 23, null-checks the connection and passes the entity or
				// list to the DAO's insert adapter.
				case 20: {
					RecordDao dao = (RecordDao) first;
					RecordEntity entity = (RecordEntity) second;
					DbConnection connection = (DbConnection) input;
					connection.getClass();
					dao.insertAdapter.insert(connection, entity);
					return unit;
				}
				case 21: {
					EntryDao dao = (EntryDao) first;
					ArrayList entities = (ArrayList) second;
					DbConnection connection = (DbConnection) input;
					connection.getClass();
					dao.insertAdapter.insertAll(connection, entities);
					return unit;
				}
				case 22: {
					EntryDao dao = (EntryDao) first;
					EntryEntity entity = (EntryEntity) second;
					DbConnection connection = (DbConnection) input;
					connection.getClass();
					dao.insertAdapter.insert(connection, entity);
					return unit;
				}
				case 23: {
					LinkDao dao = (LinkDao) first;
					LinkEntity entity = (LinkEntity) second;
					DbConnection connection = (DbConnection) input;
					connection.getClass();
					dao.insertAdapter.insert(connection, entity);
					return unit;
				}
				// Builds the widget list. A header comes first, then a label and items for placed
				// widgets when there are any. After that comes either a label and items for new
				// widgets when showNew is set, or a single callback item in their place.
				case 24: {
					WidgetListState state = (WidgetListState) first;
					UnaryFunction onAction = (UnaryFunction) second;
					ListContentScope scope = (ListContentScope) input;
					scope.getClass();
					ListContentScope.addItem(scope, null, WidgetListContent.header, 3);
					Collection placed = state.placedWidgets;
					boolean showNew = state.showNew;
					if (!placed.isEmpty()) {
						List placedList = state.placedWidgets;
						ListContentScope.addItem(scope, "placed_widget_label", WidgetListContent.placedLabel, 2);
						WidgetKeyFactory keyFactory = new WidgetKeyFactory((byte) 16);
						int size = placedList.size();
						ItemContentFactory keys = new ItemContentFactory(keyFactory, placedList, (byte) 24);
						ListItemGetter contentTypes = new ListItemGetter(placedList, (byte) 9);
						PlacedWidgetItem content = new PlacedWidgetItem(placedList, onAction, placedList, showNew);
						scope.addItems(size, keys, contentTypes, new ComposableBlock(2039820996, true, content));
					}
					if (showNew) {
						List newList = state.newWidgets;
						ListContentScope.addItem(scope, "new_widget_label", WidgetListContent.newLabel, 2);
						WidgetKeyFactory keyFactory = new WidgetKeyFactory((byte) 15);
						int size = newList.size();
						ItemContentFactory keys = new ItemContentFactory(keyFactory, newList, (byte) 23);
						ListItemGetter contentTypes = new ListItemGetter(newList, (byte) 8);
						ItemContentLambda content = new ItemContentLambda(newList, onAction, newList, (byte) 1);
						scope.addItems(size, keys, contentTypes, new ComposableBlock(2039820996, true, content));
					} else {
						CallbackDispatch content = new CallbackDispatch(onAction, (byte) 5);
						ListContentScope.addItem(scope, null, new ComposableBlock(1431338222, true, content), 3);
					}
					return unit;
				}
				// Copies the tile bytes into a buffer and passes the callback an Image with the
				// entry's width and height.
				case 25: {
					LambdaDispatch callback = (LambdaDispatch) first;
					TileImageEntry entry = (TileImageEntry) second;
					byte[] bytes = (byte[]) input;
					bytes.getClass();
					int width = entry.width;
					int height = entry.height;
					// The direct buffer is sized exactly to the byte array.
					ByteBuffer buffer = ByteBuffer.allocateDirect(bytes.length);
					buffer.put(bytes);
					DataRef ref = new DataRef(buffer);
					callback.invoke(new Image(width, height, ref));
					return unit;
				}
				// Prefetches the tile after the current position. If that tile exists and its
				// image is not yet cached for this source, a load is launched with a bundle action
				// as the completion callback.
				case 26: {
					StateBundle bundle = (StateBundle) first;
					TilePosition position = (TilePosition) second;
					FrameInfo frame = (FrameInfo) input;
					bundle.getClass();
					TilePage page = position.page;
					TileSource source = position.source;
					// The next tile is read at page.offset + position.index + 1. For example,
					// offset 10 and index 3 read tiles[14].
					int index = position.index + 1;
					TileItem tile = (TileItem) ListUtils.getOrNull(page.tiles, page.offset + index);
					if (tile != null) {
						TileCache cache = ((TileRepository) bundle.source).cache;
						cache.getClass();
						TileImageEntry entry = (TileImageEntry) cache.entries.get(source);
						if (entry != null) {
							ImageStore store = entry.store;
							store.getClass();
							// Already loaded, nothing to fetch
							if (((ImageMap) store.images).get(tile) != null) {
								return unit;
							}
						}
						TileLoader loader = (TileLoader) ((StateBundle) bundle.lazyValue).getValue();
						TilePage currentPage = position.page;
						BundleAction onLoaded = new BundleAction(bundle, (byte) 8);
						Coroutines.launch(ScopeProvider.scopeOf(loader), null, null, new SuspendTask(loader, currentPage, source, tile, onLoaded, null, (byte) 12), 3);
					}
					return unit;
				}
				// Attaches the view and returns a dispose action bound to the attacher and the
				// view.
				case 27: {
					ViewAttacher attacher = (ViewAttacher) first;
					View view = (View) second;
					EffectScope effectScope = (EffectScope) input;
					attacher.attach(view);
					return new DisposeAction(attacher, view, (byte) 8);
				}
				// Loads every work spec registered under the given name, with its tags and
				// progress, as a list of rows. The statement is closed in finally, even when
				// reading throws.
				case 28: {
					String name = (String) first;
					WorkSpecDao dao = (WorkSpecDao) second;
					DbConnection connection = (DbConnection) input;
					connection.getClass();
					SqlStatement statement = connection.prepare("SELECT id, state, output, run_attempt_count, generation, required_network_type, required_network_request, requires_charging, requires_device_idle, requires_battery_not_low, requires_storage_not_low, trigger_content_update_delay, trigger_max_content_delay, content_uri_triggers, initial_delay, interval_duration, flex_duration, backoff_policy, backoff_delay_duration, last_enqueue_time, period_count, next_schedule_time_override, stop_reason, worker_class_name FROM workspec WHERE id IN (SELECT work_spec_id FROM workname WHERE name=?)");
					ArrayList rows;
					try {
						statement.bindText(1, name);
						StringListMap tagsById = new StringListMap(0);
						StringListMap progressById = new StringListMap(0);
						// First pass collects the ids so the related rows can be loaded in bulk
						while (statement.step()) {
							String id = statement.getText(0);
							if (!tagsById.containsKey(id)) {
								tagsById.put(id, new ArrayList<>());
							}
							String progressId = statement.getText(0);
							if (!progressById.containsKey(progressId)) {
								progressById.put(progressId, new ArrayList<>());
							}
						}
						// Rewinds the statement so the second loop reads the same rows again,
						// after the tag and progress maps have been handed to the DAO.
						statement.reset();
						// Both maps hold one empty list per id from the first pass when they are
						// passed here.
						dao.attachTags(connection, tagsById);
						dao.attachProgress(connection, progressById);
						rows = new ArrayList<>();
						while (statement.step()) {
							String id = statement.getText(0);
							// Columns are read by their position in the SELECT list. For example,
							// 14 is initial_delay and 23 is worker_class_name.
							WorkStateKind state = WorkTypeConverters.toWorkState((int) statement.getLong(1));
							byte[] outputBytes = statement.getBlob(2);
							WorkPayload empty = WorkPayload.EMPTY;
							WorkPayload output = PayloadCodec.fromBytes(outputBytes);
							int runAttemptCount = (int) statement.getLong(3);
							int generation = (int) statement.getLong(4);
							long initialDelay = statement.getLong(14);
							long intervalDuration = statement.getLong(15);
							long flexDuration = statement.getLong(16);
							BackoffMode backoffPolicy = WorkTypeConverters.toBackoffMode((int) statement.getLong(17));
							long backoffDelay = statement.getLong(18);
							long lastEnqueueTime = statement.getLong(19);
							int periodCount = (int) statement.getLong(20);
							long nextScheduleOverride = statement.getLong(21);
							int stopReason = (int) statement.getLong(22);
							String workerClassName = statement.getText(23);
							NetType networkType = WorkTypeConverters.toNetType((int) statement.getLong(5));
							NetworkRequestData networkRequest = WorkTypeConverters.toNetworkRequest(statement.getBlob(6));
							// Flag columns are integers, and any non-zero value means true.
							boolean requiresCharging = (int) statement.getLong(7) != 0;
							boolean requiresDeviceIdle = (int) statement.getLong(8) != 0;
							boolean requiresBatteryNotLow = (int) statement.getLong(9) != 0;
							boolean requiresStorageNotLow = (int) statement.getLong(10) != 0;
							long contentUpdateDelay = statement.getLong(11);
							long maxContentDelay = statement.getLong(12);
							LinkedHashSet triggers = WorkTypeConverters.toUriTriggers(statement.getBlob(13));
							ConstraintSet constraints = new ConstraintSet(networkRequest, networkType, requiresCharging, requiresDeviceIdle, requiresBatteryNotLow, requiresStorageNotLow, contentUpdateDelay, maxContentDelay, triggers);
							// Every id read in the first pass has an entry, so each row gets its
							// own tag and progress list.
							Object tags = MapUtils.getValue(statement.getText(0), tagsById);
							tags.getClass();
							List tagList = (List) tags;
							Object progress = MapUtils.getValue(statement.getText(0), progressById);
							progress.getClass();
							List progressList = (List) progress;
							rows.add(new WorkSpecRow(id, state, output, initialDelay, intervalDuration, flexDuration, constraints, runAttemptCount, backoffPolicy, backoffDelay, lastEnqueueTime, periodCount, generation, nextScheduleOverride, stopReason, tagList, workerClassName,
									progressList));
						}
					} finally {
						statement.close();
					}
					return rows;
				}
				// Sets composable content once the wrapper knows its lifecycle. The first call
				// only records the lifecycle and observes it. Later calls set content when the
				// lifecycle is at CREATED or beyond. A disposed wrapper ignores the call.
				default: {
					ComposeViewWrapper wrapper = (ComposeViewWrapper) first;
					ComposableBlock content = (ComposableBlock) second;
					ViewTreeOwners owners = (ViewTreeOwners) input;
					if (!wrapper.disposed) {
						LifecycleSource lifecycleOwner = owners.lifecycleOwner();
						View ownerView = owners.view;
						LifecycleTracker lifecycle = lifecycleOwner.lifecycle();
						// The latest content is remembered even when it cannot be set yet.
						wrapper.lastContent = content;
						if (wrapper.lifecycle == null) {
							// Observers must be added on the view's own looper
							if (!Checks.areEqual(Looper.myLooper(), ownerView.getHandler().getLooper())) {
								// From another thread, the lifecycle registration is posted to the
								// view instead of run here.
								ownerView.post(new RunnableDispatch(wrapper, lifecycle, (byte) 23));
							} else {
								wrapper.lifecycle = lifecycle;
								lifecycle.addObserver(wrapper);
							}
						} else if (lifecycle.state.compareTo(LifecycleStage.CREATED) >= 0) {
							CompositionHost composition = wrapper.composition;
							ContentLambda block = new ContentLambda(wrapper, owners, content, (byte) 22);
							composition.setContent(new ComposableBlock(-1723985096, true, block));
						}
					}
					return unit;
				}
			}
		} catch (Throwable undeclared$) {
			// Rethrows checked throwables too, unwrapped, even though invoke declares none.
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * General constructor. The kind chosen must match the types that branch casts first and second
	 * to.
	 */
	public TaskDispatcher5(Object first, Object second, byte kind) {
		this.kind = kind;
		this.first = first;
		this.second = second;
	}

	/**
	 * The unchecked cast to T lets a checked throwable escape a method that declares none. The
	 * method never returns normally.
	 */
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
