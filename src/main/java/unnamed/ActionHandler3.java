/*
 * Handles a result for the camera permission controller: a granted permission or a non-null Uri
 * starts a coroutine in the controller's camera state scope, while a denial or a null Uri does
 * nothing.
 */
package unnamed;

import android.net.Uri;

public final class ActionHandler3 implements Consumer2 {
    // 0: boolean permission result; otherwise a Uri result.
    public final byte kind;
    public final CameraPermissionController viewModel;

    public ActionHandler3(CameraPermissionController cameraPermissionController, byte b) {
        this.kind = b;
        this.viewModel = cameraPermissionController;
    }

    @Override
    public final void accept(Object obj) {
        byte kind = this.kind;
        CameraPermissionController viewModel = this.viewModel;
        // Kind 0 expects a Boolean and every other kind expects a Uri, so a value of the other
        // type fails with ClassCastException.
        switch (kind) {
            case 0:
                Boolean granted = (Boolean) obj;
                granted.getClass();
                if (granted.booleanValue()) {
                    CoroutineLauncher.launch(viewModel.cameraState(), null, null, new DeniedPermissionTask((byte) 3, null, viewModel), 3);
                    return;
                }
                return;
            default:
                Uri uri = (Uri) obj;
                if (uri != null) {
                    CoroutineLauncher.launch(viewModel.cameraState(), null, null, new SuspendTask2(viewModel, uri, null, (byte) 0), 3);
                    return;
                }
                return;
        }
    }
}
