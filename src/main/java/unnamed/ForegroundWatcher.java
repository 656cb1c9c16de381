/*
 * Collects values from an upstream flow and triggers uploads through the shared EventUploader.
 * variant picks which kind of value this instance receives and which trigger it sends. emit
 * returns the upload's suspension marker when the upload suspends and Unit otherwise, so the
 * coroutine machinery knows whether to wait.
 */
package unnamed;

public final class ForegroundWatcher implements ActionCallback2 {
    // selects which upstream value this collector handles
    public final byte variant;
    public final EventUploader uploader;

    public ForegroundWatcher(EventUploader uploader, byte variant) {
        this.variant = variant;
        this.uploader = uploader;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        byte variant = this.variant;
        Object result = Unit.INSTANCE;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        EventUploader uploader = this.uploader;
        // Variant 0 uploads only when the visibility becomes BACKGROUND. Variant 1 treats each
        // Unit as a tick and uploads only while the app state is FOREGROUND. Every other variant
        // uploads on each number without any condition.
        switch (variant) {
            case 0:
                if ((AppVisibility) value == AppVisibility.BACKGROUND) {
                    Object sent = uploader.upload(UploadTrigger.BACKGROUND, continuation);
                    if (sent == suspended) {
                        result = sent;
                    }
                }
                return result;
            case 1: {
                Unit unit = (Unit) value;
                if (uploader.appState.getValue() == AppVisibility.FOREGROUND) {
                    Object sent = uploader.upload(UploadTrigger.INTERVAL, continuation);
                    if (sent == suspended) {
                        result = sent;
                    }
                }
                return result;
            }
            default: {
                ((Number) value).intValue();
                Object sent = uploader.upload(UploadTrigger.THRESHOLD, continuation);
                return sent == suspended ? sent : result;
            }
        }
    }
}
