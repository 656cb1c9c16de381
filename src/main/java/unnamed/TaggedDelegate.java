/*
 * One class implements many callback interfaces, and the byte type plus the object stored in comp
 * choose what an instance does. Methods cast comp to the type they expect, so each works only on
 * an instance built by the matching constructor. Some constructors fix type themselves (1 for
 * permission lists, 13 for message details, 7, 15 for springs, 19 for widget sizes) while others
 * take it as an argument. accept and updateView branch on type. The byte-only constructor stores a
 * velocity tracker for 16 and an empty Stack for every other value, and pushNode builds on that
 * Stack.
 */
package unnamed;

import android.os.Parcel;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import jp.co.weltalin.android.customlog.CustomLogAnalytics;
import jp.co.weltalin.android.weather.ui.view.ad.UnifiedAdView;

public class TaggedDelegate implements ViewUpdateListener, RequestListener, LifecycleListener, ResultCallback, FileChannelProvider, ItemSource, Callbacks, PairConsumer, DataCallback {
    public Object comp;
    public final byte type;

    private final void clearState() {
    }

    private final void resetState() {
    }

    public TaggedDelegate(final Map map, final List itemList) {
        this.type = (byte) 1;
        itemList.getClass();
        map.getClass();
        List<ValueHolder4> holders = new ArrayList(itemList.size());
        int size = itemList.size();
        for (int i = 0; i < size; i++) {
            String permission = (String) itemList.get(i);
            PermissionResult result = (PermissionResult) map.get(permission);
            // A permission missing from the map counts as granted: e.g. list [A, B] with map {A:
            // denied} gives holders A-denied and B-granted, in list order.
            if (result == null) {
                result = PermissionGranted.INSTANCE;
            }
            holders.add(new ValueHolder4(permission, result, (byte) 0));
        }
        this.comp = holders;
    }

    public TaggedDelegate(DetailMessage message) {
        this.type = (byte) 13;
        message.getClass();
        Iterable subDetails = message.subDetails;
        // Entries are rebuilt only when bit 0 of bitField0 is set; otherwise subDetails is stored
        // unchanged.
        if ((message.bitField0 & 1) == 1) {
            // e.g. flagStartIndex 2 over five entries rebuilds entries 2, 3 and 4 and keeps 0 and
            // 1 as they are.
            int flagStartIndex = message.flagStartIndex;
            subDetails.getClass();
            ArrayList flagged = new ArrayList(CollectionHelpers.collectionSizeOrDefault(subDetails, 10));
            int index = 0;
            for (Object item : subDetails) {
                int nextIndex = index + 1;
                // A negative index means the counter overflowed past Integer.MAX_VALUE.
                if (index < 0) {
                    CollectionHelpers.throwIndexOverflow();
                    throw null;
                }
                SubMessage subMessage = (SubMessage) item;
                // Entries from flagStartIndex on are rebuilt with the flag set.
                if (index >= flagStartIndex) {
                    subMessage.getClass();
                    SubBuilder builder = SubMessage.newBuilder(subMessage);
                    // Bit value 2 marks the flag field as present in the builder.
                    builder.bitField0 |= 2;
                    builder.flag = true;
                    subMessage = builder.build();
                    // A rebuilt entry that fails isInitialized stops construction with a
                    // DataException.
                    if (!subMessage.isInitialized()) {
                        throw new DataException((byte) 12);
                    }
                }
                flagged.add(subMessage);
                index = nextIndex;
            }
            subDetails = flagged;
        }
        subDetails.getClass();
        this.comp = subDetails;
    }

    public TaggedDelegate(final byte type, final boolean flag) {
        this.type = type;
    }

    public TaggedDelegate(final ItemOwner owner, final OwnedItem item, byte type) {
        this.type = type;
        this.comp = item;
    }

    public TaggedDelegate(Object obj, byte type) {
        this.type = type;
        this.comp = obj;
    }

    @Override
    public void accept(Object obj, Object obj2) {
        // Type 23 sends the intent filter as a one-way transaction and completes the task with
        // null at once. Type 24 sends the request with a callback binder under code 3. Every other
        // type sends the item data with a callback binder under code 2, leaving the task to the
        // binder it was given.
        int currentType = this.type;
        if (currentType == 23) {
            TaskWrapper taskWrapper = (TaskWrapper) obj2;
            ServiceProxyBase proxy = (FilterServiceProxy) ((FilterServiceClient) obj).i();
            IntentFilterData intentFilterData = (IntentFilterData) this.comp;
            Parcel parcel = Parcel.obtain();
            parcel.writeInterfaceToken(proxy.descriptor);
            FilterParcels.writeData(parcel, intentFilterData);
            proxy.transactOneWay(parcel);
            taskWrapper.setResult(null);
            return;
        }
        if (currentType != 24) {
            ItemData itemData = (ItemData) this.comp;
            ItemServiceClient client = (ItemServiceClient) obj;
            TaskWrapper taskWrapper2 = (TaskWrapper) obj2;
            ItemCallbackBinder callback = new ItemCallbackBinder(taskWrapper2, (byte) 1);
            ItemServiceProxy proxy = (ItemServiceProxy) client.i();
            Parcel parcel = Parcel.obtain();
            parcel.writeInterfaceToken(proxy.descriptor);
            int marker = ItemParcels.marker;
            parcel.writeStrongBinder(callback);
            // The 1 before the item data marks a non-null parcelable, following the usual Parcel
            // convention.
            parcel.writeInt(1);
            itemData.writeToParcel(parcel, 0);
            proxy.transact(parcel, 2);
            return;
        }
        RequestData requestData = (RequestData) this.comp;
        com.google.android.gms.common.internal.a client = (RequestServiceClient) obj;
        TaskWrapper taskWrapper3 = (TaskWrapper) obj2;
        RequestCallbackBinder callback = new RequestCallbackBinder(taskWrapper3, (byte) 2);
        ServiceProxyBase proxy = (RequestServiceProxy) client.i();
        Parcel parcel = proxy.obtainParcel();
        int marker = RequestParcels.marker;
        parcel.writeStrongBinder(callback);
        RequestParcels.writeData(parcel, requestData);
        proxy.transact(parcel, 3);
    }

    @Override
    public void onStart() {
        ((ViewState) this.comp).timerState.getClass();
    }

    public TaggedDelegate(final ConnectionState connectionState) {
        this.type = (byte) 7;
        this.comp = new Preferences(connectionState);
    }

    public TaggedDelegate(final float dampingRatio, final float stiffness, final AnimationVector vector) {
        this.type = (byte) 15;
        final int size = vector.getSize();
        final FloatSpring[] springs = new FloatSpring[size];
        // Builds one spring per vector component, each from that component's value, with shared
        // damping and stiffness; get(index) returns them.
        for (int i = 0; i < size; i++) {
            springs[i] = new FloatSpring(dampingRatio, stiffness, vector.get(i));
        }
        this.comp = springs;
    }

    public TaggedDelegate(WidgetSize widgetSize) {
        this.type = (byte) 19;
        widgetSize.getClass();
        this.comp = widgetSize;
    }

    public TaggedDelegate(byte type) {
        this.type = type;
        // Type 16 holds a velocity tracker for calculateVelocity; every other value gets an empty
        // Stack for pushNode.
        switch (type) {
            case 16:
                this.comp = new PlanarVelocityTracker();
                return;
            default:
                this.comp = new Stack();
                return;
        }
    }

    @Override
    public File getDownloadFile() {
        return ((FileLocations) this.comp).logDir;
    }

    @Override
    public File getCacheFile() {
        return ((FileLocations) this.comp).outputDir;
    }

    @Override
    public FileChannel openChannel() throws FileNotFoundException {
        // Opens a new stream on the held file for each call; the caller owns the returned channel,
        // and closing it closes the stream.
        return new FileInputStream((File) this.comp).getChannel();
    }

    @Override
    public void updateView() {
        // Type 4 sets a fixed image resource, centered, on the list item; every other type hides
        // the ad view (8 is View.GONE).
        switch (this.type) {
            case 4:
                RadarUgcViewBinding contentRadarUgcListItemBinding = ((RadarUgcViewHolder) this.comp).binding;
                contentRadarUgcListItemBinding.image.setScaleType(ImageView.ScaleType.CENTER);
                contentRadarUgcListItemBinding.image.setImageResource(2131231548);
                return;
            default:
                ((UnifiedAdView) ((RetrofitClient) this.comp).view).setVisibility(8);
                return;
        }
    }

    @Override
    public File getBackupFile() {
        return ((FileLocations) this.comp).tempDir;
    }

    @Override
    public OptionalValue getOptionalValue() {
        ApiClient2 settings = ((FileLocations) this.comp).settings;
        // Returns null when no settings object is held.
        if (settings != null) {
            return (OptionalValue) settings.secondary;
        }
        return null;
    }

    @Override
    public FloatAnimation get(final int index) {
        return ((FloatSpring[]) this.comp)[index];
    }

    @Override
    public List getItems() {
        return (ArrayList) this.comp;
    }

    @Override
    public void onStop2() {
    }

    @Override
    public void onSuccess() {
        byte currentType = this.type;
    }

    @Override
    public void onStop() {
        ((ViewState) this.comp).timerState.getClass();
    }

    @Override
    public void onDataReady(Object obj) {
        LoadedData data = (LoadedData) obj;
        ((DataController) this.comp).adapter.refresh();
    }

    public long calculateVelocity(long maximumVelocity) {
        PlanarVelocityTracker tracker = (PlanarVelocityTracker) this.comp;
        // Both components of the packed maximum must be positive: e.g. x 8000 with y 0 is
        // rejected. Each axis tracker then works from its own component, and the two results are
        // packed back into one long.
        if (!(VelocityValue.getX(maximumVelocity) > 0.0f) || !(VelocityValue.getY(maximumVelocity) > 0.0f)) {
            PreconditionErrors.throwIllegalArgument("maximumVelocity should be a positive value. You specified=".concat(VelocityValue.asString(maximumVelocity)));
        }
        return VelocityBuilder.pack(((AxisVelocityTracker) tracker.xTracker).calculateVelocity(VelocityValue.getX(maximumVelocity)), ((AxisVelocityTracker) tracker.yTracker).calculateVelocity(VelocityValue.getY(maximumVelocity)));
    }

    @Override
    public File getPrimaryFile() {
        return (File) ((FileLocations) this.comp).settings.primary;
    }

    @Override
    public File getMetaFile() {
        return ((FileLocations) this.comp).dataDir;
    }

    @Override
    public File getHeaderFile() {
        return ((FileLocations) this.comp).cacheDir;
    }

    public void hideKeyboard() {
        View child = (View) this.comp;
        // Does nothing when no view is held; otherwise it hides the soft keyboard for that view's
        // window.
        if (child != null) {
            ((InputMethodManager) child.getContext().getSystemService("input_method")).hideSoftInputFromWindow(child.getWindowToken(), 0);
        }
    }

    public View createView(final int viewType) {
        // Supports only view type 0; any other type returns null.
        if (viewType != 0) {
            return null;
        }
        return new View(((ViewHost) this.comp).container.view.getContext());
    }

    public void onLoadStateChanged(final int state) {
        if (state == 0) {
            ViewHost host = (ViewHost) this.comp;
            // Only the first state 0 requests layout; started keeps it from happening again.
            if (!host.started) {
                host.container.layoutRequested = true;
                host.started = true;
            }
        }
    }

    public void countWidgetUser(int[] appWidgetIds) {
        int ordinal = ((WidgetSize) this.comp).ordinal();
        String size;
        // Ordinals 0 to 4 map to size labels, with 3 and 4 both logged as 2x4; any other ordinal
        // fails and nothing is logged.
        if (ordinal == 0) {
            size = "1x1";
        } else if (ordinal == 1) {
            size = "1x2";
        } else if (ordinal == 2) {
            size = "1x4";
        } else if (ordinal == 3 || ordinal == 4) {
            size = "2x4";
        } else {
            NoBranchMatched.fail();
            return;
        }
        CustomLogAnalytics.countWidgetUser(size, appWidgetIds);
    }

    public void restoreFocus() {
        View child = (View) this.comp;
        if (child != null) {
            View focusView = child;
            // A view that is neither in edit mode nor a text editor defers to whatever holds focus
            // in its window; otherwise the view requests focus itself. If no view is found, the
            // content root is used, and the task is posted only if the chosen view has window
            // focus.
            if (!child.isInEditMode() && !child.onCheckIsTextEditor()) {
                focusView = child.getRootView().findFocus();
            } else {
                child.requestFocus();
            }
            if (focusView == null) {
                focusView = child.getRootView().findViewById(android.R.id.content);
            }
            if (focusView == null) {
                return;
            }
            if (focusView.hasWindowFocus()) {
                focusView.post(new ViewTask(focusView, (byte) 1));
            }
        }
    }

    public List splitSequence(CharSequence sequence) {
        sequence.getClass();
        // Splits with the matcher held as comp's target and collects every piece, in order, into
        // an unmodifiable list.
        SeparatorMatcher matcher = (SeparatorMatcher) ((CallbackAdapter) this.comp).target;
        SplitIterator iterator = new SplitIterator(this, sequence, matcher);
        ArrayList arrayList = new ArrayList();
        while (iterator.hasNext()) {
            arrayList.add((String) iterator.next());
        }
        return Collections.unmodifiableList(arrayList);
    }

    public void pushNode(ByteString2 byteString) {
        // Balanced pieces go onto a stack of partial trees; unbalanced ropes are split instead.
        if (byteString.isBalanced()) {
            int size = byteString.size();
            int[] lengths = RopeByteString.minLengthByDepth;
            int depthBin = Arrays.binarySearch(lengths, size);
            // depthBin is the index of the largest table entry not above the size: e.g. with
            // entries 1, 2, 3, 5, 8, size 4 misses, binarySearch returns -4, and depthBin becomes
            // 3 - 1 = 2 (entry 3, so binEnd is 5).
            if (depthBin < 0) {
                depthBin = (-(depthBin + 1)) - 1;
            }
            int binEnd = lengths[depthBin + 1];
            Stack stack = (Stack) this.comp;
            // Merging happens only when the top of the stack is shorter than binEnd; otherwise the
            // piece is pushed as it is.
            if (!stack.isEmpty() && ((ByteString2) stack.peek()).size() < binEnd) {
                int binStart = lengths[depthBin];
                ByteString2 newTree = (ByteString2) stack.pop();
                // Stack entries shorter than binStart are folded in on the left, which keeps byte
                // order because deeper entries come earlier.
                while (!stack.isEmpty() && ((ByteString2) stack.peek()).size() < binStart) {
                    newTree = new RopeByteString((ByteString2) stack.pop(), newTree);
                }
                RopeByteString rope = new RopeByteString(newTree, byteString);
                // The combined rope keeps absorbing the top entry while that entry is shorter than
                // the bin after the rope's own length.
                while (!stack.isEmpty()) {
                    int ropeBin = Arrays.binarySearch(lengths, rope.totalLength);
                    if (ropeBin < 0) {
                        ropeBin = (-(ropeBin + 1)) - 1;
                    }
                    if (((ByteString2) stack.peek()).size() >= lengths[ropeBin + 1]) {
                        break;
                    }
                    rope = new RopeByteString((ByteString2) stack.pop(), rope);
                }
                stack.push(rope);
                return;
            }
            stack.push(byteString);
            return;
        }
        // Unbalanced ropes are pushed half by half, left first to keep order; any other unbalanced
        // kind is rejected.
        if (byteString instanceof RopeByteString) {
            RopeByteString rope = (RopeByteString) byteString;
            pushNode(rope.left);
            pushNode(rope.right);
            return;
        }
        String string = String.valueOf(byteString.getClass());
        ThrowHelper.throwIllegalArgument(TextConcat.concat("Has a new type of ByteString been created? Found ", string, new StringBuilder(string.length() + 49)));
    }

    public DelegateHolder3 findClassInfo(String className) {
        ClassLoader classLoader = (ClassLoader) this.comp;
        className.getClass();
        Class clazz = null;
        try {
            // Loads the class without initializing it; a missing class, or one that
            // KotlinClassReader cannot read, yields null.
            clazz = Class.forName(className, false, classLoader);
        } catch (ClassNotFoundException e) {
            // Class not present; treated as not found.
        }
        if (clazz != null) {
            KotlinClassInfo classInfo = KotlinClassReader.read(clazz);
            if (classInfo != null) {
                return new DelegateHolder3(classInfo);
            }
        }
        return null;
    }

    public SubMessage getItemAt(final int index) {
        // comp must be a List of SubMessage, as the message-detail constructor stores.
        return (SubMessage) ((List) this.comp).get(index);
    }
}
