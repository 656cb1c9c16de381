/*
 * Continuation object for SettingsRepository2.updateSettings: on resume it stores the result, sets
 * the sign bit of label and calls updateSettings again, passing itself.
 */
package unnamed;

public final class UpdateSettingsContinuation extends Continuation4 {
	
	public final SettingsRepository2 owner;
	public Object result;
	public int label;

	public UpdateSettingsContinuation(SettingsRepository2 owner, Continuation4 completion) {
	      this.owner = owner;
	      super(completion);
	}

	@Override
	public final Object invokeSuspend(Object result) {
	      this.result = result;
	      this.label |= Integer.MIN_VALUE;
	      return this.owner.updateSettings(null, this);
	}
}
