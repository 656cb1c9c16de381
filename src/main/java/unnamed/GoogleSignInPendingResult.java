/*
 * Pending result for a Google sign-in call. executeSignIn sends a request to the remote sign-in
 * service and passes along a Channel callback that holds this result. The kind byte picks both the
 * transaction code (102 or 103) and the tag given to the Channel. setFailedResult lets callers
 * complete the result with an unsuccessful Status instead.
 */
package unnamed;

import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.common.internal.BaseGmsClient;

public final class GoogleSignInPendingResult extends BasePendingResult {
   public final byte kind;

   public GoogleSignInPendingResult(ConnectedClient client, byte kind) {
      super(client);
      this.kind = kind;
      ApiDescriptor api = ApiClient.API;
      FlowBuilder.checkNotNull("GoogleApiClient must not be null", client);
      FlowBuilder.checkNotNull("Api must not be null", api);
   }

   @Override
   public final CallResult createFailedResult(Status status) {
      return status;
   }

   public final void executeSignIn(BaseGmsClient client) {
      switch(this.kind) {
      case 0: {
         SignInClient signInClient = (SignInClient)client;
         BaseProxy proxy = (SignInProxy)signInClient.getService();
         Channel callback = new Channel(this, (byte)0);
         GoogleSignInOptions options = signInClient.signInOptions;
         // Write order: the callback binder first, then the sign-in options, then the transaction
         // is sent.
         Parcel parcel = proxy.createRequest();
         parcel.writeStrongBinder(callback);
         SignInParcelUtil.writeOptions(parcel, options);
         proxy.transactForReply(parcel, 102);
         return;
      }
      default: {
         SignInClient signInClient = (SignInClient)client;
         BaseProxy proxy = (SignInProxy)signInClient.getService();
         Channel callback = new Channel(this, (byte)1);
         GoogleSignInOptions options = signInClient.signInOptions;
         Parcel parcel = proxy.createRequest();
         parcel.writeStrongBinder(callback);
         SignInParcelUtil.writeOptions(parcel, options);
         proxy.transactForReply(parcel, 103);
         return;
      }
      }
   }

   public final void setFailedResult(Status status) {
      boolean notSuccess;
      // Only a positive status code counts as a failure here; a code of 0, for example, fails the
      // argument check.
      if(status.statusCode > 0) {
         notSuccess = true;
      } else {
         notSuccess = false;
      }

      FlowBuilder.checkArgument("Failed result must not be success", notSuccess);
      // createFailedResult returns the Status itself, so the stored result is that Status.
      this.setResult(this.createFailedResult(status));
   }
}
