/*
 * Composable content for an account selection screen. Invoking it with a layout scope, a composer
 * and change flags either skips when nothing changed, or builds the screen's inputs and renders it
 * aligned in the scope. Those inputs are a title from a string resource, info text, an icon and
 * info colours taken from the customize view info, and two remembered click actions. The two
 * actions differ only in their login hint and the byte tag passed to each.
 */
package unnamed;

import android.content.res.Resources;

import java.util.Objects;

import jp.co.weltalin.yconnect.sso.CustomizeViewInfo;
import jp.co.weltalin.yconnect.sso.deeplink.AccountSelectionScreenActivity;

public final class AccountSelectionContent implements Function3Type {
    public final AccountSelectionScreenActivity activity;
    public final String clientId;
    public final CustomizeViewInfo customizeViewInfo;
    public final String primaryLoginHint;
    public final String secondaryLoginHint;
    public final String serviceName;

    public AccountSelectionContent(CustomizeViewInfo customizeViewInfo, AccountSelectionScreenActivity accountSelectionScreenActivity, String str, String str2, String str3, String str4) {
        this.customizeViewInfo = customizeViewInfo;
        this.activity = accountSelectionScreenActivity;
        this.serviceName = str;
        this.clientId = str2;
        this.primaryLoginHint = str3;
        this.secondaryLoginHint = str4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        LayoutScope scope = (LayoutScope) obj;
        UiComposer composer = (UiComposer) obj2;
        int intValue = ((Number) obj3).intValue();
        // If the caller left the scope's change bits unset (the bits in mask 6 are zero), they are
        // filled in: 4 when the composer reports the scope changed, 2 otherwise.
        int changed = (intValue & 6) == 0 ? intValue | (composer.changed(scope) ? 4 : 2) : intValue;
        // Skip the body when nothing changed and the composer is skipping.
        if ((changed & 19) == 18 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Resources res = this.activity.getResources();
            StyledText title = new StyledText(Objects.requireNonNull(res.getString(2131886136)));
            String infoText = this.customizeViewInfo.a;
            IconModel iconModel = AppUtil.toIconModel(this.customizeViewInfo);

            // The action is cached in the composer across recompositions. It is rebuilt only when
            // the activity instance or the primary hint changed, or when the slot still holds the
            // empty marker on first composition.
            composer.startReplaceGroup(768879959);
            boolean z2 = composer.changedInstance(this.activity) | composer.changed(this.primaryLoginHint);
            Object objN4 = composer.rememberedValue();
            EmptyMarker empty = ComposerDefaults.EMPTY;
            if (z2 || objN4 == empty) {
                objN4 = new AccountSelectionAction(this.activity, this.primaryLoginHint, (byte) 0);
                composer.updateRememberedValue(objN4);
            }
            Function0Type function0 = (Function0Type) objN4;
            composer.endReplaceGroup(false);

            // Same caching as above, using the secondary hint and tag 1. The distinct group keys
            // keep the two remembered slots apart.
            composer.startReplaceGroup(768882625);
            boolean z3 = composer.changedInstance(this.activity) | composer.changed(this.secondaryLoginHint);
            Object objN5 = composer.rememberedValue();
            if (z3 || objN5 == empty) {
                objN5 = new AccountSelectionAction(this.activity, this.secondaryLoginHint, (byte) 1);
                composer.updateRememberedValue(objN5);
            }
            Function0Type function02 = (Function0Type) objN5;
            composer.endReplaceGroup(false);

            InfoColors infoColors = AppUtil.rememberInfoColor(this.customizeViewInfo, composer);
            AccountSelectionScreen.render(
                title, infoText, iconModel, this.serviceName, this.clientId, function0, function02, infoColors,
                ScopeModifiers.align(BaseModifiers.DEFAULT, scope), composer, 0);
        }
        return UnitValue.INSTANCE;
    }
}
