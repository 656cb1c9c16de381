/*
 * Adjust task that removes one global parameter by key through the activity handler. Mode 0
 * removes a callback parameter, and any other mode removes a partner parameter.
 */
package unnamed;

import com.adjust.sdk.ActivityHandler;
import com.adjust.sdk.IRunActivityHandler;

public final class RemoveParameterRunner implements IRunActivityHandler
{
    public final byte mode;
    public final String parameterKey;
    
    public RemoveParameterRunner(final String parameterKey, final byte mode) {
        this.mode = mode;
        this.parameterKey = parameterKey;
    }
    
    @Override
    public final void run(final ActivityHandler activityHandler) {
        // Only 0 selects callback parameters; 1, 2 or any other byte falls through to the partner
        // branch.
        switch (this.mode) {
            case 0: {
                activityHandler.removeGlobalCallbackParameterI(this.parameterKey);
                break;
            }
            default: {
                activityHandler.removeGlobalPartnerParameterI(this.parameterKey);
                break;
            }
        }
    }
}
