/*
 * One suspend-lambda class serves two activities, chosen by variant. Variant 0 sends a page-view
 * log for a DetailActivity, and any other value increments the lightning refresh counter of a
 * RadarActivity. invoke makes a fresh copy through create and runs invokeSuspend on it at once
 * with Unit. Neither branch suspends, and both return Unit.
 */
package unnamed;

import android.app.Application;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import jp.co.weltalin.android.customlog.CustomLogAnalytics;
import jp.co.weltalin.android.weather.ui.detail.DetailActivity;
import jp.co.weltalin.android.weather.ui.radar.RadarActivity;

public final class LogSessionLambda extends SuspendLambdaBase implements UnaryFunction {
    /**
     * 0 means self is a DetailActivity and any other value means a RadarActivity. create casts
     * self accordingly.
     */
    public final byte variant;
    public final BaseComponentActivity self;

    public LogSessionLambda(BaseComponentActivity baseComponentActivity, SuspendContinuation continuation, byte variant) {
        super(1, continuation);
        this.variant = variant;
        this.self = baseComponentActivity;
    }

    @Override
    public final SuspendContinuation create(SuspendContinuation continuation) {
        switch (this.variant) {
            case 0:
                return new LogSessionLambda((DetailActivity) this.self, continuation, (byte) 0);
            default:
                return new LogSessionLambda((RadarActivity) this.self, continuation, (byte) 1);
        }
    }

    @Override
    public final Object invoke(Object obj) {
        UnitValue unit = UnitValue.INSTANCE;
        // Each call works on a new instance that holds the given continuation, so calls don't
        // share per-run state.
        SuspendContinuation continuation = (SuspendContinuation) obj;
        switch (this.variant) {
            case 0:
                ((LogSessionLambda) this.create(continuation)).invokeSuspend(unit);
                return unit;
            default:
                ((LogSessionLambda) this.create(continuation)).invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Object invokeSuspend(Object object) {
        UnitValue unit = UnitValue.INSTANCE;
        switch (this.variant) {
            case 0:
                // Rethrows if the value the lambda was resumed with is a failure.
                AdUtils.throwOnFailure(object);
                DetailActivity detailActivity = (DetailActivity) this.self;
                ByteTag byteTag = DetailActivity.BYTE_TAG;
                DetailPageLogger logger = detailActivity.getAreaViewModel();
                // n, the number of areas listed right now, becomes the upper bound of the per-area
                // page links.
                int n = detailActivity.getDetailViewModel().areaList.current().size();
                String string = logger.flowFrom;
                // Only "push" and "widget" are reported as the session's source, and any other
                // flowFrom value is skipped.
                if (RuntimeChecks.areEqual(string, "push")) {
                    CustomLogAnalytics.sessionFlowFrom("push");
                } else if (RuntimeChecks.areEqual(string, "widget")) {
                    CustomLogAnalytics.sessionFlowFrom("widget");
                }
                PageParams pageParams = logger.pageParams;
                HeaderMap headers = new HeaderMap();
                String testId = AppContextHolder.testId;
                // The test id header is sent only when the id is nonempty.
                if (testId.length() > 0) {
                    headers.put("mtestid", testId);
                }
                if (logger.flowFrom.length() > 0) {
                    headers.put("s_ref", logger.flowFrom);
                }
                Application application = logger.application;
                application.getClass();
                // s_theme is "1" in dark mode and "2" otherwise.
                headers.put("s_theme", DarkModeChecker.isDarkMode(application) ? "1" : "2");
                HeaderMap builtHeaders = headers.build();
                // The screen info is written into pageParams before its params are copied, so the
                // log carries the current screen.
                pageParams.updateScreen(logger.screenInfo.current());
                CustomLogWrapper customLogWrapper = logger.customLog;
                LinkedHashMap params = pageParams.params;
                // The params are copied so that adding the headers leaves pageParams unchanged.
                // Because putAll runs last, a header wins over a param with the same key.
                Map map = new LinkedHashMap<>(params);
                map.putAll(builtHeaders);
                // The log gets five fixed link modules, followed by the modules that PAGE_LINKS
                // expands over the range 1 to n in steps of 1.
                LinkListBuilder links = new LinkListBuilder(6);
                links.add(DetailPageLogger.PRIMARY_LINK);
                links.add(DetailPageLogger.SECONDARY_LINK);
                links.add(DetailPageLogger.TERTIARY_LINK);
                links.add(DetailPageLogger.QUATERNARY_LINK);
                links.add(DetailPageLogger.QUINARY_LINK);
                links.addSpread(DetailPageLogger.PAGE_LINKS.expand(new IntStepRange(1, n, 1)));
                ArrayList linkList = links.list;
                customLogWrapper.sendView(map, (LinkModule[]) linkList.toArray(new LinkModule[linkList.size()]));
                // flowFrom is cleared after sending, so a later view of this page doesn't report
                // the same source again.
                logger.flowFrom = "";
                return unit;
            default:
                AdUtils.throwOnFailure(object);
                RadarController radarController = ((RadarActivity) this.self).delegate;
                // The controller must be set before this lambda runs, or an uninitialized-property
                // error is thrown.
                if (radarController == null) {
                    RuntimeChecks.throwUninitialized("delegate");
                    throw null;
                }
                // The flow holds a Number, and the loop below replaces it with its value plus one,
                // read again on each retry.
                MutableValueFlow refreshState = (MutableValueFlow) radarController.getLightningModel().refreshCount.state;
                Object value;
                // retries until the counter is incremented atomically
                while (!refreshState.compareAndSet(value = refreshState.getValue(), ((Number) value).intValue() + 1)) {
                }
                return unit;
        }
    }
}
