/*
 * Runnable that performs one of two static PackageHandler operations on the handler it holds. Kind
 * 0 runs e and any other kind runs f, so the byte chooses the task when it is posted.
 */
package unnamed;

import com.adjust.sdk.PackageHandler;

public final class PackageHandlerTask implements Runnable {
    public final byte kind;
    public final PackageHandler handler;

    public PackageHandlerTask(PackageHandler handler, byte kind) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        PackageHandler handler = this.handler;
        switch (kind) {
            case 0:
                PackageHandler.e(handler);
                return;
            default:
                PackageHandler.f(handler);
                return;
        }
    }
}
