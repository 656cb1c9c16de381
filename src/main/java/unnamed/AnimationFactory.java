/*
 * Static helpers that back settings, push-notification and heatstroke screens and several
 * libraries: Compose UI functions, animation spec builders, a browser launcher, a wake-lock
 * protocol for started services, audio-manager lookup, bit-level readers for frame headers, and
 * descriptor-scope utilities. The Compose functions share one pattern. Each folds every argument's
 * change check into a dirty bitmask and reuses objects kept by the composer unless the EMPTY
 * marker or a changed argument calls for a new one. Each then ends by registering a restart lambda
 * that holds its original arguments. startWakefulService and completeWakefulIntent work as a pair
 * on the wakeLock field and always hold wakeLockLock while doing so.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AnimationFactory
{

    /**
     * Created lazily by initWakeLock, then acquired in startWakefulService and released in
     * completeWakefulIntent; both of those touch it only inside synchronized (wakeLockLock), and
     * any new access should take the same lock.
     */
    public static ServiceWakeLock wakeLock;
    public static CachedValue cachedValue;
    /**
     * Cache for getAudioManager, which runs as a static synchronized method and so reads and
     * writes this field under the class monitor; after waiting on its background task, that method
     * reads the result back from this field rather than from the task.
     */
    public static AudioManager audioManager;
    public static MultiRoleHolder currentHolder;
    public static final MultiCaseFunction defaultFunction = new MultiCaseFunction((byte) 0);
    public static final TypographyKeyTokens titleLargeToken = TypographyKeyTokens.TitleLarge;
    public static final ShapeKeyTokens cornerFullToken = ShapeKeyTokens.CornerFull;
    /**
     * Six composable lambdas built once in the static block; each wraps a content object chosen by
     * a byte tag and carries its own fixed integer key, and all six pass false as the second
     * argument.
     */
    public static final ComposableLambdaImpl lambda1;
    public static final ComposableLambdaImpl lambda2;
    public static final ComposableLambdaImpl lambda3;
    public static final ComposableLambdaImpl lambda4;
    public static final ComposableLambdaImpl lambda5;
    public static final ComposableLambdaImpl lambda6;
    /**
     * Executor on which whenAllComplete runs the continuations of both of its tasks.
     */
    public static final EmptyDispatcher taskExecutor;
    /**
     * Lookup table of 16 entries, one for each value of a 4-bit index.
     */
    public static final int[] channelsByMode;
    /**
     * Sixteen entries indexed by a 4-bit value; -1 fills the indices that hold no rate.
     */
    public static final int[] sampleRatesByIndex;
    /**
     * Twenty-nine entries, read by index from 0.
     */
    public static final int[] twiceBitratesKbps;
    public static final int[] uhdSampleRates;
    /**
     * The five four-entry width tables here fit readVariableBits, which uses widths[k] for a
     * prefix of k one-bits, k from 0 to 3, and adds 2^widths[j] for every j below k.
     */
    public static final int[] headerSizeWidths;
    public static final int[] frameSizeWidths;
    public static final int[] chunkIdWidths;
    public static final int[] chunkSizeWidths;
    public static final int[] metadataSizeWidths;
    public static final FormatComparator formatComparator;
    public static final MultiRoleHolder emptyHolder;
    /**
     * Shared zero-length array, so code that needs an empty stack trace can use it instead of
     * allocating one.
     */
    public static final StackTraceElement[] EMPTY_STACK_TRACE;
    public static final AnchorProvider resolutionAnchorProvider;
    /**
     * Monitor that guards the wakeLock field and the wakeful flag on intents in
     * startWakefulService and completeWakefulIntent.
     */
    public static final Object wakeLockLock;
    /**
     * registerAction is also element 0 of registerActions, so both refer to the same object;
     * element 1 is a separate unregister action built with the same -1, 1L and true arguments.
     */
    public static final RegisterAction registerAction;
    public static final RegisterAction[] registerActions;

    static {
        SingletonContent firstContent = new SingletonContent((byte) 11);
        lambda1 = new ComposableLambdaImpl(1423093340, false, firstContent);
        SingletonContent secondContent = new SingletonContent((byte) 12);
        lambda2 = new ComposableLambdaImpl(-488437805, false, secondContent);
        SingletonContent thirdContent = new SingletonContent((byte) 26);
        lambda3 = new ComposableLambdaImpl(-1402913442, false, thirdContent);
        SingletonContent fourthContent = new SingletonContent((byte) 27);
        lambda4 = new ComposableLambdaImpl(1013730434, false, fourthContent);
        SingletonContent fifthContent = new SingletonContent((byte) 28);
        lambda5 = new ComposableLambdaImpl(-1371276320, false, fifthContent);
        SingletonRowContent rowContent = new SingletonRowContent((byte) 22);
        lambda6 = new ComposableLambdaImpl(-51699941, false, rowContent);
        taskExecutor = new EmptyDispatcher((byte) 1);
        channelsByMode = new int[]{1, 2, 2, 2, 2, 3, 3, 4, 4, 5, 6, 6, 6, 7, 8, 8};
        sampleRatesByIndex = new int[]{-1, 8000, 16000, 32000, -1, -1, 11025, 22050, 44100, -1, -1, 12000, 24000, 48000, -1, -1};
        twiceBitratesKbps = new int[]{64, 112, 128, 192, 224, 256, 384, 448, 512, 640, 768, 896, 1024, 1152, 1280, 1536, 1920, 2048,
                2304, 2560, 2688, 2816, 2823, 2944, 3072, 3840, 4096, 6144, 7680};
        uhdSampleRates = new int[]{8000, 16000, 32000, 64000, 128000, 22050, 44100, 88200, 176400, 352800, 12000, 24000, 48000,
                96000, 192000, 384000};
        headerSizeWidths = new int[]{5, 8, 10, 12};
        frameSizeWidths = new int[]{6, 9, 12, 15};
        chunkIdWidths = new int[]{2, 4, 6, 8};
        chunkSizeWidths = new int[]{9, 11, 13, 16};
        metadataSizeWidths = new int[]{5, 8, 10, 12};
        formatComparator = new FormatComparator((byte) 13);
        emptyHolder = new MultiRoleHolder(null, null, null, (byte) 1);
        EMPTY_STACK_TRACE = new StackTraceElement[0];
        resolutionAnchorProvider = new AnchorProvider("ResolutionAnchorProvider", (byte) 3);
        wakeLockLock = new Object();
        registerAction = new RegisterAction("register", -1, 1L, true);
        RegisterAction[] actions = new RegisterAction[2];
        RegisterAction unregisterAction = new RegisterAction("unregister", -1, 1L, true);
        actions[0] = registerAction;
        actions[1] = unregisterAction;
        registerActions = actions;
    }

    /**
     * Attaches one shared continuation to both tasks and returns the task held by the wrapper
     * rather than either input. The wrapper is built on the token source's token, and the
     * continuation gets the wrapper, a flag that starts false and the token source, so the
     * completions of both tasks reach the same objects. Both continuations run on taskExecutor.
     * They are attached in a fixed order, task first, but either task may finish first.
     */
    public static TaskHandle whenAllComplete(Task task, Task otherTask) {
        TaskTokenSource tokenSource = new TaskTokenSource((byte) 8);
        TaskWrapper wrapper = new TaskWrapper((TaskToken) tokenSource.token);
        // Starts false and is the one mutable flag shared by both continuations, next to the
        // wrapper and token source.
        AtomicBoolean completed = new AtomicBoolean(false);
        TaskDispatcher continuation = new TaskDispatcher(wrapper, completed, tokenSource, (byte) 1);
        EmptyDispatcher executor = AnimationFactory.taskExecutor;
        // The same continuation instance is passed to both calls, not two separate ones.
        task.continueWithTask(executor, continuation);
        otherTask.continueWithTask(executor, continuation);
        return wrapper.task;
    }

    /**
     * Returns a launcher object that stays the same across recompositions while its registration
     * is rebuilt whenever the registry, the saved key, the contract or the callback state changes.
     * The owner comes from the LOCAL_REGISTRY_OWNER composition local. When that holds null, the
     * owner is the nearest context in the LOCAL_CONTEXT wrapper chain that is itself an owner.
     * With no owner at all, it reports an illegal state.
     */
    public static final ManagedLauncher rememberLauncherForActivityResult(ResultContract contract, Block onResult, Composer composer) {
        // The state returned for contract is discarded; only the onResult state goes on to the
        // registration callback.
        ComposeUtilsKt.rememberUpdatedState(contract, composer);
        // The registration gets this state holder, not the lambda itself, so a new onResult
        // reaches it without a new holder being made.
        MutableValue currentOnResult = ComposeUtilsKt.rememberUpdatedState(onResult, composer);
        Object[] inputs = new Object[0];
        Object keyFactory = composer.N();
        EmptyMarker empty = ComposerConstants.EMPTY;
        // When composer.N() returns the EMPTY marker, a new object is built and passed to
        // composer.m0; otherwise the returned object is reused. The same pattern recurs throughout
        // this class, so the key factory here is made only once.
        if (keyFactory == empty) {
            keyFactory = new DefaultLambdas((byte) 1);
            composer.m0(keyFactory);
        }
        // rememberSaveable has no inputs, so the string the factory returns is kept for this call
        // site and, if saved state is restored, across recreation; it is the key used for
        // registration.
        String key = (String) SaveableStates.rememberSaveable(inputs, (Function0) keyFactory, composer, 48);
        ActivityResultRegistryOwner owner = (ActivityResultRegistryOwner) composer.j(ActivityResultLocals.LOCAL_REGISTRY_OWNER);
        if (owner == null) {
            composer.c0(1213380307);
            Context context = (Context) composer.j(CompositionLocals.LOCAL_CONTEXT);
            // Walk the wrapped contexts until a registry owner is found
            while (true) {
                // Each pass either stops at a wrapper that is also an owner, unwraps one level, or
                // ends with null once the context is not a ContextWrapper. For example, a plain
                // wrapper around an owning activity takes one unwrap step and then stops on the
                // activity. A context that is an owner but not a ContextWrapper gives null.
                if (context instanceof ContextWrapper) {
                    if (!(context instanceof ActivityResultRegistryOwner)) {
                        context = ((ContextWrapper) context).getBaseContext();
                        continue;
                    }
                } else {
                    context = null;
                }
                owner = (ActivityResultRegistryOwner) context;
                break;
            }
        } else {
            composer.c0(1213379439);
        }
        composer.q(false);
        if (owner != null) {
            ActivityResultRegistry registry = owner.g();
            Object holderValue = composer.N();
            if (holderValue == empty) {
                holderValue = new RegistryHolder();
                composer.m0(holderValue);
            }
            RegistryHolder registryHolder = (RegistryHolder) holderValue;
            Object launcherValue = composer.N();
            if (launcherValue == empty) {
                launcherValue = new ManagedLauncher(registryHolder);
                composer.m0(launcherValue);
            }
            ManagedLauncher launcher = (ManagedLauncher) launcherValue;
            // The non-short-circuit | runs all five checks on every pass, not only up to the first
            // true one; a true result from any check replaces the stored registration callback.
            boolean changed = composer.h(registryHolder) | composer.h(registry) | composer.f(key) | composer.h(contract) | composer.f(currentOnResult);
            Object effectValue = composer.N();
            if (changed || effectValue == empty) {
                effectValue = new RegisterCallback(registryHolder, registry, key, contract, currentOnResult, (byte) 0);
                composer.m0(effectValue);
            }
            // The effect is keyed on registry, key and contract; the callback passed with them
            // also carries the holder and the onResult state.
            Effects.disposableEffect(registry, key, contract, (Block) effectValue, composer);
            return launcher;
        }
        // Reached only when neither the composition local nor the context chain yields an owner;
        // the null return is hit only if illegalState returns normally.
        ErrorReporter.illegalState("No ActivityResultRegistryOwner was provided via LocalActivityResultRegistryOwner");
        return null;
    }

    /**
     * Each set bit of defaults replaces one argument with a fixed value: bit 0 forces dampingRatio
     * to 1.0, bit 1 forces stiffness to 1500, and bit 2 forces a null visibilityThreshold. For
     * example, spring(0.5f, 200f, t, 2) gives damping 0.5, stiffness 1500 and threshold t, while
     * defaults 7 ignores all three arguments.
     */
    public static SpringSpec spring(float dampingRatio, float stiffness, Object visibilityThreshold, int defaults) {
        if ((defaults & 0x1) != 0x0) {
            dampingRatio = 1.0f;
        }
        if ((defaults & 0x2) != 0x0) {
            stiffness = 1500.0f;
        }
        if ((defaults & 0x4) != 0x0) {
            visibilityThreshold = null;
        }
        return new SpringSpec(dampingRatio, stiffness, visibilityThreshold);
    }

    /**
     * Opens url with an ACTION_VIEW intent by trying a fixed list of browser packages in order and
     * stopping at the first that starts. If none starts, it retries with no package so any handler
     * may take it. The one intent object is reused, so its package is reset to null before that
     * last try. When no activity can handle the URL, the method returns without telling the
     * caller.
     */
    public static void openInBrowser(Activity activity, String url) {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
        // Order matters: the first package whose activity starts is used, and later ones are never
        // tried.
        for (String packageName : (List<String>) CollectionsKt.listOf(new String[]{"com.android.chrome", "org.mozilla.firefox",
                "com.microsoft.emmx", "com.sec.android.app.sbrowser", "com.android.browser"})) {
            try {
                // The list holds no null or empty names, so each attempt here pins a package; the
                // null branch only matters if such a name is added.
                if (packageName != null && packageName.length() != 0) {
                    intent.setPackage(packageName);
                } else {
                    intent.setPackage(null);
                }
                activity.startActivity(intent);
                return;
            } catch (ActivityNotFoundException e) {
                // try the next browser
            }
        }
        try {
            intent.setPackage(null);
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no activity can open the URL
        }
    }

    /**
     * Starts a service with the intent marked as wakeful, and takes the shared wake lock only for
     * an intent that was not already marked, so one intent holds at most one acquisition.
     * completeWakefulIntent undoes this by clearing the mark and releasing. Returns the started
     * component, or null when startService returns null, in which case nothing is acquired.
     */
    public static ComponentName startWakefulService(Context context, Intent intent) {
        synchronized (wakeLockLock) {
            // Makes wakeLock non-null before the acquire below; doing it inside the same
            // synchronized block keeps creation and first use atomic with respect to
            // completeWakefulIntent.
            initWakeLock(context);
            // Read before the put below overwrites it; this earlier value decides whether to
            // acquire.
            boolean wasWakeful = intent.getBooleanExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", false);
            intent.putExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", true);
            ComponentName name = context.startService(intent);
            if (name != null) {
                if (!wasWakeful) {
                    // Acquired only after a successful start. An intent sent again that still
                    // carries the mark does not acquire a second time, which keeps acquires and
                    // releases one-to-one for each intent.
                    wakeLock.acquire();
                }
                return name;
            }
        }
        return null;
    }

    public static final Modifier testTag(Modifier modifier, String tag) {
        return modifier.c(new TagModifierElement(tag));
    }

    /**
     * Bit 0 of defaults replaces durationMillis with 300 and bit 2 replaces easing with
     * EasingDefaults.DEFAULT. Bit 1 picks the delay, which has no parameter: 0 when the bit is
     * set, otherwise a fixed 90. For example, tween(500, 4, e) gives 500 ms, delay 90 and the
     * default easing, while tween(500, 2, e) gives 500 ms, delay 0 and easing e.
     */
    public static TweenSpec tween(int durationMillis, int defaults, FloatInterpolator easing) {
        int duration = (defaults & 1) != 0 ? 300 : durationMillis;
        int delay = (defaults & 2) != 0 ? 0 : 90;
        FloatInterpolator resolvedEasing = (defaults & 4) != 0 ? EasingDefaults.DEFAULT : easing;
        return new TweenSpec(duration, delay, resolvedEasing);
    }

    /**
     * Draws item as a full-width clickable banner laid out by a constraint-based measure policy.
     * The measurer, constraint scope, remeasure flag, constraint set and content tracker are each
     * made once and reused afterwards, so this layout state lasts across recompositions. Only the
     * click lambda, the measure policy and the semantics block are rebuilt, and only when their
     * inputs change.
     */
    public static final void ClickableBanner(BannerItem item, Block onClick, Modifier modifier, Composer composer, int changed) {
        composer.e0(-1627930899);
        // Each argument adds 4, 32 or 256 when its composer check returns true, and 2, 16 or 128
        // when it does not, one slot per argument above the low bit of changed. With changed 0 and
        // all three checks false, dirty is 2 + 16 + 128 = 146.
        int dirty = changed | (composer.h(item) ? 4 : 2) | (composer.h(onClick) ? 32 : 16) | (composer.f(modifier) ? 256 : 128);
        // dirty & 0x93 keeps bit 0 and the low bit of each slot. The second argument is false only
        // when that equals 146, meaning bits 1, 4 and 7 are set and bit 0 is clear, as in the
        // example above.
        if (composer.S(dirty & 1, (dirty & 0x93) != 146)) {
            Modifier sized = SizeModifiers.heightIn(SizeModifiers.fillMaxWidth(modifier, 1.0F), Float.NaN, 70.0F);
            // (dirty & 0x70) == 32 holds when the onClick check returned true and changed added
            // nothing in that slot; apart from the first pass, only then is the click lambda
            // rebuilt.
            boolean onClickChanged = (dirty & 0x70) == 32;
            Object clickValue = composer.N();
            EmptyMarker empty = ComposerConstants.EMPTY;
            if (onClickChanged || clickValue == empty) {
                clickValue = new ClickInvokeLambda(onClick, (byte) 0);
                composer.m0(clickValue);
            }
            Modifier clickable = ClickableModifiers.clickable(sized, false, (Function0) clickValue, 15);
            composer.c0(-1003410150);
            composer.c0(212064437);
            composer.q(false);
            ScreenDensity density = (ScreenDensity) composer.j(UiCompositionLocals.LOCAL_DENSITY);
            Object measurerValue = composer.N();
            if (measurerValue == empty) {
                measurerValue = new LayoutMeasurer(density);
                composer.m0(measurerValue);
            }
            LayoutMeasurer measurer = (LayoutMeasurer) measurerValue;
            Object scopeValue = composer.N();
            if (scopeValue == empty) {
                scopeValue = new ConstraintScope();
                composer.m0(scopeValue);
            }
            ConstraintScope scope = (ConstraintScope) scopeValue;
            Object remeasureValue = composer.N();
            if (remeasureValue == empty) {
                // Starts false; the measure policy and the constraints-changed callback both
                // receive this same object.
                remeasureValue = ComposeUtilsKt.mutableStateOf(Boolean.FALSE);
                composer.m0(remeasureValue);
            }
            MutableValue remeasureRequested = (MutableValue) remeasureValue;
            Object constraintSetValue = composer.N();
            if (constraintSetValue == empty) {
                constraintSetValue = new InlineConstraintSet(scope);
                composer.m0(constraintSetValue);
            }
            InlineConstraintSet constraintSet = (InlineConstraintSet) constraintSetValue;
            Object trackerValue = composer.N();
            if (trackerValue == empty) {
                // Holds Unit under the NEVER_EQUAL policy; the measure policy and the content
                // lambda both receive this same object.
                EqualityPolicy policy = EqualityPolicy.NEVER_EQUAL;
                SnapshotState tracker = new SnapshotState(Unit.INSTANCE, policy);
                composer.m0(tracker);
                trackerValue = tracker;
            }
            MutableValue contentTracker = (MutableValue) trackerValue;
            // The measure policy is rebuilt when the measurer check or the d(257) check returns
            // true; the tracker, constraint set and flag are not checked because they are made
            // only once above.
            boolean policyChanged = composer.h(measurer) | composer.d(257);
            Object policyValue = composer.N();
            if (policyChanged || policyValue == empty) {
                ConstraintMeasurePolicy measurePolicy = new ConstraintMeasurePolicy(contentTracker, measurer, constraintSet, remeasureRequested, (byte) 0);
                composer.m0(measurePolicy);
                policyValue = measurePolicy;
            }
            LayoutPolicy layoutPolicy = (LayoutPolicy) policyValue;
            Object changeValue = composer.N();
            if (changeValue == empty) {
                changeValue = new ConstraintChangeCallback(remeasureRequested, constraintSet, (byte) 0);
                composer.m0(changeValue);
            }
            Function0 onConstraintsChanged = (Function0) changeValue;
            boolean measurerChanged = composer.h(measurer);
            Object semanticsValue = composer.N();
            if (measurerChanged || semanticsValue == empty) {
                semanticsValue = new MeasurerSemantics(measurer, (byte) 0);
                composer.m0(semanticsValue);
            }
            // The content lambda gets the same tracker and scope as the measure policy and
            // constraint set, plus the constraints-changed callback and item, so layout and
            // content share state.
            WeatherUiUtilKt.layout(SemanticsModifiers.semantics(clickable, (Block) semanticsValue),
                    ComposableLambdas.rememberComposableLambda(1200550679, new ConstraintContent(contentTracker, scope, onConstraintsChanged, item, (byte) 2), composer),
                    layoutPolicy, composer, 48);
            composer.q(false);
        } else {
            composer.V();
        }
        RecomposeScopeImpl restartScope = composer.s();
        if (restartScope != null) {
            // The restart lambda keeps the original changed value, not dirty, together with the
            // three arguments.
            restartScope.d = new RestartGroupLambda(item, onClick, modifier, changed, (byte) 0);
        }
    }

    /**
     * Emits a full-width column holding a divider and then a row whose height bound comes from a
     * dimension resource. The row holds VersionText and, only when showMore is true, a MoreLink
     * bound to onMoreClick.
     */
    public static final void AppVersionRow(boolean showMore, Block onMoreClick, Modifier modifier, Composer composer, int changed) {
        composer.e0(1506621685);
        int dirty = (composer.g(showMore) ? 4 : 2) | changed | (composer.h(onMoreClick) ? 32 : 16) | (composer.f(modifier) ? 256 : 128);
        if (composer.S(dirty & 1, (dirty & 0x93) != 146)) {
            Modifier fullWidth = SizeModifiers.fillMaxWidth(modifier, 1.0F);
            ColumnPolicy columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.TOP, Alignments.START, composer, 0);
            int keyHash = Long.hashCode(composer.T);
            LocalMap localMap = composer.l();
            Modifier materialized = ModifierMaterializer.materialize(composer, fullWidth);
            composer.g0();
            boolean inserting = composer.S;
            NodeFactory factory = UiNodeConstructors.CONSTRUCTOR;
            if (inserting) {
                composer.k(factory);
            } else {
                composer.p0();
            }
            NodeSetter setMeasurePolicy = NodeSetters.SET_MEASURE_POLICY;
            Updaters.set(setMeasurePolicy, composer, columnPolicy);
            NodeSetter setLocalMap = NodeSetters.SET_LOCAL_MAP;
            Updaters.set(setLocalMap, composer, localMap);
            Integer keyHashValue = keyHash;
            NodeSetter setKeyHash = NodeSetters.SET_KEY_HASH;
            Updaters.set(setKeyHash, composer, keyHashValue);
            Updaters.updateKeyHash(composer);
            NodeSetter setModifier = NodeSetters.SET_MODIFIER;
            Updaters.set(setModifier, composer, materialized);
            ModifierCompanion base = ModifierCompanion.INSTANCE;
            // The divider and the row below both pass 73 as their first padding value, so their
            // insets match.
            Dividers.horizontalDivider(PaddingModifiers.paddingWithDefaults(base, 73.0F, 0.0F, 0.0F, 0.0F, 14), 0.0F, 0L, composer, 6, 6);
            Modifier rowModifier = PaddingModifiers.paddingWithDefaults(SizeModifiers.heightIn(SizeModifiers.fillMaxWidth(base, 1.0F), Float.NaN,
                    DimensionResources.dimensionResource(2131166430, composer)), 73.0F, 0.0F, 0.0F, 0.0F, 14);
            VerticalAlignment centerVertically = Alignments.CENTER_VERTICALLY;
            RowPolicy rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.START, centerVertically, composer, 48);
            int rowKeyHash = Long.hashCode(composer.T);
            LocalMap rowLocalMap = composer.l();
            Modifier rowMaterialized = ModifierMaterializer.materialize(composer, rowModifier);
            composer.g0();
            if (composer.S) {
                composer.k(factory);
            } else {
                composer.p0();
            }
            Updaters.set(setMeasurePolicy, composer, rowPolicy);
            Updaters.set(setLocalMap, composer, rowLocalMap);
            KeyHashes.setCompositeKeyHash(rowKeyHash, composer, setKeyHash, composer);
            Updaters.set(setModifier, composer, rowMaterialized);
            // VersionText receives 6 as its changed value.
            VersionText(6, composer);
            if (showMore) {
                composer.c0(-753722773);
                // dirty >> 3 & 0xe moves onMoreClick's slot (bits 4-6) down into MoreLink's first
                // slot (bits 1-3). If the onMoreClick check returned true, dirty holds 32 there
                // and MoreLink gets 4; if it returned false, 16 becomes 2. Either value is nonzero
                // under & 6, so MoreLink uses it and skips its own check of onClick.
                MoreLink(onMoreClick, composer, dirty >> 3 & 0xe);
                composer.q(false);
            } else {
                composer.c0(-753665113);
                composer.q(false);
            }
            composer.q(true);
            composer.q(true);
        } else {
            composer.V();
        }
        RecomposeScopeImpl restartScope = composer.s();
        if (restartScope != null) {
            restartScope.d = new AppVersionRowRestart(showMore, onMoreClick, modifier, changed);
        }
    }

    /**
     * Wraps the bitmap in a painter whose size packs width and height into one long, and turns
     * filtering on. For a 200 by 100 bitmap, size is (200 << 32) | 100 = 858993459300; the
     * 0xffffffffL mask keeps the height from sign-extending into the width bits.
     */
    public static ImagePainter createBitmapPainter(AndroidImageBitmap image) {
        int width = image.bitmap.getWidth();
        // width in the high 32 bits, height in the low 32 bits
        long size = image.bitmap.getHeight() & 0xffffffffL | (long) width << 32;
        ImagePainter painter = new ImagePainter(image, size);
        painter.filterEnabled = true;
        return painter;
    }

    /**
     * Shows a string resource as a full-width header in the typography's headerStyle, with padding
     * values 16, 16, 16 and 0. The function takes no parameters to compare, so the skip test's
     * second argument is just changed != 0.
     */
    public static final void SectionTitle(int changed, Composer composer) {
        composer.e0(-547893720);
        if (composer.S(changed & 1, changed != 0)) {
            String title = StringResources.stringResource(2131886676, composer);
            TextStyleSpec headerStyle = ((AppTypography) composer.j(TypographyLocals.LOCAL_TYPOGRAPHY)).headerStyle;
            Texts.text(title, PaddingModifiers.paddingWithDefaults(SizeModifiers.fillMaxWidth(ModifierCompanion.INSTANCE, 1.0F), 16.0F, 16.0F, 16.0F, 0.0F, 8), 0L, 0L, 0L, null, 0L, 0, false, 0, 0, headerStyle,
                    false, composer, 48, 0, 458748);
        } else {
            composer.V();
        }
        RecomposeScopeImpl restartScope = composer.s();
        if (restartScope != null) {
            restartScope.d = new IntRestartLambda(changed, (byte) 6);
        }
    }

    /**
     * Draws one option row chosen by the runtime type of state: nothing for HeatstrokeHidden, a
     * time option for HeatstrokeTimeItem, or a single-choice list over PushKind.ENTRIES for
     * HeatstrokeKindItem. Any other type throws the error from ComposeErrors.unexpectedState. In
     * each branch both callbacks wrap onEvent and are rebuilt only when onEvent's slot reports a
     * change.
     */
    public static final void HeatstrokeOptionItem(HeatstrokeItemState state, Block onEvent, Composer composer, int changed) {
        composer.e0(-611935400);
        // State is checked with f and onEvent with h. The mask 0x13 covers bit 0 and the low bit
        // of both slots, so 18 = 2 + 16 means both checks returned false.
        int dirty = (composer.f(state) ? 4 : 2) | changed | (composer.h(onEvent) ? 32 : 16);
        if (composer.S(dirty & 1, (dirty & 0x13) != 18)) {
            // Compared by equality rather than instanceof; a state equal to
            // HeatstrokeHidden.INSTANCE draws nothing.
            if (Equality.areEqual(state, HeatstrokeHidden.INSTANCE)) {
                composer.c0(340604924);
                composer.q(false);
            } else {
                boolean isTimeItem = state instanceof HeatstrokeTimeItem;
                EmptyMarker empty = ComposerConstants.EMPTY;
                if (isTimeItem) {
                    composer.c0(1968868398);
                    String time = ((HeatstrokeTimeItem) state).time;
                    boolean eventChanged = (dirty & 0x70) == 32;
                    Object changeValue = composer.N();
                    if (eventChanged || changeValue == empty) {
                        changeValue = new ValueChangeLambda(onEvent, (byte) 14);
                        composer.m0(changeValue);
                    }
                    Block onTimeChange = (Block) changeValue;
                    Object clickValue = composer.N();
                    if (eventChanged || clickValue == empty) {
                        clickValue = new ClickLambda(onEvent, (byte) 7);
                        composer.m0(clickValue);
                    }
                    // onTimeChange and the click lambda are separate objects built from the same
                    // onEvent with different tags, 14 and 7; false, 0 and 2 are passed as fixed
                    // values.
                    TimeOptions.timeOptionItem(time, false, onTimeChange, (Function0) clickValue, composer, 0, 2);
                    composer.q(false);
                } else {
                    if (!(state instanceof HeatstrokeKindItem)) {
                        throw ComposeErrors.unexpectedState(340604121, composer, false);
                    }
                    composer.c0(1969168726);
                    String title = StringResources.stringResource(2131886672, composer);
                    composer.c0(340621152);
                    EnumEntryList entries;
                    // collectionSizeOrDefault gives the entry count when PushKind.ENTRIES is a
                    // Collection and 10 otherwise; it only sizes the list up front.
                    ArrayList options = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(entries = PushKind.ENTRIES, 10));
                    ArrayIterator iterator = new ArrayIterator(entries, (byte) 0);
                    // Options keep the order of the entries, each pairing a kind with the label
                    // found through PushKindLabels.labelRes. The list is not stored in the
                    // composer, so it is built again on every pass.
                    while (iterator.hasNext()) {
                        PushKind kind = (PushKind) iterator.next();
                        options.add(new SelectOption(kind, StringResources.stringResource(PushKindLabels.labelRes(kind), composer)));
                    }
                    composer.q(false);
                    PushKind selected = ((HeatstrokeKindItem) state).kind;
                    boolean eventChanged = (dirty & 0x70) == 32;
                    Object selectValue = composer.N();
                    if (eventChanged || selectValue == empty) {
                        selectValue = new ValueChangeLambda(onEvent, (byte) 15);
                        composer.m0(selectValue);
                    }
                    Block onSelect = (Block) selectValue;
                    Object clickValue = composer.N();
                    if (eventChanged || clickValue == empty) {
                        clickValue = new ClickLambda(onEvent, (byte) 8);
                        composer.m0(clickValue);
                    }
                    ComposeUiHelpers.selectOptionItem(title, options, selected, onSelect, (Function0) clickValue, composer, 0);
                    composer.q(false);
                }
            }
        } else {
            composer.V();
        }
        RecomposeScopeImpl restartScope = composer.s();
        if (restartScope != null) {
            restartScope.d = new ArgsRestartLambda(state, onEvent, changed, (byte) 26);
        }
    }

    /**
     * Places subtitle in the constraint scope. When subtitle is null or empty, it shows a one-line
     * placeholder string in placeholderStyle instead. Each branch makes a fresh reference from
     * scope.references().owner and constrains its content with a MultiCaseFunction that is stored
     * once per branch, with tag 2 for the subtitle and 3 for the placeholder.
     */
    public static final void ConstrainedSubtitle(ConstraintScope scope, String subtitle, Composer composer, int changed) {
        composer.e0(1298694684);
        int dirty = changed | (composer.h(scope) ? 4 : 2) | (composer.f(subtitle) ? 32 : 16);
        if (composer.S(dirty & 1, (dirty & 0x13) != 18)) {
            ModifierCompanion base = ModifierCompanion.INSTANCE;
            EmptyMarker empty = ComposerConstants.EMPTY;
            // Both null and "" count as missing; a string of spaces does not, and is shown as the
            // subtitle.
            if (subtitle != null && subtitle.length() != 0) {
                composer.c0(348062660);
                LayoutReference reference = ((ConstraintScope) scope.references().owner).createRef();
                Object constrainValue = composer.N();
                if (constrainValue == empty) {
                    constrainValue = new MultiCaseFunction((byte) 2);
                    composer.m0(constrainValue);
                }
                ComposeUiHelpers.row(ConstraintScope.constrainAs(base, reference, (Block) constrainValue), Arrangements.CENTER, null, Alignments.BOTTOM, 0, 0,
                        ComposableLambdas.rememberComposableLambda(-249740388, new TextContentLambda(subtitle, (byte) 0), composer), composer,
                        1575984, 52);
                composer.q(false);
            } else {
                composer.c0(349106244);
                LayoutReference reference = ((ConstraintScope) scope.references().owner).createRef();
                String placeholder = StringResources.stringResource(2131886831, composer);
                TextStyleSpec placeholderStyle = ((AppTypography) composer.j(TypographyLocals.LOCAL_TYPOGRAPHY)).placeholderStyle;
                Object constrainValue = composer.N();
                if (constrainValue == empty) {
                    constrainValue = new MultiCaseFunction((byte) 3);
                    composer.m0(constrainValue);
                }
                Texts.text(placeholder, ConstraintScope.constrainAs(base, reference, (Block) constrainValue), 0L, 0L, 0L, null, 0L, 0, false, 1, 0,
                        placeholderStyle, true, composer, 0, 12585984, 319484);
                composer.q(false);
            }
        } else {
            composer.V();
        }
        RecomposeScopeImpl restartScope = composer.s();
        if (restartScope != null) {
            restartScope.d = new ArgsRestartLambda(scope, subtitle, changed, (byte) 0);
        }
    }

    /**
     * Draws one settings row: a clickable row on the surface color with padding 16, a 24 dp tinted
     * icon, a weighted text column with the title and description, and then either a check mark in
     * the accent color or a 24 dp spacer. A divider inset 56 follows every row whose isLast is
     * false. A click calls the lambda built from onClick and row.
     */
    public static final void PushSettingRow(RowState row, boolean isLast, Block onClick, Composer composer, int changed) {
        composer.e0(1864773568);
        // Taken before anything is emitted, then handed to composer.u on the isLast path, which
        // returns early instead of reaching the closing calls at the end of the other path.
        int marker = composer.y();
        int dirty = changed | (composer.h(row) ? 4 : 2) | (composer.g(isLast) ? 32 : 16) | (composer.h(onClick) ? 256 : 128);
        RecomposeScopeImpl restartScope;
        PushRowRestart restart;
        if (composer.S(dirty & 1, (dirty & 0x93) != 146)) {
            ModifierCompanion base = ModifierCompanion.INSTANCE;
            Modifier fullWidth = SizeModifiers.fillMaxWidth(base, 1.0F);
            VerticalArrangement top = Arrangements.TOP;
            HorizontalAlignment start = Alignments.START;
            ColumnPolicy columnPolicy = ColumnPolicies.columnMeasurePolicy(top, start, composer, 0);
            int keyHash = Long.hashCode(composer.T);
            LocalMap localMap = composer.l();
            Modifier materialized = ModifierMaterializer.materialize(composer, fullWidth);
            composer.g0();
            boolean inserting = composer.S;
            NodeFactory factory = UiNodeConstructors.CONSTRUCTOR;
            if (inserting) {
                composer.k(factory);
            } else {
                composer.p0();
            }
            NodeSetter setMeasurePolicy = NodeSetters.SET_MEASURE_POLICY;
            Updaters.set(setMeasurePolicy, composer, columnPolicy);
            NodeSetter setLocalMap = NodeSetters.SET_LOCAL_MAP;
            Updaters.set(setLocalMap, composer, localMap);
            Integer keyHashValue = keyHash;
            NodeSetter setKeyHash = NodeSetters.SET_KEY_HASH;
            Updaters.set(setKeyHash, composer, keyHashValue);
            Updaters.updateKeyHash(composer);
            NodeSetter setModifier = NodeSetters.SET_MODIFIER;
            Updaters.set(setModifier, composer, materialized);
            composer.c0(-311176983);
            Modifier rowWidth = SizeModifiers.fillMaxWidth(base, 1.0F);
            LocalKey colorsKey = ColorLocals.LOCAL_COLORS;
            long surface = ((AppColors) composer.j(colorsKey)).surface;
            ShapeValue rectangle = DrawModifiers.RECTANGLE;
            Modifier background = ColorModifiers.background(rowWidth, surface, rectangle);
            boolean clickChanged = (dirty & 0x380) == 256;
            // The click lambda depends on both row and onClick. The || skips the h(row) call when
            // the row slot already reads 4, while | still folds in the onClick result.
            boolean rowChanged = ((dirty & 0xe) == 4 || composer.h(row)) | clickChanged;
            Object clickValue = composer.N();
            if (rowChanged || clickValue == ComposerConstants.EMPTY) {
                clickValue = new RowClickLambda(onClick, row, (byte) 8);
                composer.m0(clickValue);
            }
            // Padding comes after clickable in the chain, so the 16 dp inset lies inside the
            // clickable area.
            Modifier rowModifier = PaddingModifiers.paddingAll(ClickableModifiers.clickable(background, false, (Function0) clickValue, 15), 16.0F);
            VerticalAlignment centerVertically = Alignments.CENTER_VERTICALLY;
            RowPolicy rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.START, centerVertically, composer, 48);
            int rowKeyHash = Long.hashCode(composer.T);
            LocalMap rowLocalMap = composer.l();
            Modifier rowMaterialized = ModifierMaterializer.materialize(composer, rowModifier);
            composer.g0();
            if (composer.S) {
                composer.k(factory);
            } else {
                composer.p0();
            }
            Updaters.set(setMeasurePolicy, composer, rowPolicy);
            Updaters.set(setLocalMap, composer, rowLocalMap);
            KeyHashes.setCompositeKeyHash(rowKeyHash, composer, setKeyHash, composer);
            Updaters.set(setModifier, composer, rowMaterialized);
            ResourcePainter icon = ImageSource.painterResource(row.iconRes, composer, 0);
            Modifier iconSize = SizeModifiers.size(base, 24.0F);
            long iconTint = ((AppColors) composer.j(colorsKey)).iconTint;
            WeatherUiUtilKt.image(icon, null, iconSize, null, null, 0.0F, new BlendColorFilter(5, iconTint), composer, 440, 56);
            // Weight 1.0 with fill true lets the text column take the width left between the icon
            // and the trailing check mark or spacer.
            Modifier textModifier = PaddingModifiers.paddingSymmetricWithDefaults(new LayoutWeightElement(1.0F, true), 16.0F, 0.0F, 2);
            ColumnPolicy textPolicy = ColumnPolicies.columnMeasurePolicy(top, start, composer, 0);
            int textKeyHash = Long.hashCode(composer.T);
            LocalMap textLocalMap = composer.l();
            Modifier textMaterialized = ModifierMaterializer.materialize(composer, textModifier);
            composer.g0();
            if (composer.S) {
                composer.k(factory);
            } else {
                composer.p0();
            }
            Updaters.set(setMeasurePolicy, composer, textPolicy);
            Updaters.set(setLocalMap, composer, textLocalMap);
            KeyHashes.setCompositeKeyHash(textKeyHash, composer, setKeyHash, composer);
            Updaters.set(setModifier, composer, textMaterialized);
            String title = StringResources.stringResource(row.titleRes, composer);
            LocalKey typographyKey = TypographyLocals.LOCAL_TYPOGRAPHY;
            Texts.text(title, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, ((AppTypography) composer.j(typographyKey)).titleStyle, false, composer, 0, 0, 458750);
            String description = row.description;
            TextStyleSpec captionStyle = ((AppTypography) composer.j(typographyKey)).captionStyle;
            Texts.text(description, PaddingModifiers.paddingWithDefaults(base, 0.0F, 4.0F, 0.0F, 0.0F, 13), 0L, 0L, 0L, null, 0L, 0, false, 0, 0, captionStyle, false, composer, 48, 0,
                    458748);
            composer.q(true);
            // When the row is not checked, a 24 dp spacer takes the check mark's place at the end
            // of the row.
            if (row.checked) {
                composer.c0(-2054648788);
                ResourcePainter check = ImageSource.painterResource(2131231275, composer, 0);
                long accent = ((AppColors) composer.j(colorsKey)).accent;
                WeatherUiUtilKt.image(check, null, null, null, null, 0.0F, new BlendColorFilter(5, accent), composer, 56, 60);
                composer.q(false);
            } else {
                composer.c0(-2054375988);
                Spacers.spacer(composer, SizeModifiers.size(base, 24.0F));
                composer.q(false);
            }
            composer.q(true);
            // The last row skips the divider and registers its restart lambda here with tag 0;
            // other rows fall through and register it below with tag 1.
            if (isLast) {
                composer.u(marker);
                restartScope = composer.s();
                if (restartScope != null) {
                    restart = new PushRowRestart(row, isLast, onClick, changed, (byte) 0);
                    restartScope.d = restart;
                    return;
                }
                return;
            }
            // The divider is drawn over the surface color and padded with 56 as its first value.
            Dividers.horizontalDivider(PaddingModifiers.paddingWithDefaults(ColorModifiers.background(base, ((AppColors) composer.j(colorsKey)).surface, rectangle), 56.0F, 0.0F, 0.0F, 0.0F, 14), 0.0F, 0L, composer, 0, 6);
            composer.q(false);
            composer.q(true);
        } else {
            composer.V();
        }
        restartScope = composer.s();
        if (restartScope == null) {
            return;
        }
        restart = new PushRowRestart(row, isLast, onClick, changed, (byte) 1);
        restartScope.d = restart;
    }

    /**
     * Lays out two texts in the constraint scope: a notice string with a tinted drawable painted
     * behind it, and a link string. Each text's constraints are built from the other text's
     * reference, so the two are placed relative to each other. If the drawable cannot be loaded,
     * it reports an illegal argument and returns without registering a restart lambda.
     */
    public static final void NoticeTexts(ConstraintScope scope, Composer composer, int changed) {
        composer.e0(1198656506);
        int dirty = changed | (composer.h(scope) ? 4 : 2);
        if (composer.S(dirty & 1, (dirty & 3) != 2)) {
            ConstraintScope refsScope = (ConstraintScope) scope.references().owner;
            LayoutReference noticeRef = refsScope.createRef();
            LayoutReference linkRef = refsScope.createRef();
            Context context = (Context) composer.j(CompositionLocals.LOCAL_CONTEXT);
            // The theme's icon tint is converted to an ARGB int because Drawable.setTint takes an
            // int.
            int tint = ColorModifiers.toArgb(((AppColors) composer.j(ColorLocals.LOCAL_COLORS)).iconTint);
            Drawable drawable = UiUtils.getDrawable(context, 2131231272);
            if (drawable == null) {
                ErrorReporter.illegalArgument("Drawable not found.");
                return;
            }
            // mutate() before setTint gives this drawable its own state, so the tint does not
            // carry over to other drawables loaded from the same resource.
            drawable.mutate();
            drawable.setTint(tint);
            String notice = StringResources.stringResource(2131886494, composer);
            LocalKey typographyKey = TypographyLocals.LOCAL_TYPOGRAPHY;
            TextStyleSpec noticeStyle = ((AppTypography) composer.j(typographyKey)).noticeStyle;
            boolean drawableChanged = composer.h(drawable);
            Object drawValue = composer.N();
            EmptyMarker empty = ComposerConstants.EMPTY;
            if (drawableChanged || drawValue == empty) {
                drawValue = new DrawableDrawLambda(drawable, (byte) 0);
                composer.m0(drawValue);
            }
            Block drawBlock = (Block) drawValue;
            ModifierCompanion base = ModifierCompanion.INSTANCE;
            // drawBehind comes before padding in the chain, so the drawable also covers the padded
            // area.
            Modifier noticeModifier = PaddingModifiers.padding(DrawModifiers.drawBehind(base, drawBlock), 10.0F, 3.0F, 10.0F, 10.0F);
            boolean linkRefChanged = composer.f(linkRef);
            Object noticeConstraints = composer.N();
            // The notice's constraints capture linkRef and are rebuilt only when linkRef's check
            // reports a change; the link's constraints below mirror this with noticeRef.
            if (linkRefChanged || noticeConstraints == empty) {
                noticeConstraints = new ConstrainLambda(linkRef, (byte) 0);
                composer.m0(noticeConstraints);
            }
            Texts.text(notice, ConstraintScope.constrainAs(noticeModifier, noticeRef, (Block) noticeConstraints), 0L, 0L, 0L, null, 0L, 0, false, 1, 0, noticeStyle, true, composer, 0, 12585984, 319484);
            String link = StringResources.stringResource(2131886516, composer);
            TextStyleSpec bodyStyle = ((AppTypography) composer.j(typographyKey)).bodyStyle;
            boolean noticeRefChanged = composer.f(noticeRef);
            Object linkConstraints = composer.N();
            if (noticeRefChanged || linkConstraints == empty) {
                linkConstraints = new ConstrainLambda(noticeRef, (byte) 1);
                composer.m0(linkConstraints);
            }
            Texts.text(link, ConstraintScope.constrainAs(base, linkRef, (Block) linkConstraints), 0L, 0L, 0L, null, 0L, 0, false, 1, 0, bodyStyle, true, composer, 0, 12585984, 319484);
        } else {
            composer.V();
        }
        RecomposeScopeImpl restartScope = composer.s();
        if (restartScope != null) {
            restartScope.d = new ScopeRestartLambda(scope, changed, (byte) 2);
        }
    }

    /**
     * Shows a lazy column that fills the available size on the background color, with items built
     * by HeatstrokeListContent from a text provider, state and onEvent. A new text provider is
     * made from the current context on every pass, and its check joins those of state and onEvent
     * in deciding whether the content block is rebuilt.
     */
    public static final void HeatstrokeSettingsList(HeatstrokeUiState state, Block onEvent, Composer composer, int changed) {
        composer.e0(362126352);
        int dirty = (composer.h(state) ? 4 : 2) | changed | (composer.h(onEvent) ? 32 : 16);
        if (composer.S(dirty & 1, (dirty & 0x13) != 18)) {
            HeatstrokeTextProvider textProvider = new HeatstrokeTextProvider((Context) composer.j(CompositionLocals.LOCAL_CONTEXT));
            Modifier background = ColorModifiers.background(SizeModifiers.FILL_MAX_SIZE, ((AppColors) composer.j(ColorLocals.LOCAL_COLORS)).background, DrawModifiers.RECTANGLE);
            boolean providerChanged = composer.h(textProvider);
            // (dirty & 0xe) == 4 reuses the state result already in dirty; the || calls
            // composer.h(state) again only when that slot does not read 4.
            boolean contentChanged = ((dirty & 0xe) == 4 || composer.h(state)) | providerChanged | ((dirty & 0x70) == 32);
            Object contentValue = composer.N();
            if (contentChanged || contentValue == ComposerConstants.EMPTY) {
                contentValue = new HeatstrokeListContent(textProvider, state, onEvent, (byte) 18);
                composer.m0(contentValue);
            }
            LazyLists.lazyColumn(0, 510, null, null, null, null, (Block) contentValue, composer, null, background, null, false);
        } else {
            composer.V();
        }
        RecomposeScopeImpl restartScope = composer.s();
        if (restartScope != null) {
            restartScope.d = new HeatstrokeContentLambda(state, onEvent, changed);
        }
    }

    /**
     * Opens the heatstroke push settings screen. It gets the view model for the current
     * ViewModelStoreOwner through the Hilt-aware factory, starts three effects, and then draws the
     * scaffold from uiState and the option item from itemState. Both draw calls send events to the
     * view model's onEvent through a function reference, rebuilt only when the view model check
     * reports a change. Without a store owner it reports an illegal state and returns before
     * registering a restart lambda.
     */
    public static final void PushConfigurationHeatstrokeScreen(int changed, Function0 onBack, Composer composer) {
        composer.e0(301460259);
        int dirty = (composer.h(onBack) ? 4 : 2) | changed;
        if (composer.S(dirty & 1, (dirty & 3) != 2)) {
            ViewStoreOwner owner = ViewModelStores.current(composer);
            if (owner == null) {
                ErrorReporter.illegalState("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                return;
            }
            FactoryProvider factory = HiltFactories.createFactory(ViewModelOwners.defaultFactory(owner), composer);
            CreationExtras extras = ViewModelOwners.defaultExtras(owner);
            PushConfigurationHeatstrokeViewModel viewModel = (PushConfigurationHeatstrokeViewModel) ViewModels.get(Reflections.FACTORY.kotlinClass(PushConfigurationHeatstrokeViewModel.class), owner, factory, extras, composer);
            boolean viewModelChanged = composer.h(viewModel);
            Object startValue = composer.N();
            EmptyMarker empty = ComposerConstants.EMPTY;
            if (viewModelChanged || startValue == empty) {
                startValue = new ViewModelStartLambda((byte) 14, null, viewModel);
                composer.m0(startValue);
            }
            Function2 start = (Function2) startValue;
            Unit unit = Unit.INSTANCE;
            // All three effects on this screen use Unit.INSTANCE as their key.
            Effects.launchedEffect(start, composer, unit);
            MutableValue currentOnBack = ComposeUtilsKt.rememberUpdatedState(onBack, composer);
            ScreenLifecycle lifecycleOwner = (ScreenLifecycle) composer.j(LifecycleLocals.LOCAL_LIFECYCLE_OWNER);
            boolean firstEffectChanged = composer.h(viewModel) | composer.h(lifecycleOwner) | composer.f(currentOnBack);
            Object firstEffectValue = composer.N();
            if (firstEffectChanged || firstEffectValue == empty) {
                // The two effects differ only in their tag, 0 and 1; both receive the view model,
                // the lifecycle owner and the updated onBack state rather than onBack itself.
                HeatstrokeEffectLambda effect = new HeatstrokeEffectLambda(viewModel, lifecycleOwner, currentOnBack, null, (byte) 0);
                composer.m0(effect);
                firstEffectValue = effect;
            }
            Effects.launchedEffect((Function2) firstEffectValue, composer, unit);
            boolean secondEffectChanged = composer.h(viewModel) | composer.h(lifecycleOwner) | composer.f(currentOnBack);
            Object secondEffectValue = composer.N();
            if (secondEffectChanged || secondEffectValue == empty) {
                HeatstrokeEffectLambda effect = new HeatstrokeEffectLambda(viewModel, lifecycleOwner, currentOnBack, null, (byte) 1);
                composer.m0(effect);
                secondEffectValue = effect;
            }
            Effects.launchedEffect((Function2) secondEffectValue, composer, unit);
            HeatstrokeUiState uiState = (HeatstrokeUiState) StateFlows.collectAsState(viewModel.uiState, composer).getValue();
            boolean uiEventChanged = composer.h(viewModel);
            Object uiEventValue = composer.N();
            if (uiEventChanged || uiEventValue == empty) {
                EventFunctionReference reference = new EventFunctionReference(1, viewModel, PushConfigurationHeatstrokeViewModel.class, "onEvent",
                        "onEvent(Ljp/co/weltalin/android/weather/ui/menu/settings/push/PushConfigurationHeatstrokeViewModel$UiEvent;)V",
                        0, (byte) 26);
                composer.m0(reference);
                uiEventValue = reference;
            }
            // changed is 8 here; HeatstrokeScaffold still runs its own onEvent check because 8 &
            // 0x30 is 0.
            HeatstrokeScaffold(uiState, (Block) (EventReference) uiEventValue, composer, 8);
            HeatstrokeItemState itemState = (HeatstrokeItemState) StateFlows.collectAsState(viewModel.itemState, composer).getValue();
            boolean itemEventChanged = composer.h(viewModel);
            Object itemEventValue = composer.N();
            if (itemEventChanged || itemEventValue == empty) {
                EventFunctionReference reference = new EventFunctionReference(1, viewModel, PushConfigurationHeatstrokeViewModel.class, "onEvent",
                        "onEvent(Ljp/co/weltalin/android/weather/ui/menu/settings/push/PushConfigurationHeatstrokeViewModel$UiEvent;)V",
                        0, (byte) 27);
                composer.m0(reference);
                itemEventValue = reference;
            }
            // A changed value of 0 makes HeatstrokeOptionItem check both of its arguments itself.
            HeatstrokeOptionItem(itemState, (Block) (EventReference) itemEventValue, composer, 0);
        } else {
            composer.V();
        }
        RecomposeScopeImpl restartScope = composer.s();
        if (restartScope != null) {
            restartScope.d = new CallbackRestartLambda(onBack, changed, (byte) 18);
        }
    }

    /**
     * Wraps the list content in the shared settings scaffold with a title resource and a back
     * action built from onEvent. The onEvent check is skipped when the caller already put bits
     * into changed & 0x30, so a caller that knows the answer can pass it in.
     */
    public static final void HeatstrokeScaffold(HeatstrokeUiState state, Block onEvent, Composer composer, int changed) {
        composer.e0(148955932);
        int dirty = (composer.h(state) ? 4 : 2) | changed;
        // Only when bits 4 and 5 of changed are both clear does this function check onEvent
        // itself; otherwise the caller's bits for that slot stand.
        if ((changed & 0x30) == 0) {
            dirty |= composer.h(onEvent) ? 32 : 16;
        }
        if (composer.S(dirty & 1, (dirty & 0x13) != 18)) {
            String title = StringResources.stringResource(2131886618, composer);
            boolean eventChanged = (dirty & 0x70) == 32;
            Object backValue = composer.N();
            if (eventChanged || backValue == ComposerConstants.EMPTY) {
                backValue = new ClickLambda(onEvent, (byte) 9);
                composer.m0(backValue);
            }
            SettingsScaffolds.settingsScaffold(title, (Function0) backValue, ComposableLambdas.rememberComposableLambda(166349583, new HeatstrokeContentLambda(state, onEvent), composer), composer, 384);
        } else {
            composer.V();
        }
        RecomposeScopeImpl restartScope = composer.s();
        if (restartScope != null) {
            restartScope.d = new HeatstrokeScaffoldRestart((byte) 3, changed, onEvent, state);
        }
    }

    /**
     * Lazy column of push settings that fills the available size on the background color. Its
     * items come from SettingsPushListContent over state and onEvent, rebuilt when either
     * argument's slot reports a change.
     */
    public static final void SettingsPushList(SettingsPushUiState state, Block onEvent, Composer composer, int changed) {
        composer.e0(-1188400768);
        int dirty = (composer.h(state) ? 4 : 2) | changed | (composer.h(onEvent) ? 32 : 16);
        if (composer.S(dirty & 1, (dirty & 0x13) != 18)) {
            Modifier background = ColorModifiers.background(SizeModifiers.FILL_MAX_SIZE, ((AppColors) composer.j(ColorLocals.LOCAL_COLORS)).background, DrawModifiers.RECTANGLE);
            // (dirty & 0xe) == 4 reuses the state result already in dirty, so composer.h(state)
            // runs a second time only when that slot does not read 4.
            boolean contentChanged = ((dirty & 0xe) == 4 || composer.h(state)) | ((dirty & 0x70) == 32);
            Object contentValue = composer.N();
            if (contentChanged || contentValue == ComposerConstants.EMPTY) {
                contentValue = new SettingsPushListContent(state, onEvent, (byte) 29);
                composer.m0(contentValue);
            }
            LazyLists.lazyColumn(0, 510, null, null, null, null, (Block) contentValue, composer, null, background, null, false);
        } else {
            composer.V();
        }
        RecomposeScopeImpl restartScope = composer.s();
        if (restartScope != null) {
            restartScope.d = new SettingsPushLambda(state, onEvent, changed, (byte) 2);
        }
    }

    /**
     * Opens the push settings screen. It gets SettingsPushViewModel for the current store owner,
     * starts an effect keyed on Unit and registers a resume handler. It then launches one effect
     * holding the view model, the lifecycle owner, the context and updated state for all three
     * navigation callbacks. Finally it draws SettingsPushScaffold from the collected uiState, with
     * events sent to the view model's onEvent.
     */
    public static final void SettingsPushScreen(Function0 onBack, Function0 onOpenSettings, Function0 onOpenDetail, Composer composer, int changed) {
        composer.e0(1816710129);
        int dirty = changed | (composer.h(onBack) ? 4 : 2) | (composer.h(onOpenSettings) ? 32 : 16) | (composer.h(onOpenDetail) ? 256 : 128);
        if (composer.S(dirty & 1, (dirty & 0x93) != 146)) {
            ViewStoreOwner owner = ViewModelStores.current(composer);
            if (owner == null) {
                ErrorReporter.illegalState("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                return;
            }
            FactoryProvider factory = HiltFactories.createFactory(ViewModelOwners.defaultFactory(owner), composer);
            CreationExtras extras = ViewModelOwners.defaultExtras(owner);
            SettingsPushViewModel viewModel = (SettingsPushViewModel) ViewModels.get(Reflections.FACTORY.kotlinClass(SettingsPushViewModel.class), owner, factory, extras, composer);
            boolean viewModelChanged = composer.h(viewModel);
            Object startValue = composer.N();
            EmptyMarker empty = ComposerConstants.EMPTY;
            if (viewModelChanged || startValue == empty) {
                startValue = new SettingsSuspendLambda((byte) 1, null, viewModel);
                composer.m0(startValue);
            }
            Function2 start = (Function2) startValue;
            Unit unit = Unit.INSTANCE;
            Effects.launchedEffect(start, composer, unit);
            boolean resumeChanged = composer.h(viewModel);
            Object resumeValue = composer.N();
            if (resumeChanged || resumeValue == empty) {
                resumeValue = new SettingsClickHandler(viewModel, (byte) 18);
                composer.m0(resumeValue);
            }
            // The resume handler wraps the view model and is rebuilt only when the view model
            // check reports a change.
            LifecycleEffects.onResume(null, (Block) resumeValue, composer, 6);
            Context context = (Context) composer.j(CompositionLocals.LOCAL_CONTEXT);
            MutableValue currentOnBack = ComposeUtilsKt.rememberUpdatedState(onBack, composer);
            MutableValue currentOnOpenSettings = ComposeUtilsKt.rememberUpdatedState(onOpenSettings, composer);
            MutableValue currentOnOpenDetail = ComposeUtilsKt.rememberUpdatedState(onOpenDetail, composer);
            ScreenLifecycle lifecycleOwner = (ScreenLifecycle) composer.j(LifecycleLocals.LOCAL_LIFECYCLE_OWNER);
            // The three callbacks enter the effect as updated state holders, and the checks here
            // are made on those holders, not on the lambdas passed in.
            boolean effectChanged = composer.h(viewModel) | composer.h(lifecycleOwner) | composer.f(currentOnBack) | composer.h(context) | composer.f(currentOnOpenSettings) | composer.f(currentOnOpenDetail);
            Object effectValue = composer.N();
            if (effectChanged || effectValue == empty) {
                effectValue = new SettingsScreenHolder(viewModel, lifecycleOwner, context, currentOnBack, currentOnOpenSettings, currentOnOpenDetail, null);
                composer.m0(effectValue);
            }
            Effects.launchedEffect((Function2) effectValue, composer, unit);
            SettingsPushUiState uiState = (SettingsPushUiState) StateFlows.collectAsState(viewModel.uiState, composer).getValue();
            boolean eventChanged = composer.h(viewModel);
            Object eventValue = composer.N();
            if (eventChanged || eventValue == empty) {
                SettingsEventHandler reference = new SettingsEventHandler(1, viewModel, SettingsPushViewModel.class, "onEvent",
                        "onEvent(Ljp/co/weltalin/android/weather/ui/menu/settings/SettingsPushViewModel$UiEvent;)V", 0,
                        (byte) 20);
                composer.m0(reference);
                eventValue = reference;
            }
            SettingsPushScaffold(uiState, (Block) (EventReference) eventValue, composer, 8);
        } else {
            composer.V();
        }
        RecomposeScopeImpl restartScope = composer.s();
        if (restartScope != null) {
            restartScope.d = new RestartGroupLambda(onBack, onOpenSettings, onOpenDetail, changed, (byte) 19);
        }
    }

    /**
     * Built like HeatstrokeScaffold, but it always checks onEvent itself: a title from a resource,
     * a back action wrapping onEvent, and content given by a SettingsPushLambda over state and
     * onEvent.
     */
    public static final void SettingsPushScaffold(SettingsPushUiState state, Block onEvent, Composer composer, int changed) {
        composer.e0(-805532980);
        int dirty = (composer.h(state) ? 4 : 2) | changed | (composer.h(onEvent) ? 32 : 16);
        if (composer.S(dirty & 1, (dirty & 0x13) != 18)) {
            String title = StringResources.stringResource(2131886756, composer);
            boolean eventChanged = (dirty & 0x70) == 32;
            Object backValue = composer.N();
            if (eventChanged || backValue == ComposerConstants.EMPTY) {
                backValue = new PushClickHandler(onEvent, (byte) 15);
                composer.m0(backValue);
            }
            SettingsScaffolds.settingsScaffold(title, (Function0) backValue, ComposableLambdas.rememberComposableLambda(1149588409, new SettingsPushLambda(state, onEvent), composer), composer, 384);
        } else {
            composer.V();
        }
        RecomposeScopeImpl restartScope = composer.s();
        if (restartScope != null) {
            restartScope.d = new SettingsPushLambda(state, onEvent, changed, (byte) 1);
        }
    }

    /**
     * Draws a clickable row with padding values 4 and 12. The row holds a one-line link label at
     * most 94 wide and a 9 dp arrow image, 2 from the label and tinted with the secondary icon
     * color. The click lambda wraps onClick and is rebuilt only when onClick's slot reads 4.
     */
    public static final void MoreLink(Block onClick, Composer composer, int changed) {
        composer.e0(-158994695);
        int dirty;
        // (changed & 6) == 0 means the caller left onClick's slot empty, so it is checked here;
        // AppVersionRow fills this slot, and this function then uses the value it was given.
        if ((changed & 6) == 0) {
            dirty = changed | (composer.h(onClick) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if (composer.S(dirty & 1, (dirty & 3) != 2)) {
            ModifierCompanion base = ModifierCompanion.INSTANCE;
            Modifier padded = PaddingModifiers.paddingSymmetric(base, 4.0F, 12.0F);
            boolean clickChanged = (dirty & 0xe) == 4;
            Object clickValue = composer.N();
            if (clickChanged || clickValue == ComposerConstants.EMPTY) {
                clickValue = new ClickInvokeLambda(onClick, (byte) 1);
                composer.m0(clickValue);
            }
            Modifier clickable = ClickableModifiers.clickable(padded, false, (Function0) clickValue, 15);
            RowPolicy rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.START, Alignments.TOP, composer, 0);
            int keyHash = Long.hashCode(composer.T);
            LocalMap localMap = composer.l();
            Modifier materialized = ModifierMaterializer.materialize(composer, clickable);
            composer.g0();
            if (composer.S) {
                composer.k(UiNodeConstructors.CONSTRUCTOR);
            } else {
                composer.p0();
            }
            Updaters.set(NodeSetters.SET_MEASURE_POLICY, composer, rowPolicy);
            Updaters.set(NodeSetters.SET_LOCAL_MAP, composer, localMap);
            Integer keyHashValue = keyHash;
            Updaters.set(NodeSetters.SET_KEY_HASH, composer, keyHashValue);
            Updaters.updateKeyHash(composer);
            Updaters.set(NodeSetters.SET_MODIFIER, composer, materialized);
            String label = StringResources.stringResource(2131886518, composer);
            TextStyleSpec linkStyle = ((AppTypography) composer.j(TypographyLocals.LOCAL_TYPOGRAPHY)).linkStyle;
            Texts.text(label, SizeModifiers.widthIn(base, 0.0F, 94.0F, 1), 0L, 0L, 0L, null, 0L, 0, false, 1, 0, linkStyle, true, composer, 48, 12585984, 319484);
            ResourcePainter arrow = ImageSource.painterResource(2131231244, composer, 0);
            Modifier arrowModifier = SizeModifiers.size(PaddingModifiers.paddingWithDefaults(base, 2.0F, 0.0F, 0.0F, 0.0F, 14), 9.0F);
            long arrowTint = ((AppColors) composer.j(ColorLocals.LOCAL_COLORS)).secondaryIcon;
            WeatherUiUtilKt.image(arrow, null, arrowModifier, null, null, 0.0F, new BlendColorFilter(5, arrowTint), composer, 440, 56);
            composer.q(true);
        } else {
            composer.V();
        }
        RecomposeScopeImpl restartScope = composer.s();
        if (restartScope != null) {
            restartScope.d = new BlockRestartLambda(onClick, changed, (byte) 1);
        }
    }

    /**
     * Shows a bottom-aligned row with weight 1 whose text comes from a version string held in
     * stored mutable state. The long-click lambda and the row content receive that same state
     * object; the plain click uses a stored default lambda. None of the three objects depends on
     * an argument, so each is made once and never rebuilt.
     */
    public static final void VersionText(int changed, Composer composer) {
        composer.e0(-1229540720);
        if (composer.S(changed & 1, (changed & 3) != 2)) {
            Object versionValue = composer.N();
            EmptyMarker empty = ComposerConstants.EMPTY;
            if (versionValue == empty) {
                versionValue = ComposeUtilsKt.mutableStateOf("11.38.0");
                composer.m0(versionValue);
            }
            MutableValue version = (MutableValue) versionValue;
            Modifier padded = PaddingModifiers.paddingSymmetricWithDefaults(ModifierCompanion.INSTANCE, 0.0F, 4.0F, 1);
            Object longClickValue = composer.N();
            if (longClickValue == empty) {
                longClickValue = new VersionClickLambda(version, (byte) 0);
                composer.m0(longClickValue);
            }
            Function0 onLongClick = (Function0) longClickValue;
            Object clickValue = composer.N();
            if (clickValue == empty) {
                clickValue = new DefaultLambdas((byte) 17);
                composer.m0(clickValue);
            }
            Modifier clickable = ClickableModifiers.combinedClickable(padded, null, onLongClick, (Function0) clickValue, 188);
            float weight = 1.0F;
            if (!(1.0F > 0.0)) {
                Checks.illegalArgument("invalid weight; must be greater than zero");
            }
            ComposeUiHelpers.row(clickable.c(new LayoutWeightElement(1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : weight, true)), null, null, Alignments.BOTTOM, 0, 0,
                    ComposableLambdas.rememberComposableLambda(-22363573, new VersionTextContent(version, (byte) 0), composer), composer, 1575936, 54);
        } else {
            composer.V();
        }
        RecomposeScopeImpl restartScope = composer.s();
        if (restartScope != null) {
            restartScope.d = new VersionRestart(changed);
        }
    }

    /**
     * Adds page up, down, left and right accessibility actions to info for each such action the
     * node's semantics define, keeping each action's label. Nothing is added for a node that
     * PlatformUtils.isEnabled rejects or whose role value is 8; a node with no role still gets its
     * actions. Each lookup stands alone, so a node may expose any subset of the four.
     */
    public static final void addPageActions(AccessibilityNodeWrapper info, NodeSemantics node) {
        SemanticsConfig config = node.config;
        PropertyMap props = config.props;
        SemanticsKey roleKey = SemanticsProps.ROLE;
        Object roleValue = config.props.get(roleKey);
        Object none = null;
        // The conditional casts change nothing; a missing key leaves the variable null, and the
        // matching action is skipped.
        RoleValue role = (RoleValue) (roleValue == null ? null : roleValue);
        if (PlatformUtils.isEnabled(node) && (role == null || role.value != 8)) {
            Object pageUpValue = props.get(SemanticsActionKeys.PAGE_UP);
            LabeledAction pageUp = (LabeledAction) (pageUpValue == null ? null : pageUpValue);
            if (pageUp != null) {
                info.addAction(new PageAction(android.R.id.accessibilityActionPageUp, pageUp.label));
            }
            Object pageDownValue = props.get(SemanticsActionKeys.PAGE_DOWN);
            LabeledAction pageDown = (LabeledAction) (pageDownValue == null ? null : pageDownValue);
            if (pageDown != null) {
                info.addAction(new PageAction(android.R.id.accessibilityActionPageDown, pageDown.label));
            }
            Object pageLeftValue = props.get(SemanticsActionKeys.PAGE_LEFT);
            LabeledAction pageLeft = (LabeledAction) (pageLeftValue == null ? null : pageLeftValue);
            if (pageLeft != null) {
                info.addAction(new PageAction(android.R.id.accessibilityActionPageLeft, pageLeft.label));
            }
            Object pageRightValue = props.get(SemanticsActionKeys.PAGE_RIGHT);
            LabeledAction pageRight = (LabeledAction) (pageRightValue != null ? pageRightValue : none);
            if (pageRight != null) {
                info.addAction(new PageAction(android.R.id.accessibilityActionPageRight, pageRight.label));
            }
        }
    }

    /**
     * Creates the shared ServiceWakeLock on first use and sets its referenceCounted flag while
     * holding the lock's own monitor; later calls return at once. The null test itself takes no
     * lock, so callers reach it inside synchronized (wakeLockLock), as startWakefulService does.
     */
    public static void initWakeLock(Context context) {
        if (wakeLock == null) {
            ServiceWakeLock lock = new ServiceWakeLock(context);
            wakeLock = lock;
            synchronized (lock.lock) {
                lock.referenceCounted = true;
                return;
            }
        }
    }

    /**
     * Returns name extended by one segment, which first passes through SimpleName.identifier.
     */
    public static final QualifiedName child(QualifiedName name, String segment) {
        return name.child(SimpleName.identifier(segment));
    }

    /**
     * Releases the wake lock for an intent that startWakefulService marked. It clears the mark
     * first, so calling it twice for the same intent releases only once. Intents without the mark,
     * and calls made before any wake lock exists, change nothing.
     */
    public static void completeWakefulIntent(Intent intent) {
        synchronized (wakeLockLock) {
            if (wakeLock != null && intent.getBooleanExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", false)) {
                intent.putExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", false);
                wakeLock.release();
            }
        }
    }

    /**
     * Adds to set each class in scope that has a direct supertype passing TypeChecks.isSubclassOf
     * against target's default type; with recursive, nested class scopes are searched too. An
     * expected declaration is replaced by whatever the scope resolves under its name: that class,
     * the class behind an alias, or nothing, in which case it is skipped. The LinkedHashSet keeps
     * discovery order and ignores repeats.
     */
    public static final void collectSubclasses(ClassEntry target, LinkedHashSet set, DescriptorScope scope, boolean recursive) {
        // Only classifiers are requested; any other declaration fails the instanceof test below
        // and is passed over.
        for (Declaration declaration : (Collection<Declaration>) DescriptorScopes.contributedDescriptors(scope, KindFilters.CLASSIFIERS, 2)) {
            if (declaration instanceof ClassEntry) {
                ClassEntry candidate = (ClassEntry) declaration;
                if (candidate.isExpect()) {
                    SimpleName name = candidate.getName();
                    Classifier classifier = scope.classifier(name, LookupLocation.WHEN_GET_ALL_DESCRIPTORS);
                    if (classifier instanceof ClassEntry) {
                        candidate = (ClassEntry) classifier;
                    } else if (classifier instanceof AliasDescriptor) {
                        candidate = ((AliasDescriptor) classifier).classDescriptor();
                    } else {
                        candidate = null;
                    }
                }
                if (candidate == null) {
                    continue;
                }
                int checkMode = TypeChecks.MODE;
                // Stops at the first matching supertype, so a class is added once even when
                // several supertypes match.
                for (TypeRef supertype : (Collection<TypeRef>) candidate.typeConstructor().supertypes()) {
                    if (TypeChecks.isSubclassOf(supertype, target.defaultType())) {
                        set.add(candidate);
                        break;
                    }
                }
                // Recursion into the inner scope happens whether or not the candidate was added,
                // so nested subclasses inside a class that does not match are still found.
                if (recursive) {
                    DescriptorScope innerScope = candidate.innerScope();
                    collectSubclasses(target, set, innerScope, recursive);
                }
            }
        }
    }

    /**
     * Merges scopes into one. EmptyScope.INSTANCE entries are dropped, and ChainedScope entries
     * are replaced by their own scopes, one level deep. If no scopes remain the result is
     * EmptyScope.INSTANCE, if one remains it is that scope itself, and if more remain it is a new
     * ChainedScope under debugName. For example, [A, empty, Chained(B, C)] gives a ChainedScope of
     * A, B and C, while [empty, A] gives A unchanged.
     */
    public static DescriptorScope createMergedScope(String debugName, Iterable scopes) {
        MergedList merged = new MergedList();
        Iterator iterator = scopes.iterator();
        EmptyScope empty;
        while (true) {
            boolean hasNext = iterator.hasNext();
            // Set on every pass only so it is assigned when the loop breaks; it is the same
            // singleton each time.
            empty = EmptyScope.INSTANCE;
            if (!hasNext) {
                break;
            }
            DescriptorScope scope = (DescriptorScope) iterator.next();
            // Identity comparison, so only the EmptyScope.INSTANCE singleton is dropped.
            if (scope != empty) {
                if (scope instanceof ChainedScope) {
                    ArrayCollections.addAll(merged, ((ChainedScope) scope).scopes);
                    continue;
                }
                merged.add(scope);
            }
        }
        int count = merged.count;
        if (count != 0) {
            if (count != 1) {
                // toArray with a zero-length array returns an array sized to the merged contents.
                return new ChainedScope(debugName, (DescriptorScope[]) merged.toArray(new DescriptorScope[0]));
            }
            return (DescriptorScope) merged.get(0);
        }
        return empty;
    }

    /**
     * Returns the system AudioManager and caches it in the static field. On a thread that has a
     * looper other than the main one, the lookup runs on the background executor while this thread
     * waits on the latch. On the main thread, or on a thread with no looper, it calls
     * getSystemService directly. The whole method holds the class monitor, so concurrent callers
     * wait for one another.
     */
    public static synchronized AudioManager getAudioManager(Context context) {
        Context applicationContext = context.getApplicationContext();
        if (applicationContext != null) {
            AnimationFactory.audioManager = null;
        }
        AudioManager cached = AnimationFactory.audioManager;
        if (cached != null) {
            return cached;
        }
        Looper looper = Looper.myLooper();
        if (looper != null && looper != Looper.getMainLooper()) {
            LockFuture latch = new LockFuture();
            PlatformUtils.backgroundExecutor().execute(new AudioManagerInitTask(applicationContext, latch, (byte) 6));
            // Blocks until the task signals the latch; the class monitor stays held the whole
            // time, so other callers wait too.
            latch.await();
            AudioManager initialized = AnimationFactory.audioManager;
            // getClass() throws NullPointerException if the field is still null after the wait, so
            // this path never returns null.
            initialized.getClass();
            return initialized;
        }
        AudioManager systemService = (AudioManager) applicationContext.getSystemService("audio");
        AnimationFactory.audioManager = systemService;
        // Same null guard for a null result from getSystemService.
        systemService.getClass();
        return systemService;
    }

    /**
     * Returns a BitReader over header in a canonical byte layout. A header whose first byte is one
     * of four listed values is read as it stands. Otherwise a copy is made. If the copy's first
     * byte is one of five other values, each byte pair is swapped. If the first byte then equals
     * 31, the low 14 bits of each 16-bit word are packed back to back in place. Every rewrite
     * happens on the copy, never on the caller's array.
     */
    public static BitReader normalizeFrameHeader(byte[] header) {
        byte firstByte = header[0];
        if (firstByte != 127 && firstByte != 100 && firstByte != 64 && firstByte != 113) {
            byte[] copy = Arrays.copyOf(header, header.length);
            byte first = copy[0];
            if (first == -2 || first == -1 || first == 37 || first == -14 || first == -24) {
                // swap each byte pair
                for (int i = 0; i < copy.length - 1; i += 2) {
                    // The bound copy.length - 1 leaves a trailing odd byte where it is; for
                    // example, 5 bytes end up in index order 1 0 3 2 4.
                    byte swap = copy[i];
                    int next = i + 1;
                    copy[i] = copy[next];
                    copy[next] = swap;
                }
            }
            // writer starts at the beginning of copy and writes into the same array the reader
            // below consumes. It always trails the reader: after k words the reader has passed 16k
            // bits and the writer 14k, so each write touches only bits already read.
            BitReader writer = new BitReader(copy, copy.length);
            if (copy[0] == 31) {
                // repack 14-bit words stored in 16-bit containers into a contiguous bit stream
                BitReader reader = new BitReader(copy, copy.length);
                // Fewer than 16 bits left ends the loop, so a partial trailing word is not
                // repacked and its bytes keep their content.
                while (reader.bitsLeft() >= 16) {
                    reader.skipBits(2);
                    int value = reader.readBits(14) & 0x3fff;
                    // firstBits is the number of value bits that still fit in the writer's current
                    // byte. Example with bitOffset 6: firstBits is 2 and firstShift 0; the mask
                    // from 0xFF00 >> 6 keeps the byte's top 6 bits, the value's top 2 bits fill
                    // the bottom, and remaining becomes 12.
                    int firstBits = Math.min(8 - writer.bitOffset, 14);
                    int bitOffset = writer.bitOffset;
                    int firstShift = 8 - bitOffset - firstBits;
                    byte[] data = writer.data;
                    int byteOffset = writer.byteOffset;
                    byte masked = data[byteOffset] = (byte) ((65280 >> bitOffset | (1 << firstShift) - 1) & data[byteOffset]);
                    int remaining = 14 - firstBits;
                    data[byteOffset] = (byte) (masked | value >>> remaining << firstShift);
                    // Continuing the example: 12 > 8, so one full byte takes bits 11-4 of value
                    // and remaining drops to 4; the last byte then gets the low 4 bits in its high
                    // nibble, and its low nibble is kept.
                    int index = byteOffset + 1;
                    byte[] target;
                    while (true) {
                        target = writer.data;
                        if (remaining <= 8) {
                            break;
                        }
                        target[index] = (byte) (value >>> remaining - 8);
                        remaining -= 8;
                        index++;
                    }
                    int lastShift = 8 - remaining;
                    target[index] = (byte) ((value & (1 << remaining) - 1) << lastShift | (target[index] &= (1 << lastShift) - 1));
                    // The writes above did not move the writer's offsets, so they advance here by
                    // exactly the 14 bits written.
                    writer.skipBits(14);
                    writer.assertValidOffset();
                }
            }
            // Rewinds over the whole copy, so the returned reader starts at bit 0; bytes past the
            // packed data keep their earlier content.
            writer.reset(copy, copy.length);
            return writer;
        }
        return new BitReader(header, header.length);
    }

    public static Modifier withSource(Modifier modifier, ElementSource source) {
        return modifier.c(new SourceElement(source));
    }

    /**
     * Reads a prefix-coded number. Up to three leading 1 bits, ending at the first 0, choose which
     * entry of widths gives the field width. Each shorter class adds 2^width as an offset, so the
     * ranges do not overlap. With widths {5, 8, 10, 12}: prefix 0 reads 5 bits for 0-31, prefix 10
     * reads 8 bits plus 32 for 32-287, prefix 110 reads 10 bits plus 288, and prefix 111 reads 12
     * bits plus 32 + 256 + 1024 = 1312.
     */
    public static int readVariableBits(BitReader reader, int[] widths) {
        int i = 0;
        int prefixBits = 0;
        // The count test comes first, so after three 1 bits the loop stops without reading a
        // terminating 0; the longest prefix is 111, not 1110.
        for (int n = 0; n < 3 && reader.readBit(); n++) {
            prefixBits++;
        }
        int offset = 0;
        for (; i < prefixBits; i++) {
            offset += 1 << widths[i];
        }
        // widths needs at least four entries because prefixBits can reach 3; each width table in
        // this class has exactly four.
        return reader.readBits(widths[prefixBits]) + offset;
    }
}
