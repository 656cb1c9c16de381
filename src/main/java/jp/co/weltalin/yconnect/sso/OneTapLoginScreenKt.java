/*
 * Sets up the one-tap login screen. It resolves the view model, collects its UI state, keeps a
 * saveable flag for the delete dialog, starts the view model's startup effect once, and hosts
 * OneTapLoginScreenContent inside a full-size scaffold. When no argument changed and the composer
 * can skip, the whole body is skipped and the passed view model is kept. A restart block reruns
 * the function with the same arguments when its scope is invalidated.
 */
package jp.co.weltalin.yconnect.sso;

import android.content.Context;

import java.util.Objects;

import unnamed.AppUtils2;
import unnamed.ComposableDefaults;
import unnamed.ComposableLambdas;
import unnamed.Composer;
import unnamed.CreationExtras;
import unnamed.DefaultValueSupplier;
import unnamed.DelegateHolder3;
import unnamed.EmptyMarker;
import unnamed.ErrorReporter;
import unnamed.Function1;
import unnamed.LocalProviders;
import unnamed.MenuNavigator;
import unnamed.MutableCreationExtras;
import unnamed.MutableValue;
import unnamed.OneTapLoginRepository;
import unnamed.OneTapLoginScreenViewModel;
import unnamed.Preconditions;
import unnamed.RecomposeScope;
import unnamed.Reflection2;
import unnamed.RestartLambda;
import unnamed.SaveableState;
import unnamed.SizeModifiers;
import unnamed.StoreKey;
import unnamed.Supplier;
import unnamed.SuspendFunction2;
import unnamed.UiUtils;
import unnamed.Unit;
import unnamed.ViewModelComposables;
import unnamed.ViewModelStoreOwner;
import unnamed.ViewModelStoreOwners;

public abstract class OneTapLoginScreenKt {
    public static final void OneTapLoginScreen(SuspendFunction2 suspendFunction2, Supplier supplier, Function1 function1, OneTapLoginScreenViewModel oneTapLoginScreenViewModel, Composer composer, int i) {
        OneTapLoginScreenViewModel viewModel;
        suspendFunction2.getClass();
        supplier.getClass();
        function1.getClass();
        composer.startRestartGroup(-1497632590);
        // Each argument adds 4 or 2, 32 or 16, and 256 or 128 for changed or unchanged, and 1024
        // is always added for the view model. With all three arguments unchanged and bit 0 of i
        // clear, i3 under mask 1171 equals 2+16+128+1024 = 1170, which permits skipping.
        int i3 = i | (composer.changedInstance(suspendFunction2) ? 4 : 2) | (composer.changedInstance(supplier) ? 32 : 16) | (composer.changedInstance(function1) ? 256 : 128) | 1024;
        if ((i3 & 1171) == 1170 && composer.isSkipping()) {
            composer.skipToGroupEnd();
            viewModel = oneTapLoginScreenViewModel;
        } else {
            composer.startDefaults();
            // When bit 0 of i is clear, or the composer has invalidated defaults, the view model
            // is obtained here rather than taken from the argument.
            if ((i & 1) == 0 || composer.getDefaultsInvalid()) {
                StoreKey storeKey = OneTapLoginScreenViewModel.STORE_KEY;
                // The extras carry a repository built on the application context, under
                // REPOSITORY_KEY, for the view model to read when the store creates it.
                CreationExtras extras = new MutableCreationExtras(0);
                MenuNavigator key = OneTapLoginScreenViewModel.REPOSITORY_KEY;
                Context applicationContext = ((Context) composer.consume(LocalProviders.localContext)).getApplicationContext();
                applicationContext.getClass();
                extras.map.put(key, new OneTapLoginRepository(new DelegateHolder3(Objects.requireNonNull(applicationContext.getApplicationContext()))));
                ViewModelStoreOwner owner = ViewModelStoreOwners.current(composer);
                // Without a store owner there is nowhere to hold the view model, so an illegal
                // state is reported and the function returns early.
                if (owner == null) {
                    ErrorReporter.illegalState("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                    return;
                }
                viewModel = (OneTapLoginScreenViewModel) ViewModelComposables.viewModel(Reflection2.factory.getKotlinClass(OneTapLoginScreenViewModel.class), owner, storeKey, extras, composer);
            } else {
                composer.skipToGroupEnd();
                viewModel = oneTapLoginScreenViewModel;
            }
            composer.endDefaults();
            MutableValue uiState = AppUtils2.collectAsState(viewModel.uiState, composer);
            Object[] keys = new Object[0];
            composer.startReplaceGroup(-729211587);
            Object rememberedInitial = composer.rememberedValue();
            EmptyMarker empty = ComposableDefaults.EMPTY;
            if (rememberedInitial == empty) {
                rememberedInitial = new DefaultValueSupplier((byte) 10);
                composer.updateRememberedValue(rememberedInitial);
            }
            Supplier initialValue = (Supplier) rememberedInitial;
            composer.end(false);
            // The empty key array never changes, so the remembered supplier provides the flag's
            // starting value only when no saved value exists.
            MutableValue showDeleteDialog = (MutableValue) SaveableState.rememberSaveable(keys, initialValue, composer, 48);
            composer.startReplaceGroup(-729209906);
            boolean changed = composer.changedInstance(viewModel);
            Object rememberedEffect = composer.rememberedValue();
            // The startup effect lambda is rebuilt only when the view model instance differs.
            if (changed || rememberedEffect == empty) {
                rememberedEffect = new OneTapLoginScreenActivityKt$OneTapLoginScreen$2$1(viewModel, null);
                composer.updateRememberedValue(rememberedEffect);
            }
            SuspendFunction2 effect = (SuspendFunction2) rememberedEffect;
            composer.end(false);
            // Keyed on Unit, so the startup effect runs once per entry into the composition.
            Preconditions.launchedEffect(effect, composer, Unit.INSTANCE);
            UiUtils.scaffold(SizeModifiers.fillMaxSize, null, null, null, null, 0, 0L, 0L, null, ComposableLambdas.rememberLambda(-1053790973, new OneTapLoginScreenContent(suspendFunction2, showDeleteDialog, viewModel, supplier, function1, uiState), composer), composer, 805306374, 510);
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart lambda captures the resolved view model and the original flags, so a
            // later recomposition can call this function again with them.
            scope.block = new RestartLambda(suspendFunction2, supplier, function1, viewModel, i, (byte) 5);
        }
    }
}
