/*
 * Chooses and loads the enter or exit animation for a fragment, and caches the outcome after the
 * first call. loadAnimation reads the fragment's pending animation settings from the controller
 * and resets them. When no explicit resource is set, it falls back to a default chosen from the
 * transition code. It then inflates the resource as a view Animation or as an Animator and wraps
 * whichever succeeds in a TypedHolder2.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public final class FragmentAnimationLoader extends AnimationLoaderBase {
    public TypedHolder2 animation;
    public final boolean enter;
    /**
     * Set once loadAnimation has run. From then on the cached animation field is returned without
     * reloading, even when it is null.
     */
    public boolean resolved;

    public FragmentAnimationLoader(FragmentStateHolder controller, boolean enter) {
        super(controller);
        this.enter = enter;
    }

    public final TypedHolder2 loadAnimation(Context context) {
        if (this.resolved) {
            return this.animation;
        }
        TypedHolder2 loaded = null;
        FragmentStateHolder holder = (FragmentStateHolder) this.controller;
        BaseFragment2 fragment = holder.fragment;
        VisibilityState visibility = holder.state;
        boolean visible = true;
        if (visibility != VisibilityState.VISIBLE) {
            visible = false;
        }
        AnimationAttrs animationAttrs = fragment.animationInfo;
        int transit = animationAttrs == null ? 0 : animationAttrs.nextTransition;
        // Four-way choice. With enter true, a VISIBLE state picks popEnterAnim and any other state
        // picks popExitAnim. With enter false, VISIBLE picks enterAnim and otherwise exitAnim. A
        // missing animationInfo gives 0.
        int animRes = this.enter ? visible ? animationAttrs == null ? 0 : animationAttrs.popEnterAnim : animationAttrs == null ? 0 : animationAttrs.popExitAnim : visible ? animationAttrs == null ? 0 : animationAttrs.enterAnim : animationAttrs == null ? 0 : animationAttrs.exitAnim;
        // The pending values are cleared only after being read, so each setting is used by one
        // load.
        fragment.setNextTransition(0, 0, 0, 0);
        View view = fragment.container;
        if (view != null && view.getTag(2131298223) != null) {
            fragment.container.setTag(2131298223, null);
        }
        ViewGroup viewGroup = fragment.container;
        // A container that runs its own LayoutTransition turns off both the explicit resource and
        // the transition fallback.
        if (viewGroup != null && viewGroup.getLayoutTransition() != null) {
            animRes = 0;
            transit = 0;
        }
        // The table is consulted only when a transition code exists without an explicit resource.
        // Each listed code picks one of a pair by visibility, and any unlisted code sets -1.
        if (animRes == 0 && transit != 0) {
            switch (transit) {
                case 4097:
                    animRes = visible ? 2130837513 : 2130837514;
                    break;
                case 4099:
                    animRes = visible ? 2130837511 : 2130837512;
                    break;
                case 4100:
                    animRes = visible ? ComposableLambdas.resolveAnimationAttr(context, android.R.attr.activityOpenEnterAnimation) : ComposableLambdas.resolveAnimationAttr(context, android.R.attr.activityOpenExitAnimation);
                    break;
                case 8194:
                    animRes = visible ? 2130837509 : 2130837510;
                    break;
                case 8197:
                    animRes = visible ? ComposableLambdas.resolveAnimationAttr(context, android.R.attr.activityCloseEnterAnimation) : ComposableLambdas.resolveAnimationAttr(context, android.R.attr.activityCloseExitAnimation);
                    break;
                default:
                    animRes = -1;
                    break;
            }
        }
        if (animRes != 0) {
            // The resource type name decides the first attempt: an "anim" resource is tried as a
            // view Animation before anything else.
            boolean isAnim = "anim".equals(context.getResources().getResourceTypeName(animRes));
            boolean handled = false;
            if (isAnim) {
                try {
                    Animation animation = AnimationUtils.loadAnimation(context, animRes);
                    loaded = animation != null ? new TypedHolder2(animation) : null;
                    handled = true;
                } catch (Resources.NotFoundException e) {
                    throw e;
                } catch (RuntimeException ignored) {
                }
            }
            // Reached for non-anim types, or when loading the Animation threw some other
            // RuntimeException. If the Animator inflate then fails, an anim type rethrows, while
            // other types get one last Animation attempt.
            if (!handled) {
                try {
                    Animator animator = AnimatorInflater.loadAnimator(context, animRes);
                    loaded = animator != null ? new TypedHolder2(animator) : null;
                } catch (RuntimeException e) {
                    if (isAnim) {
                        throw e;
                    }
                    Animation animation2 = AnimationUtils.loadAnimation(context, animRes);
                    loaded = animation2 != null ? new TypedHolder2(animation2) : null;
                }
            }
        }
        // A null result is cached too, so a fragment with no animation is not resolved again.
        this.animation = loaded;
        this.resolved = true;
        return loaded;
    }
}
