/*
 * Serves a binder interface through which other processes read, save and delete shared sign-in
 * data kept in an account secret store. onTransact decodes each incoming call code and parcel,
 * dispatches to getSharedData, saveSharedData or deleteSharedIdToken, and writes the reply. Each
 * of those three methods first runs isCallerTrusted, which checks the calling package's signing
 * certificate, and logs any throwable instead of passing it to the caller. The constructor stores
 * a process-wide DatabaseHolder, created lazily under a lock, builds a ShareState from it, and
 * isCallerTrusted uses both. asInterface gives clients either the local object or a proxy.
 */
package unnamed;

import android.content.Context;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.text.TextUtils;

import java.util.List;
import java.util.Objects;

import jp.co.weltalin.yconnect.YJLoginManager;
import jp.co.weltalin.yconnect.sdk.SharedDataService;

public final class SharedDataStub extends Binder implements SharedDataInterface {
   public Context context;
   public final DatabaseHolder databaseHolder;
   public final ShareState shareState;
   public final ServiceLogger logger;

   public SharedDataStub(SharedDataService service) {
      // Registering this object under the descriptor lets queryLocalInterface in asInterface
      // return it for callers in the same process.
      this.attachInterface(this, "jp.co.weltalin.yconnect.sdk.ISharedDataService");
      Context applicationContext = service.getApplicationContext();
      this.context = applicationContext;
      applicationContext.getClass();
      // Double-checked lazy creation: the unlocked read skips the lock once the shared holder
      // exists, and the second read inside the lock stops two threads from each creating one.
      DatabaseHolder holder = CoroutineUtils.instance;
      if(holder == null) {
         synchronized(CoroutineUtils.CacheLock) {
            holder = CoroutineUtils.instance;
            if(holder == null) {
               Context appContext = applicationContext.getApplicationContext();
               holder = new DatabaseHolder(Objects.requireNonNull(appContext), (byte)5);
               CoroutineUtils.instance = holder;
            }
         }
      }

      this.databaseHolder = holder;
      Context currentContext = this.context;
      currentContext.getClass();
      // Repeats the same lazy lookup to get the holder that is handed to ShareState.
      DatabaseHolder sharedHolder = CoroutineUtils.instance;
      if(sharedHolder == null) {
         synchronized(CoroutineUtils.CacheLock) {
            sharedHolder = CoroutineUtils.instance;
            if(sharedHolder == null) {
               Context appContext = currentContext.getApplicationContext();
               sharedHolder = new DatabaseHolder(Objects.requireNonNull(appContext), (byte)5);
               CoroutineUtils.instance = sharedHolder;
            }
         }
      }

      this.shareState = new ShareState(sharedHolder);
      String loginId = YJLoginManager.getInstance().f();
      this.logger = new ServiceLogger(service, loginId);
   }

   /**
    * Returns null for a null binder, and returns the object itself when the binder lives in this
    * process under the descriptor. Otherwise it returns a proxy that forwards calls to the remote
    * binder.
    */
   public static SharedDataInterface asInterface(IBinder binder) {
      if(binder == null) {
         return null;
      } else {
         IInterface localInterface = binder.queryLocalInterface("jp.co.weltalin.yconnect.sdk.ISharedDataService");
         if(localInterface != null && localInterface instanceof SharedDataInterface) {
            return (SharedDataInterface)localInterface;
         } else {
            SharedDataProxy proxy = new SharedDataProxy();
            proxy.remote = binder;
            return proxy;
         }
      }
   }

   @Override
   public final void saveSharedData(SharedData data) {
      try {
         if(this.context != null && this.isCallerTrusted()) {
            AccountSecretStore store = AccountSecretStore.getInstance();
            if(!TextUtils.isEmpty(data.snonce)) {
               store.saveSnonce(this.context, data.snonce);
            }

            if(!TextUtils.isEmpty(data.sharedIdToken)) {
               Context currentContext = this.context;
               String idToken = data.sharedIdToken;
               synchronized(store) {
                  if(TextUtils.isEmpty(idToken)) {
                     return;
                  }

                  String encrypted = SecureCrypto.encryptToBase64(idToken, store.getSecretKey(currentContext));
                  store.getPrefStore(currentContext).putString("7567ab65be16c362c761550535a0a5455624fdd5b39d76efd06cbf25878a3a33", encrypted);
                  return;
               }
            }
         }
      } catch (Throwable e) {
         // Any throwable, errors included, is logged and swallowed, so the binder caller sees a
         // normal return.
         this.logger.logError("SharedDataService:saveSharedData ", e);
      }

   }

   @Override
   public final void deleteSharedIdToken() {
      try {
         if(this.context == null || !this.isCallerTrusted()) {
            return;
         }

         AccountSecretStore store = AccountSecretStore.getInstance();
         Context currentContext = this.context;
         synchronized(store) {
            store.getPrefStore(currentContext).remove("7567ab65be16c362c761550535a0a5455624fdd5b39d76efd06cbf25878a3a33");
         }
      } catch (Throwable e) {
         this.logger.logError("SharedDataService:deleteSharedIdToken ", e);
      }

   }

   @Override
   public final SharedData getSharedData() {
      try {
         if(this.context != null && this.isCallerTrusted()) {
            AccountSecretStore store = AccountSecretStore.getInstance();
            String snonce = store.getSnonce(this.context);
            String token = store.getAccessToken(this.context);
            if(!TextUtils.isEmpty(snonce)) {
               return new SharedData(snonce, token);
            }
         }

         return null;
      } catch (Throwable e) {
         this.logger.logError("SharedDataService:getSharedData ", e);
         return null;
      }
   }

   @Override
   public final IBinder asBinder() {
      return this;
   }

   // only callers signed with one of the known certificates are served
   public final boolean isCallerTrusted() {
      // Only the first package registered for the calling uid is checked, so a uid shared by
      // several packages is judged by that one package. A null context or an empty package list
      // gives false.
      Context currentContext = this.context;
      if(currentContext == null) {
         return false;
      } else {
         int callingUid = Binder.getCallingUid();
         int serviceFlag = SharedDataService.b;
         String[] packagesForUid = this.databaseHolder.context.getPackageManager().getPackagesForUid(callingUid);
         List packages;
         if(packagesForUid != null) {
            packages = ArrayHelpers.asList(packagesForUid);
         } else {
            packages = EmptyItemList.INSTANCE;
         }

         if(packages.isEmpty()) {
            return false;
         } else {
            String packageName = (String)packages.get(0);
            ShareState state = this.shareState;
            state.getClass();
            packageName.getClass();
            Context verifierContext = ((SignatureVerifier)state.verifier).holder.context;
            byte[] primaryDigest = SignatureVerifier.PRIMARY_CERT_DIGEST;
            primaryDigest.getClass();
            boolean trusted = false;
            // A RuntimeException from the package manager counts as no match instead of failing
            // the call.
            try {
               // 1: the certificate is given as a SHA-256 digest
               trusted = verifierContext.getPackageManager().hasSigningCertificate(packageName, primaryDigest, 1);
            } catch (RuntimeException e) {
            }

            // The secondary certificate is checked only when the primary one does not match.
            if(!trusted) {
               byte[] secondaryDigest = SignatureVerifier.SECONDARY_CERT_DIGEST;
               secondaryDigest.getClass();
               boolean secondaryTrusted = false;
               try {
                  secondaryTrusted = verifierContext.getPackageManager().hasSigningCertificate(packageName, secondaryDigest, 1);
               } catch (RuntimeException e) {
               }

               if(!secondaryTrusted) {
                  return false;
               }
            }

            return true;
         }
      }
   }

   @Override
   public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      // Codes in the range for user-defined calls must begin with the interface token, and
      // enforceInterface throws when it is missing or different.
      if(code >= 1 && code <= 16777215) {
         data.enforceInterface("jp.co.weltalin.yconnect.sdk.ISharedDataService");
      }

      // This code is answered with the descriptor string alone, without calling any method or
      // checking the caller.
      if(code != 1598968902) {
         if(code != 1) {
            if(code != 2) {
               if(code != 3) {
                  // Unknown codes fall back to Binder's default handling.
                  return super.onTransact(code, data, reply, flags);
               } else {
                  this.deleteSharedIdToken();
                  reply.writeNoException();
                  return true;
               }
            } else {
               // A leading int of 0 marks a null SharedData. Any other value means a parcel
               // follows, which is read with its CREATOR.
               Parcelable.Creator creator = SharedData.CREATOR;
               SharedData received;
               if(data.readInt() != 0) {
                  received = (SharedData)creator.createFromParcel(data);
               } else {
                  received = null;
               }

               this.saveSharedData(received);
               reply.writeNoException();
               return true;
            }
         } else {
            // The reply holds the no-exception header, then 1 followed by the parcel when there is
            // data, or 0 for null, the same null marker used for incoming data.
            SharedData sharedData = this.getSharedData();
            reply.writeNoException();
            if(sharedData != null) {
               reply.writeInt(1);
               sharedData.writeToParcel(reply, 1);
               return true;
            } else {
               reply.writeInt(0);
               return true;
            }
         }
      } else {
         reply.writeString("jp.co.weltalin.yconnect.sdk.ISharedDataService");
         return true;
      }
   }
}
