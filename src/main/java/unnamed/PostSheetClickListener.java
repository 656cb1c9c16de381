/*
 * Handles clicks on a post sheet by dispatching on the kind byte to a CameraPermissionController.
 * Kinds 0 and 1 launch a PermissionCheckAction with the matching mode byte, and kind 2 launches a
 * SuspendStateMachine2, all through LifecycleContext.launch in the controller's lifecycle scope.
 * Kinds 3 and 4 and any other value show a dialog. Each dialog carries a tag and a KEY_REQUEST
 * argument naming the PostSheetFragment request it answers.
 */
package unnamed;

import android.view.View;

public final class PostSheetClickListener implements View.OnClickListener {
    public final byte kind;
    public final CameraPermissionController controller;

    public PostSheetClickListener(CameraPermissionController cameraPermissionController, byte kind) {
        this.kind = kind;
        this.controller = cameraPermissionController;
    }

    @Override
    public final void onClick(View view) {
        byte b = this.kind;
        CameraPermissionController cameraPermissionController = this.controller;
        switch (b) {
            case 0:
                LifecycleContext.launch(cameraPermissionController.lifecycleScope(), null, null, new PermissionCheckAction(cameraPermissionController, null, (byte) 0), 3);
                return;
            case 1:
                LifecycleContext.launch(cameraPermissionController.lifecycleScope(), null, null, new PermissionCheckAction(cameraPermissionController, null, (byte) 1), 3);
                return;
            case 2:
                LifecycleContext.launch(cameraPermissionController.lifecycleScope(), null, null, new SuspendStateMachine2((byte) 21, null, cameraPermissionController), 3);
                return;
            case 3:
                FragmentRegistry o = cameraPermissionController.host.getFragmentRegistry();
                // The dialog is shown only when the registry has not saved its state and no
                // fragment with the same tag exists, so repeated clicks do not stack copies and no
                // dialog is shown after the state is saved.
                if (!o.isStateSaved() && o.findFragmentByTag("UploadFailedDialog") == null) {
                    RequestChoiceDialog requestChoiceDialog = new RequestChoiceDialog();
                    requestChoiceDialog.setArguments(AbstractDataEncoder.bundleOf("KEY_REQUEST", "PostSheetFragment:REQUEST_UPLOAD_FAIL"));
                    requestChoiceDialog.show(o, "UploadFailedDialog");
                    return;
                }
                return;
            case 4:
                FragmentRegistry o2 = cameraPermissionController.host.getFragmentRegistry();
                // This uses the same guard as the upload-failed dialog, keyed on the
                // UploadingDialog tag.
                if (!o2.isStateSaved() && o2.findFragmentByTag("UploadingDialog") == null) {
                    UploadingDialog uploadingDialog = new UploadingDialog();
                    uploadingDialog.setArguments(AbstractDataEncoder.bundleOf("KEY_REQUEST", "PostSheetFragment:REQUEST_UPLOADING"));
                    uploadingDialog.show(o2, "UploadingDialog");
                    return;
                }
                return;
            // Every kind other than 0 to 4, including negative values, falls here and opens the
            // delete-image confirmation.
            default:
                FragmentRegistry o3 = cameraPermissionController.host.getFragmentRegistry();
                if (!o3.isStateSaved() && o3.findFragmentByTag("DeleteImageConfirmDialog") == null) {
                    ConfirmDialogFragment confirmDialogFragment = new ConfirmDialogFragment();
                    confirmDialogFragment.setArguments(AbstractDataEncoder.bundleOf("KEY_REQUEST", "PostSheetFragment:REQUEST_DELETE_IMAGE"));
                    confirmDialogFragment.show(o3, "DeleteImageConfirmDialog");
                    return;
                }
                return;
        }
    }
}
