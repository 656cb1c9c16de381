/*
 * Runnable that logs a restart message and stops the NetworkTestingService it holds;
 * onStartCommand posts it when the start has no action.
 */
package jp.co.lorrara.networkreachability.service;

import jp.co.lorrara.networkreachability.utils.Logger2;

public final class ServiceRestarter implements Runnable {

    public final NetworkTestingService service;

    public ServiceRestarter(NetworkTestingService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        Logger2.logMessage("NetworkTestingService", "Service is being restarted after its process has gone away");
        // Stopping leads to onDestroy, which releases the wake lock.
        service.stopSelf();
    }
}
