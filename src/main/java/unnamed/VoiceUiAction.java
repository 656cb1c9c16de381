/*
 * Supplier whose mode picks one step in the life of a voice-input screen, all sharing the screen's
 * activeSession. Mode 0 builds the input overlay on first use. Mode 1 plays the beating view's
 * animation before running an ActionRunner. Mode 2 runs one once the reveal layout is laid out,
 * and both then release the screen. Mode 3 stops listening when an overlay exists, mode 4 tears
 * everything down, and any other mode starts a new request. Modes 1 to 4 act on an overlay only if
 * mode 0 has stored one.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.media.SoundPool;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

import jp.co.weltalin.android.voice.ui.internal.view.BeatingView;
import jp.co.weltalin.android.voice.ui.internal.view.RevealAnimationLayout;

public final class VoiceUiAction implements Supplier {
    public final byte mode;
    public final VoiceScreen presenter;

    public VoiceUiAction(VoiceScreen voiceScreen, byte mode) {
        this.mode = mode;
        this.presenter = voiceScreen;
    }

    @Override
    public final Object invoke() {
        byte mode = this.mode;
        Unit unit = null;
        VoiceScreen voiceScreen = this.presenter;
        switch (mode) {
            case 0: {
                // Creates the overlay on first use and wires its callbacks.
                VoiceInputOverlay overlay = voiceScreen.activeSession;
                if (overlay == null) {
                    MultiHolder holder = voiceScreen.wrapper;
                    VoiceUiConfig config = (VoiceUiConfig) holder.primary;
                    RadarFeedbackController feedbackController = (RadarFeedbackController) holder.secondary;
                    // Sound resource ids go into the feedback controller's table under keys 0 to
                    // 3, each from the config field of that number.
                    int soundRes = config.soundResId0;
                    SparseIntArray soundResIds = (SparseIntArray) feedbackController.soundResIds;
                    soundResIds.put(0, soundRes);
                    soundResIds.put(3, config.soundResId3);
                    soundResIds.put(1, config.soundResId1);
                    soundResIds.put(2, config.soundResId2);
                    VoiceInputOverlay newOverlay = new VoiceInputOverlay(voiceScreen.activity, voiceScreen.config);
                    ArrayList examples = voiceScreen.examples;
                    ArrayList hintTexts = newOverlay.hintTexts;
                    // Clearing before addAll makes the overlay's list an exact copy of the
                    // screen's examples rather than an append to whatever it held.
                    hintTexts.clear();
                    hintTexts.addAll(examples);
                    ArrayList hints = voiceScreen.hints;
                    // The screen's hints fill the overlay's resultTexts list, not its hintTexts.
                    ArrayList resultTexts = newOverlay.resultTexts;
                    resultTexts.clear();
                    resultTexts.addAll(hints);
                    newOverlay.idleState = new PolymorphicWrapper(voiceScreen, (byte) 12);
                    newOverlay.listeningState = new TaggedDelegate(voiceScreen, (byte) 17);
                    newOverlay.resultState = new ControllerHolder(voiceScreen, (byte) 13);
                    // Storing the overlay on the screen makes later calls in every mode reuse it
                    // instead of building another.
                    voiceScreen.activeSession = newOverlay;
                    overlay = newOverlay;
                }
                return overlay;
            }
            case 1: {
                VoiceInputOverlay overlay = voiceScreen.activeSession;
                if (overlay != null) {
                    ActionRunner actionRunner = new ActionRunner(voiceScreen, (byte) 2);
                    BeatingView beatingView = overlay.beatingView;
                    // Running animations stop before new animators replace the view's references
                    // to them.
                    beatingView.stopAnimations();
                    // One update listener serves all three animators, each animating 0 to 1
                    // linearly over its own duration.
                    BeatUpdateListener updateListener = new BeatUpdateListener(beatingView, (byte) 0);
                    VoiceUiConfig config = beatingView.config;
                    // If every duration is zero or less, no animation is built and the runner is
                    // invoked at once. Otherwise the runner goes to a listener on the set. For
                    // example, durations 300, 0 and 200 play fill then circle, skipping the arc.
                    if (config.fillDuration > 0 || config.arcDuration > 0 || config.circleDuration > 0) {
                        ValueAnimator fillAnimator = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
                        fillAnimator.setInterpolator(new LinearInterpolator());
                        fillAnimator.addUpdateListener(updateListener);
                        fillAnimator.setDuration(beatingView.config.fillDuration);
                        beatingView.fillAnimator = fillAnimator;
                        ValueAnimator arcAnimator = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
                        arcAnimator.setInterpolator(new LinearInterpolator());
                        arcAnimator.addUpdateListener(updateListener);
                        arcAnimator.setDuration(beatingView.config.arcDuration);
                        beatingView.arcAnimator = arcAnimator;
                        ValueAnimator circleAnimator = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
                        circleAnimator.setInterpolator(new LinearInterpolator());
                        circleAnimator.addUpdateListener(updateListener);
                        circleAnimator.setDuration(beatingView.config.circleDuration);
                        beatingView.circleAnimator = circleAnimator;
                        // Only phases with a positive duration are played, one after another.
                        ArrayList animators = new ArrayList();
                        ValueAnimator currentFill = beatingView.fillAnimator;
                        if (beatingView.config.fillDuration > 0) {
                            if (currentFill != null) {
                                animators.add(currentFill);
                            }
                        }
                        ValueAnimator currentArc = beatingView.arcAnimator;
                        if (beatingView.config.arcDuration > 0) {
                            if (currentArc != null) {
                                animators.add(currentArc);
                            }
                        }
                        ValueAnimator currentCircle = beatingView.circleAnimator;
                        if (beatingView.config.circleDuration > 0) {
                            if (currentCircle != null) {
                                animators.add(currentCircle);
                            }
                        }
                        AnimatorSet animatorSet = new AnimatorSet();
                        beatingView.animatorSet = animatorSet;
                        animatorSet.playSequentially(animators);
                        AnimatorSet listenedSet = beatingView.animatorSet;
                        if (listenedSet != null) {
                            // The listener is attached before start, so the set has it for every
                            // event.
                            listenedSet.addListener(new AnimatorDispatch(actionRunner, (byte) 2));
                        }
                        AnimatorSet startedSet = beatingView.animatorSet;
                        if (startedSet != null) {
                            startedSet.start();
                        }
                    } else {
                        beatingView.animatorSet = null;
                        actionRunner.invoke();
                    }
                }
                // release runs right after the animation is started, not when it ends, and also
                // when there is no overlay.
                voiceScreen.release();
                return Unit.INSTANCE;
            }
            case 2: {
                VoiceInputOverlay overlay = voiceScreen.activeSession;
                if (overlay != null) {
                    ActionRunner actionRunner = new ActionRunner(voiceScreen, (byte) 1);
                    RevealAnimationLayout revealAnimationLayout = overlay.revealLayout;
                    revealAnimationLayout.getClass();
                    // The runner is wrapped in a task given to runWhenLaidOut, so it may run after
                    // this method has returned.
                    revealAnimationLayout.runWhenLaidOut(new ErrorTask(revealAnimationLayout, actionRunner, (byte) 13));
                }
                voiceScreen.release();
                return Unit.INSTANCE;
            }
            case 3:
                // Returns null when there is no overlay and Unit after stopping, so the caller can
                // tell the two cases apart.
                if (voiceScreen.activeSession != null) {
                    voiceScreen.stopListening();
                    unit = Unit.INSTANCE;
                }
                return unit;
            case 4: {
                voiceScreen.release();
                VoiceInputOverlay overlay = voiceScreen.activeSession;
                // Window teardown happens only while the overlay's root view is still attached. It
                // resumes the IME controller, removes the view immediately, restores the
                // orientation stored on the overlay and notifies the listening state.
                if (!(overlay == null || overlay.rootView.getParent() == null)) {
                    ((Pausable) overlay.imeHelper.controller).resume();
                    overlay.windowManager.removeViewImmediate(overlay.rootView);
                    overlay.activity.setRequestedOrientation(overlay.originalOrientation);
                    overlay.listeningState.onStart();
                }
                // The session is cleared even without an overlay, so mode 0 builds a fresh one on
                // its next call.
                voiceScreen.activeSession = null;
                RadarFeedbackController feedbackController = (RadarFeedbackController) voiceScreen.wrapper.secondary;
                ExecutorService executorService = (ExecutorService) feedbackController.executor;
                if (executorService != null) {
                    // shutdownNow interrupts running tasks, and the field is nulled afterward so
                    // no one finds the dead executor.
                    executorService.shutdownNow();
                }
                feedbackController.executor = null;
                // The sound pool is released and its loaded-sound and stream-id tables are cleared
                // as one step under the scrollAnimator monitor.
                synchronized (feedbackController.scrollAnimator) {
                    SoundPool soundPool = (SoundPool) feedbackController.soundPool;
                    if (soundPool != null) {
                        soundPool.release();
                    }
                    feedbackController.soundPool = null;
                    ((SparseArray) feedbackController.loadedSounds).clear();
                    ((SparseIntArray) feedbackController.streamIds).clear();
                }
                // The recognizer is stopped only if it reports that it is running.
                if (voiceScreen.recognizer.isRunning()) {
                    voiceScreen.recognizer.stop();
                }
                return Unit.INSTANCE;
            }
            default:
                // Each call starts with a fresh default StartRequest.
                voiceScreen.start(new StartRequest());
                return Unit.INSTANCE;
        }
    }
}
