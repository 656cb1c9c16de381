/*
 * Closes the wrapped video ad activity when invoked and returns Unit. The variant byte is stored,
 * but both switch branches currently do the same thing.
 */
package unnamed;

import jp.co.weltalin.android.ads.video.ui.activity.VideoAdActivity;

public final class ActivityFinishLambda implements Supplier {
    public final byte variant;
    public final VideoAdActivity activity;

    public ActivityFinishLambda(VideoAdActivity activity, byte variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        ActivityFinishLambda lambda = this;
        // Any variant value, including ones other than 0, falls to the default branch, which also
        // finishes the activity.
        switch (lambda.variant) {
            case 0:
                lambda.activity.finish();
                return Unit.INSTANCE;
            default:
                lambda.activity.finish();
                return Unit.INSTANCE;
        }
    }
}
