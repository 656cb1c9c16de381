/*
 * Lifecycle resume callback with two modes chosen by the constructor. Mode 0 posts an emoji
 * loading task with a 500 ms delay on an asynchronous main-looper handler, then unregisters itself
 * so it fires only on the first resume. Mode 1 asks for an in-app rating from the stored detail
 * activity on every resume.
 */
package unnamed;

import android.os.Looper;

import androidx.emoji2.text.EmojiCompatInitializer;

import jp.co.weltalin.android.weather.ui.detail.DetailActivity;

public final class ResumeHandler implements LifecycleCallbacks3 {
    public final Object target;
    public final byte kind;

    public ResumeHandler(DetailActivity detailActivity) {
        this.kind = 1;
        this.target = detailActivity;
    }

    public ResumeHandler(EmojiCompatInitializer emojiCompatInitializer, LifecycleOwner lifecycleOwner) {
        this.kind = 0;
        this.target = lifecycleOwner;
    }

    @Override
    public final void onResume(Lifecycle lifecycle) {
        switch (this.kind) {
            case 0:
                HandlerFactory.createAsyncHandler(Looper.getMainLooper()).postDelayed(new EmojiLoadTask((byte) 0), 500L);
                ((LifecycleOwner) this.target).removeObserver(this);
                return;
            default:
                ReviewConfig config = InAppReviewHelper.config;
                InAppReviewHelper.requestReview((DetailActivity) this.target);
                return;
        }
    }
}
