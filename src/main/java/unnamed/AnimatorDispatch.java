/*
 * One animator listener serves many targets. The kind byte fixed at construction decides, in each
 * of the four callbacks, which type the stored target is cast to and what is done to it. A kind
 * with no case in a callback goes to the AnimatorListenerAdapter method, whose body is empty, so
 * that event is ignored. The cast happens on every callback, so a kind paired with the wrong
 * target fails with ClassCastException only when the animation fires, not at construction.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.appcompat.widget.ActionBarOverlayLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.focus.FocusRingDrawable;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.transformation.ExpandableTransformationBehavior;

import java.lang.ref.Reference;
import java.util.ArrayList;

public final class AnimatorDispatch extends AnimatorListenerAdapter {
    /**
     * Chooses the branch in every callback. Kinds 0 through 12 all have cases, and a given kind
     * must always be paired with the same target type.
     */
    public final byte kind;
    public final Object target;

    public AnimatorDispatch(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The view argument is not kept. This form always gives kind 12, which sends start to onEnd,
     * cancel to onBegin and end to onReset.
     */
    public AnimatorDispatch(LifecycleListener target, View view) {
        this.kind = 12;
        this.target = target;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        Object target = this.target;
        switch (kind) {
            // Cancel and end both clear the running top animator and the fling flag, so a
            // cancelled animation leaves the layout as a finished one would.
            case 0: {
                ActionBarOverlayLayout this_ = (ActionBarOverlayLayout) target;
                this_.mCurrentActionBarTopAnimator = null;
                this_.mAnimatingForFling = false;
                break;
            }
            case 2:
                // getClass serves only as a null check: a null animator throws
                // NullPointerException before the runner is called.
                animator.getClass();
                ((ActionRunner) target).run();
                break;
            case 6:
                ((AnimatorHandler) target).onCancel();
                break;
            case 8: {
                super.onAnimationCancel(animator);
                FocusRingDrawable this_ = (FocusRingDrawable) target;
                this_.k = 1.0f;
                this_.invalidateSelf();
                break;
            }
            case 12:
                ((LifecycleListener) target).onBegin();
                break;
            default:
                super.onAnimationCancel(animator);
                break;
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        Object target = this.target;
        switch (kind) {
            case 0: {
                ActionBarOverlayLayout this_ = (ActionBarOverlayLayout) target;
                this_.mCurrentActionBarTopAnimator = null;
                this_.mAnimatingForFling = false;
                break;
            }
            case 1: {
                CallbackDrawable this_ = (CallbackDrawable) target;
                // The callback list is copied first, so a callback that adds or removes entries
                // during the loop does not disturb this pass. Start notifies onDrawableCleared in
                // the same way.
                ArrayList arrayList = new ArrayList(this_.callbacks);
                int size = arrayList.size();
                for (int i = 0; i < size; i++) {
                    ((DrawableCallback) arrayList.get(i)).onDrawableSet(this_);
                }
                break;
            }
            case 2:
                animator.getClass();
                ((ActionRunner) target).run();
                break;
            case 3: {
                BottomSheetBehavior this_ = (BottomSheetBehavior) target;
                // The layout request is made only while the reference still holds a view; a null
                // or cleared reference skips it.
                this_.setStateInternal(5);
                Reference reference = this_.viewRef;
                if (reference != null && reference.get() != null) {
                    ((View) this_.viewRef.get()).requestLayout();
                }
                break;
            }
            case 4: {
                ChainedAnimation this_ = (ChainedAnimation) target;
                // Each time this animation ends, the target is reset and its animator is started
                // again.
                this_.reset();
                this_.animator.start();
                break;
            }
            case 5:
                ((ExpandableTransformationBehavior) target).currentAnimation = null;
                // Returns at once after clearing currentAnimation, so a later check of that field
                // finds nothing running.
                return;
            case 6:
                ((AnimatorHandler) target).onEnd();
                break;
            case 7: {
                AnimationTracker this_ = (AnimationTracker) target;
                // Undoes onAnimationStart: state goes back to 0 and the stored animator is
                // dropped.
                this_.state = 0;
                this_.runningAnimator = null;
                break;
            }
            case 9: {
                TranslationController this_ = (TranslationController) target;
                // Translation and progress both go back to zero, whatever values the animation
                // reached.
                this_.view.setTranslationY(0.0f);
                this_.setProgress(0.0f);
                break;
            }
            case 12:
                ((LifecycleListener) target).onReset();
                break;
            case 11: {
                SideSheetBehavior this_ = (SideSheetBehavior) target;
                this_.setStateInternal(5);
                Reference reference = this_.viewRef;
                if (reference != null && reference.get() != null) {
                    ((View) this_.viewRef.get()).requestLayout();
                }
                break;
            }
            default:
                super.onAnimationEnd(animator);
                break;
        }
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        switch (kind) {
            case 10: {
                animator.getClass();
                super.onAnimationRepeat(animator);
                ValueTween this_ = (ValueTween) target;
                // On each repeat the values are rebuilt from 0.0 to the current endValue, so a
                // changed endValue takes effect from the next cycle.
                this_.setObjectValues(new Object[]{0.0d, this_.endValue});
                break;
            }
            default:
                super.onAnimationRepeat(animator);
                break;
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        Object target = this.target;
        switch (kind) {
            case 1: {
                CallbackDrawable this_ = (CallbackDrawable) target;
                ArrayList arrayList = new ArrayList(this_.callbacks);
                int size = arrayList.size();
                for (int i = 0; i < size; i++) {
                    ((DrawableCallback) arrayList.get(i)).onDrawableCleared(this_);
                }
                break;
            }
            case 6:
                ((AnimatorHandler) target).onStart(animator);
                break;
            case 7: {
                AnimationTracker this_ = (AnimationTracker) target;
                // The listener is told before state becomes 2 and the animator is stored, so
                // inside that callback state still holds its earlier value.
                this_.listener.onStateChanged(0, false);
                this_.state = 2;
                this_.runningAnimator = animator;
                break;
            }
            case 12:
                ((LifecycleListener) target).onEnd();
                break;
            default:
                super.onAnimationStart(animator);
                break;
        }
    }
}
