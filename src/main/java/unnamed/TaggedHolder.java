/*
 * Implements many callback and delegate interfaces over one untyped payload, each method casting
 * payload to the type it needs. A method therefore only works on an instance whose payload was
 * built for it. The constructors set the kind byte and either store the object they are given or
 * create one: a latch, handler, map, two-int array, file or atomic flag. Kind itself is read only
 * by handle, toString and the byte-only constructor. getInstance lazily creates a shared instance
 * whose payload is null.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public final class TaggedHolder implements ValueResolver, ResultListener, ErrorCallback, Refreshable, Consumer2, PropertyDelegate, ViewAction, BindableQuery, InsetsHandler {
	public final byte kind;
	public Object payload;
	public final static SyncStatusParcel defaultConfig;
	public static TaggedHolder instance;

	@Override
	public Object resolve(Object other, Object captured) {
		String str = (String) captured;
		str.getClass();
		IndexedOptions options = (IndexedOptions) this.payload;
		OptionMapping mapping = options.mapping;
		List list = options.values;
		// Shifts the list index by one when offsetByOne is set, then undoes the shift on the
		// mapper's answer. E.g. values [a, b, c] with the shift and captured "b": index 1 becomes
		// 2, and a mapper answer of 3 returns list.get(2) = "c". A string not in the list passes
		// -1 or 0.
		Integer num = (Integer) mapping.mapper.map(other, list.indexOf(str) + (mapping.offsetByOne ? 1 : 0));
		if (num != null) {
			return (String) list.get(num.intValue() - (mapping.offsetByOne ? 1 : 0));
		}
		return null;
	}

	@Override
	public void deliverResult(Object captured) {
		ResultWrapper arg1 = (ResultWrapper) captured;
		FragmentManager fragmentManager = (FragmentManager) this.payload;
		// Takes the most recently added pending entry; with no entry, or no fragment matching its
		// who, the result is dropped.
		PendingResultInfo info = (PendingResultInfo) fragmentManager.launchedFragments.pollLast();
		if (info != null) {
			String str = info.who;
			int i = info.requestCode;
			BaseFragment2 baseFragmentR = fragmentManager.fragmentStore.findFragmentByWho(str);
			if (baseFragmentR != null) {
				baseFragmentR.onResult(i, arg1.resultCode, arg1.data);
			}
		}
	}

	public JSONObject getViewBounds(View view) {
		// The reused two-element array from the kind 27 constructor, into which
		// getLocationOnScreen writes x and y.
		int[] iArr = (int[]) this.payload;
		if (view == null) {
			return BoundsJson.of(0, 0, 0, 0);
		}
		int width = view.getWidth();
		int height = view.getHeight();
		view.getLocationOnScreen(iArr);
		return BoundsJson.of(iArr[0], iArr[1], width, height);
	}

	/**
	 * Synchronized so concurrent first calls still create only one instance, which has kind 0 and
	 * no payload.
	 */
	public static synchronized TaggedHolder getInstance() {
		TaggedHolder holder;
		holder = instance;
		if (holder == null) {
			holder = new TaggedHolder((byte) 0, false);
			instance = holder;
		}
		return holder;
	}

	@Override
	public boolean scrollToPrevious(View view) {
		ViewPager2 viewPager2 = (ViewPager2) view;
		WeatherSupport weatherSupport = (WeatherSupport) this.payload;
		// The target is the page before the current item; the method returns true whether or not
		// the pager moves.
		int i = viewPager2.getCurrentItem() - 1;
		ViewPager2 viewPager22 = (ViewPager2) weatherSupport.pager;
		if (viewPager22.y) {
			viewPager22.f(i, true);
		}
		return true;
	}

	@Override
	public void signal() {
		((CountDownLatch) this.payload).countDown();
	}

	public CornerSize negateOffset(CornerSize cornerSize) {
		// Fixed sizes are returned unchanged; any other size is wrapped with the payload's offset
		// negated.
		if (cornerSize instanceof FixedCornerSize) {
			return cornerSize;
		}
		return new OffsetCornerSize(-((ShapeState) this.payload).getOffset(), cornerSize);
	}

	@Override
	public void handle(Object captured) {
		switch (this.kind) {
			case 8:
				((CountDownLatch) this.payload).countDown();
				break;
			default:
				// Every kind but 8 ignores the captured value and completes the pending task held
				// in payload.
				Void result = (Void) captured;
				((PendingTask) this.payload).complete();
				break;
		}
	}

	@Override
	public Object getValue(Object other, KProperty property) {
		property.getClass();
		Object obj = this.payload;
		// Returns the value once set; before that, asks the helper to raise an error naming the
		// property. Since setValue rejects null, a set value stays non-null.
		if (obj != null) {
			return obj;
		}
		ThrowHelpers.throwIllegalStateTwo("Property ", property.getName(), " should be initialized before get.");
		return null;
	}

	@Override
	public String getLabel() {
		return ((BoundQuery) this.payload).sql;
	}

	@Override
	public void writeFieldsTo(StatementBinder binder) {
		BoundQuery query = (BoundQuery) this.payload;
		int length = query.bindingTypes.length;
		// Slot 0 is skipped because binding positions start at 1. Type codes: 1 long, 2 double, 3
		// string, 4 blob, 5 null; any other code binds nothing.
		for (int i = 1; i < length; i++) {
			int i2 = query.bindingTypes[i];
			if (i2 != 1) {
				if (i2 != 2) {
					if (i2 != 3) {
						if (i2 != 4) {
							if (i2 == 5) {
								binder.bindNull(i);
							}
						} else {
							byte[] bArr = query.blobBindings[i];
							bArr.getClass();
							binder.bindBlob(bArr, i);
						}
					} else {
						String str = query.stringBindings[i];
						str.getClass();
						binder.bindString(i, str);
					}
				} else {
					binder.bindDouble(i, query.doubleBindings[i]);
				}
			} else {
				binder.bindLong(i, query.longBindings[i]);
			}
		}
	}

	public String readString() {
		TaggedHolder2 taggedHolder2 = (TaggedHolder2) this.payload;
		// With no store created by initStore, nothing is read and null is returned.
		if (taggedHolder2 != null) {
			ErrorReason errorReasonReadStoredData = TaggedHolder2.readStoredData((MultiRoleWrapper) taggedHolder2.primary);
			ContentErrorType contentErrorType = ContentErrorType.NO_CONTENT_PROVIDERS;
			ContentErrorType contentErrorType2 = ContentErrorType.NO_DATA_AVAILABLE;
			// When the primary source has no providers or no data, the secondary source is read
			// instead and its result is used.
			if (errorReasonReadStoredData == contentErrorType || errorReasonReadStoredData == contentErrorType2) {
				errorReasonReadStoredData = TaggedHolder2.readStoredData((MultiRoleWrapper) taggedHolder2.secondary);
			} else {
				ContentErrorType contentErrorType3 = ContentErrorType.NOT_PERMITTED;
				ContentErrorType contentErrorType4 = ContentErrorType.UNKNOWN;
				// NOT_PERMITTED and UNKNOWN are kept without a fallback; any other result that is
				// not a stored value is unsupported.
				if (errorReasonReadStoredData != contentErrorType3 && errorReasonReadStoredData != contentErrorType4) {
					if (!(errorReasonReadStoredData instanceof StoredValue)) {
						ThrowHelper.throwUnsupportedOperation();
						return null;
					}
				}
			}
			ContentErrorType contentErrorType5 = ContentErrorType.NOT_PERMITTED;
			// Any of the four error results ends in null; only a stored value is decoded, as
			// UTF-8.
			if (errorReasonReadStoredData == contentErrorType || errorReasonReadStoredData == contentErrorType2 || errorReasonReadStoredData == contentErrorType5 || errorReasonReadStoredData == ContentErrorType.UNKNOWN) {
				return null;
			}
			if (errorReasonReadStoredData instanceof StoredValue) {
				return new String(((StoredValue) errorReasonReadStoredData).getPayload().toByteArray(), Charsets.UTF_8);
			}
			ThrowHelper.throwUnsupportedOperation();
			return null;
		}
		return null;
	}

	public void initStore(Context context) {
		context.getClass();
		TaggedHolder2 taggedHolder2 = (TaggedHolder2) this.payload;
		// Creates the backing store only once; later calls keep the first one.
		if (taggedHolder2 != null) {
			return;
		}
		this.payload = new TaggedHolder2(context, (byte) 29);
	}

	public void storeString(String string) {
		string.getClass();
		TaggedHolder2 taggedHolder2 = (TaggedHolder2) this.payload;
		if (taggedHolder2 != null) {
			byte[] bytes = string.getBytes(Charsets.UTF_8);
			bytes.getClass();
			MultiRoleWrapper multiRoleWrapper = (MultiRoleWrapper) taggedHolder2.secondary;
			ResultX resultXResolveStatus = TaggedHolder2.resolveStatus((MultiRoleWrapper) taggedHolder2.primary, bytes);
			StoreSuccess success = StoreSuccess.INSTANCE;
			ProviderStatus providerStatus = ProviderStatus.NO_CONTENT_PROVIDERS;
			ProviderStatus providerStatus2 = ProviderStatus.UNKNOWN;
			ProviderStatus providerStatus3 = ProviderStatus.NOT_PERMITTED;
			// A success on the primary also writes to the secondary, whose result is ignored.
			// NO_CONTENT_PROVIDERS on the primary makes the secondary's result the one checked.
			// NOT_PERMITTED and UNKNOWN are accepted as they are.
			if (resultXResolveStatus.equals(success)) {
				TaggedHolder2.resolveStatus(multiRoleWrapper, bytes);
			} else if (resultXResolveStatus == providerStatus) {
				resultXResolveStatus = TaggedHolder2.resolveStatus(multiRoleWrapper, bytes);
			} else if (resultXResolveStatus != providerStatus3 && resultXResolveStatus != providerStatus2) {
				ThrowHelper.throwUnsupportedOperation();
				return;
			}
			// Rejects any final result outside success and the three accepted statuses.
			if (resultXResolveStatus != providerStatus && resultXResolveStatus != providerStatus3 && resultXResolveStatus != providerStatus2 && !resultXResolveStatus.equals(success)) {
				ThrowHelper.throwUnsupportedOperation();
			}
		}
	}

	static {
		defaultConfig = new SyncStatusParcel(0, 0, 0, false, false);
	}

	public TaggedHolder(ProtoWriter writer) {
		this.kind = 7;
		byte[] bArr = ProtoBytes.DEFAULT;
		this.payload = writer;
		// Links the writer back to this holder, which writeNested passes to the schema as the
		// output for nested fields.
		writer.owner = this;
	}

	@Override
	public void onError(Exception exc) {
		((CountDownLatch) this.payload).countDown();
	}

	public void setItemType(LifeIndexType lifeIndexType) {
		lifeIndexType.getClass();
		WeatherDetailViewModel weatherDetailViewModel = (WeatherDetailViewModel) this.payload;
		CustomLogWrapper customLogWrapper = weatherDetailViewModel.analytics;
		LinkedHashMap linkedHashMapJ = weatherDetailViewModel.screenTracker.parameters;
		PostType postType = WeatherDetailViewModel.indexKey;
		int ordinal = lifeIndexType.ordinal();
		// Ordinal 2 maps to clothing, 6 laundry, 7 skindried, 8 umbrella and 9 uv; any other type
		// logs an empty item name.
		String str = ordinal != 2 ? ordinal != 6 ? ordinal != 7 ? ordinal != 8 ? ordinal != 9 ? "" : "uv" : "umbrella" : "skindried" : "laundry" : "clothing";
		customLogWrapper.logViews(linkedHashMapJ, postType.withParam(new AnalyticsParam("item", str)));
	}

	public void writeNested(int i, Object captured, MessageSchema schema) throws ProtoWriteException {
		LazyField lazyField = (LazyField) captured;
		ProtoWriter writer = (ProtoWriter) this.payload;
		// Wire type 2 is length-delimited, so the byte size must be written before the message
		// body itself.
		writer.writeTag(i, 2);
		writer.writeVarint(lazyField.getSerializedSize(schema));
		schema.writeTo(lazyField, this);
	}

	@Override
	public void setValue(Object other, KProperty property, Object captured) {
		property.getClass();
		// Both the property and the value are null-checked, so payload can never be reset to null
		// here.
		captured.getClass();
		this.payload = captured;
	}

	public TaggedHolder(ObserverSetHolder observerSetHolder, SettingsCache settingsCache) {
		this.kind = 12;
		this.payload = observerSetHolder;
	}

	public TaggedHolder(TaskSource source, PendingTask pendingTask) {
		this.kind = 29;
		this.payload = pendingTask;
	}

	public TaggedHolder(Object obj, byte b) {
		this.kind = b;
		this.payload = obj;
	}

	@Override
	public String toString() {
		switch (this.kind) {
			case 18:
				StringBuilder sb = new StringBuilder("NotNullProperty(");
				Object obj = this.payload;
				// Only kind 18 describes its payload; the other kinds use the default Object text.
				sb.append(obj != null ? "value=" + obj : "value not initialized yet");
				sb.append(')');
				return sb.toString();
			default:
				return super.toString();
		}
	}

	@Override
	public WindowInsets2 onApplyWindowInsets(View view, WindowInsets2 windowInsets2) {
		AppBarLayout appBarLayout = (AppBarLayout) this.payload;
		// Insets are kept only while the layout fits system windows; otherwise null is stored.
		WindowInsets2 windowInsets22 = appBarLayout.getFitsSystemWindows() ? windowInsets2 : null;
		// Stores and relayouts only on a change, so repeated equal insets cost nothing; drawing
		// stays off unless field N is set and the top inset is positive.
		if (!Objects.equals(appBarLayout.g, windowInsets22)) {
			appBarLayout.g = windowInsets22;
			appBarLayout.setWillNotDraw(!(appBarLayout.N != null && appBarLayout.getTopInset() > 0));
			appBarLayout.requestLayout();
		}
		return windowInsets2;
	}

	public TaggedHolder(ErrorViewBinding errorViewBinding) {
		this.kind = 6;
		// Payload is a settings file inside the binding's directory.
		this.payload = new File((File) errorViewBinding.directory, "com.crashlytics.settings.json");
	}

	public TaggedHolder(boolean z) {
		this.kind = 4;
		this.payload = new AtomicBoolean(z);
	}

	public TaggedHolder(Supplier2 supplier2) {
		this.kind = 21;
		Collections.synchronizedMap(new HashMap());
		this.payload = supplier2;
	}

	public TaggedHolder(TextView textView) {
		this.kind = 11;
		this.payload = new TextViewWrapper(textView);
	}

	/**
	 * Leaves payload null; used by getInstance.
	 */
	public TaggedHolder(byte b, boolean z) {
		this.kind = b;
	}

	public TaggedHolder(byte b) {
		this.kind = b;
		switch (b) {
			case 10:
				// An async handler on the main looper, whose messages are not held back by
				// synchronization barriers.
				this.payload = Handler.createAsync(Looper.getMainLooper());
				break;
			case 14:
				this.payload = new LinkedHashMap();
				break;
			case 27:
				this.payload = new int[2];
				break;
			default:
				// Every kind not listed gets a one-count latch, released by signal, onError or
				// handle with kind 8.
				this.payload = new CountDownLatch(1);
				break;
		}
	}
}
