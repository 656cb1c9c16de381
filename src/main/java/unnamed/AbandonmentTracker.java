/*
 * Logs how long the app stayed started: onStart records the wall-clock time, and onStop sends an
 * "abandonment" event with that start time and the stop time through the logger in the analytics
 * holder. If onStop runs before any onStart, start is 0.
 */
package unnamed;

public final class AbandonmentTracker implements LifecycleObserver3 {
    public final TypedHolder analytics;
    public long startTime;

    public AbandonmentTracker(TypedHolder analytics) {
        this.analytics = analytics;
    }

    @Override
    public final void onStart(i36 owner) {
        this.startTime = System.currentTimeMillis();
    }

    @Override
    public final void onStop(i36 owner) {
        long start = this.startTime;
        long now = System.currentTimeMillis();
        TypedHolder holder = this.analytics;

        CustomLogWrapper logger = (CustomLogWrapper) holder.delegate;
        HeaderMap builder = new HeaderMap();
        builder.put("screen", "app");
        builder.put("start", String.valueOf(start));
        builder.put("stop", String.valueOf(now));
        String str = AppContextHolder.processName;
        // The "mtestid" entry is added only when processName is non-empty, so events without it
        // carry just screen, start and stop.
        if (str.length() > 0) {
            builder.put("mtestid", str);
        }
        logger.logEvent("abandonment", builder.build());
    }
}
