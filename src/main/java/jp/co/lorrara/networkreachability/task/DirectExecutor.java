/*
 * Runs each command at once on the calling thread. A thrown Exception is printed and logged rather
 * than passed on, while Errors propagate.
 */
package jp.co.lorrara.networkreachability.task;

import java.util.concurrent.Executor;

import jp.co.lorrara.networkreachability.utils.Logger2;

public final class DirectExecutor implements Executor {
    @Override
    public final void execute(Runnable command) {
        try {
            command.run();
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.logMessage(CellInfoTask2.TAG, e.getMessage());
        }
    }
}
