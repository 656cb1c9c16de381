/*
 * Tracks whether one runtime permission is granted, keeping the result in an observable state
 * created during construction. The status is granted when the permission check returns 0;
 * otherwise it is a denied result that records whether a rationale should be shown.
 * refreshPermissionStatus re-reads the status into the state. A launcher must be assigned before
 * launchPermissionRequest is called.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public final class PermissionStateHolder implements PermissionLauncherBase {

    public final Activity activity;

    public final ZoomState statusState;

    public LauncherCallback launcher;

    public final String permission;

    public final Context context;

    public PermissionStateHolder(String permission, Context context, Activity activity) {
        // Fails at once on a null permission.
        permission.getClass();
        this.permission = permission;
        this.context = context;
        this.activity = activity;
        // Seeds the state with the status read now, so context and activity must already be set.
        this.statusState = ComposeUtilsKt.createState(getPermissionStatus());
    }

    public final PermissionResult getPermissionStatus() {
        String permission = this.permission;
        permission.getClass();
        if (ActivityLifecycleOwnerUtils.checkPermission(this.context, permission) == 0) {
            return PermissionGranted.INSTANCE;
        }
        return new DeniedResult(ActivityLifecycleOwnerUtils.shouldShowRationale(this.activity, permission));
    }

    @Override
    public final String getPermission() {
        return this.permission;
    }

    @Override
    public final PermissionResult getStatus() {
        // Returns the last stored status; within this class it changes only when
        // refreshPermissionStatus runs.
        return (PermissionResult) this.statusState.getValue();
    }

    @Override
    public final void launchPermissionRequest() {
        LauncherCallback launcher = this.launcher;
        if (launcher != null) {
            launcher.launch(this.permission);
            return;
        }
        // With no launcher assigned, the request fails with an illegal-state error.
        ThrowHelper.throwIllegalState("ActivityResultLauncher cannot be null");
    }

    public final void refreshPermissionStatus() {
        PermissionResult status = getPermissionStatus();
        this.statusState.setValue(status);
    }
}
