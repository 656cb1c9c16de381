/*
 * Loads an animation composition for a raw resource id when called, so the load runs on whichever
 * thread or executor invokes the Callable.
 */
package unnamed;

import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;

import java.util.concurrent.Callable;

public final class LottieAnimationCallable implements Callable {

    public final LottieAnimationView view;
    public final int rawRes;

    public LottieAnimationCallable(LottieAnimationView lottieAnimationView, int i) {
        this.view = lottieAnimationView;
        this.rawRes = i;
    }

    @Override
    public final Object call() {
        ResultListener defaultListener = LottieAnimationView.x;
        LottieAnimationView view = this.view;
        int rawRes = this.rawRes;
        // With the view's m flag false the load gets a null cache key; otherwise
        // CompositionLoader.cacheKey derives one from the context and resource.
        if (!view.m) {
            return CompositionLoader.loadComposition(view.getContext(), rawRes, null);
        }
        Context context = view.getContext();
        return CompositionLoader.loadComposition(context, rawRes, CompositionLoader.cacheKey(context, rawRes));
    }
}
