package jp.co.lorrara.networkreachability.service;

import android.content.Context;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

/**
 * What the running measurement loop shares: its executors, the handler of its scheduling thread,
 * the context it runs with and the listener told when the service stops.
 */
public final class SchedulerState {
    public static final ArrayList<ExecutorService> executors = new ArrayList<>();
    public static Handler handler;
    public static WeakReference<Context> contextRef;
    public static jp.co.lorrara.networkreachability.process.TestListener listener;

    private SchedulerState() {
    }
}
