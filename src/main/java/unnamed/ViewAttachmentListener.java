/*
 * Ties an image request to a view's attach state. On attach it marks itself attached and
 * re-enqueues the current request, and on detach it cancels that request's job and removes its
 * lifecycle observers. relaunch cancels any earlier job, launches a new coroutine on the main
 * dispatcher and clears the pending request. relaunch is synchronized, so two concurrent calls
 * cannot both keep a running job.
 */
package unnamed;

import android.view.View;

public final class ViewAttachmentListener implements View.OnAttachStateChangeListener {

    /**
     * Cleared by relaunch after each new launch.
     */
    public LifecycleListener pendingRequest;

    public LoggingExceptionHandler job;

    public ImageViewRequestJob attachment;

    public boolean attached;

    public final View view;

    public ViewAttachmentListener(View view) {
        this.view = view;
    }

    public final synchronized void relaunch() {
        Job currentJob = this.job;
        if (currentJob != null) {
            // The old job is cancelled before the replacement starts, so at most one launched job
            // is held.
            currentJob.cancel(null);
        }


        DefaultPlatformProvider scope = DefaultPlatformProvider.INSTANCE;
        BackgroundDispatcher backgroundDispatcher = DispatcherRegistry.DEFAULT;
        // The lambda receives this listener.
        TaggedSuspendLambda block = new TaggedSuspendLambda((byte) 16, null, this);

        this.job = BuildersKt.launch(scope, ((DispatcherProvider) MainDispatcherLoader.INSTANCE).dispatcher, null, block, 2);
        this.pendingRequest = null;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        ImageViewRequestJob attachment = this.attachment;
        // Nothing happens until an attachment has been assigned.
        if (attachment != null) {

            this.attached = true;

            attachment.loader.enqueue(attachment.request);
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        ImageViewRequestJob attachment = this.attachment;
        if (attachment != null) {
            LifecycleHandle lifecycle = attachment.lifecycle;
            attachment.job.cancel(null);
            ImageViewTarget target = attachment.target;
            // The target observer is removed only when both the target and the lifecycle exist,
            // and the attachment observer whenever a lifecycle exists.
            if (target != null && lifecycle != null) {
                lifecycle.removeObserver(target);
            }

            if (lifecycle != null) {
                lifecycle.removeObserver(attachment);
            }
        }
    }
}
