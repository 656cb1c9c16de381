/*
 * Resume frame for AppSettingsRepository's save: it keeps the value it was resumed with and calls
 * saveLinkageAppealShown again, passing this frame, whose label says where to continue.
 */
package unnamed;

public final class AppSettingsContinuation extends Continuation2 {
   public Object result;
   public int label;
   public final AppSettingsRepository owner;

   public AppSettingsContinuation(AppSettingsRepository owner, Continuation2 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks a resumed call
      this.label |= Integer.MIN_VALUE;
      return this.owner.saveLinkageAppealShown(null, this);
   }
}
