/*
 * Runs a voice input screen for a host activity. The constructor builds a color set, a voice
 * config whose log setting comes from shared preferences, a service wrapper, two timeout runnables
 * and the recognizer, then logs its inputs. start checks the audio permission and the hint
 * examples, opens an overlay through a UI action, starts a recognizer session and schedules
 * timeouts on the main-thread handler. release and cancelTimers remove those callbacks, while
 * startListening and stopListening dispatch further UI actions.
 */
package unnamed;

import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;

public final class ViewState {
    /**
     * Shared static defaults; the state fields of every instance start out pointing at these same
     * objects.
     */
    public static final ViewStateMapper zeroCounter = new ViewStateMapper(0);
    public static final MenuNavigator defaultState = new MenuNavigator((byte) 19);
    public static final MenuNavigator defaultTimer = new MenuNavigator((byte) 23);
    public static final ResultListener2 defaultMode = new ResultListener2((byte) 15);
    public final HostActivity activity;
    public final VoiceConfig config;
    public VoiceInputOverlay activeSession;
    /**
     * Posted on handler after silenceDelay when a session starts; removed by cancelTimers.
     */
    public final TimeoutRunnable silenceTimeout;
    /**
     * Posted after maxDurationMillis, and only when hints are enabled.
     */
    public final TimeoutRunnable maxDuration;
    /**
     * Bound to the main looper, so both timeouts run on the UI thread.
     */
    public final Handler handler;
    public final ServiceState2 wrapper;
    public MenuNavigator currentState = ViewState.defaultState;
    public final ViewStateMapper stateCounter = ViewState.zeroCounter;
    public final MenuNavigator timerState = defaultTimer;
    public final ResultListener2 modeFlag = defaultMode;
    /**
     * While this list is empty and hints are enabled, start logs an error and refuses to run.
     */
    public final ArrayList examples = new ArrayList();
    public final ArrayList hints = new ArrayList();
    public final ResultBundle recognizer;
    /**
     * Replaced by a fresh result each time a session starts.
     */
    public RecognitionResult lastResult;

    public ViewState(HostActivity activity) {
        super();
        ByteHolder applicationData = new ByteHolder((byte) 3);
        // Fourteen colors, white plus thirteen app color resources, read once here.
        ColorSet colorSet = new ColorSet(activity.getColor(android.R.color.white), activity.getColor(2131100714), activity.getColor(2131100728), activity.getColor(2131100732), activity.getColor(2131100734), activity.getColor(2131100730), activity.getColor(2131100710), activity.getColor(2131100716), activity.getColor(2131100712), activity.getColor(2131100722), activity.getColor(2131100724), activity.getColor(2131100720), activity.getColor(2131100718), activity.getColor(2131100726));
        RecognizerFactory recognizerFactory = new RecognizerFactory((byte) 25, false);
        this.handler = new Handler(Looper.getMainLooper());
        this.activity = activity;
        SharedPreferences sharedPreferences = activity.getSharedPreferences("pref_voice_ui", 0);
        VoiceConfig config = new VoiceConfig(activity, colorSet);
        // Log storing defaults to true when the preference has never been written.
        boolean logStore = sharedPreferences.getBoolean("LOG_STORE", true);
        VoiceSettings settings = config.settings;
        settings.logStore = logStore;
        // The timeout is fixed at 12,000 ms, the same figure written into the log line below.
        settings.timeoutMillis = 12000;
        this.config = config;
        this.wrapper = new ServiceState2(activity, config);
        // Two runnables over this instance, told apart by their byte argument.
        this.silenceTimeout = new TimeoutRunnable(this, (byte) 0);
        this.maxDuration = new TimeoutRunnable(this, (byte) 1);
        RequestHandler requestHandler = new RequestHandler(this, (byte) 17);
        this.recognizer = new ResultBundle(activity, applicationData, this.config.settings, requestHandler, recognizerFactory);
        String string = "applicationData:" + applicationData;
        String string2 = "colorSet:" + colorSet;
        String string3 = "timeoutMillis:12000";
        String string4 = "recognizerFactory:" + recognizerFactory;
        // Logs the constructor's inputs as labeled strings through invokeOnce.
        VoiceLibraryException.invokeOnce(new String[]{"activity:" + activity, string, string2, string3, string4}, null, 11);
    }

    /**
     * Returns the center of the view's visible area relative to the window's visible frame,
     * or null when the view has no visible area.
     */
    public static Point inputStreams(View view) {
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        if (rect.width() == 0) return null;
        if (rect.height() == 0) return null;
        Rect r = new Rect();
        view.getWindowVisibleDisplayFrame(r);
        // Example: a visible rect spanning x 100 to 300 and y 500 to 700, with a window frame at
        // left 0 and top 60, gives (200, 540).
        return new Point(rect.centerX() - r.left, rect.centerY() - r.top);
    }

    public final void cancelTimers() {
        // removeCallbacks does nothing for a runnable that isn't queued, so this can be called at
        // any time.
        this.handler.removeCallbacks(this.silenceTimeout);
        this.handler.removeCallbacks(this.maxDuration);
    }

    public final void startListening() {
        VoiceLibraryException.invokeOnce(null, new VoiceUiAction(this, (byte) 3), 7);
    }

    public final void release() {
        VoiceInputOverlay voiceInputOverlay = this.activeSession;
        if (voiceInputOverlay != null) {
            // The overlay stays referenced; only its animation is scheduled before the timers are
            // cancelled.
            voiceInputOverlay.scheduleAnimation();
        }
        this.cancelTimers();
    }

    public final void stopListening() {
        VoiceLibraryException.invokeOnce(null, new VoiceUiAction(this, (byte) 4), 7);
    }

    public final void start(OverlayCallback callback) {
        HostActivity activity = this.activity;
        // 0 is PackageManager.PERMISSION_GRANTED; any other result logs a message and returns
        // without starting.
        if (ContextCompat.checkSelfPermission(activity, "android.permission.RECORD_AUDIO") != 0) {
            ErrorReporter.log("Manifest.permission.RECORD_AUDIO must be granted in advance.");
            return;
        }
        if (this.config.hintEnabled && this.examples.isEmpty()) {
            ErrorReporter.log("Examples must be set. Call VoiceScreen#setExample() to set examples or turn the hintEnabled settings off by calling VoiceConfig#setHintEnabled() with the argument to false.");
            return;
        }
        // With the recognizer already active, start returns here, after the permission and example
        // checks have passed.
        if (this.recognizer.isActive()) return;
        VoiceUiAction voiceUiAction = new VoiceUiAction(this, (byte) 0);
        // The UI action's result is the overlay handed to the callback, so it must be a
        // VoiceInputOverlay or the cast fails.
        Object object = VoiceLibraryException.invokeOnce(null, voiceUiAction, 7);
        callback.accept((VoiceInputOverlay) object);
        this.lastResult = new RecognitionResult((byte) 0);
        this.recognizer.startSession();
        // Clears any timeouts left from an earlier session, so only this session's timeouts are
        // pending.
        this.cancelTimers();
        long l = this.config.silenceDelay;
        this.handler.postDelayed(this.silenceTimeout, l);
        // Without hints, only the silence timeout is scheduled.
        if (!this.config.hintEnabled) return;
        l = this.config.maxDurationMillis;
        this.handler.postDelayed(this.maxDuration, l);
    }
}
