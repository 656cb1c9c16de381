/*
 * TestListener whose completion callback only logs "stop" and ignores the request id.
 */
package jp.co.lorrara.networkreachability.service;

import jp.co.lorrara.networkreachability.process.TestListener;
import jp.co.lorrara.networkreachability.utils.Logger2;

public final class ServiceStopListener implements TestListener {

    @Override
    public final void onTestCompleted(int requestId) {
        Logger2.logMessage("h", "stop");
    }
}
