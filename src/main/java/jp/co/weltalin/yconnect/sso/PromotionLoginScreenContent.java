/*
 * Draws the promotion login screen for PromotionLoginScreenActivity from its CustomizeViewInfo. It
 * builds a title from a string resource and takes the logo URL, icon model and link text from the
 * customization. The go-next and skip buttons are wired to the activity's clickGoNext and
 * clickSkip methods through remembered function references. Rendering is skipped when the padding
 * settings are unchanged and the composer allows it.
 */
package jp.co.weltalin.yconnect.sso;

import android.content.Context;
import android.content.res.Resources;

import java.util.Objects;

import unnamed.AppUtil;
import unnamed.CardConstants;
import unnamed.ComposableDefaults;
import unnamed.Composer;
import unnamed.EmptyMarker;
import unnamed.Function3;
import unnamed.FunctionRef;
import unnamed.IconModel;
import unnamed.ModifierBase;
import unnamed.PanelConstants;
import unnamed.ScreenTitle;
import unnamed.Settings2;
import unnamed.Supplier;
import unnamed.Unit;

public final class PromotionLoginScreenContent implements Function3 {
    public final CustomizeViewInfo viewInfo;
    public final PromotionLoginScreenActivity activity;

    public PromotionLoginScreenContent(CustomizeViewInfo customizeViewInfo, PromotionLoginScreenActivity promotionLoginScreenActivity) {
        this.viewInfo = customizeViewInfo;
        this.activity = promotionLoginScreenActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Settings2 settings2 = (Settings2) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Number) obj3).intValue();
        settings2.getClass();
        // settings2 fills the unset low bits with 4 or 2. Only 18 under mask 19, together with
        // isSkipping, reaches skipToGroupEnd at the bottom; every other case draws the screen.
        if ((((intValue & 6) == 0 ? intValue | (composer.changed(settings2) ? 4 : 2) : intValue) & 19) != 18 || !composer.isSkipping()) {
            Context context = this.activity;
            Resources resources = context.getResources();
            resources.getClass();
            // requireNonNull makes a missing title string fail here rather than inside the screen.
            ScreenTitle screenTitle = new ScreenTitle(Objects.requireNonNull(resources.getString(2131886136)));
            CustomizeViewInfo customizeViewInfo = this.viewInfo;
            String logoUrl = customizeViewInfo.logoUrl;
            IconModel iconModel = AppUtil.iconModel(customizeViewInfo);
            Resources resources1 = context.getResources();
            resources1.getClass();
            String linkText = customizeViewInfo.linkText;
            if (linkText == null) {
                // Fall back to the default link text when none is customized
                linkText = resources1.getString(2131886145);
                linkText.getClass();
            }
            composer.startReplaceGroup(-1137350338);
            boolean changedGoNext = composer.changedInstance(context);
            Object rememberedGoNext = composer.rememberedValue();
            EmptyMarker empty = ComposableDefaults.EMPTY;
            // The reference is rebuilt only on first composition or when the activity instance
            // changes, so the screen gets the same callback object across recompositions.
            if (changedGoNext || rememberedGoNext == empty) {
                PromotionLoginScreenActivity$onCreate$2$1$1$1$1 goNext = new PromotionLoginScreenActivity$onCreate$2$1$1$1$1(0, context, PromotionLoginScreenActivity.class, "clickGoNext", "clickGoNext()V", 0);
                composer.updateRememberedValue(goNext);
                rememberedGoNext = goNext;
            }
            FunctionRef goNextRef = (FunctionRef) rememberedGoNext;
            composer.end(false);
            // The function reference is cast to Supplier, the zero-argument callback type the
            // screen takes.
            Supplier onGoNext = (Supplier) goNextRef;
            composer.startReplaceGroup(-1137348644);
            boolean changedSkip = composer.changedInstance(context);
            Object rememberedSkip = composer.rememberedValue();
            // The skip reference follows the same rule and is rebuilt only for a new activity
            // instance or an empty slot.
            if (changedSkip || rememberedSkip == empty) {
                PromotionLoginScreenActivity$onCreate$2$1$1$2$1 skip = new PromotionLoginScreenActivity$onCreate$2$1$1$2$1(0, context, PromotionLoginScreenActivity.class, "clickSkip", "clickSkip()V", 0);
                composer.updateRememberedValue(skip);
                rememberedSkip = skip;
            }
            FunctionRef skipRef = (FunctionRef) rememberedSkip;
            composer.end(false);
            // The style is remembered from the customization, and the padding from the scaffold
            // settings is applied to an empty modifier.
            PanelConstants.promotionLoginScreen(screenTitle, logoUrl, iconModel, linkText, onGoNext, (Supplier) skipRef, AppUtil.rememberStyle(customizeViewInfo, composer), CardConstants.padding(ModifierBase.EMPTY, settings2), composer, 0);
            return Unit.INSTANCE;
        }
        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }
}
