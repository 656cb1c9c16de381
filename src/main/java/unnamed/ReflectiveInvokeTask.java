/*
 * Runnable that passes a target, a Method and its arguments to InstallReferrer.b on whichever
 * thread runs it. Any Throwable is turned into an onFail report on the listener returned by
 * InstallReferrer.a.
 */
package unnamed;

import com.adjust.sdk.InstallReferrer;
import com.adjust.sdk.InstallReferrerReadListener;
import com.adjust.sdk.Util;

import java.lang.reflect.Method;

public final class ReflectiveInvokeTask implements Runnable {

    public final Object target;

    public final Method method;

    public final Object[] args;

    public final InstallReferrer referrer;

    public ReflectiveInvokeTask(InstallReferrer installReferrer, Object object, Method method, Object[] objArr) {
        this.referrer = installReferrer;
        this.target = object;
        this.method = method;
        this.args = objArr;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            InstallReferrer installReferrer = this.referrer;
            InstallReferrer.b(installReferrer, this.target, this.method, this.args);
        } catch (Throwable th) {
            InstallReferrerReadListener installReferrerReadListener = InstallReferrer.a(this.referrer);
            // The failure text holds the throwable's message and canonical class name, and either
            // of these may be null.
            installReferrerReadListener.onFail(Util.formatString("invoke error (%s) thrown by (%s)", th.getMessage(), th.getClass().getCanonicalName()));
        }
    }
}
