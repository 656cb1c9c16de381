/*
 * Network constraint controller built on a ConnectivityManager. meetsConstraints is true when a
 * work spec sets a network request or needs a network type other than NOT_REQUIRED. observeNetwork
 * wraps a coroutine task bound to this checker in a flow.
 */
package unnamed;

import android.net.ConnectivityManager;

public final class NetworkConstraintChecker implements ConstraintController {
   public final ConnectivityManager connectivityManager;

   public NetworkConstraintChecker(ConnectivityManager connectivityManager) {
      this.connectivityManager = connectivityManager;
   }

   @Override
   public final CallbackFlowBuilder observeNetwork(ConstraintConfig config) {
      return CoroutineContextKt.createFlow(new CoroutineTask(config, this, null, (byte)10));
   }

   @Override
   public final boolean meetsConstraints(WorkSpecEntry workSpec) {
      return workSpec.constraints.requiredNetworkRequest() != null || workSpec.constraints.requiredNetworkType != NetworkRequirement.NOT_REQUIRED;
   }
}
