/*
 * Provides two composable logout screens. LogoutDialogScreen starts an effect built from its first
 * callback and shows a dialog with three fixed texts, adding a fourth text and its action only
 * when z is true. LogoutScreen obtains a LogoutViewModel, starts two remembered effects and shows
 * a label. Unless the caller's view model is reused, it builds one from a LogoutUseCase made with
 * the current Context and AccountSecretStore. Both functions follow the Compose runtime
 * convention: the trailing int carries change flags, and each one registers a restart lambda that
 * calls it again with the same arguments.
 */
package jp.co.weltalin.yconnect.ui.logout;

import android.content.Context;

import jp.co.weltalin.yconnect.usecase.logout.LogoutUseCase;

import unnamed.AccountSecretStore;
import unnamed.CommonUtils3;
import unnamed.ComposeContext;
import unnamed.DispatchLambda4;
import unnamed.Effects;
import unnamed.EmptyMarker;
import unnamed.EmptySentinel;
import unnamed.ExtrasKey;
import unnamed.LocalProviders;
import unnamed.LogoutActionLambda;
import unnamed.LogoutViewModel;
import unnamed.MapParser;
import unnamed.MutableViewModelExtras;
import unnamed.NoArgAction;
import unnamed.OneArgAction;
import unnamed.Reflection2;
import unnamed.ScopeUpdater;
import unnamed.StoreOwner;
import unnamed.StringResources;
import unnamed.SuspendBlock;
import unnamed.ThrowHelper;
import unnamed.UiUtils;
import unnamed.UnitValue;
import unnamed.ViewModelExtras;
import unnamed.ViewModelFactory;
import unnamed.ViewModelOwners;
import unnamed.ViewModelUtils;

public abstract class LogoutScreenKt {
    public static final void LogoutDialogScreen(boolean z, NoArgAction supplier, NoArgAction supplier2, NoArgAction supplier3, NoArgAction supplier4, ComposeContext composer, int i) {
        NoArgAction supplier5;
        composer.startRestartGroup(-609097970);
        // Bit flags recording which arguments changed since the last composition
        int i1 = i | (composer.changedBoolean(z) ? 4 : 2) | (composer.changedInstance(supplier) ? 32 : 16) | (composer.changedInstance(supplier2) ? 256 : 128);
        int i2 = i1 | (composer.changedInstance(supplier3) ? 2048 : 1024) | (composer.changedInstance(supplier4) ? 16384 : 8192);
        // 9362 is the sum of the five "unchanged" bits (2+16+128+1024+8192), and 9363 adds bit 0.
        // The body is therefore skipped only when every argument reports unchanged and bit 0 is
        // clear. For example, a changed supplier contributes 32 instead of 16, the masked value
        // becomes 9346, and the body recomposes.
        if ((i2 & 9363) == 9362 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startReplaceGroup(-1536963172);
            // The effect block is rebuilt only when supplier's slot reads changed (32 within mask
            // 112) or nothing has been remembered yet.
            boolean zG2 = (i2 & 112) == 32;
            Object objN = composer.rememberedValue();
            if (zG2 || objN == EmptyMarker.INSTANCE) {
                objN = new LogoutActivityKt$LogoutDialogScreen$1$1(supplier, null);
                composer.updateRememberedValue(objN);
            }
            composer.end(false);
            Effects.effect((SuspendBlock) objN, composer, UnitValue.INSTANCE);
            String string = StringResources.getString(2131886140, composer);
            String string2 = StringResources.getString(2131886153, composer);
            String string3 = StringResources.getString(2131886143, composer);
            composer.startReplaceGroup(-1536950471);
            // When z is false, both this text and its action (supplier3) are passed as null, so
            // the dialog receives neither.
            String string4 = z ? StringResources.getString(2131886139, composer) : null;
            composer.end(false);
            if (z) {
                supplier5 = supplier3;
            } else {
                supplier5 = null;
            }
            MapParser.showDialog(string, supplier2, supplier4, string2, string3, string4, supplier5, false, composer, (i2 & 896) | 48 | ((i2 >> 3) & 7168));
        }
        ScopeUpdater scopeUpdaterS = composer.endRestartGroup();
        if (scopeUpdaterS != null) {
            // The lambda captures the original flags i, so a restart calls the function again with
            // identical arguments.
            scopeUpdaterS.updateBlock = new LogoutActionLambda(z, supplier, supplier2, supplier3, supplier4, i);
        }
    }

    public static final void LogoutScreen(String str, OneArgAction function1, NoArgAction supplier, LogoutViewModel logoutViewModel, ComposeContext composer, int i) {
        LogoutViewModel obj;
        LogoutViewModel objResolveViewModel;
        int i3;
        composer.startRestartGroup(508846734);
        // Bit flags recording which arguments changed since the last composition
        int i2 = i | (composer.changed(str) ? 4 : 2) | (composer.changedInstance(function1) ? 32 : 16) | (composer.changedInstance(supplier) ? 256 : 128);
        // OR-ing in 1024 marks the view model's slot as unchanged up front. The skip test then
        // depends only on str, function1 and supplier (1170 = 2+16+128+1024).
        int i4 = i2 | 1024;
        if ((i4 & 1171) == 1170 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            obj = logoutViewModel;
        } else {
            composer.startDefaults();
            // When bit 0 of i is set and the defaults are still valid, the view model passed in is
            // reused instead of a new one being resolved.
            if ((i & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                // -7169 is ~7168, so this clears the view model's slot and later checks on i3 see
                // only the first three arguments.
                i3 = i4 & (-7169);
                objResolveViewModel = logoutViewModel;
            } else {
                ViewModelFactory key = LogoutViewModel.serializer;
                ViewModelExtras mutableCreationExtras = new MutableViewModelExtras(0);
                ExtrasKey marker = LogoutViewModel.marker;
                LogoutUseCase logoutUseCase = CommonUtils3.createLogoutUseCase((Context) composer.consume(LocalProviders.LocalContext), AccountSecretStore.getInstance());
                mutableCreationExtras.extras.put(marker, logoutUseCase);
                StoreOwner viewModelStoreOwner = ViewModelOwners.currentOwner(composer);
                // Without a ViewModelStoreOwner nothing can hold the view model, so resolution
                // stops with a failure message.
                if (viewModelStoreOwner == null) {
                    ThrowHelper.fail("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                    return;
                }
                objResolveViewModel = (LogoutViewModel) ViewModelUtils.resolveViewModel(Reflection2.factory.createKotlinClass(LogoutViewModel.class), viewModelStoreOwner, key, mutableCreationExtras, composer);
                i3 = i4 & (-7169);
            }
            composer.endDefaults();
            composer.startReplaceGroup(1975849523);
            boolean zH = composer.changedInstance(objResolveViewModel);
            boolean z = true;
            // This block is rebuilt when function1 changed (32 in mask 112), when supplier changed
            // (256 in mask 896) or when a different view model instance arrives.
            boolean zChanged = (i3 & 112) == 32 | zH | (i3 & 896) == 256;
            Object objN = composer.rememberedValue();
            EmptySentinel empty = EmptyMarker.INSTANCE;
            if (zChanged || objN == empty) {
                objN = new LogoutActivityKt$LogoutScreen$2$1(objResolveViewModel, function1, supplier, null);
                composer.updateRememberedValue(objN);
            }
            composer.end(false);
            Effects.effect((SuspendBlock) objN, composer, objResolveViewModel);
            composer.startReplaceGroup(1975859296);
            // The second block depends on the view model and on str, whose changed bit is 4 in
            // mask 14; the ternary just ORs in true when that bit is set.
            boolean zH2 = composer.changedInstance(objResolveViewModel) | ((i3 & 14) != 4 ? false : z);
            Object objN2 = composer.rememberedValue();
            if (zH2 || objN2 == empty) {
                objN2 = new LogoutActivityKt$LogoutScreen$3$1(objResolveViewModel, str, null);
                composer.updateRememberedValue(objN2);
            }
            composer.end(false);
            // Unlike the first effect, this one is passed UnitValue.INSTANCE rather than the view
            // model.
            Effects.effect((SuspendBlock) objN2, composer, UnitValue.INSTANCE);
            UiUtils.Label(StringResources.getString(2131886133, composer), false, composer, 0);
            obj = objResolveViewModel;
        }
        ScopeUpdater scopeUpdaterS = composer.endRestartGroup();
        if (scopeUpdaterS != null) {
            // The restart lambda captures obj, the view model actually used, together with the
            // original flags i.
            scopeUpdaterS.updateBlock = new DispatchLambda4(str, function1, supplier, obj, i, (byte) 4);
        }
    }
}
