/*
 * Holds the arguments for a repeating job and, when schedule is called, submits the command
 * wrapped in a ScheduledRunnable to the executor held by ExecutorHolder. periodMode picks the
 * timing: 0 selects fixed rate, and any other value selects fixed delay.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ScheduledTask implements TaskScheduler {
    public final byte periodMode;

    public final ExecutorHolder executor;
    public final Runnable command;
    public final long initialDelay;
    public final long period;
    public final TimeUnit timeUnit;

    public ScheduledTask(
            ExecutorHolder exec,
            Runnable cmd,
            long delay,
            long period,
            TimeUnit unit,
            byte mode
    ) {
        this.periodMode = mode;
        this.executor = exec;
        this.command = cmd;
        this.initialDelay = delay;
        this.period = period;
        this.timeUnit = unit;
    }

    @Override
    public ScheduledFuture schedule(DelegateHolder3 delegate) {
        byte mode = this.periodMode;
        Runnable cmd = this.command;

        switch (mode) {
            case 0: {
                // 任务间隔策略
                ExecutorHolder exec = this.executor;
                ScheduledExecutorService executor = exec.executor;

                // Fixed rate times each start from the first one; with delay 1 and period 5, runs
                // begin at 1, 6 and 11 no matter how long each run lasts.
                return executor.
                        scheduleAtFixedRate(new ScheduledRunnable(
                                exec, cmd, delegate, (byte) 0),
                                this.initialDelay, this.period, this.timeUnit
                        );
            }
            default: {
                // 任务执行时间策略
                ExecutorHolder exec = this.executor;
                ScheduledExecutorService executor = exec.executor;

                // Fixed delay counts the period from the end of each run: a run from 1 to 3 with
                // period 5 puts the next start at 8.
                return executor.
                        scheduleWithFixedDelay(
                                new ScheduledRunnable(exec, cmd, delegate, (byte) 2),
                                this.initialDelay, this.period, this.timeUnit
                        );
            }
        }
    }
}
