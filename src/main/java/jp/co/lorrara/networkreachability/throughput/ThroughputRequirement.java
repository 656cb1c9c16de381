package jp.co.lorrara.networkreachability.throughput;

import android.content.Context;

import jp.co.lorrara.networkreachability.utils.PrefsHelper;

/**
 * Whether a throughput test may run now: the server and the settings must allow it.
 */
public final class ThroughputRequirement {
    public static final Object lock = new Object();

    public final Context context;
    public final boolean fullTest;

    public ThroughputRequirement(Context context, boolean fullTest) {
        this.context = context;
        this.fullTest = fullTest;
    }

    public boolean isMet() {
        return PrefsHelper.isThroughputTestEnabled(context);
    }
}
