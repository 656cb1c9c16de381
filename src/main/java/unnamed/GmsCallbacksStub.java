/*
 * Receives binder callbacks on the IGmsCallbacks interface and forwards connection results to the
 * client's handler. Transaction codes 1 and 3 carry a result code, a binder and a bundle. Both
 * post a BinderConnectionCallback, then clear client so that a second delivery fails the non-null
 * check. Code 3 also carries connection info and, when client.q() returns true, updates the shared
 * telemetry status. Code 2 is read and discarded.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Parcel;

public final class GmsCallbacksStub extends BaseBinderStub {
   public com.google.android.gms.common.internal.a client;
   public final int clientIndex;

   public GmsCallbacksStub(com.google.android.gms.common.internal.a client, int clientIndex) {
      super("com.google.android.gms.common.internal.IGmsCallbacks", (byte) 1);
      this.client = client;
      this.clientIndex = clientIndex;
   }

   @Override
   public final boolean handleTransaction(int code, Parcel data, Parcel reply) {
      // Codes other than 1, 2 and 3 return false without writing a reply; handled codes fall
      // through to writeNoException and return true.
      if (code != 1) {
         if (code != 2) {
            if (code != 3) {
               return false;
            } else {
               int resultCode = data.readInt();
               IBinder binder = data.readStrongBinder();
               ConnectionInfo info = (ConnectionInfo) ParcelHelper.createParcelable(data, ConnectionInfo.CREATOR);
               ParcelHelper.enforceNoDataAvail(data);
               com.google.android.gms.common.internal.a client = this.client;
               // A null client here means a callback already arrived for this stub, and that
               // triggers the message.
               Checks.requireNonNull("onPostInitCompleteWithConnectionInfo can be called only once per call to getRemoteService", client);
               Checks.checkNotNull(info);
               client.u = info;
               if (client.q()) {
                  TelemetryConfig telemetry = info.telemetryConfig;
                  TaggedHolder holder = TaggedHolder.getInstance();
                  SyncStatusParcel status;
                  if (telemetry == null) {
                     status = null;
                  } else {
                     status = telemetry.getSyncStatus();
                  }

                  // The holder is locked so that concurrent callbacks cannot interleave their
                  // read-compare-write of the shared status.
                  synchronized (holder) {
                     if (status == null) {
                        status = TaggedHolder.defaultConfig;
                        holder.payload = status;
                     } else {
                        SyncStatusParcel current = (SyncStatusParcel) holder.payload;
                        // The incoming status replaces the stored one only when it has a higher
                        // statusCode or none is stored, so the highest code seen is kept. A
                        // missing status resets the store to the default.
                        if (current == null || current.statusCode < status.statusCode) {
                           holder.payload = status;
                        }
                     }
                  }
               }

               Bundle bundle = info.bundle;
               Checks.requireNonNull("onPostInitComplete can be called only once per call to getRemoteService", this.client);
               com.google.android.gms.common.internal.a target = this.client;
               int index = this.clientIndex;
               target.getClass();
               // Message what = 1 and arg1 = clientIndex, so the receiving handler can match the
               // callback to the connection attempt.
               BinderConnectionCallback callback = new BinderConnectionCallback(target, resultCode, binder, bundle, index);
               Handler handler = target.e;
               handler.sendMessage(handler.obtainMessage(1, index, -1, callback));
               // Clearing client makes this stub single-use.
               this.client = null;
            }
         } else {
            // The int and the bundle are read only to consume the parcel and check that no data is
            // left over.
            data.readInt();
            Bundle bundle = (Bundle) ParcelHelper.createParcelable(data, Bundle.CREATOR);
            ParcelHelper.enforceNoDataAvail(data);
            new Exception();
         }
      } else {
         int resultCode = data.readInt();
         IBinder binder = data.readStrongBinder();
         Bundle bundle = (Bundle) ParcelHelper.createParcelable(data, Bundle.CREATOR);
         ParcelHelper.enforceNoDataAvail(data);
         Checks.requireNonNull("onPostInitComplete can be called only once per call to getRemoteService", this.client);
         com.google.android.gms.common.internal.a target = this.client;
         int index = this.clientIndex;
         target.getClass();
         BinderConnectionCallback callback = new BinderConnectionCallback(target, resultCode, binder, bundle, index);
         Handler handler = target.e;
         handler.sendMessage(handler.obtainMessage(1, index, -1, callback));
         this.client = null;
      }

      // The reply is written only for the three codes handled above.
      reply.writeNoException();
      return true;
   }
}
