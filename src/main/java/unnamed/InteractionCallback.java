/*
 * A one-argument callback for CameraPermissionController. Mode 0 stores a Boolean permission
 * result and restarts scanning. Any other mode receives a PermissionState and dispatches on its
 * ordinal: 0 requests camera permission, 1 launches a mode-25 CoroutineAction with the host's
 * context, and any other ordinal goes to ErrorHandler.e and returns null.
 */
package unnamed;

import android.content.Context;

public final class InteractionCallback implements c44 {

    public final byte type;
    public final CameraPermissionController owner;

    public InteractionCallback(CameraPermissionController cameraPermissionController, byte b) {
        this.type = b;
        this.owner = cameraPermissionController;
    }

    @Override
    public final Object invoke(Object obj) {
        byte b = this.type;
        n9c unit = n9c.a;
        CameraPermissionController cameraPermissionController = this.owner;
        switch (b) {
            case 0:
                // The result is stored before restartScan runs, so the scan reads the new value.
                cameraPermissionController.permissionGranted = (Boolean) obj;
                cameraPermissionController.restartScan();
                return unit;
            default:
                PermissionState state = (PermissionState) obj;
                // The getClass call makes a null state throw a NullPointerException before the
                // ordinal is read.
                state.getClass();
                int ordinal = state.ordinal();
                if (ordinal == 0) {
                    cameraPermissionController.requestCameraPermission();
                    return unit;
                } else if (ordinal != 1) {
                    ErrorHandler.e();
                    return null;
                } else {
                    Context context = cameraPermissionController.host.Y();
                    eb5.m(cameraPermissionController.cameraState(), null, null, new CoroutineAction(cameraPermissionController, context, null, (byte) 25), 3);
                    return unit;
                }
        }
    }
}
