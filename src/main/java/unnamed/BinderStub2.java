/*
 * Abstract Binder base that also takes on the RemoteService and IInterface contracts.
 */
package unnamed;

import android.os.Binder;
import android.os.IInterface;

public abstract class BinderStub2 extends Binder implements RemoteService, IInterface {
    public static final int VERSION = 0;
}
