/*
 * Composable content for the one-tap login screen, with the type byte choosing between two levels.
 * Any type other than 0 wraps the content in AppTheme and uses a type-0 instance of this class as
 * the body. Type 0 remembers three callbacks bound to the activity and passes them to
 * OneTapLoginScreen. Each level skips its work when the change flags and the composer both allow
 * skipping.
 */
package unnamed;

import jp.co.weltalin.yconnect.sso.OneTapLoginScreenActivity;
import jp.co.weltalin.yconnect.sso.OneTapLoginScreenKt;

public final class OneTapLoginScreenContent implements SuspendFunction2 {
    public final byte type;
    public final OneTapLoginScreenActivity activity;

    public OneTapLoginScreenContent(OneTapLoginScreenActivity oneTapLoginScreenActivity, byte type) {
        this.type = type;
        this.activity = oneTapLoginScreenActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte type = this.type;
        Unit unit = Unit.INSTANCE;
        OneTapLoginScreenActivity oneTapLoginScreenActivity = this.activity;
        switch (type) {
            case 0:
                Composer composer = (Composer) obj;
                // The low two bits of the second argument are change flags; the value 2 together
                // with a skipping composer means no input changed, so the group is skipped instead
                // of recomposed.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.isSkipping()) {
                    // Each callback lives in its own replaceable group with a fixed key. It is
                    // rebuilt only when the activity instance changed or the slot was never
                    // filled, so recompositions reuse the same objects.
                    composer.startReplaceableGroup(1997309188);
                    boolean changedInstance = composer.changedInstance(oneTapLoginScreenActivity);
                    Object rememberedValue = composer.rememberedValue();
                    ByteHolder byteHolder = EmptyMarker.EMPTY;
                    Object obj3 = rememberedValue;
                    // EmptyMarker.EMPTY is what rememberedValue returns for a slot that has not
                    // been filled yet.
                    if (changedInstance || rememberedValue == byteHolder) {
                        obj3 = new DispatchLambda(oneTapLoginScreenActivity, (byte) 20);
                        composer.updateRememberedValue(obj3);
                    }
                    SuspendFunction2 suspendFunction2 = (SuspendFunction2) obj3;
                    composer.endReplaceableGroup(false);
                    composer.startReplaceableGroup(1997311843);
                    boolean changedInstance2 = composer.changedInstance(oneTapLoginScreenActivity);
                    Object rememberedValue2 = composer.rememberedValue();
                    Object obj4 = rememberedValue2;
                    if (changedInstance2 || rememberedValue2 == byteHolder) {
                        obj4 = new DispatchAction(oneTapLoginScreenActivity, (byte) 23);
                        composer.updateRememberedValue(obj4);
                    }
                    Supplier supplier = (Supplier) obj4;
                    composer.endReplaceableGroup(false);
                    composer.startReplaceableGroup(1997313689);
                    boolean changedInstance3 = composer.changedInstance(oneTapLoginScreenActivity);
                    Object rememberedValue3 = composer.rememberedValue();
                    Object obj5 = rememberedValue3;
                    if (changedInstance3 || rememberedValue3 == byteHolder) {
                        obj5 = new ActivityCallback(oneTapLoginScreenActivity, (byte) 25);
                        composer.updateRememberedValue(obj5);
                    }
                    Function1 function1 = (Function1) obj5;
                    composer.endReplaceableGroup(false);
                    // The callbacks go in this order: the two-argument suspend function, the
                    // supplier, then the one-argument function; null and 0 fill the remaining
                    // parameters.
                    OneTapLoginScreenKt.OneTapLoginScreen(suspendFunction2, supplier, function1, null, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            default:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.isSkipping()) {
                    // The themed body is a type-0 instance of this same class, registered under a
                    // fixed key.
                    AppTheme.wrap(false, false, ComposableLambdas.rememberCoroutineState(1403235137, new OneTapLoginScreenContent(oneTapLoginScreenActivity, (byte) 0), composer2), composer2, 384);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
        }
    }
}
