/*
 * Composable body whose behaviour is picked by kind, with the six captured values forwarded
 * unchanged to the content it builds. A non-zero kind wraps a kind-0 copy of itself in
 * ThemeWrapper.wrap. Kind 0 then places an AccountSelectionContent inside UiUtils.surface with the
 * default border. Rendering from a non-zero instance therefore nests theme, then surface, then
 * content. Both branches remember their child lambda through
 * ComposableLambdas.rememberCoroutineState under a fixed key, and both return the unit value.
 */
package unnamed;

import jp.co.weltalin.yconnect.sso.CustomizeViewInfo;
import jp.co.weltalin.yconnect.sso.deeplink.AccountSelectionScreenActivity;

public final class AccountSelectionContent2 implements SuspendFunction2 {
    public final String clientId;
    public final String redirectUri;
    public final String scope;
    public final String state;
    public final CustomizeViewInfo viewInfo;
    public final AccountSelectionScreenActivity activity;
    /**
     * Selects the branch in invoke: 0 builds the surface, and any other value builds the theme
     * wrapper.
     */
    public final byte kind;

    public AccountSelectionContent2(CustomizeViewInfo viewInfo, AccountSelectionScreenActivity activity, String clientId, String redirectUri, String scope, String state, byte kind) {
        this.kind = kind;
        this.viewInfo = viewInfo;
        this.activity = activity;
        this.clientId = clientId;
        this.redirectUri = redirectUri;
        this.scope = scope;
        this.state = state;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        byte kind = this.kind;
        UnitValue unit = UnitValue.INSTANCE;
        switch (kind) {
            case 0: {
                ComposeContext composer = (ComposeContext) composerArg;
                // When the low two bits of the change flags equal 2 and the composer allows
                // skipping, the group is skipped; any other bit pattern, or a composer that is not
                // skipping, emits the surface.
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer.isSkipping()) {
                    BorderElement border = Borders.DEFAULT;

                    AccountSelectionContent function2 = new AccountSelectionContent(
                            this.viewInfo,
                            this.activity,
                            this.clientId,
                            this.redirectUri,
                            this.scope,
                            this.state
                    );

                    UiUtils.surface(
                            border,
                            null,
                            null,
                            null,
                            null,
                            0,
                            0L,
                            0L,
                            null,
                            ComposableLambdas.rememberCoroutineState(421980348, function2, composer),
                            composer,
                            805306374,
                            510
                    );
                } else {
                    composer.skipGroup();
                }
                return unit;
            }
            default: {
                ComposeContext composer = (ComposeContext) composerArg;
                int i = ((Number) changedArg).intValue() & 3;
                if (i != 2 || !composer.isSkipping()) {
                    CustomizeViewInfo viewInfo = this.viewInfo;
                    AccountSelectionScreenActivity activity = this.activity;
                    String clientId = this.clientId;
                    String redirectUri = this.redirectUri;
                    String scope = this.scope;
                    String state = this.state;

                    // Kind 0 on the copy makes the inner lambda take the surface branch, so the
                    // nesting stops one level down.
                    AccountSelectionContent2 function2 = new AccountSelectionContent2(viewInfo, activity, clientId, redirectUri, scope, state, (byte) 0);
                    ThemeWrapper.wrap(false, false, ComposableLambdas.rememberCoroutineState(1218115371, function2, composer), composer, 384);
                } else {
                    composer.skipGroup();
                }
                return unit;
            }
        }
    }
}
