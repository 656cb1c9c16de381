/*
 * Multi-purpose holder whose six untyped slots, ruleA to ruleF, mean different things depending on
 * which constructor filled them, and each method casts them to the types its own flow expects. One
 * group resolves serialized class members to keys such as "name@index" or "name#jvmName" and looks
 * them up in a per-class map. Others drive a location-permission flow on a fragment, load a
 * suffix-list asset behind a latch, parse JSON display rules, pick playback timeline entries, or
 * act as a builder for ResultModel. Call a method only on an instance whose constructor stored the
 * types that method casts to, or a ClassCastException follows.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public final class RecognitionRequest implements AnnotationSource, Parser, ValueProvider3 {
    /**
     * Slots are reused across unrelated roles, so check each constructor to see what it stores;
     * the layout constructor stores its arguments out of parameter order.
     */
    public Object ruleA;
    public Object ruleB;
    public Object ruleC;
    public Object ruleD;
    public Object ruleE;
    public Object ruleF;

    /**
     * Throws any Throwable without wrapping it: the cast to T is erased at runtime, so checked
     * exceptions pass through as if unchecked, and the RuntimeException return type lets callers
     * write throw rethrowUnchecked(...).
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        throw (T) throwable;
    }

    /**
     * Sets up the location flow: ruleA holds the fragment, ruleB the request key, ruleC the block,
     * ruleD the first action, ruleE the background-location request handle and ruleF the
     * foreground PermissionState.
     */
    public RecognitionRequest(BaseFragment2 baseFragment2, String requestKey, Block block, Function0 firstAction) {
        this.ruleA = baseFragment2;
        this.ruleB = requestKey;
        this.ruleC = block;
        this.ruleD = firstAction;
        // The background request handle uses lambda variant 0 and the PermissionState result
        // callback uses variant 1, both bound to this instance.
        this.ruleE = Boxing.requestPermission(baseFragment2, "android.permission.ACCESS_BACKGROUND_LOCATION", new PermissionDialogLambda(this, (byte) 0));
        PermissionDialogLambda onResult = new PermissionDialogLambda(this, (byte) 1);
        ListenerWrapper listener = new ListenerWrapper(onResult, (byte) 0);
        // The registered request result is stored on permissionState before it goes into ruleF, so
        // requestBackgroundLocation can launch it later.
        PermissionState permissionState = new PermissionState(AdUtils.LOCATION_PERMISSIONS, (byte) 1);
        ResultCallback resultCallback = new ResultCallback((byte) 0);
        permissionState.result = baseFragment2.registerRequest(new RequestAction(listener, permissionState, baseFragment2, (byte) 8), resultCallback);
        this.ruleF = permissionState;
    }

    /**
     * Maps mask bits onto queryRules arguments: bit 4 clear turns on outer lookup, bit 0x10 drops
     * the visibility filter, and bit 0x20 forces isFunction to false; lookupField is always false
     * here. Mask 60 (0x3C) gives lookupOuter false, visible null and isFunction false, while mask
     * 8 gives lookupOuter true and passes visible and isFunction through.
     */
    public static List queryWithDefaults(RecognitionRequest request, AbstractTokenClient container, MemberKey key, Boolean visible, boolean isFunction, int mask) {
        return request.queryRules(container, key, (mask & 4) == 0, false, (mask & 0x10) != 0 ? null : visible, (mask & 0x20) != 0 ? false : isFunction);
    }

    /**
     * Returns the first list entry that matches the player's current period uid and its ad or
     * content position. The fallback is returned only when the list is empty and the fallback
     * matches too; otherwise the result is null.
     */
    public static RuleEntry findMatchingEntry(MapView2 player, MediaSourceUtil entries, RuleEntry fallback, Period period) {
        Dispatcher timeline = player.getTimeline();
        player.ensureUpdated();
        // An empty playback timeline falls back to period index 0, and an empty player timeline
        // gives a null uid.
        int periodIndex = player.playbackInfo.timeline.isEmpty() ? 0 : player.playbackInfo.timeline.indexOfPeriod(player.playbackInfo.periodId.uid);
        Object uidAt = timeline.isEmpty() ? null : timeline.getUidAt(periodIndex);
        int positionIndex = -1;
        // During an ad the position index stays -1. Otherwise the current position is converted to
        // microseconds and shifted by the period's offset in its window; for example, 2000 ms
        // becomes 2,000,000 us minus positionInWindowUs.
        if (!player.isPlayingAd() && !timeline.isEmpty()) {
            positionIndex = timeline.getPeriod(periodIndex, period, false).getIndexForPosition(TimeUnit.MILLISECONDS.toMicros(player.getCurrentPosition()) - period.positionInWindowUs);
        }
        for (int i = 0; i < entries.size(); i++) {
            RuleEntry candidate = (RuleEntry) entries.get(i);
            if (matches(candidate, uidAt, player.isPlayingAd(), player.getCurrentAdGroupIndex(), player.getCurrentAdIndexInAdGroup(), positionIndex)) {
                return candidate;
            }
        }
        // The fallback is tried only when the list is empty, never after a non-empty list has
        // failed to match.
        if (entries.isEmpty() && fallback != null && matches(fallback, uidAt, player.isPlayingAd(), player.getCurrentAdGroupIndex(), player.getCurrentAdIndexInAdGroup(), positionIndex)) {
            return fallback;
        }
        return null;
    }

    /**
     * Null input returns null. Each optional section (os, app, custom, period) becomes null when
     * absent, and displayCount and displayInterval become null when missing or JSON null. The six
     * values go to the generic six-slot constructor in that order.
     */
    public static RecognitionRequest fromJson(JSONObject jSONObject) throws ParseException, JSONException {
        VersionRange versionRange;
        TaggedWrapper taggedWrapper;
        if (jSONObject == null) {
            return null;
        }
        // os and app share one shape: optional min and max integers plus a list read by
        // KeyUtils.optList.
        JSONObject optJsonObject = KeyUtils.optJsonObject("os", jSONObject);
        if (optJsonObject == null) {
            versionRange = null;
        } else {
            versionRange = new VersionRange(KeyUtils.optInteger("min", optJsonObject), KeyUtils.optInteger("max", optJsonObject), KeyUtils.optList(optJsonObject));
        }
        JSONObject optJsonObject2 = KeyUtils.optJsonObject("app", jSONObject);
        VersionRange versionRange2 = optJsonObject2 == null ? null : new VersionRange(KeyUtils.optInteger("min", optJsonObject2), KeyUtils.optInteger("max", optJsonObject2), KeyUtils.optList(optJsonObject2));
        JSONObject optJsonObject3 = KeyUtils.optJsonObject("custom", jSONObject);
        if (optJsonObject3 == null) {
            taggedWrapper = null;
        } else {
            // Every key of the custom object is copied into the map with its value read as a
            // string.
            HashMap hashMap = new HashMap();
            Iterator keys = optJsonObject3.keys();
            while (keys.hasNext()) {
                String key = (String) keys.next();
                String string = optJsonObject3.getString(key);
                if (string != null) {
                    hashMap.put(key, string);
                }
            }
            taggedWrapper = new TaggedWrapper(hashMap);
        }
        JSONObject optJsonObject4 = KeyUtils.optJsonObject("period", jSONObject);
        SimpleDateFormat simpleDateFormat = DateRange.FORMAT;
        // Dates stay raw strings here and are handed to DateRange together with the shared
        // DateRange.FORMAT; a JSON null date becomes a Java null.
        DateRange dateRange = optJsonObject4 == null ? null : new DateRange(optJsonObject4.isNull("startDate") ? null : optJsonObject4.getString("startDate"), optJsonObject4.isNull("endDate") ? null : optJsonObject4.getString("endDate"), simpleDateFormat);
        Integer valueOf = jSONObject.isNull("displayCount") ? null : Integer.valueOf(jSONObject.getInt("displayCount"));
        return new RecognitionRequest(versionRange, versionRange2, taggedWrapper, dateRange, valueOf, jSONObject.isNull("displayInterval") ? null : Integer.valueOf(jSONObject.getInt("displayInterval")));
    }

    /**
     * Builds the lookup key for a serialized member. The getClass calls force a
     * NullPointerException on null arguments, and kind 0 is rejected the same way through throw
     * null. History and list messages go to ProtoHelper, properties need the extension to be
     * present and then branch on the converted kind, and every other case yields null.
     */
    public static MemberKey resolveSimpleName(MessageLite messageLite, ArgumentAccessor nameAccessor, TaggedDelegate delegate, int kind, boolean checkVersion) {
        nameAccessor.getClass();
        delegate.getClass();
        if (kind == 0) {
            throw null;
        }
        if (messageLite instanceof HistoryMessage) {
            ExtensionRegistryLite extensionRegistryLite = ProtoHelper.registry;
            ResolvedName resolveProto = ProtoHelper.resolveProto((HistoryMessage) messageLite, nameAccessor, delegate);
            if (resolveProto != null) {
                return Boxing.boxValue(resolveProto);
            }
        } else if (messageLite instanceof ListMessage) {
            ExtensionRegistryLite extensionRegistryLite2 = ProtoHelper.registry;
            ResolvedName resolveListProto = ProtoHelper.resolveListProto((ListMessage) messageLite, nameAccessor, delegate);
            if (resolveListProto != null) {
                return Boxing.boxValue(resolveListProto);
            }
        } else if (messageLite instanceof ProtoProperty) {
            ExtensionReader extensionReader = (ExtensionReader) messageLite;
            GeneratedExtension generatedExtension = ProtoExtensions.extensionInfo;
            generatedExtension.getClass();
            ExtensionValue extensionValue = (ExtensionValue) ToastUtils.getExtension(extensionReader, generatedExtension);
            if (extensionValue != null) {
                // Converted kind 1 delegates to ConstantLoader, 2 uses nameRef when hasExtension
                // is true, and 3 uses altNameRef when bit 8 of bits is set; any other converted
                // kind falls through to null.
                int propertyKind = StringBuilders.toKind(kind);
                if (propertyKind == 1) {
                    return ConstantLoader.loadFromDescriptor((ProtoProperty) messageLite, nameAccessor, delegate, true, true, checkVersion);
                }
                if (propertyKind != 2) {
                    if (propertyKind == 3) {
                        if ((extensionValue.bits & 8) == 8) {
                            NameRef nameRef = extensionValue.altNameRef;
                            nameRef.getClass();
                            // The key is the name string followed directly by the parent string,
                            // with no separator.
                            return new MemberKey(nameAccessor.getString(nameRef.nameIndex) + nameAccessor.getString(nameRef.parentIndex));
                        }
                        return null;
                    }
                } else if (extensionValue.hasExtension()) {
                    NameRef nameRef2 = extensionValue.nameRef;
                    nameRef2.getClass();
                    return new MemberKey(nameAccessor.getString(nameRef2.nameIndex) + nameAccessor.getString(nameRef2.parentIndex));
                }
            }
        }
        return null;
    }

    /**
     * The entry key must equal the uid first. While an ad plays, both group and ad indices must
     * match; otherwise the entry needs group index -1 and the same position index. For example,
     * outside an ad, an entry with groupIndex -1 and positionIndex 3 matches only position index
     * 3.
     */
    public static boolean matches(RuleEntry entry, Object uid, boolean playingAd, int adGroupIndex, int adIndex, int positionIndex) {
        Object key = entry.key;
        int groupIndex = entry.groupIndex;
        if (!key.equals(uid)) {
            return false;
        }
        return (playingAd && groupIndex == adGroupIndex && entry.adIndex == adIndex) || (!playingAd && groupIndex == -1 && entry.positionIndex == positionIndex);
    }

    /**
     * ruleA must hold a WindGrid and ruleB a WindField; the column is compared through
     * Checks.areEqual and the row with ==.
     */
    public boolean matchesField() {
        WindGrid windGrid = (WindGrid) this.ruleA;
        return Checks.areEqual(windGrid.columnIndex, ((WindField) this.ruleB).componentU) && windGrid.rowIndex == ((WindField) this.ruleB).componentV;
    }

    /**
     * Resolves the descriptor from ruleC and ruleD, then fills a fresh SessionBinding with this
     * instance as both owner and resolver and its own empty cache.
     */
    public SessionBinding createBinding(ClassId classId, TypeTable typeTable, List list) {
        ParameterizedDescriptor resolveClassOrFallback = Helpers.resolveClassOrFallback((ClassContext) this.ruleC, classId, (RadarAppHelper) this.ruleD);
        SessionBinding binding = new SessionBinding(0);
        binding.owner = this;
        binding.descriptor = resolveClassOrFallback;
        binding.classId = classId;
        binding.typeParams = list;
        binding.typeTable = typeTable;
        binding.resolver = this;
        binding.cache = new HashMap();
        return binding;
    }

    /**
     * Class ids in FeatureKeys.FEATURE_SET get no binding, and the caller receives null.
     */
    public SessionBinding createBindingIfAllowed(ClassId classId, SessionContext sessionContext, List list) {
        if (FeatureKeys.FEATURE_SET.contains(classId)) {
            return null;
        }
        return createBinding(classId, sessionContext, list);
    }

    /**
     * Resolves the owning class, falling back to the descriptor in a ProtoClassDescriptor's
     * typeTable. It then checks whether the class's metadata version reaches the baseline, builds
     * the member key with that flag and asks block2 for the value from the class's loaded data.
     * Any failed step returns null.
     */
    public Object loadPropertyConstant(AbstractTokenClient container, ProtoProperty protoProperty, int kind, ValueKind valueKind, Function2 block2) {
        ClassDescriptor resolveMember = Assertions2.resolveMember(container, true, true, TypeConstants.VISIBILITY.get(protoProperty.flags), ProtoHelper.isFunctionOfDescriptor(protoProperty), (TaggedDelegate) this.ruleA, (ModuleContext) this.ruleF);
        if (resolveMember == null) {
            if (container instanceof ProtoClassDescriptor) {
                TypeTable typeTable = (TypeTable) ((ProtoClassDescriptor) container).typeTable;
                DescriptorHolder holder = typeTable instanceof DescriptorHolder ? (DescriptorHolder) typeTable : null;
                resolveMember = holder != null ? holder.descriptor : null;
            } else {
                resolveMember = null;
            }
        }
        if (resolveMember != null) {
            FlagSet version = resolveMember.metadata.versionInfo;
            FlagSet baseline = MetadataDeserializer.BASELINE_VERSION;
            baseline.getClass();
            // checkVersion is true when the class version is at least the baseline
            // major.minor.patch, and it is passed on to resolveSimpleName.
            boolean checkVersion = version.isAtLeast(baseline.major, baseline.minor, baseline.patch);
            MemberKey resolveSimpleName = resolveSimpleName(protoProperty, (ArgumentAccessor) container.names, (TaggedDelegate) container.types, kind, checkVersion);
            if (resolveSimpleName != null) {
                // ruleB maps the class descriptor to its loaded data, which block2 then queries
                // with the key.
                Object invoke = block2.invoke(((MetadataAccessor) this.ruleB).invoke(resolveMember), resolveSimpleName);
                if (invoke != null) {
                    // For primitive kinds, numeric constants are narrowed to their own width
                    // before boxing, so a ByteValue yields a byte and a ShortConstantValue a
                    // short. Other values pass through unchanged. The cast to AnnotationValue
                    // throws if the value has another type.
                    if (ValueUtils.isPrimitiveKind(valueKind)) {
                        invoke = (AnnotationValue) invoke;
                        if (invoke instanceof ByteValue) {
                            return new PrimitiveBox(((Number) ((ByteValue) invoke).value).byteValue());
                        }
                        if (invoke instanceof ShortConstantValue) {
                            return new PrimitiveBox(((Number) ((ShortConstantValue) invoke).value).shortValue());
                        }
                        if (invoke instanceof IntValue) {
                            return new PrimitiveBox(((Number) ((IntValue) invoke).value).intValue());
                        }
                        if (invoke instanceof LongValue) {
                            return new PrimitiveBox(((Number) ((LongValue) invoke).value).longValue());
                        }
                    }
                    return invoke;
                }
            }
        }
        return null;
    }

    /**
     * Appends '@' and the index to the resolved name, so name foo with index 2 becomes foo@2, then
     * queries with mask 60. An unresolved name gives the shared empty list.
     */
    public List queryIndexedMember(AbstractTokenClient container, MessageLite protoProperty, int kind, int index) {
        MemberKey resolveSimpleName = resolveSimpleName(protoProperty, (ArgumentAccessor) container.names, (TaggedDelegate) container.types, kind, false);
        if (resolveSimpleName == null) {
            return EmptyList.EMPTY;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(resolveSimpleName.name);
        sb.append('@');
        sb.append(index);
        return queryWithDefaults(this, container, new MemberKey(sb.toString()), null, false, 60);
    }

    /**
     * Properties call ConstantLoader.loadProperty with 40 and go through the mask 8 path. Field
     * kinds call it with 48 and then call queryRules directly with outer and field lookup both on.
     * Anything unresolved or mismatched returns the empty list.
     */
    public List queryPropertyMember(AbstractTokenClient container, ProtoProperty protoProperty, AccessorKind accessorKind) {
        TaggedDelegate delegate = (TaggedDelegate) container.types;
        Boolean visible = TypeConstants.VISIBILITY.get(protoProperty.flags);
        boolean isFunction = ProtoHelper.isFunctionOfDescriptor(protoProperty);
        ArgumentAccessor nameAccessor = (ArgumentAccessor) container.names;
        if (accessorKind == AccessorKind.PROPERTY) {
            MemberKey loadProperty = ConstantLoader.loadProperty(protoProperty, nameAccessor, delegate, 40);
            if (loadProperty != null) {
                return queryWithDefaults(this, container, loadProperty, visible, isFunction, 8);
            }
        } else {
            MemberKey loadProperty2 = ConstantLoader.loadProperty(protoProperty, nameAccessor, delegate, 48);
            if (loadProperty2 != null) {
                boolean matchesDelegate = loadProperty2.name.contains("$delegate");
                boolean isDelegateField = accessorKind == AccessorKind.DELEGATE_FIELD;
                // A name containing "$delegate" is accepted only for DELEGATE_FIELD, and a
                // name without it only for the other field kinds.
                if (matchesDelegate == isDelegateField) {
                    return queryRules(container, loadProperty2, true, true, visible, isFunction);
                }
            }
        }
        return EmptyList.EMPTY;
    }

    /**
     * Reads the asset named in ruleF into two package fragments and stores them in ruleC and
     * ruleD. The latch in ruleB is counted down on success and on each failure path, so waiters
     * are released either way. Each path counts it down once, because every inner catch rethrows
     * past the final countDown.
     */
    public void readPublicSuffixList() throws IOException {
        try {
            DataReader reader;
            try {
                PlatformContext platform = PlatformHolder.platform;
                ByteSource source = null;
                Context context = platform != null ? platform.context : null;
                AssetManager assetManager = context != null ? context.getAssets() : null;
                // Without an AssetManager an IO error is raised, and the message depends on
                // whether Build.FINGERPRINT is null.
                if (assetManager == null) {
                    if (Build.FINGERPRINT == null) {
                        ComponentDispatcher.throwIo("Platform applicationContext not initialized. Possibly running Android unit test without Robolectric. Android tests should run with Robolectric and call OkHttp.initialize before test");
                    } else {
                        ComponentDispatcher.throwIo("Platform applicationContext not initialized. Startup Initializer possibly disabled, call OkHttp.initialize before test.");
                    }
                } else {
                    InputStream stream = assetManager.open((String) this.ruleF);
                    stream.getClass();
                    source = MiscHelpers.streamSource(stream);
                }
                reader = new DataReader(source);
            } catch (Throwable th) {
                ((CountDownLatch) this.ruleB).countDown();
                throw th;
            }
            PackageFragment fragmentA;
            PackageFragment fragmentB;
            try {
                // Both fragments are read before anything is stored, so a failure on the second
                // leaves ruleC and ruleD untouched. Each readPackageFragment call receives an int
                // read just before it.
                fragmentA = reader.readPackageFragment(reader.readInt());
                fragmentB = reader.readPackageFragment(reader.readInt());
            } catch (Throwable th) {
                try {
                    // The reader is closed with the read error attached, and the finally block
                    // still releases the latch if closing fails.
                    WorkUtils.closeWithSuppressed(reader, th);
                } finally {
                    ((CountDownLatch) this.ruleB).countDown();
                }
                throw th;
            }
            try {
                reader.close();
                // Both slots are written under the instance lock; the getClass calls reject null
                // fragments before they are stored.
                synchronized (this) {
                    fragmentA.getClass();
                    this.ruleC = fragmentA;
                    fragmentB.getClass();
                    this.ruleD = fragmentB;
                }
            } catch (Throwable th) {
                ((CountDownLatch) this.ruleB).countDown();
                throw th;
            }
            ((CountDownLatch) this.ruleB).countDown();
        } catch (Throwable undeclaredThrowable) {
            // Checked exceptions such as IOException leave unwrapped through rethrowUnchecked.
            throw rethrowUnchecked(undeclaredThrowable);
        }
    }

    /**
     * Listens on the child fragment manager for results under the key in ruleB, scoped to the
     * fragment's lifecycle owner; the Block in ruleC and a callback bound to the host handle each
     * result.
     */
    public void registerResultListener() {
        BaseFragment2 baseFragment2 = (BaseFragment2) this.ruleA;
        HostActivity host = baseFragment2.getHost();
        String requestKey = (String) this.ruleB;
        Block block = (Block) this.ruleC;
        SwitchedLambda callback = new SwitchedLambda(this, host, (byte) 10);
        FragmentManager childFragmentManager = baseFragment2.getChildFragmentManager();
        childFragmentManager.getClass();
        childFragmentManager.addListener(requestKey, baseFragment2.getLifecycleOwner(), new ResultListenerAdapter(block, callback, (byte) 0));
    }

    /**
     * checkPermission returns 0 for a granted permission, so granted holds when either fine or
     * coarse location is granted. If neither is granted, the foreground request stored in ruleF is
     * launched instead of the dialog.
     */
    public void requestBackgroundLocation() {
        BaseFragment2 baseFragment2 = (BaseFragment2) this.ruleA;
        PermissionState permissionState = (PermissionState) this.ruleF;
        String requestKey = (String) this.ruleB;
        permissionState.getClass();
        Context appContext = baseFragment2.getAppContext();
        boolean granted = true;
        if (!(Checks.checkPermission(appContext, "android.permission.ACCESS_FINE_LOCATION") == 0 || Checks.checkPermission(appContext, "android.permission.ACCESS_COARSE_LOCATION") == 0)) {
            granted = false;
        }
        if (!granted) {
            permissionState.launch(baseFragment2.getHost());
            return;
        }
        FragmentManager childFragmentManager = baseFragment2.getChildFragmentManager();
        childFragmentManager.getClass();
        // The dialog is shown only when the manager has not saved state and no fragment with this
        // tag exists, so repeated calls do not stack dialogs.
        if (!childFragmentManager.isStateSaved() && childFragmentManager.findFragmentByTag("BackgroundPermissionDialog") == null) {
            PrivacyPolicyDialogFragment dialog = new PrivacyPolicyDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("KEY_TITLE", 2131886931);
            // The request key from ruleB travels in the arguments together with the title
            // resource.
            bundle.putString("KEY_REQUEST", requestKey);
            dialog.setArguments(bundle);
            dialog.show(childFragmentManager, "BackgroundPermissionDialog");
        }
    }

    /**
     * x comes from the left and right edges of the bounds in ruleD and one random float, and y
     * from the top and bottom edges and a second float; z is always reset to 0.
     */
    public void placeRandomly(Particle particle) {
        RectF rectF = ((ParticleProcessorConfig) this.ruleD).particleBounds;
        float left = rectF.left;
        float right = rectF.right;
        RandomSource randomSource = RandomHolder.random;
        particle.x = StringBuilders.interpolate(right, left, randomSource.random().nextFloat(), left);
        float top = rectF.top;
        particle.y = StringBuilders.interpolate(rectF.bottom, top, randomSource.random().nextFloat(), top);
        particle.z = 0.0f;
    }

    public void setSignalConfig(SignalConfig signalConfig) {
        this.ruleC = signalConfig;
    }

    /**
     * Null is rejected through ThrowHelpers, and ruleF keeps its earlier value.
     */
    public void setBinaries(List list) {
        if (list != null) {
            this.ruleF = list;
        } else {
            ThrowHelpers.throwNullPointer("Null binaries");
        }
    }

    public void setWindowConfig(WindowConfig windowConfig) {
        this.ruleB = windowConfig;
    }

    public void setFrequencyCap(FrequencyCap frequencyCap) {
        this.ruleD = frequencyCap;
    }

    public void setSignal(LimitConfig signal) {
        this.ruleE = signal;
    }

    public void setItems(List list) {
        this.ruleA = list;
    }

    /**
     * getClass forces a NullPointerException on null before the slot is set.
     */
    public void setWindField(WindField windField) {
        windField.getClass();
        this.ruleB = windField;
    }

    /**
     * Builds the candidate set in a fixed order and skips duplicates. With a non-empty list in
     * ruleB it adds every list entry, then ruleD if ruleD is not already in the list. Otherwise it
     * adds ruleE, then ruleF unless it equals ruleE, then ruleD unless it equals either. ruleC is
     * replaced only after all the adds, because addIfAvailable still reads the previous map from
     * ruleC as a fallback.
     */
    public void resolveCandidates(Dispatcher timeline) {
        HttpResponse4 builder = new HttpResponse4(4);
        if (!((MediaSourceUtil) this.ruleB).isEmpty()) {
            for (int i = 0; i < ((MediaSourceUtil) this.ruleB).size(); i++) {
                addIfAvailable(builder, (RuleEntry) ((MediaSourceUtil) this.ruleB).get(i), timeline);
            }
            if (!((MediaSourceUtil) this.ruleB).contains((RuleEntry) this.ruleD)) {
                addIfAvailable(builder, (RuleEntry) this.ruleD, timeline);
            }
        } else {
            addIfAvailable(builder, (RuleEntry) this.ruleE, timeline);
            if (!Objects.equals((RuleEntry) this.ruleF, (RuleEntry) this.ruleE)) {
                addIfAvailable(builder, (RuleEntry) this.ruleF, timeline);
            }
            if (!Objects.equals((RuleEntry) this.ruleD, (RuleEntry) this.ruleE) && !Objects.equals((RuleEntry) this.ruleD, (RuleEntry) this.ruleF)) {
                addIfAvailable(builder, (RuleEntry) this.ruleD, timeline);
            }
        }
        this.ruleC = builder.build();
    }

    /**
     * The key is the member name, then '#', then the JVM form of the class name, queried with mask
     * 60. The container must be a ProtoClassDescriptor for the cast to succeed.
     */
    @Override
    public List parseMetadata(AbstractTokenClient container, NamedEntry entry) {
        container.getClass();
        String string = ((ArgumentAccessor) container.names).getString(entry.nameIndex);
        String jvmName = NameUtils.toJvmName(((ProtoClassDescriptor) container).classRef.toFqString());
        return queryWithDefaults(this, container, new MemberKey(string + '#' + jvmName), null, false, 60);
    }

    /**
     * ruleD holds a state whose value is a Boolean, as the Block constructor creates it.
     */
    @Override
    public boolean isReady() {
        return ((Boolean) ((ZoomState) this.ruleD).getValue()).booleanValue();
    }

    /**
     * Each entry is turned into a result by the reader in ruleE, and sizeOrDefault sets the list
     * capacity with 10 as its default.
     */
    @Override
    public ArrayList parseLinks(SubMessage message, ArgumentAccessor nameAccessor) {
        message.getClass();
        nameAccessor.getClass();
        Iterable entries = message.entries;
        entries.getClass();
        ArrayList list = new ArrayList(CollectionUtils2.sizeOrDefault(entries, 10));
        for (ItemListMessage item : (Iterable<ItemListMessage>) entries) {
            item.getClass();
            list.add(((BaseSeekBar) this.ruleE).readItem(item, nameAccessor));
        }
        return list;
    }

    /**
     * Uses the same mapping as parseLinks, applied to the container's items.
     */
    @Override
    public ArrayList parseAlerts(ItemContainer container, ArgumentAccessor nameAccessor) {
        container.getClass();
        nameAccessor.getClass();
        Iterable items = container.items;
        items.getClass();
        ArrayList list = new ArrayList(CollectionUtils2.sizeOrDefault(items, 10));
        for (ItemListMessage item : (Iterable<ItemListMessage>) items) {
            item.getClass();
            list.add(((BaseSeekBar) this.ruleE).readItem(item, nameAccessor));
        }
        return list;
    }

    /**
     * Differs from loadDefaultValue only in kind (3 against 2) and in the lookup function handed
     * to loadPropertyConstant.
     */
    @Override
    public Object loadConstantValue(AbstractTokenClient container, ProtoProperty protoProperty, ValueKind valueKind) {
        return loadPropertyConstant(container, protoProperty, 3, valueKind, ValueLookups.CONSTANT_VALUE);
    }

    /**
     * Returns the empty list unless HAS_CONSTANT is set in the property flags. Backing fields
     * accept only resolved names that do not contain "$delegate".
     */
    @Override
    public List parseFeeds(AbstractTokenClient container, ProtoProperty protoProperty) {
        int flags = protoProperty.flags;
        return !TypeConstants.HAS_CONSTANT.get(flags).booleanValue() ? EmptyList.EMPTY : queryPropertyMember(container, protoProperty, AccessorKind.BACKING_FIELD);
    }

    /**
     * A COROUTINE_SUSPENDED result is returned unchanged so the caller suspends; any other outcome
     * completes with Unit.
     */
    @Override
    public Object resolve(ClassProvider provider, Function2 block2, Continuation2 continuation2) {
        Object withContext = MessageUtils.runWithContext(new SuspendStateMachine2(this, provider, block2, null, (byte) 10), continuation2);
        if (withContext == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return withContext;
        }
        return Unit.INSTANCE;
    }

    /**
     * The index is the count of values on a list message or property and 0 for other messages, so
     * a property with three values queries name@3.
     */
    @Override
    public List parseTracks(AbstractTokenClient container, MessageLite messageLite, int kind) {
        if (kind == 0) {
            throw null;
        }
        return queryIndexedMember(container, messageLite, kind, messageLite instanceof ListMessage ? ((ListMessage) messageLite).values.size() : messageLite instanceof ProtoProperty ? ((ProtoProperty) messageLite).values.size() : 0);
    }

    /**
     * Takes the delegate-field path, so only resolved names containing "$delegate" are looked up,
     * and only when HAS_CONSTANT is set.
     */
    @Override
    public List parseRoutes(AbstractTokenClient container, ProtoProperty protoProperty) {
        int flags = protoProperty.flags;
        return !TypeConstants.HAS_CONSTANT.get(flags).booleanValue() ? EmptyList.EMPTY : queryPropertyMember(container, protoProperty, AccessorKind.DELEGATE_FIELD);
    }

    /**
     * A null config reads as flags 0, which is then checked against HAS_CONSTANT.
     */
    @Override
    public List parseSegments(AbstractTokenClient container, MessageLite messageLite, int kind, int index, ConfigMessage config) {
        if (kind == 0) {
            throw null;
        }
        int flags = config != null ? config.sequenceNumber : 0;
        return !TypeConstants.HAS_CONSTANT.get(flags).booleanValue() ? EmptyList.EMPTY : queryIndexedMember(container, messageLite, kind, index);
    }

    @Override
    public Object loadDefaultValue(AbstractTokenClient container, ProtoProperty protoProperty, ValueKind valueKind) {
        return loadPropertyConstant(container, protoProperty, 2, valueKind, ValueLookups.DEFAULT_VALUE);
    }

    /**
     * ruleA must be a Block that returns a Number; the float is boxed on the way in and unboxed on
     * the way out.
     */
    @Override
    public float transformValue(float value) {
        return ((Number) ((Block) this.ruleA).invoke(Float.valueOf(value))).floatValue();
    }

    /**
     * config must not be null here, because its sequenceNumber is read directly. The lookup is
     * deferred in a MessageSizeComputer and runs only when HAS_CONSTANT is set.
     */
    @Override
    public List parseBlocks(AbstractTokenClient container, MessageLite messageLite, int kind, int index, ConfigMessage config) {
        if (kind == 0) {
            throw null;
        }
        int flags = config.sequenceNumber;
        Function0 infoProvider = new MessageSizeComputer(this, container, messageLite, kind, index);
        return !TypeConstants.HAS_CONSTANT.get(flags).booleanValue() ? EmptyList.EMPTY : (List) infoProvider.invoke();
    }

    /**
     * Returns the empty list when HAS_CONSTANT is not set; otherwise results are collected into a
     * list through the descriptor's forEach. A missing descriptor raises an illegal-state error
     * that names the class.
     */
    @Override
    public List parseSummary(ProtoClassDescriptor classProto) {
        classProto.getClass();
        int flags = classProto.message.flags;
        if (!TypeConstants.HAS_CONSTANT.get(flags).booleanValue()) {
            return EmptyList.EMPTY;
        }
        TypeTable typeTable = (TypeTable) classProto.typeTable;
        DescriptorHolder holder = typeTable instanceof DescriptorHolder ? (DescriptorHolder) typeTable : null;
        ClassDescriptor descriptor = holder != null ? holder.descriptor : null;
        if (descriptor != null) {
            ArrayList list = new ArrayList(1);
            descriptor.forEach(new BaseSeekBar(this, list, (byte) 3));
            return list;
        }
        ThrowHelpers.throwIllegalStateText("Class for loading annotations is not found: ", classProto.classRef.asString());
        return null;
    }

    /**
     * Null entries are skipped. An entry whose key is in the given timeline uses that timeline;
     * otherwise it uses the timeline stored for it in ruleC by the previous resolveCandidates.
     * Entries found in neither are dropped.
     */
    public void addIfAvailable(HttpResponse4 builder, RuleEntry entry, Dispatcher timeline) {
        if (entry != null) {
            if (timeline.indexOfPeriod(entry.key) != -1) {
                builder.add(entry, timeline);
                return;
            }
            Dispatcher wrappedTimeline = (Dispatcher) ((PeriodMap) this.ruleC).get(entry);
            if (wrappedTimeline != null) {
                builder.add(entry, wrappedTimeline);
            }
        }
    }

    /**
     * Chooses which int to test against HAS_CONSTANT: the HistoryMessage version, the ListMessage
     * flags, or for a property alternateFlag (converted kind 2 with bit 0x100) or alternateIndex
     * (converted kind 3 with bit 0x200), and flags otherwise. Any other message type uses 0.
     */
    @Override
    public List parseEntries(AbstractTokenClient container, MessageLite messageLite, int kind) {
        int flags;
        if (kind == 0) {
            throw null;
        }
        if (messageLite instanceof HistoryMessage) {
            flags = ((HistoryMessage) messageLite).version;
        } else if (messageLite instanceof ListMessage) {
            flags = ((ListMessage) messageLite).flags;
        } else if (messageLite instanceof ProtoProperty) {
            ProtoProperty property = (ProtoProperty) messageLite;
            int propertyKind = StringBuilders.toKind(kind);
            if (propertyKind != 2) {
                if (propertyKind != 3) {
                    flags = property.flags;
                } else if ((property.bits & 0x200) == 512) {
                    flags = property.alternateIndex;
                } else {
                    flags = property.flags;
                }
            } else if ((property.bits & 0x100) == 256) {
                flags = property.alternateFlag;
            } else {
                flags = property.flags;
            }
        } else {
            flags = 0;
        }
        if (TypeConstants.HAS_CONSTANT.get(flags).booleanValue()) {
            // Raw kind 2 takes the property path, which requires messageLite to be a
            // ProtoProperty; other kinds build a key and query with mask 60.
            if (kind == 2) {
                return queryPropertyMember(container, (ProtoProperty) messageLite, AccessorKind.PROPERTY);
            }
            MemberKey resolveSimpleName = resolveSimpleName(messageLite, (ArgumentAccessor) container.names, (TaggedDelegate) container.types, kind, false);
            if (resolveSimpleName != null) {
                return queryWithDefaults(this, container, resolveSimpleName, null, false, 60);
            }
        }
        return EmptyList.EMPTY;
    }

    /**
     * Requires ruleE and ruleF, while ruleA to ruleD may be null. When a required slot is missing,
     * each missing one is named; for example, both missing gives "Missing required properties:
     * signal binaries".
     */
    public ResultModel build() {
        SignalHandle signal = (SignalHandle) this.ruleE;
        if (signal != null) {
            List list = (List) this.ruleF;
            if (list != null) {
                return new ResultModel((List) this.ruleA, (ProviderId) this.ruleB, (SignalConfig) this.ruleC, (OutputHandle) this.ruleD, signal, list);
            }
        }
        StringBuilder sb = new StringBuilder();
        if ((SignalHandle) this.ruleE == null) {
            sb.append(" signal");
        }
        if ((List) this.ruleF == null) {
            sb.append(" binaries");
        }
        ThrowHelper.throwMissing("Missing required properties:" + sb);
        return null;
    }

    /**
     * Resolves the class descriptor the same way as loadPropertyConstant, then reads the list
     * stored under key in the map that ruleB loads for it. A missing descriptor or a missing entry
     * gives the shared empty list.
     */
    public List queryRules(AbstractTokenClient container, MemberKey key, boolean lookupOuter, boolean lookupField, Boolean visible, boolean isFunction) {
        ClassDescriptor resolveMember = Assertions2.resolveMember(container, lookupOuter, lookupField, visible, isFunction, (TaggedDelegate) this.ruleA, (ModuleContext) this.ruleF);
        if (resolveMember == null) {
            if (container instanceof ProtoClassDescriptor) {
                TypeTable typeTable = (TypeTable) ((ProtoClassDescriptor) container).typeTable;
                DescriptorHolder holder = typeTable instanceof DescriptorHolder ? (DescriptorHolder) typeTable : null;
                resolveMember = holder != null ? holder.descriptor : null;
            } else {
                resolveMember = null;
            }
        }
        List list;
        if (resolveMember != null) {
            list = (List) ((ParameterMap) ((MetadataAccessor) this.ruleB).invoke(resolveMember)).entries.get(key);
            if (list != null) {
                return list;
            }
        }
        list = EmptyList.EMPTY;
        return list;
    }

    /**
     * Resolves the class and walks it with forEach, and returns true only once the RequestHandler
     * has set the flag's completed field. A class that cannot be resolved returns false.
     */
    public boolean isContainerClass(ClassId classId) {
        // Only nested classes whose short class name is "Container" are checked.
        if (classId.getOuterClassId() != null && Checks.areEqual(classId.getShortClassName().asString(), "Container")) {
            ClassDescriptor findClassDescriptor = AppUtils2.findClassDescriptor((TaggedDelegate) this.ruleA, classId, (ModuleContext) this.ruleF);
            if (findClassDescriptor != null) {
                LinkedHashSet features = FeatureKeys.FEATURE_SET;
                CompletionFlag flag = new CompletionFlag();
                findClassDescriptor.forEach(new RequestHandler(flag, (byte) 10));
                if (flag.completed) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Generic constructor used by fromJson, which stores its arguments in slot order.
     */
    public RecognitionRequest(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth) {
        this.ruleA = first;
        this.ruleB = second;
        this.ruleC = third;
        this.ruleD = fourth;
        this.ruleE = fifth;
        this.ruleF = sixth;
    }

    /**
     * firstView goes to ruleB and firstLabel to ruleC, which is not the parameter order.
     */
    public RecognitionRequest(ConstraintLayout layout, TextView firstLabel, TextView secondLabel, View firstView, View secondView, TextView thirdLabel) {
        this.ruleA = layout;
        this.ruleC = firstLabel;
        this.ruleD = secondLabel;
        this.ruleB = firstView;
        this.ruleE = secondView;
        this.ruleF = thirdLabel;
    }

    /**
     * Variant 2 leaves every slot null. Any other value prepares readPublicSuffixList: ruleA gets
     * an AtomicBoolean set to false, ruleB a latch with count 1, and ruleF the asset name.
     */
    public RecognitionRequest(byte variant) {
        switch (variant) {
            case 2:
                return;
            default:
                this.ruleA = new AtomicBoolean(false);
                this.ruleB = new CountDownLatch(1);
                this.ruleF = "PublicSuffixDatabase.list";
                return;
        }
    }

    /**
     * ruleB receives a DeltaScope bound to this instance while construction is still running, and
     * ruleD, ruleE and ruleF each get their own state starting at false.
     */
    public RecognitionRequest(Block block) {
        this.ruleA = block;
        this.ruleB = new DeltaScope(this);
        this.ruleC = new MutationLock();
        Boolean initial = Boolean.FALSE;
        this.ruleD = StateFactory.createState(initial);
        this.ruleE = StateFactory.createState(initial);
        this.ruleF = StateFactory.createState(initial);
    }

    public RecognitionRequest() {}
}
