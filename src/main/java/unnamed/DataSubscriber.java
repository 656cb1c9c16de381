/*
 * Receives a cache value and builds a text lookup config from it and from the owning loader's
 * checker and span factory. It then marks the loader loaded and hands the loader's queued
 * callbacks to the main thread. Errors go straight to the loader's fail method.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;

import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;

public final class DataSubscriber extends BundleFactory {
    public final ExecutorProvider holder;

    public DataSubscriber(ExecutorProvider executorProvider) {
        this.holder = executorProvider;
    }

    @Override // unnamed.BundleFactory
    public final void onError(Throwable e) {
        ((AsyncLoader) this.holder.entity).fail(e);
    }

    @Override // unnamed.BundleFactory
    public final void onNext(WeatherSupport cesCache) {
        ExecutorProvider executorProvider = this.holder;
        executorProvider.cache = cesCache;
        WeatherSupport weatherSupport = (WeatherSupport) executorProvider.cache;
        AsyncLoader loader = (AsyncLoader) executorProvider.entity;
        TextChecker checker = loader.checker;
        SpanFactory spanFactory = loader.spanFactory;
        Set codepointSets;
        // Codepoint sets come from a different helper on API 34 and up; each set becomes a string
        // inserted over its full length as one TextSegment.
        if (Build.VERSION.SDK_INT >= 34) {
            codepointSets = TextSizes.codepointSets();
        } else {
            codepointSets = CacheUtils.codepointSets();
        }
        AdSessionConfig adSessionConfig = new AdSessionConfig(0);
        adSessionConfig.checker = checker;
        adSessionConfig.support = weatherSupport;
        adSessionConfig.factory = spanFactory;
        if (!codepointSets.isEmpty()) {
            for (int[] codepoints : (Set<int[]>) codepointSets) {
                int length = codepoints.length;
                String str = new String(codepoints, 0, length);
                TextSegment segment = new TextSegment(str, false);
                adSessionConfig.insert(str, 0, str.length(), 1, true, segment);
            }
        }
        // The config is stored on the holder before the callbacks are posted, so they see it when
        // they run.
        executorProvider.config = adSessionConfig;
        AsyncLoader loader2 = (AsyncLoader) executorProvider.entity;
        ArrayList arrayList = new ArrayList<>();
        ((ReadWriteLock) loader2.lock).writeLock().lock();
        try {
            loader2.loadState = 1;
            arrayList.addAll(loader2.callbacks);
            loader2.callbacks.clear();
        } finally {
            ((ReadWriteLock) loader2.lock).writeLock().unlock();
        }
        Handler handler = loader2.mainHandler;
        byte viewState = loader2.loadState;
        handler.post(new CallbackDispatcher(arrayList, viewState, null));
    }
}
