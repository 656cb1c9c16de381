/*
 * Starts a scene transition on a view group and tracks running transitions per thread.
 * beginTransition marks the root as pending in a shared list, clones the given or default
 * transition, pauses transitions already recorded for that root, and captures the starting values.
 * It then hands the clone to a listener registered on the root's attach-state and pre-draw events.
 * getRunningTransitions supplies the per-thread map of root to transition list.
 */
package unnamed;

import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public abstract class TransitionHelper {
    /**
     * Each thread gets its own map, held through a weak reference so the map can be reclaimed; it
     * is rebuilt when it is missing or has been reclaimed.
     */
    public static final ThreadLocal<WeakReference<ReferenceMap<ViewGroup, ArrayList<SceneTransition>>>> runningTransitions;
    /**
     * Roots with a transition already pending. A root in this list is skipped by beginTransition,
     * and nothing in this class removes it.
     */
    public static final ArrayList<ViewGroup> sceneRoots;
    /**
     * Default used when beginTransition receives a null transition.
     */
    public static final DefaultTransition transitions;

    static {
        transitions = new DefaultTransition();
        runningTransitions = new ThreadLocal<>();
        sceneRoots = new ArrayList<>();
    }

    public static void beginTransition(ViewGroup sceneRoot, SceneTransition transition) {
        ArrayList<ViewGroup> sceneRoots = TransitionHelper.sceneRoots;
        // A root that is already pending, or not yet laid out, gets no transition at all.
        if (sceneRoots.contains(sceneRoot) || !sceneRoot.isLaidOut()) {
            return;
        }
        sceneRoots.add(sceneRoot);
        // The transition is cloned so that per-root captured state never touches the caller's
        // instance or the shared default.
        SceneTransition clone = (transition == null ? TransitionHelper.transitions : transition).clone();
        ReferenceMap<ViewGroup, ArrayList<SceneTransition>> runningTransitions =
                getRunningTransitions();
        ArrayList<SceneTransition> transitions = runningTransitions.get(sceneRoot);
        // Transitions already running on this root are paused before the new one captures its
        // start values.
        if (transitions != null && transitions.size() > 0) {
            for (SceneTransition next : transitions) {
                next.pause(sceneRoot);
            }
        }
        // The true argument marks this capture as the starting state.
        clone.captureValues(sceneRoot, true);
        // The listener is registered only when the root has no value under this tag key; a root
        // with a value there ends in throwClassCast.
        if (sceneRoot.getTag(2131298115) == null) {
            sceneRoot.setTag(2131298115, null);
            SceneRootListener transitionListener = new SceneRootListener();
            transitionListener.transition = clone;
            transitionListener.sceneRoot = sceneRoot;
            sceneRoot.addOnAttachStateChangeListener(transitionListener);
            sceneRoot.getViewTreeObserver().addOnPreDrawListener(transitionListener);
            return;
        }
        ThrowHelpers.throwClassCast();
    }

    /**
     * Returns this thread's map, creating a fresh empty one when the thread has none or the old
     * map was reclaimed.
     */
    public static ReferenceMap<ViewGroup, ArrayList<SceneTransition>> getRunningTransitions() {
        WeakReference<ReferenceMap<ViewGroup, ArrayList<SceneTransition>>> weakReference;
        weakReference = TransitionHelper.runningTransitions.get();
        if (weakReference != null) {
            final ReferenceMap<ViewGroup, ArrayList<SceneTransition>> referenceMap;
            referenceMap = weakReference.get();
            if (referenceMap != null) {
                return referenceMap;
            }
        }
        final ReferenceMap<ViewGroup, ArrayList<SceneTransition>> referenceMap = new ReferenceMap<ViewGroup, ArrayList<SceneTransition>>(0);
        WeakReference<ReferenceMap<ViewGroup, ArrayList<SceneTransition>>> weakReference2;
        weakReference2 = new WeakReference<ReferenceMap<ViewGroup, ArrayList<SceneTransition>>>(referenceMap);
        TransitionHelper.runningTransitions.set(weakReference2);
        return referenceMap;
    }
}
