/*
 * Runs the polling loop that feeds an EventBuffer. Each pass waits on the queue for up to the
 * flush interval, hands a real event to handleEvent, runs the event's callback on the buffer's
 * executor, and then decides whether to send. A send goes through config.sendBufferedLogs when the
 * collector host resolves and either the interval has passed or the buffer requires it; if the
 * host does not resolve, a required send becomes a flush. The loop ends when running turns false,
 * or on any throwable, after which the queue is stopped and resources are released.
 */
package jp.co.weltalin.android.customlog;

import java.net.InetAddress;
import java.util.concurrent.TimeUnit;

import jp.co.weltalin.android.customlog.logger.LoggerProvider;


public final class EventQueueThread implements Runnable {

    public final EventBuffer buffer;
    public final long intervalSec;

    public EventQueueThread(EventBuffer buffer) {
        this.buffer = buffer;
        // Read once at construction, so later config changes do not alter the poll timeout.
        this.intervalSec = buffer.config.flushIntervalSeconds;
    }

    public static void runCallback(final LogEvent logEvent) {
        try {
            // Callback failures are caught here so they never reach the executor or the queue
            // loop.
            logEvent.callback.run();
        } catch (Throwable th) {
            CustomLogUtil.getStackTraceString(th);
            LoggerProvider.getLogger();
        }
    }

    @Override
    public final void run() {
        LogEvent poll = null;
        while (true) {
            try {
                if (!this.buffer.running) {
                    break;
                }
                try {
                    // Timeout example: an interval of 30 gives 30000 ms, and 0 or a negative value
                    // gives 1000 ms.
                    poll = (LogEvent) this.buffer.queue.poll(
                            this.intervalSec < 1 ? 1000 : this.intervalSec * 1000, TimeUnit.MILLISECONDS);
                } catch (Exception e) {
                    poll = null;
                    // Restoring the interrupt flag makes the Thread.sleep below throw, which ends
                    // the loop through the outer catch.
                    if (e instanceof InterruptedException) {
                        Thread.currentThread().interrupt();
                    }
                    CustomLogUtil.getStackTraceString(e);
                    LoggerProvider.getLogger();
                }
                // Timeouts and category 4 events are not passed to handleEvent; they only reach
                // the scheduled-send check below.
                if (!(poll == null || poll.category == 4)) {
                    this.buffer.handleEvent(poll);
                    if (poll.callback != null) {
                        // The lambda captures a final local because poll is reassigned on every
                        // pass.
                        LogEvent event = poll;
                        this.buffer.executor.execute(() -> runCallback(event));
                    }
                    CustomLogPrivate customLogPrivate = this.buffer.config;
                    customLogPrivate.getClass();
                    InetAddress inetAddress = null;
                    try {
                        ClbSender logStore = customLogPrivate.logStore;
                        logStore.getClass();
                        // Resolving the collector host serves as the reachability check. A failure
                        // leaves inetAddress null. The destination may carry a port ("host:port"),
                        // which is no host name: only the name is resolved.
                        inetAddress = InetAddress.getByName(ClbSender.host.split(":")[0]);
                    } catch (Exception e2) {
                        CustomLogUtil.getStackTraceString(e2);
                        LoggerProvider.getLogger();
                    }
                    if (inetAddress != null) {
                        // Example: lastSentTime 100 s, now 130 s, interval 30: 130 minus 100 is
                        // 30, which is at least 30, so the buffered logs are sent.
                        if (System.currentTimeMillis() / 1000 - this.buffer.config.lastSentTime >= this.intervalSec || this.buffer.isSendRequired()) {
                            this.buffer.config.sendBufferedLogs();
                        }
                    } else if (this.buffer.isSendRequired()) {
                        this.buffer.flush();
                    }
                } else if (this.buffer.sendScheduled && System.currentTimeMillis() / 1000 - this.buffer.config.lastSentTime >= 60 && System.currentTimeMillis() / 1000 - this.buffer.config.lastSentTime >= this.intervalSec) {
                    // With no event, a scheduled send still waits at least 60 s and at least the
                    // interval since the last send.
                    this.buffer.config.sendBufferedLogs();
                }

                // The short pause spaces out the passes.
                Thread.sleep(100);
            } catch (Throwable th) {
                // Any escaped throwable is terminal: the thread stops the queue, releases
                // resources and returns, so no more events are taken.
                CustomLogUtil.reportException("CustomLogEventBuffer.startQueueThread.thread.run", th);
                this.buffer.stopQueue();
                this.buffer.releaseResources();
                return;
            }
        }
    }
}
