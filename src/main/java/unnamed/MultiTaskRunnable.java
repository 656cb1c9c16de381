/*
 * Runnable that carries many unrelated deferred tasks, chosen by a byte tag. The constructor
 * stores a payload and the tag, and run() casts the payload to the type that tag expects and
 * performs that one task. Tasks include finishing a ViewPager2 fake drag to a target page, sending
 * a GET request and discarding its response, loading emoji font metadata for a callback, uploading
 * a wind grid mesh to OpenGL, and writing changed keys to a metadata store. The tag must match the
 * payload's runtime type, or the cast throws ClassCastException. Any Throwable from a task is
 * rethrown as is, without wrapping.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.opengl.GLES20;
import android.os.SystemClock;
import android.os.Trace;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewPropertyAnimator;
import android.webkit.URLUtil;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.mapbox.maps.NativeMapImpl;
import com.mapbox.maps.renderer.FpsManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.MappedByteBuffer;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

import javax.net.ssl.HttpsURLConnection;

import jp.co.weltalin.android.customlog.CustomLogAnalyticsImpl;
import jp.co.weltalin.android.customlog.EventQueueThread;
import jp.co.weltalin.android.customlog.LogEvent;
import jp.co.weltalin.android.weather.ui.detail.DetailActivity;

public final class MultiTaskRunnable implements Runnable {
   /**
    * Picks the branch of run(): values 0 to 22 each have their own branch, and any other value
    * treats the payload as a LogEvent.
    */
   public final byte taskType;
   /**
    * Object the chosen task works on; its runtime type must be the one the selected branch casts
    * to.
    */
   public final Object payload;

   public MultiTaskRunnable(Object payload, byte taskType) {
      this.taskType = taskType;
      this.payload = payload;
   }

   // Hands a snapshot of the marked keys map to the metadata store.
   private final void deliverCachedMap() {
      KeysMapSerializer task = (KeysMapSerializer)this.payload;
      AtomicReference pendingTask = (AtomicReference)task.pendingTask;
      Map cachedMap = null;
      // Cleared before the snapshot is taken, so code reading pendingTask sees null even while
      // this run is still copying the map.
      pendingTask.set(null);
      // The mark check and the mark reset both happen while holding the lock on the serializer.
      synchronized(task) {
         // Only a marked map is copied; if it is unmarked, cachedMap stays null and nothing is
         // written.
         if (((AtomicMarkableReference)task.keysMapRef).isMarked()) {
            KeysMap cachedItem = (KeysMap)((AtomicMarkableReference)task.keysMapRef).getReference();
            synchronized(cachedItem) {
               // The copy is taken under the KeysMap's own lock and wrapped as unmodifiable, so
               // later edits to keys do not change what gets written.
               cachedMap = Collections.unmodifiableMap(new HashMap<>(cachedItem.keys));
            }

            AtomicMarkableReference keysMapRef = (AtomicMarkableReference)task.keysMapRef;
            // Resets only the mark and keeps the same KeysMap, so the next run writes only if the
            // map has been marked again.
            keysMapRef.set((KeysMap)keysMapRef.getReference(), false);
         }
      }

      // The write happens after the lock on the serializer is released.
      if (cachedMap != null) {
         UserMetadata metadata = (UserMetadata)task.metadata;
         ((MetadataStore)metadata.store).writeKeys((String)metadata.sessionId, cachedMap, task.internal);
      }
   }

   @Override
   public final void run() {
      // Every branch runs inside this try so that any Throwable, checked or not, leaves run()
      // through sneakyThrow without wrapping.
      try {
         switch (this.taskType) {
            case 0: {
               // Moves the pager to listener.targetItem by simulating a drag over the whole
               // distance in three steps (begin, drag, end), then posts an ActionRunnable with the
               // page it started from.
               PagerScrollListener listener = (PagerScrollListener)this.payload;
               ViewPager2 viewPager = listener.viewPager;
               int currentItem = viewPager.getCurrentItem();
               // Nothing is done when the pager already shows the target page.
               if (currentItem != listener.targetItem) {
                  int pageSize = viewPager.getWidth();
                  int currentItem1 = listener.targetItem;
                  // The distance is the page difference times the pager width; from page 1 to page
                  // 3 on a 1080 px wide pager it is 2 * 1080 = 2160.
                  float pxToDrag = (currentItem1 - currentItem) * pageSize;
                  FakeDragHelper scroller = viewPager.n;
                  ScrollEventTracker accessibilityView = scroller.scrollEventAdapter;
                  // Begin step, skipped when pendingState is 1: drag counters and start time are
                  // reset, and the VelocityTracker is created on first use or cleared for reuse.
                  if (accessibilityView.pendingState != 1) {
                     scroller.draggedPx = 0;
                     scroller.requestedDragPx = 0.0F;
                     scroller.beginTime = SystemClock.uptimeMillis();
                     VelocityTracker tracker = scroller.velocityTracker;
                     if (tracker == null) {
                        scroller.velocityTracker = VelocityTracker.obtain();
                        // The maximum fling velocity caps the velocity computed in the end step
                        // below.
                        scroller.maximumVelocity = ViewConfiguration.get(scroller.viewPager.getContext()).getScaledMaximumFlingVelocity();
                     } else {
                        tracker.clear();
                     }

                     accessibilityView.scrollState = 4;
                     accessibilityView.beginDrag(true);
                     if (accessibilityView.pendingState != 0) {
                        scroller.recyclerView.q0();
                     }

                     // An ACTION_DOWN event (action 0) at the drag start time seeds the velocity
                     // tracker.
                     MotionEvent ev = MotionEvent.obtain(scroller.beginTime, scroller.beginTime, 0, 0.0F, 0.0F, 0);
                     scroller.velocityTracker.addMovement(ev);
                     ev.recycle();
                  }

                  scroller = viewPager.n;
                  // Drag step, run only while the tracker reports a user-initiated drag.
                  if (scroller.scrollEventAdapter.isUserInitiated) {
                     // requestedDragPx keeps the negated float total and draggedPx the whole
                     // pixels already scrolled, so the rounded difference is this step and
                     // fractions carry over; with requestedDragPx -2160 and draggedPx 0 the step
                     // is -2160.
                     scroller.requestedDragPx -= pxToDrag;
                     int pxToScroll = scroller.draggedPx;
                     float ovScrollDirection = scroller.requestedDragPx;
                     int destination = Math.round(ovScrollDirection - (float)pxToScroll);
                     scroller.draggedPx += destination;
                     long timeNow = SystemClock.uptimeMillis();
                     // Orientation 0 is horizontal: the step and the event position go to x, and y
                     // gets 0; otherwise they go to y.
                     boolean isHorizontal = scroller.viewPager.getOrientation() == 0;
                     int offsetX = isHorizontal ? destination : 0;
                     int offsetY = isHorizontal ? 0 : destination;
                     float x = isHorizontal ? scroller.requestedDragPx : 0.0F;
                     pxToDrag = isHorizontal ? 0.0F : scroller.requestedDragPx;
                     scroller.recyclerView.scrollBy(offsetX, offsetY);
                     // An ACTION_MOVE event (action 2) at the accumulated position feeds the
                     // velocity tracker.
                     MotionEvent ev = MotionEvent.obtain(scroller.beginTime, timeNow, 2, x, pxToDrag, 0);
                     scroller.velocityTracker.addMovement(ev);
                     ev.recycle();
                  }

                  scroller = viewPager.n;
                  ScrollEventTracker scrollEventAdapter = scroller.scrollEventAdapter;
                  // End step: with zero offset the settled page is dispatched as selected if it
                  // changed, state 0 is dispatched and the tracker resets; with a nonzero offset
                  // state 2 is dispatched instead.
                  if (scrollEventAdapter.isUserInitiated) {
                     if (scrollEventAdapter.pendingState != 1 || scrollEventAdapter.isUserInitiated) {
                        scrollEventAdapter.isUserInitiated = false;
                        scrollEventAdapter.captureScrollValues();
                        ScrollEventValues itemWidth = scrollEventAdapter.scrollValues;
                        if (itemWidth.offsetPx == 0) {
                           int currentItem2 = itemWidth.position;
                           if (currentItem2 != scrollEventAdapter.lastSelectedPage) {
                              scrollEventAdapter.dispatchSelected(currentItem2);
                           }

                           scrollEventAdapter.dispatchStateChanged(0);
                           scrollEventAdapter.resetState();
                        } else {
                           scrollEventAdapter.dispatchStateChanged(2);
                        }
                     }

                     VelocityTracker velocityTracker = scroller.velocityTracker;
                     // Velocity is measured in pixels per second (units of 1000 ms) and capped at
                     // maximumVelocity.
                     velocityTracker.computeCurrentVelocity(1000, scroller.maximumVelocity);
                     int xVelocity = (int)velocityTracker.getXVelocity();
                     int yVelocity = (int)velocityTracker.getYVelocity();
                     RecyclerView recyclerView = scroller.recyclerView;
                     // When recyclerView.I returns false for these velocities, a view is looked up
                     // from pager.g; if one is found, pager.j.k0 is called with its two-element
                     // distance array unless both entries are 0.
                     if (!recyclerView.I(xVelocity, yVelocity, recyclerView.q0, recyclerView.r0)) {
                        ViewPager2 pager = scroller.viewPager;
                        View snapView = pager.k.d(pager.g);
                        if (snapView != null) {
                           int[] distance = pager.k.a(pager.g, snapView);
                           int dx = distance[0];
                           if (dx != 0 || distance[1] != 0) {
                              pager.j.k0(dx, distance[1], false);
                           }
                        }
                     }
                  }

                  // Posted to the pager's message queue with the page the pager showed before the
                  // drag.
                  viewPager.post(new ActionRunnable(listener, currentItem, (byte)0));
               }

               return;
            }
            case 1: {
               // Sends a GET to api.url with api.headers as request properties; a blank URL does
               // nothing.
               GetRequest api = (GetRequest)this.payload;
               String url = api.url;
               HashMap headers = api.headers;
               if (!StringUtils.isBlank(url)) {
                  URL parsedUrl;
                  try {
                     parsedUrl = new URL(url);
                  } catch (MalformedURLException e) {
                     headers.toString();
                     e.toString();
                     return;
                  }

                  HttpURLConnection connection;
                  try {
                     // Both branches wrap the connection with Firebase Performance
                     // instrumentation; for https URLs it is cast to HttpsURLConnection.
                     if (URLUtil.isHttpsUrl(url)) {
                        Object instrumented = FirebasePerfUrlConnection.instrument(parsedUrl.openConnection());
                        connection = (HttpsURLConnection)instrumented;
                     } else {
                        Object instrumented = FirebasePerfUrlConnection.instrument(parsedUrl.openConnection());
                        connection = (HttpURLConnection)instrumented;
                     }
                  } catch (IOException e) {
                     // If opening the connection fails, the task ends without a request.
                     e.toString();
                     return;
                  }

                  String requestLog = "Request URL : " + url;
                  for (Map.Entry header : (Set<Map.Entry>)headers.entrySet()) {
                     connection.setRequestProperty((String)header.getKey(), (String)header.getValue());
                     Objects.toString(header.getKey());
                     Objects.toString(header.getValue());
                  }

                  connection.setRequestMethod("GET");
                  // Connect and read timeouts are 20000 ms each, that is 20 seconds.
                  connection.setConnectTimeout(20000);
                  connection.setReadTimeout(20000);

                  try {
                     // Each step below has its own catch, so a failure here is absorbed and the
                     // later steps still run.
                     connection.connect();
                  } catch (IOException e) {
                     e.toString();
                  }

                  try {
                     connection.getResponseCode();
                  } catch (IOException e) {
                     e.toString();
                  }

                  try {
                     connection.getResponseMessage();
                  } catch (IOException e) {
                     e.toString();
                  }

                  HashMap headerMap = new HashMap();
                  for (String key : connection.getHeaderFields().keySet()) {
                     // getHeaderFields can hold the status line under a null key, so null keys are
                     // skipped.
                     if (key != null) {
                        headerMap.put(key, connection.getHeaderField(key));
                     }
                  }

                  // The response body is read to the end and discarded.
                  BufferedReader responseBodyReader = null;
                  try {
                     // getInputStream throws for error responses such as 404, and the catch below
                     // absorbs that.
                     responseBodyReader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                     while (responseBodyReader.readLine() != null) {
                     }
                  } catch (IOException e) {
                     e.toString();
                  } finally {
                     // The reader is closed only if it was opened, while disconnect runs every
                     // time this try is left.
                     if (responseBodyReader != null) {
                        try {
                           responseBodyReader.close();
                        } catch (IOException e) {
                           e.toString();
                        }
                     }
                     connection.disconnect();
                  }
               }

               return;
            }
            case 2:
               ((TodayTomorrowController)this.payload).layout.requestLayout();
               return;
            case 3: {
               // Sends a one-shot scroll request to the web view, then checks whether the timeline
               // holder is active.
               DetailActivity detailActivity = (DetailActivity)this.payload;
               // The request goes out only while scrollToWebView is set and the user has not
               // interacted; clearing the flag first limits it to one request.
               if (detailActivity.scrollToWebView && !detailActivity.hasUserInteracted) {
                  detailActivity.scrollToWebView = false;
                  DetailPagerAdapter pageHolderFactory = detailActivity.pageHolderFactory;
                  DetailBinding binding = detailActivity.binding;
                  if (binding == null) {
                     // throwUninitialized throws, so the following throw null is not reached.
                     LateinitChecks.throwUninitialized("binding");
                     throw null;
                  }

                  // The view model of the page shown now receives the WEB_VIEW scroll target.
                  WeatherViewModel vm = pageHolderFactory.getViewModel(((ViewPager2)binding.pager).getCurrentItem());
                  Direction target = Direction.WEB_VIEW;
                  vm.scrollRequest.emit(target);
               }

               DetailSheetController sheetController = detailActivity.actionSheetManager;
               if (sheetController == null) {
                  LateinitChecks.throwUninitialized("actionSheetManager");
                  throw null;
               }

               DetailViewHolder viewHolder = sheetController.timeline;
               boolean wasActive;
               // An inactive holder runs its onInactive callback; wasActive records which case
               // applied on this run.
               if (viewHolder.isActive) {
                  wasActive = true;
               } else {
                  viewHolder.onInactive.invoke();
                  wasActive = false;
               }

               viewHolder.wasActive = wasActive;
               return;
            }
            case 4: {
               StableHeightWebView webView = (StableHeightWebView)this.payload;
               int lastMeasuredHeight = webView.lastMeasuredHeight;
               // stableHeight follows the last measured height, and a layout is requested only
               // when the two differ, so an unchanged height triggers no layout pass.
               if (lastMeasuredHeight != webView.stableHeight) {
                  webView.stableHeight = lastMeasuredHeight;
                  webView.requestLayout();
               }

               return;
            }
            case 5: {
               // Fetches a font file, builds its typeface and metadata from a read-only mapped
               // buffer, and reports the result or the error to loader.callback under loader.lock.
               FontMetadataLoader loader = (FontMetadataLoader)this.payload;
               synchronized(loader.lock) {
                  // A null callback at the start skips the whole load.
                  if (loader.callback == null) {
                     return;
                  }
               }

               try {
                  FontFileInfo fontInfo = loader.retrieveFontInfo();
                  int resultCode = fontInfo.resultCode;
                  if (resultCode == 2) {
                     synchronized(loader.lock) {
                     }
                  }

                  // Any result code other than 0 becomes a RuntimeException, which the catch below
                  // handles like every other failure; code 1 gives the message "fetchFonts result
                  // is not OK. (1)".
                  if (resultCode != 0) {
                     throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                  }

                  WeatherSupport support;
                  try {
                     // The two trace sections are nested, and each finally ends one, so both close
                     // even when building fails.
                     Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                     Typeface typeface = TypefaceLoader.createTypeface(loader.context, new FontFileInfo[]{fontInfo}, 0);
                     Context context = loader.context;
                     MappedByteBuffer buffer = BufferUtils.mapReadOnly(fontInfo.uri, context);
                     // A missing buffer or typeface is treated as failure.
                     if (buffer == null || typeface == null) {
                        throw new RuntimeException("Unable to open file.");
                     }

                     try {
                        Trace.beginSection("EmojiCompat.MetadataRepo.create");
                        support = new WeatherSupport(typeface, AdUtils.readMetadata(buffer));
                     } finally {
                        Trace.endSection();
                     }
                  } finally {
                     Trace.endSection();
                  }

                  synchronized(loader.lock) {
                     // The callback is read again under the lock instead of trusting the first
                     // check, and a null callback drops the result.
                     AbstractDataEncoder callback = loader.callback;
                     if (callback != null) {
                        callback.onLoaded(support);
                     }
                  }

                  loader.cleanUp();
               } catch (Throwable e) {
                  synchronized(loader.lock) {
                     AbstractDataEncoder callback = loader.callback;
                     if (callback != null) {
                        callback.onFailed(e);
                     }
                  }

                  loader.cleanUp();
               }

               return;
            }
            case 6:
               FpsManager.a((FpsManager)this.payload);
               return;
            case 7: {
               ImageLoaderScope scope = (ImageLoaderScope)this.payload;
               // A null scope is skipped; otherwise the scope is cancelled with no cause.
               if (scope != null) {
                  scope.cancel(null);
               }

               return;
            }
            case 8: {
               LayoutContext layoutContext = (LayoutContext)this.payload;
               // Passes source.current() to the callback while holding one semaphore permit,
               // released in finally; if the wait for the permit is interrupted, nothing is
               // delivered.
               Semaphore semaphore = layoutContext.semaphore;
               ResultListener callback = layoutContext.callback;
               if (callback != null) {
                  try {
                     semaphore.acquire();
                     try {
                        callback.onResult(layoutContext.source.current());
                     } finally {
                        semaphore.release();
                     }
                  } catch (InterruptedException e) {
                  }
               }

               return;
            }
            case 9:
               ((Refresher)this.payload).refresh();
               return;
            case 10: {
               RetrofitClient client = (RetrofitClient)this.payload;
               WorkUtils.resumeWithList((ResultCallback3)client.callback, (List)client.results);
               return;
            }
            case 11: {
               ObserverSetHolder holder = (ObserverSetHolder)this.payload;
               // Fades the overlay to alpha 0, runs a ViewAction with tag 2 when the fade ends,
               // and keeps the animator on the holder.
               ViewPropertyAnimator animator = ((RadarBinding)holder.binding).overlay.animate().alpha(0.0F).withEndAction(new ViewAction(holder, (byte)2));
               holder.animator = animator;
               animator.start();
               return;
            }
            case 12: {
               RadarMapController controller = (RadarMapController)this.payload;
               MainViewModel2 vm = controller.getMainViewModel();
               // The current camera state is converted and emitted to dataLoaded before false is
               // emitted on uiEvents.
               MapCameraState cameraState = GeoJsonConverter.toCameraState(controller.mapboxMap.getCameraState());
               vm.dataLoaded.emit(cameraState);
               controller.getMainViewModel().uiEvents.emit(Boolean.FALSE);
               return;
            }
            case 13:
               NativeMapImpl.a((NativeMapImpl)this.payload);
               return;
            case 14: {
               FrameScheduler scheduler = (FrameScheduler)this.payload;
               LifecycleStateRegistry dispatcher = scheduler.dispatcher;
               // With sequence 0 the scheduler becomes enabled and ON_PAUSE is dispatched; if
               // pendingCount is also 0, ON_STOP follows in the same run.
               if (scheduler.sequence == 0) {
                  scheduler.enabled = true;
                  dispatcher.handleEvent(LifecycleEvent.ON_PAUSE);
               }

               // ON_STOP is dispatched only when nothing is pending and enabled is already set,
               // and active is then set.
               if (scheduler.pendingCount == 0 && scheduler.enabled) {
                  dispatcher.handleEvent(LifecycleEvent.ON_STOP);
                  scheduler.active = true;
               }

               return;
            }
            case 15: {
               RadarMapViewModel vm = (RadarMapViewModel)this.payload;
               MutableStateFlowImpl loadingState = vm.loadingState;
               Boolean value = Boolean.TRUE;
               // Sets the loading state to TRUE, passing null as the first argument of
               // updateState.
               loadingState.updateState((Object)null, value);
               return;
            }
            case 16:
               ((PendingLayoutView)this.payload).requestLayout();
               return;
            case 17:
               this.deliverCachedMap();
               return;
            case 18:
               ((BannerCarousel)this.payload).advance();
               return;
            case 19: {
               RouteMapEntry entry = (RouteMapEntry)this.payload;
               // The renderer is stored on the entry even when no GL context can be made current.
               MultiRoleWrapper renderer = new MultiRoleWrapper(entry.source, entry.width, entry.height);
               entry.renderer = renderer;
               GlSurfaceHelper processThreadRunnable = (GlSurfaceHelper)renderer.secondary;
               // GL setup runs only if the surface helper exists and makeCurrent succeeds:
               // shaders, program, then position, color and index buffers.
               if (processThreadRunnable != null && processThreadRunnable.makeCurrent("[prefix]")) {
                  WindGridRenderer windRenderer = (WindGridRenderer)renderer.primary;
                  GLES20.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
                  // 35633 is GL_VERTEX_SHADER and 35632 below is GL_FRAGMENT_SHADER.
                  int vertexShaderName = GLES20.glCreateShader(35633);
                  // The vertex shader passes the 2D position straight to clip space and forwards
                  // the RGB color with alpha 1; the fragment shader outputs that color unchanged.
                  GLES20.glShaderSource(vertexShaderName, "#version 300 es\n\nin vec2 position;\nin vec3 color;\nout vec4 colorStream;\n\nvoid main() {\n  gl_Position = vec4(position, 0.0, 1.0);\n  colorStream = vec4(color, 1.0);\n}");
                  GLES20.glCompileShader(vertexShaderName);
                  windRenderer.vertexShader = vertexShaderName;
                  int fragmentShaderName = GLES20.glCreateShader(35632);
                  GLES20.glShaderSource(fragmentShaderName, "#version 300 es\n\nprecision mediump float;\n\nin vec4 colorStream;\nout vec4 color;\n\nvoid main() {\n  color = colorStream;\n}");
                  GLES20.glCompileShader(fragmentShaderName);
                  windRenderer.fragmentShader = fragmentShaderName;
                  int programName = GLES20.glCreateProgram();
                  GLES20.glAttachShader(programName, windRenderer.vertexShader);
                  GLES20.glAttachShader(programName, windRenderer.fragmentShader);
                  GLES20.glLinkProgram(programName);
                  // The program is made current here, before the attribute lookups and buffer
                  // setup that use it.
                  GLES20.glUseProgram(programName);
                  windRenderer.program = programName;
                  windRenderer.positionLocation = GLES20.glGetAttribLocation(programName, "position");
                  windRenderer.colorLocation = GLES20.glGetAttribLocation(windRenderer.program, "color");
                  // One buffer name per entry of bufferNames; entries 0, 1 and 2 receive
                  // positions, colors and indices below.
                  int[] vbNames = windRenderer.bufferNames;
                  GLES20.glGenBuffers(vbNames.length, vbNames, 0);
                  int positionLocation = windRenderer.positionLocation;
                  // 34962 is GL_ARRAY_BUFFER and 5126 is GL_FLOAT: positions are 2 tightly packed
                  // floats per vertex in buffer 0.
                  GLES20.glBindBuffer(34962, vbNames[0]);
                  GLES20.glVertexAttribPointer(positionLocation, 2, 5126, false, 0, 0);
                  int rows = windRenderer.rows;
                  WindGrid windGrid = windRenderer.grid;
                  float minLon = (float)windGrid.minLon;
                  float maxLon = (float)windGrid.maxLon;
                  float cellWidth = (float)windGrid.cellWidth;
                  float lonRange = maxLon - minLon;
                  int gridWidth = windRenderer.columns;
                  float[] xLoc = new float[gridWidth];

                  for (int x = 0; x < gridWidth; x++) {
                     // Column x maps linearly to clip-space x: x * cellWidth / lonRange * 2 - 1;
                     // with cellWidth 1 and lonRange 10, column 5 maps to 0.
                     xLoc[x] = x * cellWidth / lonRange * 2.0F - 1.0F;
                  }

                  double maxLat = windGrid.maxLat;
                  double cellHeight = windGrid.cellHeight;
                  float[] yLoc = new float[rows];

                  // Web Mercator y of each row, latitude clamped to +-85 degrees
                  for (int i = 0; i < rows; i++) {
                     // Latitude is clamped, then converted to radians; y = -ln(sec(lat) +
                     // tan(lat)) / pi / 2, so latitude 0 gives 0 and northern rows give negative
                     // values.
                     double lat = CoreUtils.coerceInDouble(maxLat - i * cellHeight, -85.0, 85.0) * Math.PI / 180.0;
                     double va = Math.tan(lat);
                     yLoc[i] = (float)(1.0 * -(Math.log(1.0 / Math.cos(lat) + va) / Math.PI) / 2.0);
                  }

                  // With zero rows, no buffer data is built.
                  if (rows != 0) {
                     float top = yLoc[0];
                     if (rows != 0) {
                        int lastRow = rows - 1;
                        float bottom = yLoc[lastRow];
                        // latRange is the span of the projected values, used to normalize each row
                        // into clip space.
                        float latRange = top - bottom;
                        // Two 4-byte floats per vertex, hence gridWidth * rows * 8 bytes, in
                        // native byte order as GL expects.
                        ByteBuffer positionBytes = ByteBuffer.allocateDirect(gridWidth * rows * 8);
                        positionBytes.order(ByteOrder.nativeOrder());
                        FloatBuffer position = positionBytes.asFloatBuffer();

                        for (int y = 0; y < rows; y++) {
                           // Row y maps to 1 - (yLoc[y] - bottom) / latRange * 2, so the first row
                           // lands at -1 and the last row at 1.
                           float va = 1.0F - (yLoc[y] - bottom) / latRange * 2.0F;

                           for (int x = 0; x < gridWidth; x++) {
                              // Vertices are row-major with x running fastest, so vertex index =
                              // row * gridWidth + column, which the index loop relies on.
                              position.put(xLoc[x]);
                              position.put(va);
                           }
                        }

                        ((Buffer)position).rewind();
                        // The buffer is rewound so glBufferData reads from the start; size is
                        // capacity times 4 bytes, and 35044 is GL_STATIC_DRAW.
                        GLES20.glBufferData(34962, position.capacity() * 4, position, 35044);
                        int colorLocation = windRenderer.colorLocation;
                        GLES20.glBindBuffer(34962, vbNames[1]);
                        // Colors are 3 floats per vertex in buffer 1, uploaded with 35048,
                        // GL_DYNAMIC_DRAW.
                        GLES20.glVertexAttribPointer(colorLocation, 3, 5126, false, 0, 0);
                        Buffer counts = windRenderer.colors;
                        GLES20.glBufferData(34962, counts.capacity() * 4, counts, 35048);
                        GLES20.glBindBuffer(34962, vbNames[2]);
                        // The loop below writes 2 * gridWidth indices for each of the rows - 1 row
                        // pairs.
                        ByteBuffer indexBytes = ByteBuffer.allocateDirect(windRenderer.indexCount * 4);
                        indexBytes.order(ByteOrder.nativeOrder());
                        IntBuffer indices = indexBytes.asIntBuffer();

                        // Strip indices, alternating direction on every row
                        for (int row = 0; row < lastRow; row++) {
                           int rowStart = gridWidth * row;
                           int nextRowStart = gridWidth * (row + 1);
                           // Even rows run left to right, top vertex first; odd rows run right to
                           // left, bottom vertex first, so the strip continues where the last row
                           // ended; for gridWidth 3, row 0 gives 0,3,1,4,2,5 and row 1 gives
                           // 8,5,7,4,6,3.
                           if (row % 2 == 0) {
                              for (int col = 0; col < gridWidth; col++) {
                                 indices.put(rowStart + col);
                                 indices.put(nextRowStart + col);
                              }
                           } else {
                              for (int col = gridWidth - 1; -1 < col; col--) {
                                 indices.put(nextRowStart + col);
                                 indices.put(rowStart + col);
                              }
                           }
                        }

                        ((Buffer)indices).rewind();
                        GLES20.glBufferData(34962, indices.capacity() * 4, indices, 35044);
                        // The viewport covers the renderer's full width and height.
                        GLES20.glViewport(0, 0, windRenderer.width, windRenderer.height);
                     } else {
                        com.adjust.sdk.sig.r3.c("Array is empty.");
                     }
                  } else {
                     com.adjust.sdk.sig.r3.c("Array is empty.");
                  }
               }

               return;
            }
            case 20: {
               WeatherSupport support = (WeatherSupport)this.payload;
               ((TaskExecutor)support.executor).execute(new DispatchingCallback2(support, (byte)14));
               return;
            }
            case 21:
               ((ScheduledUpdater)this.payload).update();
               return;
            case 22:
               ((CustomLogAnalyticsImpl)this.payload).submit();
               return;
            default:
               // Any other tag, including negative byte values, treats the payload as a LogEvent.
               EventQueueThread.runCallback((LogEvent)this.payload);
         }
      } catch (Throwable thrown) {
         // sneakyThrow always throws, so this throw only ends the block and is not reached.
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows checked exceptions from run() unchanged.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // T is erased, so the cast is not checked at run time and the original Throwable propagates
      // with its own type and stack trace.
      throw (T)thrown;
   }
}
