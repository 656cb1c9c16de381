/*
 * Resume frame for CameraPermissionController.showPreviewState. invokeSuspend stores the resumed
 * result, sets the sign bit of label, and re-enters showPreviewState with this same frame.
 */
package unnamed;

public final class SuspendedCall extends Continuation2 {
   public Object result;
   public int label;
   public final CameraPermissionController owner;

   public SuspendedCall(CameraPermissionController owner, Continuation2 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.showPreviewState(this);
   }
}
