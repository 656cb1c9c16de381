/*
 * Abstract Binder base that also implements the remote interface and IInterface, with a
 * transaction code constant of zero.
 */
package unnamed;

import android.os.Binder;
import android.os.IInterface;

public abstract class BinderStub extends Binder implements RemoteInterface, IInterface {
    public static final int transactionCode;

    static {
        transactionCode = 0;
    }
}
