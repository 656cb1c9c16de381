/*
 * Binder proxy that only forwards its binder, string and byte to the base class.
 */
package unnamed;

import android.os.IBinder;

public final class BinderWrapper2 extends BaseBinderProxy {
	public BinderWrapper2(IBinder iBinder, String str, byte b) {
		super(iBinder, str, b);
	}
}
