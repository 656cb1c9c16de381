/*
 * One suspend-lambda class serves three login queries, chosen by kind. Kind 0 resolves through
 * LoginHelper, kind 1 calls YJLoginManager.n, and any other kind asks the login manager whether
 * the access token has expired; each uses the holder's context. create() builds a new instance
 * with the same holder and kind, bound to the given completion, and invoke() runs that copy's
 * invokeSuspend. Ordinary exceptions become a FailureResult and then null, or false for the expiry
 * check. CancellationException is rethrown so that cancellation still propagates.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.CancellationException;

import jp.co.weltalin.yconnect.YJLoginManager;

public final class LoginSuspendLambda extends SuspendLambdaBase implements SuspendFunction2 {
   /**
    * Selects the query that invokeSuspend runs; any value other than 0 or 1 takes the token-expiry
    * branch.
    */
   public final byte kind;
   public final LoginSessionManager holder;

   @Override
   public final Resumable create(Object value, Resumable completion) {
       byte kind = this.kind;
       LoginSessionManager holder = this.holder;

       // Each kind maps to a new instance of the same kind, so the query choice survives the copy
       // made for a new completion.
       switch (kind) {
           case 0:
               return new LoginSuspendLambda( holder, completion, (byte) 0);
           case 1:
               return new LoginSuspendLambda( holder, completion, (byte) 1);
           default:
               return new LoginSuspendLambda( holder, completion, (byte) 2);
       }
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      // Starts the fresh copy with UnitValue.INSTANCE as its resume result.
      return ((LoginSuspendLambda)this.create(value, (Resumable)completion)).invokeSuspend(UnitValue.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
       byte kind = this.kind;
       Object failureValue = null;
       LoginSessionManager holder = this.holder;

       switch (kind) {
           case 0:
               {
                   AdUtils.throwOnFailure(result);
                   Object outcome;
                   try {
                       LoginHelper helper = YJLoginManager.a;
                       outcome = LoginHelper.resolve(holder.context);
                   } catch (CancellationException e) {
                       // This catch must come before the general Exception catch; otherwise
                       // cancellation would be wrapped in a FailureResult and lost.
                       throw e;
                   } catch (Exception e) {
                       outcome = new FailureResult(e);
                   }

                   Object value;
                   // A failed lookup yields null (failureValue) instead of throwing to the caller.
                   if (outcome instanceof FailureResult) {
                       value = failureValue;
                   } else {
                       value = outcome;
                   }

                   return value;
               }
           case 1:
               {
                   AdUtils.throwOnFailure(result);
                   Object outcome;
                   try {
                       YJLoginManager loginManager = holder.getLoginManager();
                       Context context = holder.context;

                       loginManager.getClass();
                       outcome = YJLoginManager.n(context);
                   } catch (CancellationException e) {
                       throw e;
                   } catch (Exception e) {
                       outcome = new FailureResult(e);
                   }

                   return !(outcome instanceof FailureResult) ? outcome : failureValue;
               }
           default:
           {
               AdUtils.throwOnFailure(result);
               Object outcome;
               try {
                   outcome = holder.getLoginManager().isAccessTokenExpired(holder.context);
               } catch (CancellationException e) {
                   throw e;
               } catch (Exception e) {
                   outcome = new FailureResult(e);
               }
               // Both a failure and a null result give false, so a check that could not run reads
               // as "not expired".
               Boolean expired = (Boolean) (outcome instanceof FailureResult ? failureValue : outcome);
               return (expired != null) ? expired.booleanValue() : false;
           }
       }
   }

    public LoginSuspendLambda(LoginSessionManager holder, Resumable completion, byte kind) {
      super(2, completion);
        this.kind = kind;
      this.holder = holder;
   }
}
