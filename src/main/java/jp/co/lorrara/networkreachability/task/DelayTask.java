package jp.co.lorrara.networkreachability.task;

import static jp.co.lorrara.networkreachability.utils.Logger2.logMessage;

/**
 * DelayTask
 * 2秒のウェイトを挟むTask。
 */
public final class DelayTask extends ReleasableTask {

    @Override
    public final void run() {
        if (isReleased()) {
            return;
        }
        logMessage("o0", "run");

        try {
            // A fixed 2 s pause. An interrupt ends it early and the interrupt status is kept.
            Thread.sleep(2000L);
        } catch (InterruptedException ignored) {
            Thread.currentThread().interrupt();
        }
    }

}
