/*
 * Bundles four independent jobs. The first is a deserialization context that spawns child contexts
 * and wraps itself in a TypeDeserializer and MemberDeserializer. The second is a LogEvent builder
 * with three required timestamps. The third is sound and vibration feedback per FeedbackType,
 * using a lazily made SoundPool, Vibrator and executor. The fourth is a theme picker that relabels
 * options and scrolls a ThemeScrollView to the selected one. Every method casts the fields to its
 * own job's types, so an instance must only be used for the job its fields were filled for.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.os.VibratorManager;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import jp.co.weltalin.android.weather.feature.radar.impl.sheet.weugc.ThemeScrollView;
import jp.co.weltalin.android.weather.ui.radar.RadarActivity;

// Serves several unrelated roles; each field holds a different type depending on which constructor and methods are used.
public final class RadarFeedbackController {
    /**
     * Deserializer: DeserializationComponents; builder: eventTimeMs; feedback: cached Vibrator;
     * picker: the ThemeScrollView.
     */
    public Object binding;
    /**
     * Deserializer: NameResolver; builder: eventUptimeMs; feedback: cached SoundPool; picker: the
     * option container.
     */
    public Object views;
    /**
     * Deserializer: the Declaration; builder: timezoneOffsetSeconds; feedback: the Context for
     * sounds and system services; picker: the ThemeSelectHandler.
     */
    public Object context;
    /**
     * Deserializer: TypeTable; builder: event code; feedback: FeedbackType ordinal to loaded sound
     * id; picker: the LayoutInflater.
     */
    public Object inflater;
    /**
     * Deserializer: VersionRequirementTable; builder: ComplianceData; feedback: FeedbackType
     * ordinal to sound resource id, 0 meaning none; picker: the ThemeCategory list.
     */
    public Object categories;
    /**
     * Deserializer: MetadataVersion; builder: source extension bytes; feedback: sound id to
     * SoundLoadState; picker: option bindings, indexed like the categories.
     */
    public Object divider;
    /**
     * Deserializer: TypeDeserializer; builder: NetworkConnectionInfo; feedback: Future of a
     * deferred play; picker: a ControllerCallback.
     */
    public Object task;
    /**
     * Deserializer: ContainerSource, may be null; builder: source extension JSON; feedback:
     * single-thread executor; picker: the selected theme id.
     */
    public Object selectedThemeId;
    /**
     * Deserializer: MemberDeserializer; builder: ExperimentIds; picker: the running scroll
     * ValueAnimator, null when idle.
     */
    public Object scrollAnimator;

    /**
     * Null-checks every argument except components, containerSource and parentDeserializer through
     * getClass. It stores all fields before handing this to the new TypeDeserializer and
     * MemberDeserializer. The description falls back to "[container not found]" when
     * containerSource is null.
     */
    public RadarFeedbackController(DeserializationComponents components, NameResolver nameResolver, Declaration declaration,
            TypeTable typeTable, VersionRequirementTable versionTable, MetadataVersion version,
            ContainerSource containerSource, TypeDeserializer parentDeserializer, List typeParameters) {
        nameResolver.getClass();
        declaration.getClass();
        typeTable.getClass();
        versionTable.getClass();
        version.getClass();
        typeParameters.getClass();
        this.binding = components;
        this.views = nameResolver;
        this.context = declaration;
        this.inflater = typeTable;
        this.categories = versionTable;
        this.divider = version;
        this.selectedThemeId = containerSource;
        task = new TypeDeserializer(this, parentDeserializer, typeParameters, "Deserializer for \"" + declaration.getName() + "\"",
                containerSource != null ? containerSource.describe() : "[container not found]");
        scrollAnimator = new MemberDeserializer(this);
    }

    /**
     * A selected option shows the long label and a visible indicator (0 is View.VISIBLE); others
     * show the short label with the indicator gone (8 is View.GONE). The content description
     * always matches the text.
     */
    public static void applySelection(ThemeOptionBinding optionBinding, ThemeCategory category, boolean selected) {
        String shortLabel = category.shortLabel;
        String longLabel = category.longLabel;
        if (selected) {
            TextView title = optionBinding.title;
            title.setText(longLabel);
            title.setContentDescription(longLabel);
            title.setTextAppearance(2131952418);
            optionBinding.indicator.setVisibility(0);
            return;
        }
        TextView title = optionBinding.title;
        title.setText(shortLabel);
        title.setContentDescription(shortLabel);
        title.setTextAppearance(2131952417);
        optionBinding.indicator.setVisibility(8);
    }

    /**
     * Derives a child context for a class declaration, keeping the parent's resolver, type table,
     * requirement table and metadata version.
     */
    public static RadarFeedbackController childContextOf(RadarFeedbackController parent, ClassDeclaration declaration, List typeParameters) {
        return parent.childContext(declaration, typeParameters, (NameResolver) parent.views, (TypeTable) parent.inflater,
                (VersionRequirementTable) parent.categories, (MetadataVersion) parent.divider);
    }

    /**
     * Collects the names of unset required fields into one message. With only eventTimeMs set, it
     * reads "Missing required properties: eventUptimeMs timezoneOffsetSeconds". Every other field
     * is optional and passes through as is, null included.
     */
    public LogEvent build() {
        String missing;
        if ((Long) binding == null) {
            missing = " eventTimeMs";
        } else {
            missing = "";
        }
        if ((Long) views == null) {
            missing = missing.concat(" eventUptimeMs");
        }
        if ((Long) context == null) {
            missing = missing.concat(" timezoneOffsetSeconds");
        }
        if (missing.isEmpty()) {
            return new LogEvent((Long) binding, (Integer) inflater, (ComplianceData) categories, (Long) views, (byte[]) divider,
                    (String) selectedThemeId, (Long) context, (NetworkConnectionInfo) task, (ExperimentIds) scrollAnimator);
        }
        Errors.fail("Missing required properties:".concat(missing));
        return null;
    }

    /**
     * The child shares the parent's components and container source and takes the parent's
     * TypeDeserializer as its parent. For 1.3, minor 3 < 4 and major 1 <= 1, so the parent's table
     * is kept.
     */
    public RadarFeedbackController childContext(Declaration declaration, List typeParameters, NameResolver nameResolver,
            TypeTable typeTable, VersionRequirementTable versionTable, MetadataVersion version) {
        typeParameters.getClass();
        nameResolver.getClass();
        typeTable.getClass();
        versionTable.getClass();
        version.getClass();
        int major;
        // versions from 1.4 on bring their own requirement table; older ones reuse the parent's
        return new RadarFeedbackController((DeserializationComponents) binding, nameResolver, declaration, typeTable,
                ((major = version.major) != 1 || version.minor < 4) && major <= 1 ? (VersionRequirementTable) categories : versionTable,
                version, (ContainerSource) selectedThemeId, (TypeDeserializer) task, typeParameters);
    }

    /**
     * Built once and cached in views. It plays one stream at a time, and its load listener is
     * attached before any load starts. Each type with a non-zero resource id is loaded at priority
     * 1, its sound id is recorded by ordinal, and it gets a fresh SoundLoadState.
     */
    public SoundPool getSoundPool() {
        SparseIntArray soundResources = (SparseIntArray) this.categories;
        SoundPool soundPool = (SoundPool) this.views;
        if (soundPool != null) {
            return soundPool;
        }
        AudioAttributes attributes = new AudioAttributes.Builder().setContentType(4).setUsage(13).build();
        SoundPool pool = new SoundPool.Builder().setAudioAttributes(attributes).setMaxStreams(1).build();
        pool.getClass();
        pool.setOnLoadCompleteListener(new SoundLoadListener(this));
        for (FeedbackType type : FeedbackType.values()) {
            if (soundResources.get(type.ordinal()) != 0) {
                int soundId = pool.load((Context) this.context, soundResources.get(type.ordinal()), 1);
                ((SparseIntArray) this.inflater).put(type.ordinal(), soundId);
                ((SparseArray) divider).put(soundId, new SoundLoadState());
            }
        }
        this.views = pool;
        return pool;
    }

    /**
     * Cached in binding after the first call. From API 31 the default vibrator comes from the
     * vibrator_manager service, and before that from the vibrator service; a missing service fails
     * at getClass.
     */
    public Vibrator getVibrator() {
        Vibrator vibrator = (Vibrator) this.binding;
        if (vibrator != null) {
            return vibrator;
        }
        int sdkInt = Build.VERSION.SDK_INT;
        Context appContext = (Context) this.context;
        Vibrator defaultVibrator;
        if (sdkInt >= 31) {
            Object systemService = appContext.getSystemService("vibrator_manager");
            systemService.getClass();
            defaultVibrator = ((VibratorManager) systemService).getDefaultVibrator();
        } else {
            Object systemService = appContext.getSystemService("vibrator");
            systemService.getClass();
            defaultVibrator = (Vibrator) systemService;
        }
        defaultVibrator.getClass();
        this.binding = defaultVibrator;
        return defaultVibrator;
    }

    public MetadataVersion getMetadataVersion() {
        return (MetadataVersion) divider;
    }

    public NameResolver getNameResolver() {
        return (NameResolver) views;
    }

    public TypeTable getTypeTable() {
        return (TypeTable) inflater;
    }

    /**
     * Ensures loading has started, then cancels with interruption any deferred play still pending,
     * so only the latest request can sound. Without a SoundLoadState for the id, nothing plays.
     */
    public void playSound(FeedbackType type) {
        getSoundPool();
        Future pending = (Future) this.task;
        if (pending != null && !pending.isDone()) {
            pending.cancel(true);
        }
        int soundId = ((SparseIntArray) this.inflater).get(type.ordinal());
        SoundLoadState state = (SoundLoadState) ((SparseArray) this.divider).get(soundId);
        if (state != null) {
            // While the sound is still loading, playback moves to a DeferredPlayTask on the
            // executor, which is created on first need. Its Future is kept for the cancel above.
            if (!state.isDone()) {
                ExecutorService executor = (ExecutorService) this.selectedThemeId;
                if (executor == null) {
                    executor = Executors.newSingleThreadExecutor();
                    this.selectedThemeId = executor;
                    executor.getClass();
                }
                Future future = executor.submit(new DeferredPlayTask(state, this, soundId));
                future.getClass();
                this.task = future;
                return;
            }
            try {
                boolean succeeded;
                // Waits on the state's monitor until completed is set and reads succeeded under
                // the same lock; an interrupt ends the call silently.
                synchronized (state) {
                    while (!state.completed) {
                        state.wait();
                    }
                    succeeded = state.succeeded;
                }
                if (succeeded) {
                    Object systemService = ((Context) this.context).getSystemService("audio");
                    systemService.getClass();
                    AudioManager manager = (AudioManager) systemService;
                    // Volume is stream 3's current level over its maximum, e.g. 5 of 15 gives
                    // about 0.33 on both channels, with no loop at normal rate.
                    float maxVolume = manager.getStreamMaxVolume(3);
                    float volume = manager.getStreamVolume(3) / maxVolume;
                    getSoundPool().play(soundId, volume, volume, 0, 0, 1.0F);
                    return;
                }
            } catch (InterruptedException e) {}
        }
    }

    public void setComplianceData(ComplianceData complianceData) {
        this.categories = complianceData;
    }

    public void setEventCode(Integer eventCode) {
        this.inflater = eventCode;
    }

    public void setEventTimeMs(long eventTimeMs) {
        binding = eventTimeMs;
    }

    public void setEventUptimeMs(long eventUptimeMs) {
        views = eventUptimeMs;
    }

    public void setExperimentIds(ExperimentIds experimentIds) {
        this.scrollAnimator = experimentIds;
    }

    public void setNetworkConnectionInfo(NetworkConnectionInfo networkConnectionInfo) {
        this.task = networkConnectionInfo;
    }

    public void setSourceExtension(byte[] sourceExtension) {
        this.divider = sourceExtension;
    }

    public void setSourceExtensionJson(String sourceExtensionJson) {
        this.selectedThemeId = sourceExtensionJson;
    }

    public void setTimezoneOffsetSeconds(long timezoneOffsetSeconds) {
        context = timezoneOffsetSeconds;
    }

    /**
     * Cancels any running animation, then targets the layout's horizontal centre minus half the
     * scroll view width: left 300, right 500 and width 360 give 400 - 180 = 220. If already there,
     * nothing animates. Otherwise a 150 ms animator drives ScrollAnimation and is kept for
     * cancelling.
     */
    public void scrollToCenter(ConstraintLayout layout) {
        View scrollView = (ThemeScrollView) this.binding;
        Animator running = (ValueAnimator) this.scrollAnimator;
        if (running != null) {
            running.cancel();
        }
        this.scrollAnimator = null;
        int left = layout.getLeft();
        int targetX = (layout.getRight() + left) / 2 - scrollView.getWidth() / 2;
        int scrollX = scrollView.getScrollX();
        if (scrollX == targetX) {
            return;
        }
        ScrollAnimation scrollAnimation = new ScrollAnimation(scrollX, targetX, this);
        ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
        animator.setDuration(150L);
        animator.addUpdateListener(new AnimationUpdateListener(scrollAnimation, (byte) 3));
        animator.start();
        animator.addListener(new AnimationEndListener(this, (byte) 3));
        this.scrollAnimator = animator;
    }

    /**
     * Finds the position of the category whose id equals selectedThemeId, or -1 if none matches.
     * It then centres the binding at that position; the bounds check skips missing ids and
     * positions past the bindings list.
     */
    public void scrollToSelected() {
        ArrayList optionBindings = (ArrayList) this.divider;
        Iterator iterator = ((List) categories).iterator();
        int index = 0;
        while (true) {
            if (!iterator.hasNext()) {
                index = -1;
                break;
            }
            if (Intrinsics.areEqual(((ThemeCategory) iterator.next()).id, (String) selectedThemeId)) {
                break;
            }
            index++;
        }
        if (index >= 0 && index < optionBindings.size()) {
            ConstraintLayout root = ((ThemeOptionBinding) optionBindings.get(index)).root;
            root.getClass();
            scrollToCenter(root);
        }
    }

    /**
     * An empty pattern or a single zero does nothing. One value is a one-shot of that many
     * milliseconds. Longer patterns play once as alternating off and on times, e.g. {0, 40, 60,
     * 40}. The current vibration is cancelled first, and amplitude -1 is the default.
     */
    public void vibrate(FeedbackType type) {
        long[] pattern = type.pattern;
        if (pattern.length != 0) {
            if (pattern.length != 1) {
                Vibrator vibrator = getVibrator();
                vibrator.cancel();
                vibrator.vibrate(VibrationEffect.createWaveform(pattern, -1));
                return;
            }
            long duration = pattern[0];
            if (duration != 0L) {
                Vibrator vibrator = getVibrator();
                vibrator.cancel();
                vibrator.vibrate(VibrationEffect.createOneShot(duration, -1));
                return;
            }
        }
    }

    public RadarFeedbackController() {}

    /**
     * Picker setup: it starts with no categories or option bindings and listens for scroll changes
     * on the scroll view.
     */
    public RadarFeedbackController(RadarActivity activity, ThemeScrollView scrollView, LinearLayout container, ThemeSelectHandler handler) {
        this.binding = scrollView;
        this.views = container;
        this.context = handler;
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        layoutInflater.getClass();
        inflater = layoutInflater;
        categories = EmptyList.INSTANCE;
        divider = new ArrayList<>();
        task = new ControllerCallback(this, (byte) 15);
        scrollView.setOnScrollChangeListener(new ScrollListener(this, (byte) 1));
    }

    public RadarFeedbackController(int unused) {}
}
