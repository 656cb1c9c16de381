/*
 * Multi-purpose wrapper whose kind byte records which constructor built it and whose delegate
 * holds the object the methods cast and forward to. The implemented interfaces cover many roles:
 * menu callbacks, a content-info builder, a single-entry timeline, a depth-sorted node set,
 * continuation slots, a lock, HTTP posting and an animation cache on disk. The cache methods share
 * one flow: cacheFileName derives a name, getCacheDirectory supplies the folder, writeToCache
 * stores a stream, and findCachedFile looks up finished files. A method that casts delegate throws
 * ClassCastException when called on an instance whose delegate has another type. Most fluent f54
 * methods ignore their arguments and return this.
 */
package unnamed;

import android.content.ClipData;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;
import android.view.View;
import android.view.Window;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.mapbox.maps.IndoorFloor;
import com.mapbox.maps.IndoorManager;
import com.mapbox.maps.IndoorState;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.lang.reflect.Type;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.locks.ReentrantLock;

import jp.co.weltalin.android.ads.feedback.popup.YJFeedbackPopupActivity;
import jp.co.weltalin.android.weather.ui.detail.DetailActivity;

public class TaggedWrapper implements y27, rbb, p11, wv1, bcb, v10, uwa, f54, EventListener3, IndoorManager.OnIndoorUpdatedCallback, x2b, l05 {
	/**
	 * Shared instance of kind 1, whose delegate is this nine-value float array; toString reports
	 * it as "Bradford".
	 */
	public static final TaggedWrapper BRADFORD = new TaggedWrapper(new float[]{0.8951f, -0.7502f, 0.0389f, 0.2664f, 1.7135f, -0.0685f, -0.1614f, 0.0367f, 1.0296f}, (byte) 1);

	/**
	 * Not final because setHolder replaces it after construction; its runtime type is fixed by the
	 * constructor and kind.
	 */
	public Object delegate;
	/**
	 * Decides the toString branch and records which constructor built the instance; no other
	 * method reads it.
	 */
	public final byte kind;

	/**
	 * Kind 27 wraps the application context, and requireNonNull throws if getApplicationContext
	 * returns null.
	 */
	public TaggedWrapper(Context context, byte kind) {
		this.kind = kind;
		switch (kind) {
			case 27:
				this.delegate = new HaasPreferences(Objects.requireNonNull(context.getApplicationContext()));
				break;
			// Any kind other than 27 builds a location client from a visit logger and an area
			// storage, both made from the given context.
			default:
				HaasLocationClient delegate =
						new HaasLocationClient(new StoreVisitLogger(context),
								new StoreVisitAreaStorage(context));
				this.delegate = delegate;
		}
	}

	public TaggedWrapper(Object delegate, byte kind) {
		this.kind = kind;
		this.delegate = delegate;
	}

	/**
	 * Kind 14 keeps a copy of the map, so later changes to the caller's map are not seen.
	 */
	public TaggedWrapper(HashMap map) {
		this.kind = 14;
		delegate = new HashMap(map);
	}

	/**
	 * Leaves delegate null; only methods that never read delegate work on such an instance.
	 */
	public TaggedWrapper(byte kind, boolean deprecated) {
		this.kind = kind;
	}

	/**
	 * Kind 16 builds a client whose builder carries a HeaderInterceptor over the given map; post
	 * and release later cast delegate to PreferencesCache.
	 */
	public TaggedWrapper(Map map) {
		this.kind = 16;
		ov7 builder = new ov7();
		HeaderInterceptor interceptor = new HeaderInterceptor(map);
		// The interceptor must be in the builder's list before PreferencesCache is constructed
		// from that builder.
		builder.c.add(interceptor);
		PreferencesCache cache = new PreferencesCache(builder);
		delegate = cache;
	}

	public TaggedWrapper(Context context, y13 loginRequester, y13 loginCanceler) {
		this.kind = 19;
		delegate = new v13(context, loginRequester, loginCanceler);
	}

	/**
	 * Kind 24 holds a one-slot list that itemsAt returns for times at or after zero.
	 */
	public TaggedWrapper(dq5 source) {
		this.kind = 24;
		delegate = new ArrayList<>(1);
	}

	/**
	 * Kind 18 wraps ApiClient.l in a q2b, used by toString, addNode and removeNode.
	 */
	public TaggedWrapper(byte kind) {
		this.kind = kind;
		switch (kind) {
			case 18:
				delegate = new q2b(ApiClient.l);
				break;
			// Every other kind gets a SlotList with room for 16 tv1 slots, used by cancelAll and
			// cancelRequests.
			default:
				delegate = new SlotList(new tv1[16]);
		}
	}

	/**
	 * Kind 23 stores the view and passes a kind-28 ActionRunner2 over this wrapper to
	 * createStrategy with LazyMode.NONE.
	 */
	public TaggedWrapper(View view) {
		this.kind = 23;
		this.delegate = view;
		ActionRunner2 initializer = new ActionRunner2(this, (byte) 28);
		WeatherUtils.createStrategy(LazyMode.NONE, initializer);
	}

	/**
	 * Kind 12 holds the ContentInfo.Builder that cl.h makes; setFlags, setExtras, setUri and
	 * build_2 cast delegate to that type.
	 */
	public TaggedWrapper(ClipData data, int flags) {
		this.kind = 12;
		delegate = cl.h(data, flags);
	}


	@Override
	public String toString() {
		// Only kinds 1, 18 and 25 have their own text; every other kind falls back to
		// Object.toString.
		switch (kind) {
			case 18:
				return ((q2b) this.delegate).toString();
			case 25:
				ny5 manager = (ny5) this.delegate;
				// Prints the manager followed by the key set of the map that ToastUtils.D returns
				// for manager.i and ny5.m[0].
				return manager + ": " + ((Map) ToastUtils.D(manager.i, ny5.m[0])).keySet();
			default:
				return super.toString();
			case 1:
				return "Bradford";
		}
	}

	@Override
	public Type getType() {
		return (Type) delegate;
	}
	@Override
	public boolean onMenuItemOpened(g07 menu) {
		kv window = (kv) this.delegate;
		// Acts only for a top-level menu, whose l() is itself, and only while window.U is set.
		if (menu == menu.l() && window.U) {
			Window.Callback callback = window.l.getCallback();
			if (callback != null) {
				// When window.f0 is set the callback is skipped; the method still returns true in
				// every case.
				if (!window.f0) {
					callback.onMenuOpened(108, menu);
				}
			}
		}
		return true;
	}
	@Override
	public Object evaluateAnimation(zfa property, Float from, Float to, Block block, k0b continuation) {
		Object result = bu6.g(property, from.floatValue(), ContextUtils.a(0f, to.floatValue(),
				28), (ValueHolder2) delegate, block, continuation);
		// A suspended marker is returned as is so the caller can suspend; any other result is cast
		// to ur.
		if (result == wy1.COROUTINE_SUSPENDED) {
			return result;
		}
		return (ur) result;
	}

	@Override
	public void updateMenuItem(g07 menu, boolean expand) {
		kv window = (kv) this.delegate;
		g07 base = menu.l();
		// base is already menu's l(), and it is reset to menu only when the two are the same
		// object, so the assignment changes nothing.
		if (!(base != menu)) base = menu;
		jv[] panels = window.a0;
		// A null panel array counts as empty, so the loop is skipped and nothing happens.
		int count = panels != null ? panels.length : 0;
		jv info = null;
		for (int i = 0; i < count; i++) {
			jv candidate = panels[i];
			if (candidate != null && candidate.h == base) {
				info = candidate;
				break;
			}
		}
		if (info != null) {
			// For a top-level menu, q receives the caller's expand flag.
			if (!(base != menu)) {
				window.q(info, expand);
			} else {
				// For a submenu, the owning panel is passed to o first, and then q is always
				// called with true.
				window.o(info.a, info, base);
				window.q(info, true);
			}
		}
	}

	/**
	 * Builds the cache file name. Non-word characters are stripped from the key, and the stripped
	 * name is replaced by its MD5 hex when it is too long. A temp file adds ".temp" before the
	 * extension.
	 */
	static public String cacheFileName(String cacheKey, bi3 extension, boolean isTemp) {
		String str;
		String extension2 = extension.a;
		if (isTemp) {
			extension2 = ".temp".concat(extension2);
		}
		String fileName = cacheKey.replaceAll("\\W+", "");
		// The extension counts against the limit. Example: a 5-character extension leaves 237
		// characters, and with isTemp the added ".temp" leaves 232.
		int maxNameLength = 242 - extension2.length();
		if (fileName.length() > maxNameLength) {
			MessageDigest digest;
			try {
				digest = MessageDigest.getInstance("MD5");
			} catch (NoSuchAlgorithmException e) {
				str = fileName.substring(0, maxNameLength);
				return StringBuilders.m("lottie_cache_", str, extension2);
			}
			byte[] hash = digest.digest(fileName.getBytes());
			StringBuilder builder = new StringBuilder();
			for (int i = 0; i < hash.length; i++) {
				// Each byte becomes two hex digits, so an MD5 hash of 16 bytes gives a
				// 32-character name.
				builder.append(String.format("%02x", new Object[]{Byte.valueOf(hash[i])}));
			}
			String hashedName = builder.toString();
			str = hashedName;
		} else {
			str = fileName;
		}
		return StringBuilders.m("lottie_cache_", str, extension2);
	}

	@Override
	public f54 self() {
		return this;
	}

	@Override
	public f54 bindMb(Declaration declaration) {
		return this;
	}

	@Override
	public f54 bindDj(dj7 target) {
		return this;
	}

	@Override
	public f54 bindF() {
		return this;
	}

	public void addNode(ComposeRuntime node) {
		// The check only logs through Logger3.b; the node is added even when J() is false.
		if (!node.J())
			Logger3.b("DepthSortedSet.add called on an unattached node");
		((q2b) this.delegate).add(node);
	}

	public boolean removeNode(ComposeRuntime node) {
		if (!node.J())
			Logger3.b("DepthSortedSet.remove called on an unattached node");
		return ((q2b) this.delegate).remove(node);
	}

	@Override
	public f54 withList(List list) {
		return this;
	}

	@Override
	public zv1 build_2() {
		return new zv1(new TypedWrapper(((ContentInfo.Builder) delegate).build()));
	}

	@Override
	public long timeAt(int i) {
		// Passes whether i is 0 to fx1.w; the single entry's time is always 0.
		fx1.w(i == 0);
		return 0L;
	}

	@Override
	public int indexAt(long l) {
		// Negative times map to index 0; zero and later times give -1.
		if (l < 0) return 0;
		return -1;
	}

	@Override
	public List itemsAt(long l) {
		// Times at or after zero see the delegate list; earlier times see an empty list.
		if (l >= 0) return (List) delegate;
		return Collections.EMPTY_LIST;
	}

	@Override
	public int size() {
		// Always reports exactly one entry, matching timeAt and indexAt.
		return 1;
	}

	@Override
	public f54 withIndex(int index) {
		// An index of 0 throws NullPointerException; any other index returns this.
		if (index == 0) throw null;
		return this;
	}

	@Override
	public Object createPublisher(nv7 source) {
		ik1 wrapper = new ik1(source);
		// The source gets a SharedHolder over the same wrapper that is returned, so both refer to
		// one ik1.
		source.i(new SharedHolder(wrapper));
		return wrapper;
	}

	@Override
	public void setExtras(Bundle bundle) {
		cl.v((ContentInfo.Builder) delegate, bundle);
	}


	@Override
	public void setUri(Uri uri) {
		cl.u((ContentInfo.Builder) delegate, uri);
	}

	@Override
	public void onIndoorUpdated(IndoorState indoorState) {
		indoorState.getClass();
		IndoorState2 indoor = (IndoorState2) this.delegate;
		// Updates are ignored while indoor.d.a is false.
		if (!indoor.d.a) return;
		List<IndoorFloor> floors = indoorState.getFloors();
		String selectedFloorId = indoorState.getSelectedFloorId();
		floors.getClass();
		// Floors and the selected id are stored before the view is touched, so they are kept even
		// if the view is missing.
		indoor.f = floors;
		indoor.g = selectedFloorId;
		ContextHelper2 selectorView = indoor.b;
		if (selectorView != null) {
			selectorView.d(selectedFloorId, floors);
			indoor.b();
		} else {
			// With no selector view, the property name goes to fb5.L and a NullPointerException is
			// thrown.
			fb5.L("indoorSelectorView");
			throw null;
		}
	}


	@Override
	public void setFlags(int flags) {
		cl.t((ContentInfo.Builder) delegate, flags);
	}

	@Override
	public f54 withListener(ay5 listener) {
		return this;
	}

	@Override
	public f54 withTheme(qm2 theme) {
		theme.getClass();
		return this;
	}

	@Override
	public g54 build() {
		return (f93) delegate;
	}

	@Override
	public f54 withBounds(vs5 bounds) {
		bounds.getClass();
		return this;
	}

	@Override
	public f54 asDefault() {
		return this;
	}

	@Override
	public f54 asFragment() {
		return this;
	}

	@Override
	public f54 asBuilder() {
		return this;
	}

	@Override
	public f54 withParams(c97 param) {
		return this;
	}

	@Override
	public f54 asOther() {
		return this;
	}

	/**
	 * Resumes every waiting continuation with n9c.a and then calls h() on the slot list.
	 */
	public void cancelAll() {
		SlotList mutableVector = (SlotList) this.delegate;
		// The loop walks the returned range including both ends and is skipped when start exceeds
		// end.
		b95 range = CoreUtils.I(0, mutableVector.c);
		int start = range.a;
		int end = range.b;
		if (start <= end) {
			while (true) {
				tv1 slot = (tv1) mutableVector.a[start];
				slot.b.resumeWith(n9c.a);
				if (start == end) break;
				start++;
			}
		}
		mutableVector.h();
	}

	public void cancelRequests(CancellationException cancellationException) {
		SlotList mutableVector = (SlotList) this.delegate;
		int size = mutableVector.c;
		// The continuations are copied out before any is cancelled, so the cancel loop does not
		// read the slot list while cancellation runs.
		CancellableContinuation2[] continuations = new CancellableContinuation2[size];
		for (int i = 0; i < size; i++) {
			continuations[i] = ((tv1) mutableVector.a[i]).b;
		}
		for (int i = 0; i < size; i++) {
			continuations[i].cancel(cancellationException);
		}
		// After cancelling, the slot list must be empty; otherwise ArgumentChecks.c receives a
		// message.
		boolean empty = mutableVector.c == 0;
		if (!empty) {
			ArgumentChecks.c("uncancelled requests present");
		}
	}

	@Override
	public f54 withDescription(Annotations annotations) {
		annotations.getClass();
		return this;
	}

	@Override
	public void lock() {
		((ReentrantLock) this.delegate).lock();
	}

	@Override
	public void unlock() {
		((ReentrantLock) this.delegate).unlock();
	}

	@Override
	public f54 withNone() {
		return this;
	}

	@Override
	public void onSuccess() {
		TrimState foreground = (TrimState) ((WeatherOverlayController) this.delegate).viewBinding;
		View content = (ConstraintLayout) foreground.a;
		content.getClass();
		// Zero is View.VISIBLE; the layout is shown before it asks for focus.
		content.setVisibility(0);
		((ConstraintLayout) foreground.a).requestFocus();
	}

	@Override
	public void ensureVisible() {
		TrimState binding = (TrimState) ((WeatherOverlayController) this.delegate).viewBinding;
		View card = (ConstraintLayout) binding.a;
		card.getClass();
		// Same steps as onSuccess: show the bound layout, then request focus for it.
		card.setVisibility(0);
		((ConstraintLayout) binding.a).requestFocus();
	}

	@Override
	public void onSelect(Integer position) {
		((ControllerHolder) this.delegate).a();
	}

	@Override
	public void onDismiss() {
		YJFeedbackPopupActivity activity = (YJFeedbackPopupActivity) ((ControllerHolder) this.delegate).b;
		// The prompt type is set to ERROR before the ljd job starts on the activity's lifecycle
		// scope, so the job sees the new state.
		activity.T = PromptType.ERROR;
		eb5.m(ActivityLifecycleOwnerUtils.j(activity.l()), null, null, new ljd(activity, null, (byte) 2), 3);
	}

	public void launchLinkagePromotion() {
		String value;
		DetailActivity detailHost = ((EventSourceHolder) this.delegate).a;
		Uri yjDoneUri = LinkageUrls.doneUri;
		// Builds the promotion URL with three fixed query parameters and opens it from the detail
		// activity.
		Uri.Builder builder = Uri.parse("https://id.link.example/federation/link/promotion/start/").buildUpon();
		builder.appendQueryParameter("useCaseCode", "YOUR_USE_CASE_CODE");
		builder.appendQueryParameter("successUrl", "weatherapp://close?result=success");
		builder.appendQueryParameter("cancelUrl", "weatherapp://close?result=cancel");

		String url_String = builder.build().toString();
		value = url_String;
		url_String.getClass();
		ToastUtil.openUrl(detailHost, value);
	}

	public String postJson(String url, String json) throws IOException {
		// The JSON text is encoded with the w81.a charset, then sent through post as an
		// application/json body.
		byte[] bytes = json.getBytes(w81.a);
		bytes.getClass();
		return post(bytes, "application/json", url);
	}

	public File findCachedFile(String cacheKey) {
		// Checks the JSON, ZIP and GZIP names in that order and returns the first that exists, or
		// null. Names come from cacheFileName with isTemp false, so files from writeToCache, which
		// carry ".temp", do not match.
		File cachedFile = new File(getCacheDirectory(), TaggedWrapper.cacheFileName(cacheKey,  bi3.JSON, false));
		if (cachedFile.exists()) {
			return cachedFile;
		}
		File cachedFile2 = new File(getCacheDirectory(), TaggedWrapper.cacheFileName(cacheKey, bi3.ZIP, false));
		if (cachedFile2.exists()) {
			return cachedFile2;
		}
		File cachedFile3 = new File(getCacheDirectory(), TaggedWrapper.cacheFileName(cacheKey, bi3.GZIP, false));
		if (cachedFile3.exists()) {
			return cachedFile3;
		}
		return null;
	}

	@Override
	public Task updateTask(Object data) {
		CachedSettings settings = (CachedSettings) data;
		MultiHolder holder = (MultiHolder) delegate;
		// Both paths return Tasks.d(null); only non-null settings run the report manager steps.
		if (settings == null) {
			return Tasks.d(null);
		}
		ReportManager reportManager = (ReportManager) holder.c;
		oz1 callbackData = ReportManager.t;
		// Order used: g() first, then s is given the executor, then r.c(null).
		reportManager.g();
		ExecutorWrapper executor = (ExecutorWrapper) reportManager.e.a;
		reportManager.m.s(null, executor);
		reportManager.r.c(null);
		return Tasks.d(null);
	}

	@Override
	public void onUpdate(String key, Integer responseCode) {
		ControllerHolder holder = (ControllerHolder) this.delegate;
		// Only 204 counts as success; any other code calls a(). A null responseCode throws
		// NullPointerException on intValue.
		if (204 != responseCode.intValue()) {
			holder.a();
		} else {
			holder.onSuccess();
		}
	}

	public String post(byte[] body, String contentType, String url) throws IOException {
		q1a companion = r1a.Companion;
		yv9 defaults = xy6.d;
		// Sends body as a POST of the given content type and returns the response text. A failed
		// status or a missing body becomes tv4, carrying the body text (if any) and the status
		// code.
		p1a requestBody = q1a.c(companion, body, bx1.n(contentType), 0, 6);
		mp4 requestBuilder = new mp4();
		requestBuilder.S(url);
		requestBuilder.t("POST", requestBody);
		k1a request = new k1a(requestBuilder);
		try {
			PreferencesCache client = (PreferencesCache) this.delegate;
			s3a response = FirebasePerfOkHttpClient.execute(new rp9(client, request, false));
			u3a responseBody = response.g;
			// A request is treated as failed when response.x is false or the body is null; either
			// case throws.
			if (!response.x || responseBody == null) {
				Integer code = response.d;
				String message = responseBody != null ? responseBody.k() : null;
				throw new tv4(message, code);
			}
			return responseBody.k();
		} catch (Exception e) {
			// Interruptions and already wrapped failures pass through; anything else gets wrapped.
			if (!(e instanceof InterruptedIOException) && !(e instanceof wn7)) {
				throw new wn7(null, e);
			}
			// The tv4 thrown above is caught here too, so it leaves wrapped in wn7 unless tv4 is
			// itself a wn7.
			throw e;
		}
	}

	public void setHolder(ExternalPRequestContext holder) {
		this.delegate = holder;
	}

	public void postWithHeaders(String url, HashMap headers) {
		url.getClass();
		IdLinkageTracker tracker = ((EventSourceHolder) this.delegate).d;
		// A LinkedHashMap keeps the order in which the source map yields its entries, with
		// capacity sized from the entry count.
		Map destination = new LinkedHashMap<>(BundleMapUtils.t(headers.size()));
		for (Map.Entry next : (Set<Map.Entry>) headers.entrySet()) {
			String key = (String) next.getKey();
			// Keys are lower-cased with Locale.ROOT. Keys that differ only in case collapse into
			// one, and the value put last wins. Example: "Content-Type" and "content-type" leave a
			// single "content-type" entry.
			String lowerKey = key.toLowerCase(Locale.ROOT);
			lowerKey.getClass();
			destination.put(lowerKey, next.getValue());
		}
		tracker.tracker.c(url, destination);
	}

	public void release() {
		((PreferencesCache) this.delegate).E.a();
	}

	public ListWrapper getController() {
		return (ListWrapper) delegate;
	}

	public ai0 createEnumerator() {
		return new ai0((ExternalPRequestContext) this.delegate);
	}

	/**
	 * Returns the folder "lottie_network_cache" under the app cache dir. A plain file at that path
	 * is deleted first, and the folder is created when missing. Every call repeats these checks.
	 */
	public File getCacheDirectory() {
		Context context = ((dt5) this.delegate).a;
		File file = new File(context.getCacheDir(), "lottie_network_cache");
		if (file.isFile()) {
			file.delete();
		}
		if (!file.exists()) file.mkdirs();
		return file;
	}

	/**
	 * Copies the stream into a temp-named file in the cache folder and returns that file. The
	 * input stream is closed in every case, even when the output file cannot be opened.
	 */
	public File writeToCache(String cacheKey, InputStream inputStream, bi3 extension) throws IOException {
		String fileName = TaggedWrapper.cacheFileName(cacheKey, extension, true);
		File cacheDir = getCacheDirectory();
		File file = new File(cacheDir, fileName);
		try {
			FileOutputStream writer = new FileOutputStream(file);
			try {
				// Copies in 1024-byte chunks until read returns -1; the writer is flushed and then
				// closed even if a write fails.
				byte[] buffer = new byte[1024];
				while (true) {
					int read = inputStream.read(buffer);
					if (read == -1) break;
					writer.write(buffer, 0, read);
				}
				writer.flush();
			} finally {
				writer.close();
			}
		} finally {
			inputStream.close();
		}
		return file;
	}
}
