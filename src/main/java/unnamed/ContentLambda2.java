/*
 * One class serving three roles, picked by variant. Variant 0 wraps WeatherTheme around a
 * variant-1 lambda. Variant 1 shows the list held in contentState.timelineState, with a remembered
 * variant-2 lambda as its tap handler. Variant 2 handles a tap on a ForecastArea. The public
 * two-argument constructor builds variant 2, while the byte constructor can build any variant.
 */
package unnamed;

import java.util.List;

public final class ContentLambda2 implements SuspendFunction2 {
    public final byte variant;
    public final Function1 onItemTap;
    public final ContentState state;

    public ContentLambda2(Function1 function1, ContentState contentState) {
        this.variant = 2;
        this.onItemTap = function1;
        this.state = contentState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte b = this.variant;
        Unit result = null;
        Unit unit = Unit.INSTANCE;
        ContentState contentState = this.state;
        Function1 function1 = this.onItemTap;
        switch (b) {
            case 0: {
                UiComposer composer = (UiComposer) obj;
                int intValue = (Integer) obj2;
                // The low bits of the int argument decide whether to compose: for 2, (2 & 3)
                // equals 2, so the second flag is false. When shouldCompose returns false, the
                // group is skipped.
                if (composer.shouldCompose(intValue & 1, (intValue & 3) != 2)) {
                    ToastUtil.WeatherTheme(false, Helpers.rememberCoroutineState(-848225486, new ContentLambda2(contentState, function1, (byte) 1), composer), composer, 48);
                } else {
                    composer.skipGroup();
                }
                return unit;
            }
            case 1: {
                UiComposer composer2 = (UiComposer) obj;
                int intValue = (Integer) obj2;
                if (composer2.shouldCompose(intValue & 1, (intValue & 3) != 2)) {
                    List value = (List) contentState.timelineState.getValue();
                    // Both change checks always run because | does not short-circuit. The
                    // variant-2 lambda is rebuilt only when an input changed or nothing is
                    // remembered yet, so the list keeps the same handler across recompositions.
                    boolean z = composer2.changed(function1) | composer2.changedInstance(contentState);
                    Object remembered = composer2.nextRememberedValue();
                    if (z || remembered == RememberSentinel.EMPTY) {
                        remembered = new ContentLambda2(function1, contentState);
                        composer2.updateRememberedValue(remembered);
                    }
                    AppUtilsKt.ShowTimelineList(value, (SuspendFunction2) remembered, null, composer2, 0);
                } else {
                    composer2.skipGroup();
                }
                return unit;
            }
            default: {
                ForecastArea forecastArea = (ForecastArea) obj;
                int intValue = (Integer) obj2;
                forecastArea.getClass();
                // The caller's tap callback runs before the tap is logged.
                function1.invoke(forecastArea);
                HomeItemTapLogger tapLogger = contentState.tapLogger;
                ForecastAreaKind areaKind = forecastArea.kind;
                tapLogger.getClass();
                // Ordinals 0, 1 and 2 map to FIRST_KIND_TAP, SECOND_KIND_TAP and THIRD_KIND_TAP;
                // any other ordinal calls WhenFailures.noMatch and returns null if that call
                // returns.
                int ordinal = areaKind.ordinal();
                TapLogEvent event;
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            WhenFailures.noMatch();
                            return result;
                        }
                        event = HomeItemTapLogger.THIRD_KIND_TAP;
                    } else {
                        event = HomeItemTapLogger.SECOND_KIND_TAP;
                    }
                } else {
                    event = HomeItemTapLogger.FIRST_KIND_TAP;
                }
                // The int argument goes to logItemTap along with a fixed 1 and the chosen event.
                SharedHelpers.logItemTap(intValue, 1, event, tapLogger.tracker);
                result = unit;
                return result;
            }
        }
    }

    public ContentLambda2(ContentState contentState, Function1 function1, byte b) {
        this.variant = b;
        this.state = contentState;
        this.onItemTap = function1;
    }
}
