/*
 * Remote service proxy passing its binder, descriptor and flag straight to AbstractRemoteProxy.
 */
package unnamed;

import android.os.IBinder;

public final class RemoteBinderProxy2 extends AbstractRemoteProxy implements RemoteService {
   public RemoteBinderProxy2(IBinder binder, String descriptor, byte flag) {
      super(binder, descriptor, flag);
   }
}
