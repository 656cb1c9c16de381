/*
 * Hosts the map as an Android FrameLayout that stacks a GL map view, an empty container for views
 * drawn over the map, and an info overlay, and sends touch events to the current gesture handler.
 * The three-argument constructor builds these pieces, reads the network state, and then starts
 * InitLoader. InitLoader restores the cache, initializes MapDataManager and prepares the GL view.
 * Once region data is ready, it starts the renderer's notation and label threads. The static flags
 * networkConnected and loading, each paired with a lock, let background threads block in
 * waitForNetwork and waitForLoading until updateNetworkState, resume or destroy wakes them.
 * destroy stops worker threads and drops references, after which the setters that check mapGlView
 * do nothing.
 */
package jp.co.weltalin.android.maps;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import jp.co.weltalin.android.maps.controller.MapController;

import internal.BackgroundLoader;
import internal.CacheDatabase;
import internal.CacheHolder;
import internal.CacheListener;
import internal.DataCache;
import internal.DataModel;
import internal.DownloadManager;
import internal.ErrorLog;
import internal.GestureHandler;
import internal.GuideIcon;
import internal.IconStore;
import internal.IconUpdater;
import internal.InfoOverlay;
import internal.Layer;
import internal.LinePolygon3D;
import internal.MapActivity;
import internal.MapConfig;
import internal.MapDataManager;
import internal.MapGlView;
import internal.MapLayer;
import internal.MapRenderer;
import internal.MarkerLabelListener;
import internal.OverlayLayer;
import internal.Projection;
import internal.RegionController;
import internal.StopRequest;
import internal.TileCache;
import internal.TileWorker;
import internal.UpdateThread;
import internal.Vector3;
import internal.VicsLayer;

/**
 * 地図を表示するビューです。
 * 地図の描画ビュー、情報表示用のオーバーレイ、ネットワーク状態の監視を保持します。
 */
@SuppressLint("ViewConstructor")
public class MapView extends FrameLayout implements View.OnTouchListener {

	/**
	 * インターネット接続の有無を保持します。
	 * 接続を待つ場合は{@link #waitForNetwork()}を使用してください。
	 */
	public static boolean networkConnected = false;

	/**
	 * インターネット接続を待つためのロックです。接続が確認されたときに解除されます。
	 */
	public static final Object networkLock = new Object();

	/**
	 * 読み込みを待機させるかどうかを保持します。
	 */
	public static boolean loading = true;

	/**
	 * 読み込み待機を解除するためのロックです。{@link #resume()}で解除されます。
	 */
	public static final Object loadLock = new Object();

	/**
	 * Public, non-final statics, so any code can reassign these names for every instance.
	 */
	public static String MAP_TYPE_NAME = "map";
	public static String PHOTO_TYPE_NAME = "photo";
	public static String BASE_TYPE_NAME = "b1";

	/**
	 * 地図描画ビューに指定する既定の地図種別です。
	 */
	public static byte DEFAULT_MAP_TYPE = 0;
	public static byte TYPE_1 = 1;
	public static byte TYPE_6 = 6;
	public static byte TYPE_5 = 5;
	public static byte TYPE_9 = 9;
	public static byte TYPE_4 = 4;
	public static byte TYPE_2 = 2;

	/**
	 * Filled from the default display by the three-argument constructor and shared by every
	 * instance, so the last view built overwrites it. toScreenCoordinates reads scaledDensity from
	 * it, so it stays null until such a view exists.
	 */
	public static DisplayMetrics displayMetrics = null;

	/**
	 * 現在の操作に応じた処理を切り替えるためのモードを保持します。
	 */
	private int mode;

	/**
	 * ナビゲーションモードのオン・オフ
	 */
	private boolean naviMode = false;

	/**
	 * Created lazily by registerConnectivityReceiver and set back to null by
	 * unregisterConnectivityReceiver. While it is non-null, a second registration is skipped.
	 */
	private BroadcastReceiver connectivityReceiver = null;

	/**
	 * {@link #resume()}でデータの再読み込みを行うかどうかを保持します。
	 */
	public boolean needsReload = false;

	/**
	 * Contextを保持するインスタンスです。
	 */
	public Context context = null;

	protected MapController mapController = null;
	/**
	 * Set to mapController by setMode for modes 1 and 3. onTouch calls it without a null check, so
	 * it must be set before the first touch; the three-argument constructor does this through
	 * setMode(1).
	 */
	private GestureHandler gestureHandler = null;
	public MapGlView mapGlView = null;

	/**
	 * メインUIスレッドのハンドラです。
	 */
	public Handler handler = new Handler();
	/**
	 * Built at field initialization, so it exists before the constructor body hands it to
	 * MapGlView and MapController. destroy empties its collections but keeps the object.
	 */
	public IconStore iconStore = new IconStore();
	public InfoOverlay infoOverlay = null;
	/**
	 * The constructor registers this one in mapGlView.listeners and the next field in
	 * mapGlView.overlayListeners, each attached to this view.
	 */
	private MapLayer sceneListener = null;
	private MapLayer overlayListener = null;

	private final int invalidId = -1;
	private String apiKey = null;
	public CacheHolder cacheHolder = null;
	private InitLoader initLoader = null;
	public DataModel dataModel = null;

	private boolean useOverlay = false;

	/**
	 * Returned by the getters. Nothing in this class changes these bounds.
	 */
	protected int maxZoomLevel = 9;
	protected int minZoomLevel = 1;

	private FrameLayout overlayContainer = null;

	protected long startTime;

	/**
	 * 座標マーカーの読み込みを行うスレッドを保持します。
	 */
	public UpdateThread updateThread;

	/**
	 * Builds only the frame. context, mapGlView and mapController stay null, so guarded setters
	 * return at once and redraw logs the failure and returns false.
	 */
	public MapView(Context context) {
		super(context);
		this.startTime = System.currentTimeMillis();
	}

	/**
	 * レイアウトXMLからインフレートする際に使われるコンストラクタです。
	 * このコンストラクタでは地図の初期化は行われません。
	 */
	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.startTime = System.currentTimeMillis();
	}

	/**
	 * 地図を初期化し、初期読み込みスレッドを開始します。
	 * 
	 * @param context
	 *            UIスレッドのコンテキスト
	 * @param apiKey
	 *            アプリケーションID
	 * @param type
	 *            地図の種類
	 */
	public MapView(Context context, String apiKey, String type) {
		super(context);
		this.startTime = System.currentTimeMillis();

		byte mapType = DEFAULT_MAP_TYPE;
		// Clears the shared flag so later waitForLoading calls return at once. No notifyAll is
		// issued here, so threads already waiting are not woken by this line.
		loading = false;

		this.context = context;

		this.apiKey = apiKey;
		// MapDataManager is configured with the type name and key before any cache or data call
		// that follows.
		MapDataManager.configure(type, this.apiKey);

		DataCache.initialize(this.context);

		// DisplayMetrics is filled from the default display; the scaledDensity it holds converts
		// projected units into screen pixels.
		MapView.displayMetrics = new DisplayMetrics();
		WindowManager windowManager =
				(WindowManager) this.context
						.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		display.getMetrics(displayMetrics);

		this.cacheHolder = new CacheHolder(context);

		// 接続の有無取得
		updateNetworkState();

		setFocusable(true);
		setBackgroundColor(Color.rgb(192, 191, 187));

		this.dataModel = new DataModel();

		// The GL view must exist before MapController, listeners and UpdateThread are built,
		// because each of them takes it as an argument.
		this.mapGlView =
				new MapGlView(context, this, this.dataModel, this.iconStore);
		RelativeLayout.LayoutParams params =
				new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.FILL_PARENT,
						RelativeLayout.LayoutParams.FILL_PARENT);
		this.mapGlView.setLayoutParams(params);

		// The view starts with DEFAULT_MAP_TYPE; the type string argument only reaches
		// MapDataManager.configure.
		this.mapGlView.setMapType(mapType);

		if (this.useOverlay) {
			MapGlView glView = this.mapGlView;
			if (glView.vicsLayer == null) {
				glView.vicsLayer = new VicsLayer(glView.renderContext,
						glView.renderer, glView.loader, glView.downloader,
						GuideIcon.create(GuideIcon.TYPE_VICS));
			}
			glView.renderer.overlays.add(glView.vicsLayer);
			glView.renderer.renderState.dirty = true;
			glView.requestRender();
		}

		// FrameLayout draws later children on top, so the order of addView calls puts the map at
		// the bottom, overlayContainer above it and infoOverlay on top.
		addView(this.mapGlView);

		this.sceneListener = new MapLayer();
		this.sceneListener.attach(this);
		this.mapGlView.listeners.add(this.sceneListener);
		byte iconType = GuideIcon.TYPE_DEFAULT;

		this.overlayListener = new MapLayer();
		this.overlayListener.attach(this);
		this.mapGlView.overlayListeners.add(this.overlayListener);

		// The controller needs mapGlView. It must exist before setMode(1), which installs it as
		// gestureHandler and calls redraw.
		mapController = new MapController(this.context, this, this.mapGlView);
		mapController.setIconStore(this.iconStore);

		setMode(1);

		// 地図の上に表示させるためのLayout
		this.overlayContainer = new FrameLayout(this.context);
		RelativeLayout.LayoutParams ovLayout =
				new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.FILL_PARENT,
						RelativeLayout.LayoutParams.FILL_PARENT);
		this.overlayContainer.setLayoutParams(ovLayout);

		addView(this.overlayContainer);

		this.infoOverlay = new InfoOverlay(context, this);
		ovLayout =
				new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.FILL_PARENT,
						RelativeLayout.LayoutParams.FILL_PARENT);
		this.infoOverlay.setLayoutParams(ovLayout);
		addView(this.infoOverlay);

		// Registered with the hosting MapActivity's list; destroy removes it again.
		if (context instanceof MapActivity) {
			((MapActivity) context).mapViews.add(this);
		}
		setOnTouchListener(this);

		// Created here but not started in this class.
		this.updateThread = new UpdateThread(this.mapGlView);

		// Started last, because run reads cacheHolder, iconStore, mapGlView, mapController and
		// handler, and all of them are set by now.
		this.initLoader = new InitLoader();
		this.initLoader.start();
	}

	/**
	 * 地図の描画やスレッドを停止し、保持している参照を解放します。
	 */
	public final void destroy() {
		// Remembers the real connection state so the finally block can restore it after waiters
		// have been released.
		boolean connected = networkConnected;
		try {
			// 待機中のスレッドをすべて解放する
			networkConnected = true;
			// networkConnected is forced to true first, so threads woken here, and any new
			// callers, do not block again in waitForNetwork.
			synchronized (networkLock) {
				networkLock.notifyAll();
			}

			// Clears the loading flag and wakes every waitForLoading caller, so no thread stays
			// blocked on a view that is going away.
			loading = false;
			synchronized (loadLock) {
				loadLock.notifyAll();
			}

			if (this.mapGlView != null) {
				MapGlView glView = this.mapGlView;
				glView.mapView = null;
				glView.renderContext = null;
				glView.hitTester = null;
				glView.labelCache = null;
				glView.textureCache = null;
				// The downloader's flag is set before both locks are notified, so a worker waiting
				// on either lock wakes and sees it. The thread is then joined, and the dispatcher
				// is stopped the same way with a StopRequest queued, before its collections are
				// cleared.
				if (glView.downloader != null) {
					DownloadManager downloader = glView.downloader;
					downloader.stopped = true;
					synchronized (downloader.requestLock) {
						downloader.requestLock.notify();
					}
					synchronized (downloader.responseLock) {
						downloader.responseLock.notify();
					}
					try {
						// An interrupted join is only logged, and teardown goes on without waiting
						// for the thread to end.
						downloader.workerThread.join();
					} catch (InterruptedException e) {
						ErrorLog.log(e);
					}
					downloader.workerThread = null;
					DownloadManager.Dispatcher dispatcher = downloader.dispatcher;
					dispatcher.stopped = true;
					dispatcher.queue.add(new StopRequest());
					try {
						dispatcher.join();
					} catch (InterruptedException e) {
						ErrorLog.log(e);
					}
					dispatcher.queue.clear();
					dispatcher.pending.clear();
					downloader.dispatcher = null;
					glView.downloader = null;
				}
				if (glView.resourceHolder != null) {
					glView.resourceHolder.resources.recycle();
					glView.resourceHolder = null;
				}
				// Each listener is detached before the list is cleared and nulled, so none keeps a
				// reference to this view.
				if (glView.listeners != null) {
					for (MapLayer listener : glView.listeners) {
						listener.detach();
					}
					glView.listeners.clear();
					glView.listeners = null;
				}
				MapDataManager.releaseResources();
				// The loader is told to stop and then joined before its source, callback and queue
				// are dropped.
				if (glView.loader != null) {
					BackgroundLoader loader = glView.loader;
					if (loader.thread != null) {
						loader.stopRequested = true;
						try {
							loader.thread.join();
						} catch (InterruptedException e) {
							ErrorLog.log(e);
						}
						loader.thread = null;
					}
					loader.dataSource = null;
					loader.callback = null;
					if (loader.queue != null) {
						loader.queue.clear();
					}
					glView.loader = null;
				}
				if (glView.selectionHandler != null) {
					glView.selectionHandler = null;
				}
				// For the route, road and traffic layers, the icon updater thread is stopped and
				// its icons cleared. The layer reference is nulled whether or not it was set.
				if (glView.routeLayer != null) {
					IconUpdater updater = glView.routeLayer.getIconUpdater();
					if (updater != null) {
						updater.stopThread();
						updater.clearIcons();
					}
				}
				glView.routeLayer = null;
				if (glView.roadLayer != null) {
					IconUpdater updater = glView.roadLayer.getIconUpdater();
					if (updater != null) {
						updater.stopThread();
						updater.clearIcons();
					}
				}
				glView.roadLayer = null;
				if (glView.trafficLayer != null) {
					IconUpdater updater = glView.trafficLayer.getIconUpdater();
					if (updater != null) {
						updater.stopThread();
						updater.clearIcons();
					}
				}
				glView.trafficLayer = null;
				if (glView.vicsLayer != null) {
					glView.vicsLayer.dispose();
					glView.vicsLayer = null;
				}
				if (glView.scrollAnimator != null) {
					glView.scrollAnimator.running = false;
					glView.scrollAnimator = null;
				}
				glView.vertexBuffer = null;
				glView.indexBuffer = null;
				glView.colorBuffer = null;
				glView.textureBuffer = null;
				glView.groundLayer = null;
				glView.buildingLayer = null;
				glView.labelRenderer = null;
				glView.iconRenderer = null;
				glView.lineRenderer = null;
				glView.polygonRenderer = null;
				glView.textRenderer = null;
				// The tile worker follows the same pattern: set the flag, notify its lock, join,
				// and only then clear and null its request, response, tile and cache collections.
				if (glView.renderer != null) {
					MapRenderer renderer = glView.renderer;
					if (renderer.tileWorker != null) {
						TileWorker worker = renderer.tileWorker;
						worker.stopped = true;
						synchronized (worker.lock) {
							worker.lock.notify();
						}
						try {
							worker.thread.join();
						} catch (InterruptedException e) {
							ErrorLog.log(e);
						}
						worker.thread = null;
						worker.requests.clear();
						worker.requests = null;
						worker.responses.clear();
						worker.responses = null;
						worker.tiles.clear();
						worker.tiles = null;
						worker.pendingTiles.clear();
						worker.pendingTiles = null;
						TileCache cache = worker.cache;
						cache.memoryTiles.clear();
						cache.memoryTiles = null;
						cache.diskTiles.clear();
						cache.diskTiles = null;
						cache.keys.clear();
						cache.keys = null;
						worker.cache = null;
						worker.renderer = null;
						worker.listener = null;
						worker.thread = null;
						worker.lock = null;
					}
					// The renderer's collections are emptied. The notation thread's stopped flag
					// is set while holding its lock, so the thread sees the flag when it is woken.
					renderer.regionController.regions.clear();
					renderer.layers.clear();
					renderer.notationManager.clearAll();
					renderer.markerStore.markers.clear();
					renderer.pendingTasks.clear();
					MapRenderer.NotationThread notationThread = renderer.notationThread;
					synchronized (notationThread.lock) {
						notationThread.stopped = true;
						notationThread.lock.notify();
					}
					glView.renderer = null;
				}
				glView.frameCallback = null;
			}
			if (this.mapController != null) {
				this.mapController.release();
			}
			if (this.infoOverlay != null) {
				InfoOverlay overlay = this.infoOverlay;
				overlay.mapView = null;
				overlay.paint = null;
				overlay.textPaint = null;
				overlay.compassBitmap = null;
				overlay.infoBitmap = null;
				if (overlay.compassView != null) {
					InfoOverlay.CompassView compassView = overlay.compassView;
					compassView.bitmap = null;
					compassView.matrix = null;
					overlay.compassView = null;
				}
				overlay.infoTexts.clear();
				overlay.infoTexts = null;
				overlay.uiHandler = null;
				overlay.ownerContext = null;
			}

			// The icon collections are cleared but iconStore stays non-null, so onTouch and the
			// posted reload can still reach it.
			if (this.iconStore != null) {
				IconStore store = this.iconStore;
				store.icons.clear();
				store.requests.clear();
			}
			// The data cache worker is stopped by flag and notify, and its database is marked
			// closed and closed.
			if (this.cacheHolder != null) {
				CacheHolder holder = this.cacheHolder;
				if (holder.dataCache != null) {
					DataCache dataCache = holder.dataCache;
					dataCache.running = false;
					synchronized (dataCache.lock) {
						dataCache.lock.notify();
					}
					CacheDatabase database = dataCache.database;
					database.open = false;
					database.close();
					dataCache.context = null;
					holder.dataCache = null;
				}
			}
			if (this.updateThread != null) {
				UpdateThread thread = this.updateThread;
				thread.stopped = true;
				synchronized (thread.lock) {
					thread.lock.notify();
				}
			}

			MapDataManager.shutdown();

			// A view built by a short constructor has no context, so the steps that need one are
			// skipped here; the finally block still runs.
			if (this.context == null) {
				return;
			}

			if (this.context instanceof MapActivity) {
				((MapActivity) this.context).mapViews
						.remove(this);
			}
			// Touch listener, connectivity receiver and context are released last, and mapGlView
			// and infoOverlay are nulled, so later setter calls become no-ops.
			setOnTouchListener(null);

			unregisterConnectivityReceiver();

			this.context = null;
			this.mapGlView = null;
			this.infoOverlay = null;
		} catch (Exception e) {
			ErrorLog.log(e);
			return;
		} finally {
			// Restores the entry value of networkConnected, so it was forced to true only while
			// waiters were being released. loading is left false.
			networkConnected = connected;
			loading = false;
		}
	}

	/**
	 * 現在のネットワーク接続状態を取得し、接続されていれば待機中のスレッドを解放します。
	 */
	private void updateNetworkState() {
		try {
			// context is null for views built by the short constructors, and those views never
			// check connectivity.
			if (context == null) {
				return;
			}
			ConnectivityManager connectivityManager =
					(ConnectivityManager) context
							.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetworkInfo =
					connectivityManager.getActiveNetworkInfo();
			// The device counts as connected only when an active network exists and reports
			// isConnected.
			boolean connected =
					(activeNetworkInfo != null && activeNetworkInfo
							.isConnected());

			// ネットワークが復帰した場合は再描画を要求する
			if (!networkConnected && connected) {
				// Handles a change from disconnected to connected. During the constructor's call
				// mapGlView is not built yet, so that first call never sets needsRefresh.
				if (mapGlView != null) {
					mapGlView.renderer.needsRefresh = true;
				}
			}

			networkConnected = connected;
			// Waiters are woken only when connected. When the connection drops, the flag becomes
			// false and new waitForNetwork calls block.
			if (connected) {
				networkConnected = true;
				synchronized (networkLock) {
					networkLock.notifyAll();
				}
			}
			// The icon store is told on every call, whether or not the state changed.
			if (iconStore != null) {
				iconStore.onNetworkStateChanged();
			}
		} catch (Exception e) {
			ErrorLog.log(e);
		}
	}

	/**
	 * 接続状態を更新し、接続状態の変化を受け取るBroadcastReceiverを登録します。
	 */
	private synchronized void registerConnectivityReceiver() {
		// Refreshes the state first, so a change that happened while the receiver was unregistered
		// is picked up. The method is synchronized with unregisterConnectivityReceiver, so the two
		// cannot interleave on the receiver field.
		updateNetworkState();
		if (this.connectivityReceiver == null) {
			this.connectivityReceiver = new BroadcastReceiver() {
				@Override
				public final void onReceive(Context context, Intent intent) {
					try {
						updateNetworkState();
					} catch (Exception e) {
						ErrorLog.log(e);
					}
				}
			};
			// With no context, the receiver object is kept but never registered.
			// unregisterConnectivityReceiver then skips the unregister call and just clears the
			// field.
			if (this.context != null) {
				this.context
						.registerReceiver(this.connectivityReceiver,
								new IntentFilter(
										ConnectivityManager.CONNECTIVITY_ACTION));
			}
		}
	}

	/**
	 * 登録された{@link #connectivityReceiver}を解除します。
	 */
	public final synchronized void unregisterConnectivityReceiver() {
		if (this.connectivityReceiver != null) {
			if (this.context != null) {
				context.unregisterReceiver(this.connectivityReceiver);
			}
			this.connectivityReceiver = null;
		}
	}

	/**
	 * ネットワークに接続されていない場合、接続されるまで待機します。
	 * 
	 * @return 待機が中断された場合はfalse
	 */
	public static boolean waitForNetwork() {
		// Returns at once when connected. Otherwise it waits once and returns true on any wake,
		// without rechecking the flag. An interrupt is logged and gives false.
		synchronized (networkLock) {
			if (networkConnected) {
				return true;
			}
			try {
				networkLock.wait();
			} catch (InterruptedException e) {
				ErrorLog.log(e);
				return false;
			}
		}
		return true;
	}

	/**
	 * The listener is attached to this view before it joins the GL view's list, and a redraw is
	 * requested so it takes effect. After destroy, mapGlView is null and the call does nothing.
	 */
	public final void addListener(MapLayer listener) {
		if (listener != null && this.mapGlView != null) {
			MapGlView glView = this.mapGlView;
			listener.attach(this);
			glView.listeners.add(listener);
			byte iconType = GuideIcon.TYPE_DEFAULT;
			redraw();
		}
	}

	/**
	 * The listener is removed but not detached. The result is true only if it was in the list, and
	 * a redraw is requested either way.
	 */
	public final boolean removeListener(MapLayer listener) {
		if (listener != null && this.mapGlView != null) {
			MapGlView glView = this.mapGlView;
			boolean result = glView.listeners == null ? false
					: glView.listeners.remove(listener);
			redraw();
			return result;
		}
		return false;
	}

	/**
	 * シーンを切り替えます。0または1以外の値は無視されます。
	 */
	public void setScene(int scene) {
		// Only scenes 0 and 1 pass. The ground layer, the building layer and every renderer layer
		// are told in that order, the last ones under the layers lock, before one redraw.
		if (scene < 2 && scene >= 0) {
			if (this.mapGlView == null) {
				return;
			}
			this.mapGlView.setScene(scene);
			if (this.mapGlView != null) {
				MapGlView glView = this.mapGlView;
				if (glView.groundLayer != null) {
					glView.groundLayer.applyScene();
				}
				if (glView.buildingLayer != null) {
					glView.buildingLayer.applyScene();
				}
				MapRenderer renderer = this.mapGlView.renderer;
				synchronized (renderer.layers) {
					int size = renderer.layers.size();
					for (int i = 0; i < size; i++) {
						renderer.layers.get(i).onSceneChanged();
					}
				}
			}
			redraw();
		}
	}

	/**
	 * ナビゲーションモードのON,OFFを設定します。
	 * 
	 * @param enable
	 *            ナビゲーションモードをONにする場合はtrue
	 */
	public void setNaviMode(boolean enable) {
		// On gives notations and marker labels a factor of 1.6 and off restores 1.0. Each setter
		// requests its own redraw, so two redraws are requested.
		if (enable) {
			setNotationSizeFactor(1.6f);
			setMarkerLabelScaleFactor(1.6f);
		} else {
			setNotationSizeFactor(1.0f);
			setMarkerLabelScaleFactor(1.0f);
		}
		this.naviMode = enable;
	}

	/**
	 * ルート探索、高速道路モード描画の設定
	 * 
	 * @param enable
	 *            ONの場合はtrue, その他はfalse
	 */
	public void setHighwayMode(boolean enable) {
		if (this.mapGlView == null) {
			return;
		}
		this.mapGlView.setHighway(enable);
	}

	/**
	 * VICSビューをON/OFFにする
	 * 
	 * @param enable
	 *            ON:true, OFF:false
	 */
	public void setVicsView(boolean enable) {
		if (this.mapGlView == null) {
			return;
		}
		if (this.mapGlView.vicsLayer != null) {
			this.mapGlView.vicsLayer.setVicsVisible(enable);
		}
	}

	/**
	 * 操作モードを設定します。1と3ではタッチ操作を{@link MapController}に任せ、
	 * 2ではモードを変えずに再描画のみ行います。その他の値は無視されます。
	 */
	public void setMode(int mode) {
		// Modes 1 and 3 are stored and route touches to mapController. Mode 2 leaves the mode and
		// handler unchanged and only redraws. Any other value returns without a redraw.
		switch (mode) {
		case 1:
		case 3:
			this.mode = mode;
			this.gestureHandler = mapController;
			break;
		case 2:
			break;
		default:
			return;
		}
		redraw();
	}

	public final MapController getMapController() {
		return this.mapController;
	}

	/**
	 * 注記の表示サイズの係数を設定します。
	 */
	public void setNotationSizeFactor(float factor) {
		if (this.mapGlView == null) {
			return;
		}
		this.mapGlView.renderer.notationSizeFactor = factor;
		redraw();
	}

	/**
	 * 座標マーカーのラベルの表示サイズの係数を設定します。
	 */
	public void setMarkerLabelScaleFactor(float factor) {
		if (this.mapGlView == null) {
			return;
		}
		this.mapGlView.renderer.markerLabelScaleFactor = factor;
		redraw();
	}

	public void setMarkerLabelListener(MarkerLabelListener listener) {
		if (this.mapGlView != null && listener != null) {
			this.mapGlView.setMarkerLabelListener(listener);
		}
	}

	/**
	 * タッチイベントを現在のモードの処理に渡します。
	 * デバッグ表示が有効な場合は地図の状態を情報テキストに表示します。
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Every event goes to the gesture handler and the icon store, and true is returned, so the
		// view consumes all touches.
		this.gestureHandler.handleTouch(event);
		this.iconStore.onUserTouch();
		if (MapConfig.DEBUG) {
			// Debug text is refreshed only in mode 1, from the controller's current data info,
			// center, scale, zoom level and bird's-eye angle.
			switch (this.mode) {
			case 1:

				MapController mc = this.mapController;

				// Update debug info.
				this.infoOverlay.setInfoText(
						"Data            ", MapDataManager.getDataInfo(mc.scale, mc.getMapType()));
				LatLng center = mc.getCenter();
				this.infoOverlay.setInfoText("mCenterLatLng   ",
						center.latitude + "," + center.longitude);
				this.infoOverlay.setInfoText("mScale          ",
						String.valueOf(mc.scale));
				this.infoOverlay
						.setInfoText(
								"mWorldZoomLevel ",
								String.valueOf(mc.worldZoomLevel));
				this.infoOverlay.setInfoText("mBirdsAngle ",
						String.valueOf(mc.birdsAngle));

				this.infoOverlay.updateInfo();
				break;
			default:
				break;
			}
		}
		return true;
	}

	/**
	 * 地図の再描画を要求します。
	 */
	public final boolean redraw() {
		try {
			// The controller's result is passed through. Any exception, including a null
			// controller on a partly built view, is logged and reported as false.
			return this.mapController.requestRedraw();
		} catch (Exception e) {
			ErrorLog.log(e);
			return false;
		}
	}

	/**
	 * 読み込みの待機を解除し、接続状態の監視を再開します。
	 * 必要な場合はデータの再読み込みを別スレッドで行います。
	 */
	public final void resume() {
		// Releases threads blocked in waitForLoading, then starts connectivity monitoring again.
		loading = false;
		synchronized (loadLock) {
			loadLock.notifyAll();
		}
		registerConnectivityReceiver();
		// The reload runs on a new thread. needsReload is cleared as soon as that thread starts,
		// not when the reload finishes.
		if (this.needsReload) {
			new Thread() {
				@Override
				public final void run() {
					MapDataManager.reloadData();
				}
			}.start();
			this.needsReload = false;
		}
	}

	/**
	 * 読み込みが待機中の場合、{@link #resume()}されるまで待機します。
	 * 
	 * @return 待機が中断された場合はfalse
	 */
	public static boolean waitForLoading() {
		// Mirrors waitForNetwork. It returns at once when not loading, otherwise waits once and
		// returns true on waking, or false if interrupted.
		synchronized (loadLock) {
			if (!loading) {
				return true;
			}
			try {
				loadLock.wait();
			} catch (InterruptedException e) {
				ErrorLog.log(e);
				return false;
			}
		}
		return true;
	}

	@Override
	protected void onDetachedFromWindow() {
		// Pairs with onAttachedToWindow, so the connectivity receiver is registered only while the
		// view is attached. Errors are logged instead of thrown.
		try {
			super.onDetachedFromWindow();
			unregisterConnectivityReceiver();
		} catch (Exception e) {
			ErrorLog.log(e);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		registerConnectivityReceiver();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		MapController mc = this.mapController;
		if (mc == null) {
			return;
		}
		// The controller's viewport follows the view's size in pixels; this callback returns early
		// on views built without a controller.
		mc.viewWidth = w;
		mc.viewHeight = h;
		redraw();
	}

	public void setChukiVisible(boolean visible) {
		if (this.mapGlView == null) {
			return;
		}

		this.mapGlView.setChukiVisible(visible);
		redraw();
	}

	/**
	 * WireFrameの描画を切り替えます。
	 */
	public void setWireframe(boolean wireframe) {
		if (this.mapGlView == null) {
			return;
		}
		this.mapGlView.setWireframe(wireframe);
		redraw();
	}

	public void setUseZGip(boolean useZGipFlag) {
		if (this.mapGlView == null) {
			return;
		}
		this.mapGlView.setUseZGip(useZGipFlag);
		redraw();
	}

	/**
	 * 情報テキストの描画を切り替えます。
	 */
	public void setInfoEnabled(boolean enabled) {
		if (this.infoOverlay == null) {
			return;
		}
		this.infoOverlay.setInfoTextVisible(enabled);
	}

	/**
	 * コンパスの描画を切り替えます。
	 */
	public void setCompassEnabled(boolean enabled) {
		if (this.infoOverlay == null) {
			return;
		}
		this.infoOverlay.setCompassVisible(enabled);
	}

	@Deprecated
	public void setBirdsEyeButtonEnabled(boolean enabled) {}

	public void setGeoHashNotification(boolean enabled) {
		if (this.mapGlView == null) {
			return;
		}
		this.mapGlView.setGeoHashNotification(enabled);
	}

	public void setGeoHashCalcRange(int far, int near) {
		if (this.mapGlView == null) {
			return;
		}
		this.mapGlView.setGeoHashCalcRange(far, near);
	}

	public boolean isDragEnabled() {
		return false;
	}

	/**
	 * 引数は使われず、ルート回避モードを有効にします。
	 */
	public void setLinePolygon3DForHitCheck(LinePolygon3D polygon) {
		// The polygon argument is ignored; the only effect is turning route-avoid mode on for the
		// route layer.
		setRouteAvoidMode(true);
	}

	@Deprecated
	public void setHitCheckLine3DAndNotationMode(boolean enabled) {}

	public void setRouteAvoidMode(boolean enable) {
		Layer routeLayer = this.mapGlView != null ?
				this.mapGlView.routeLayer : null;

		if (routeLayer != null) {
			routeLayer.setRouteAvoidMode(enable);
		}
	}

	/**
	 * ルートを立てた際に次に曲がる交差点の位置をセットします。
	 * 
	 * @param point
	 *            次に曲がる交差点の座標
	 */
	public void setNextGuidPoint(LatLng point, String guide) {
		if (this.mapGlView == null || point == null) {
			return;
		}
		// The point is converted from latitude and longitude to projection coordinates before it
		// reaches the GL view.
		DoublePoint projectionPos = Projection.toProjection(point);
		this.mapGlView.setNextGuidPoint(projectionPos, guide);
	}

	public void setDrawMode(boolean drawMode) {
		if (this.mapGlView == null) {
			return;
		}

		this.mapGlView.renderer.drawMode = drawMode;
	}

	/**
	 * 指定したIDのアイコンのみ表示します。
	 * 
	 * @param ids
	 *            表示するアイコンIDのリスト
	 */
	public void setShowIcons(List<Integer> ids) {
		// A null or empty list is ignored, so the current set of shown IDs stays as it is.
		if (ids == null || ids.size() == 0 || this.mapGlView == null) {
			return;
		}

		MapRenderer renderThread = this.mapGlView.renderer;

		Layer overlayLayer =
				renderThread.glView != null ?
						renderThread.glView.routeLayer : null;

		if (overlayLayer == null) {
			return;
		}
		IconUpdater event = overlayLayer.getIconUpdater();
		// The ID set is replaced under its own lock. The icon updater is then flagged and notified
		// under its lock, so it rebuilds the icons on its own thread.
		synchronized (event.shownIconIds) {
			event.shownIconIds.clear();
			event.shownIconIds
					.addAll(ids);
		}
		synchronized (event.lock) {
			event.updateRequested = true;
			event.lock.notify();
		}
	}

	public void setMaxZLavelForHideIcon(int zoomLevel) {
		int maxZoomLevel = 21;
		float forHideIconZoomLevel = 0.5f;
		// The zoom level becomes a scale of 0.5 raised to (21 - zoomLevel). For example, 19 gives
		// 0.25, 21 gives 1.0 and 22 gives 2.0.
		forHideIconZoomLevel = (float) Math.pow(forHideIconZoomLevel,
				maxZoomLevel - zoomLevel);
		setMaxZoomLavelForHideIcon(forHideIconZoomLevel);
	}

	public void setMinZLavelForHideIcon(int zoomLevel) {
		int maxZoomLevel = 21;
		float forHideIconZoomLevel = 0.5f;
		// Same conversion as the maximum: 18 gives 0.5 to the power 3, which is 0.125.
		forHideIconZoomLevel = (float) Math.pow(forHideIconZoomLevel,
				maxZoomLevel - zoomLevel);
		setMinZoomLavelForHideIcon(forHideIconZoomLevel);
	}

	public void setMaxZoomLavelForHideIcon(float zoom) {
		if (this.mapGlView == null) {
			return;
		}
		MapRenderer renderThread = this.mapGlView.renderer;
		Layer overlayLayer =
				renderThread.glView != null ?
						renderThread.glView.routeLayer : null;
		if (overlayLayer == null) {
			return;
		}
		// The new limit is stored on the route layer's icon updater, which is then flagged and
		// woken so it applies the limit.
		IconUpdater event = overlayLayer.getIconUpdater();
		event.maxZoomForHide = zoom;
		synchronized (event.lock) {
			event.updateRequested = true;
			event.lock.notify();
		}
	}

	public void setMinZoomLavelForHideIcon(float zoom) {
		if (this.mapGlView == null) {
			return;
		}
		MapRenderer renderThread = this.mapGlView.renderer;
		Layer overlayLayer =
				renderThread.glView != null ?
						renderThread.glView.routeLayer : null;
		if (overlayLayer == null) {
			return;
		}
		IconUpdater event = overlayLayer.getIconUpdater();
		event.minZoomForHide = zoom;
		synchronized (event.lock) {
			event.updateRequested = true;
			event.lock.notify();
		}
	}

	public final int getMaxZoomLevel() {
		return this.maxZoomLevel;
	}

	public final int getMinZoomLevel() {
		return this.minZoomLevel;
	}

	/**
	 * 緯度経度を画面上の座標に変換します。
	 * 
	 * @return 画面上のx, y座標
	 */
	public final float[] toScreenCoordinates(LatLng latLng) {
		DoublePoint pt =
				Projection.toProjection(latLng);
		// Projection y is negated here, and the screen y is negated again at the end, so a point
		// north of the center ends up above it on screen.
		pt.y *= -1;

		MapController mc = this.mapController;

		float[] result = new float[2];

		double scale = mc.scale;
		// Both axes grow by ZOOM_BASE to the power (scale - 1), so scale 1 leaves them unchanged
		// and each extra step multiplies them by ZOOM_BASE once more.
		pt.x *= Math.pow(
				MapConfig.ZOOM_BASE, scale - 1);
		pt.y *= Math.pow(
				MapConfig.ZOOM_BASE, scale - 1);
		// 地図中心からの相対位置を投影する
		Vector3 pos =
				Projection.project(
						(float) (pt.x - mc.centerPoint.x),
						(float) (pt.y - mc.centerPoint.y),
						mc.rotation, mc.tilt);
		// 奥行きで割って透視変換する
		pos.x /= -pos.z;
		// After the divide by -z, the offset is scaled by scaledDensity and shifted to the view
		// center. For example, (10, 5) with density 2 in a 1080x1920 view gives x = 10*2 + 540 =
		// 560 and y = -(5*2) + 960 = 950.
		pos.y /= -pos.z;
		result[0] = pos.x;
		result[1] = pos.y;
		result[0] *= MapView.displayMetrics.scaledDensity;
		result[0] += getWidth() / 2.0;
		result[1] *= MapView.displayMetrics.scaledDensity;
		result[1] *= -1;
		result[1] += getHeight() / 2.0;
		return result;
	}

	/**
	 * 注記の透明度を設定します。0.0から1.0の範囲に丸められます。
	 */
	public void setNotationAlpha(float alpha) {
		MapRenderer renderThread = this.mapGlView.renderer;
		if (renderThread != null) {
			// Out-of-range values are clamped, so 1.5 becomes 1.0 and -0.2 becomes 0.0. The change
			// is shown through requestRender, not redraw.
			if (alpha > 1.0f) {
				alpha = 1.0f;
			} else if (alpha < 0.0f) {
				alpha = 0.0f;
			}
			renderThread.notationAlpha = alpha;
			if (renderThread.glView != null) {
				renderThread.glView.requestRender();
			}
		}
	}

	public void setNormalTypeface(Typeface normalTypeface) {
		// Both typeface setters are static on MapRenderer, so they affect every map view.
		MapRenderer.setNormalTypeface(normalTypeface);
	}

	public void setBoldTypeface(Typeface typeface) {
		MapRenderer.setBoldTypeface(typeface);
	}

	public final Layer newOverlayLayer() {
		if (this.mapGlView != null) {
			MapGlView glView = this.mapGlView;
			// The layer shares the GL view's render context, renderer, loader and downloader, and
			// starts with priority 1. It is not shown until it is passed to addOverlay.
			OverlayLayer layer =
					new OverlayLayer(
							glView.renderContext,
							glView.renderer,
							glView.loader,
							glView.downloader);
			layer.setPriority(1);
			return layer;
		} else {
			return null;
		}
	}

	public final void addOverlay(Layer layer) {
		if (this.mapGlView != null) {
			MapGlView glView = this.mapGlView;

			if (glView.renderer != null) {
				MapRenderer renderer = glView.renderer;
				synchronized (renderer.overlayQueues) {
					// Overlays go into queue 2, guarded by the overlayQueues lock. The renderer is
					// then marked dirty, and the notation thread is flagged and woken so labels
					// are rebuilt before the next frame.
					renderer.overlayQueues.get(2).add(layer);
				}
				renderer.renderState.dirty = true;
				MapGlView rendererView = renderer.glView;
				MapRenderer.NotationThread notationThread = rendererView.renderer.notationThread;
				synchronized (notationThread.lock) {
					notationThread.updateRequested = true;
					notationThread.lock.notify();
				}
				rendererView.requestRender();
			}
			// The projection is refreshed through the GL view's back reference to this view, which
			// destroy sets to null.
			glView.mapView.mapController.updateProjection();
		}
	}

	/**
	 * 追加済みのオーバーレイをすべて削除待ちに移します。
	 */
	public final void clearOverlays() {
		if (this.mapGlView != null) {
			MapRenderer renderThread = this.mapGlView.renderer;
			if (renderThread != null) {
				// Layers are first taken out of queue 2 under the overlayQueues lock. They are
				// then moved into removedOverlays under that list's own lock, so the two locks are
				// never held at once.
				ArrayList<Layer> removed = new ArrayList<>();
				synchronized (renderThread.overlayQueues) {
					ArrayList<Layer> queued = renderThread.overlayQueues.get(2);
					while (queued.size() > 0) {
						Layer layer = queued.get(0);
						removed.add(layer);
						queued.remove(layer);
					}
				}
				synchronized (renderThread.removedOverlays) {
					for (int i = 0; i < removed.size(); i++) {
						Layer layer = removed.get(i);
						renderThread.removedOverlays.add(layer);
					}
					removed.clear();
				}
				renderThread.renderState.dirty = true;
				MapGlView glView = renderThread.glView;
				MapRenderer.NotationThread notationThread = glView.renderer.notationThread;
				synchronized (notationThread.lock) {
					notationThread.updateRequested = true;
					notationThread.lock.notify();
				}
				glView.requestRender();
			}
		}
	}

	public void setVisibleGuideIcon(boolean visible) {
		// The global flag covers icons created later, and the loop updates existing ones. Locks
		// are taken in order: the outer list first, then each inner list.
		MapConfig.visibleGuideIcon = visible;
		MapLayer holder = this.mapGlView.renderer.guideIconLayer;
		synchronized (holder.iconLists) {
			for (ArrayList<GuideIcon> list : holder.iconLists) {
				synchronized (list) {
					for (GuideIcon icon : list) {
						icon.setVisible(visible);
					}
				}
			}
		}
		redraw();
	}

	public void setCacheListener(CacheListener listener) {
		if (this.cacheHolder == null) {
			return;
		}
		// The listener is stored only when a data cache exists, so after destroy the call has no
		// effect.
		DataCache dataCache = this.cacheHolder.dataCache;
		if (dataCache == null) {
			return;
		}

		dataCache.cacheListener = listener;
	}

	public void setRenderMode(int renderMode) {
		this.mapGlView.setRenderMode(renderMode);
	}

	/**
	 * 地図データの初期読み込みを行い、完了後に描画スレッドを開始するスレッド
	 */
	final class InitLoader extends Thread {

		/**
		 * True only while run is executing; the finally block resets it even when run fails or
		 * returns early.
		 */
		public boolean running = false;

		public InitLoader() {
			super("MapViewInitLoader");
		}

		@Override
		public final void run() {
			running = true;
			try {
				CacheHolder cacheHolder = MapView.this.cacheHolder;
				IconStore iconStore = MapView.this.iconStore;

				// When restoreCache returns true, the GL view is prepared before MapDataManager
				// initialization as well as after it.
				boolean needsInit = MapDataManager.restoreCache(cacheHolder);
				if (needsInit) {
					MapView.this.mapGlView.prepare();
				}

				MapDataManager.initialize(cacheHolder, iconStore,
						MapView.this, MapView.this.handler);

				// If initialization did not complete, the thread ends here, and the notation and
				// label threads are never started.
				if (!MapDataManager.initialized) {
					return;
				}

				MapView.this.mapGlView.prepare();

				MapView.this.mapController.updateProjection();

				// The data model is refreshed only when the settings carry traffic information.
				if (MapDataManager.getSettings(true).trafficInfo != null) {
					MapView.this.dataModel.refresh();
				}

				MapView.this.redraw();
				// The icon reload is posted to the main-thread handler rather than run on this
				// loader thread, and its errors are logged.
				if (MapView.this.handler != null) {
					MapView.this.handler.post(new Runnable() {
						@Override
						public final void run() {
							try {
								if (MapView.this.iconStore != null) {
									MapView.this.iconStore.reload();
								}
							} catch (Exception e) {
								ErrorLog.log(e);
							}
						}
					});
				}

				RegionController regionController =
						MapView.this.mapGlView.renderer.regionController;

				// 地域データの準備が整うまで待機する
				while (!regionController.loadState.isReady()) {
					try {
						// Checks for region readiness every two seconds. An interrupt is logged as
						// a warning and the loop goes on, so only a ready state ends the wait.
						Thread.sleep(2000);
					} catch (InterruptedException e) {
						ErrorLog.warn(e);
					}
				}

				MapRenderer renderThread = MapView.this.mapGlView.renderer;
				// The notation and label threads start only after region data is ready; this is
				// the only place this class starts them.
				renderThread.notationThread.start();
				renderThread.labelThread.start();

			} catch (Exception e) {
				// Any failure is logged, and the renderer threads not yet started stay unstarted.
				ErrorLog.log(e);
			} finally {
				running = false;
			}
		}
	}
}
