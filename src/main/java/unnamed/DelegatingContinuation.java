/*
 * Holds resume state for CameraPermissionController.awaitPermission: when resumed it saves the
 * incoming result, sets the top bit of label and re-enters awaitPermission with itself.
 */
package unnamed;

public final class DelegatingContinuation extends Continuation2 {
    public Object result;
    public int label;
    public final CameraPermissionController owner;

    public DelegatingContinuation(CameraPermissionController cameraPermissionController, Continuation2 continuation) {
        super(continuation);
        this.owner = cameraPermissionController;
    }

    @Override // unnamed.Continuation2
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.awaitPermission(this);
    }
}
