/*
 * A two-argument callback taking a composer and change flags, with its behaviour picked by
 * variant. Variant 0 builds the logout UI. It remembers a boolean state initialised from
 * isSsoLogout, then shows either LogoutScreen with the redirect URL and two callbacks, or
 * LogoutDialogScreen with four callbacks. Any other variant wraps a variant-0 copy of this object
 * with rememberCoroutineState and passes it as content to ThemedContent.show. Every callback is
 * cached in the composer's remembered slots and rebuilt only when its inputs change.
 */
package unnamed;

import android.os.Bundle;

import jp.co.weltalin.yconnect.sso.LogoutTypeDetail;
import jp.co.weltalin.yconnect.ui.logout.LogoutActivity;
import jp.co.weltalin.yconnect.ui.logout.LogoutScreenKt;

public final class LogoutScreen implements SuspendFunction2 {

    /**
     * Selects the branch in invoke: 0 renders the content, and any other value wraps a variant-0
     * instance.
     */
    public final byte variant;

    public final boolean isSsoLogout;
    public final String redirectUrl;
    public final LogoutActivity activity;
    public final boolean closeOnFinish;
    public final LogoutTypeDetail logoutTypeDetail;
    public final boolean isAutoLogout;
    public final Bundle extras;

    public LogoutScreen(boolean isSsoLogout, String redirectUrl, LogoutActivity logoutActivity, boolean closeOnFinish, LogoutTypeDetail logoutTypeDetail, boolean isAutoLogout, Bundle bundle, byte variant) {
        this.variant = variant;
        this.isSsoLogout = isSsoLogout;
        this.redirectUrl = redirectUrl;
        this.activity = logoutActivity;
        this.closeOnFinish = closeOnFinish;
        this.logoutTypeDetail = logoutTypeDetail;
        this.isAutoLogout = isAutoLogout;
        this.extras = bundle;
    }

    /**
     * obj is the UiComposer and obj2 an Integer of change flags. Both branches return
     * UnitResult.INSTANCE.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {

        byte variant = this.variant;

        UnitResult unit = UnitResult.INSTANCE;

        switch (variant) {

            case 0: {
                UiComposer composer = (UiComposer) obj;
                int i = ((Number) obj2).intValue();
                // When the low two flag bits equal 2 and the composer allows skipping, the whole
                // body is skipped; for example, flags 6 give 6 & 3 = 2.
                if ((i & 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Object[] objArr = new Object[1];
                    boolean ssoLogout = this.isSsoLogout;
                    objArr[0] = ssoLogout;
                    // Each startReplaceGroup is closed by endReplaceGroup(false) before the next
                    // group at the same level opens. Nested groups must stay balanced, or the
                    // remembered slots misalign.
                    composer.startReplaceGroup(1833306578);
                    boolean ssoChanged = composer.changedFlag(ssoLogout);
                    Object remembered = composer.rememberedValue();
                    ByteHolder byteHolder = EmptyMarker.EMPTY;
                    // A cached value is rebuilt when its input changed or the slot still holds
                    // EmptyMarker.EMPTY, meaning nothing was stored yet.
                    if (ssoChanged || remembered == byteHolder) {
                        remembered = new SsoLogoutLambda(ssoLogout);
                        composer.updateRememberedValue(remembered);
                    }
                    Callback0 function0 = (Callback0) remembered;
                    composer.endReplaceGroup(false);
                    // The state's input array holds isSsoLogout, and its initial value comes from
                    // SsoLogoutLambda; its current boolean picks the branch below.
                    ObservableState mutableState = (MutableValue) AppHelpers.rememberCopiedArray(objArr, function0, composer, 0);
                    boolean booleanValue = ((Boolean) mutableState.getValue()).booleanValue();
                    LogoutActivity logoutActivity = this.activity;
                    if (booleanValue) {
                        composer.startReplaceGroup(998048236);
                        composer.startReplaceGroup(1833314103);
                        boolean activityChanged = composer.changedInstance(logoutActivity);
                        boolean closeChanged = composer.changedFlag(this.closeOnFinish);
                        LogoutTypeDetail logoutTypeDetail = this.logoutTypeDetail;
                        boolean detailChanged = composer.changed(logoutTypeDetail);
                        Object remembered2 = composer.rememberedValue();
                        // Non-short-circuit | makes every changed check run on each pass, whether
                        // or not an earlier one reported a change.
                        if (activityChanged | closeChanged | detailChanged || remembered2 == byteHolder) {
                            remembered2 = new LogoutResultHandler(logoutActivity, closeOnFinish, logoutTypeDetail);
                            composer.updateRememberedValue(remembered2);
                        }
                        Callback1 function1 = (Callback1) remembered2;
                        composer.endReplaceGroup(false);
                        composer.startReplaceGroup(1833319837);
                        boolean changers = composer.changedInstance(logoutActivity) | composer.changedFlag(closeOnFinish);
                        LogoutTypeDetail logoutTypeDetail2 = this.logoutTypeDetail;
                        boolean changers2 = changers | composer.changed(logoutTypeDetail2);
                        Object remembered3 = composer.rememberedValue();
                        if (changers2 || remembered3 == byteHolder) {
                            remembered3 = new LogoutAction(logoutActivity, closeOnFinish, logoutTypeDetail2);
                            composer.updateRememberedValue(remembered3);
                        }
                        Callback0 function02 = (Callback0) remembered3;
                        composer.endReplaceGroup(false);
                        // The fourth argument is passed as null; the final 0 is the flags
                        // argument.
                        LogoutScreenKt.LogoutScreen(this.redirectUrl, function1, function02, null, composer, 0);
                        composer.endReplaceGroup(false);
                    } else {
                        composer.startReplaceGroup(998524551);
                        composer.startReplaceGroup(1833330063);
                        Bundle bundle = this.extras;
                        boolean activityChanged2 = composer.changedInstance(bundle) | composer.changedInstance(logoutActivity);
                        boolean autoChanged = composer.changedFlag(this.isAutoLogout);
                        Object remembered4 = composer.rememberedValue();
                        if (activityChanged2 | autoChanged || remembered4 == byteHolder) {
                            // Variant 2 of LogoutAction captures the extras bundle, the activity
                            // and isAutoLogout. It is rebuilt if any of them changes.
                            remembered4 = new LogoutAction((byte) 2, bundle, logoutActivity, this.isAutoLogout);
                            composer.updateRememberedValue(remembered4);
                        }
                        Callback0 function03 = (Callback0) remembered4;
                        composer.endReplaceGroup(false);
                        composer.startReplaceGroup(1833337560);
                        // This callback is also keyed on the state object, because
                        // LogoutDialogLambda captures mutableState as well as the activity.
                        boolean h2 = composer.changedInstance(logoutActivity) | composer.changed(mutableState);
                        Object remembered5 = composer.rememberedValue();
                        if (h2 || remembered5 == byteHolder) {
                            remembered5 = new LogoutDialogLambda(logoutActivity, mutableState, (byte) 2);
                            composer.updateRememberedValue(remembered5);
                        }
                        Callback0 function04 = (Callback0) remembered5;
                        composer.endReplaceGroup(false);
                        composer.startReplaceGroup(1833343911);
                        boolean h3 = composer.changedInstance(logoutActivity);
                        Object remembered6 = composer.rememberedValue();
                        if (h3 || remembered6 == byteHolder) {
                            // The two click callbacks differ only in their variant byte, 0 here
                            // and 1 below. Each is rebuilt only when the activity instance
                            // changes.
                            remembered6 = new LogoutClickLambda(logoutActivity, (byte) 0);
                            composer.updateRememberedValue(remembered6);
                        }
                        Callback0 function05 = (Callback0) remembered6;
                        composer.endReplaceGroup(false);
                        composer.startReplaceGroup(1833353895);
                        boolean h4 = composer.changedInstance(logoutActivity);
                        Object remembered7 = composer.rememberedValue();
                        if (h4 || remembered7 == byteHolder) {
                            remembered7 = new LogoutClickLambda(logoutActivity, (byte) 1);
                            composer.updateRememberedValue(remembered7);
                        }
                        Callback0 function06 = (Callback0) remembered7;
                        composer.endReplaceGroup(false);
                        // isAutoLogout is passed to the dialog directly, alongside the four cached
                        // callbacks.
                        LogoutScreenKt.LogoutDialogScreen(this.isAutoLogout, function03, function04, function05, function06, composer, 0);
                        composer.endReplaceGroup(false);
                    }
                }
                return unit;
            }

            default: {
                UiComposer composer = (UiComposer) obj;
                int i = ((Number) obj2).intValue();
                if ((i & 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Bundle bundle2 = this.extras;
                    // Builds a variant-0 copy with the same fields and registers it under a fixed
                    // key. The result is passed as content to ThemedContent.show.
                    Object content = ComposableLambdas.rememberCoroutineState(-1314385374, new LogoutScreen(this.isSsoLogout, this.redirectUrl, this.activity, this.closeOnFinish, this.logoutTypeDetail, this.isAutoLogout, bundle2, (byte) 0), composer);
                    ThemedContent.show(false, false, content, composer, 384);
                }
                return unit;
            }
        }
    }
}
