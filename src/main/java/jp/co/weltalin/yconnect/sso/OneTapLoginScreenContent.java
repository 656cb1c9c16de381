/*
 * Draws the body of the one-tap login scaffold by switching on the current screen state read from
 * uiState. A loading state draws a loading text, centred in a full-size padded box. The zero-tap
 * state launches a one-time effect built from onLogin. A shared-ID-token state draws either the
 * account content or the delete confirmation dialog, depending on the showDeleteDialog flag. A
 * redirect state launches an effect keyed by the redirect URL, which uses onRedirect. Each
 * callback passed down is cached in the composer's remembered slots and is rebuilt only when the
 * values it captures change.
 */
package jp.co.weltalin.yconnect.sso;

import unnamed.Alignment;
import unnamed.BackHandlers;
import unnamed.BiasAlignment;
import unnamed.BoxKt;
import unnamed.CardConstants;
import unnamed.ComposableDefaults;
import unnamed.ComposeUiNodeSetters;
import unnamed.ComposedModifiers;
import unnamed.Composer;
import unnamed.ComposerHelpers;
import unnamed.CompositionLocalMap;
import unnamed.DeleteDialogKt;
import unnamed.EmptyMarker;
import unnamed.ErrorUtils;
import unnamed.Function1;
import unnamed.Function3;
import unnamed.Intrinsics;
import unnamed.LayoutNodes;
import unnamed.LoadingComponents;
import unnamed.LoadingState;
import unnamed.LoginAction;
import unnamed.MeasurePolicy;
import unnamed.Modifier2;
import unnamed.MutableState;
import unnamed.MutableValue;
import unnamed.MutableValueAction;
import unnamed.NodeSetter;
import unnamed.OneTapLoginScreenViewModel;
import unnamed.OneTapLoginViews;
import unnamed.Preconditions;
import unnamed.RedirectState;
import unnamed.ScreenState;
import unnamed.Settings2;
import unnamed.SharedIdTokenState;
import unnamed.SizeModifiers;
import unnamed.StringResources;
import unnamed.Supplier;
import unnamed.SuspendFunction2;
import unnamed.UiNodeFactory;
import unnamed.Unit;
import unnamed.Updater;
import unnamed.ZeroTapLoginState;

/**
 * Created by OneTapLoginScreen and invoked by the scaffold with padding settings, a composer and
 * change flags. The fields hold the values captured for later recompositions.
 */
public final class OneTapLoginScreenContent implements Function3 {
    public final SuspendFunction2 onLogin;
    public final MutableValue showDeleteDialog;
    public final OneTapLoginScreenViewModel viewModel;
    public final Supplier onClose;
    public final Function1 onRedirect;
    public final MutableState uiState;

    public OneTapLoginScreenContent(SuspendFunction2 suspendFunction2, MutableValue mutableValue, OneTapLoginScreenViewModel oneTapLoginScreenViewModel, Supplier supplier, Function1 function1, MutableValue uiStateValue) {
        this.onLogin = suspendFunction2;
        this.showDeleteDialog = mutableValue;
        this.viewModel = oneTapLoginScreenViewModel;
        this.onClose = supplier;
        this.onRedirect = function1;
        this.uiState = uiStateValue;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Settings2 settings2 = (Settings2) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Number) obj3).intValue();
        settings2.getClass();
        // The low two bits carry the change state of settings2. If the caller left them unset,
        // they are filled in with 4 when the composer reports a change and 2 when it does not.
        int i = (intValue & 6) == 0 ? intValue | (composer.changed(settings2) ? 4 : 2) : intValue;
        // Under mask 19, a value of 18 means settings2 is marked unchanged and bit 0 is clear.
        // Only then, and only if the composer allows skipping, is the previous output reused.
        if ((i & 19) == 18 && composer.isSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        // Reading the state here means a new value from the view model recomposes this lambda,
        // which may then take a different branch.
        ScreenState screenState = (ScreenState) this.uiState.getValue();
        if (Intrinsics.areEqual(screenState, LoadingState.INSTANCE)) {
            composer.startReplaceGroup(-29281654);
            BiasAlignment center = Alignment.center;
            Modifier2 modifier = CardConstants.padding(SizeModifiers.fillMaxSize, settings2);
            MeasurePolicy measurePolicy = BoxKt.boxMeasurePolicy(center, false);
            // The compound key hash is stored on the node below. It is written again only when it
            // differs from the remembered one.
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap localMap = composer.currentCompositionLocalMap();
            Modifier2 materialized = ComposedModifiers.materialize(composer, modifier);
            UiNodeFactory.INSTANCE.getClass();
            // A new layout node is created on first insertion and reused otherwise. The setters
            // that follow then update its measure policy, composition locals, key hash and
            // modifier.
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(LayoutNodes.CONSTRUCTOR);
            } else {
                composer.useNode();
            }
            Updater.set(ComposeUiNodeSetters.SET_MEASURE_POLICY, composer, measurePolicy);
            Updater.set(ComposeUiNodeSetters.SET_COMPOSITION_LOCALS, composer, localMap);
            NodeSetter setKeyHash = ComposeUiNodeSetters.SET_KEY_HASH;
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), hashCode)) {
                ComposerHelpers.updateKeyHash(hashCode, composer, hashCode, setKeyHash);
            }
            Updater.set(ComposeUiNodeSetters.SET_MODIFIER, composer, materialized);
            LoadingComponents.loadingText(StringResources.stringResource(2131886133, composer), null, null, 0.0F, false, composer, 24576, 14);
            // The first end closes the box node and the second closes this branch's replace group.
            // Each branch must close every group it opens before it returns.
            composer.end(true);
            composer.end(false);
            return Unit.INSTANCE;
        }
        boolean isZeroTapLogin = Intrinsics.areEqual(screenState, ZeroTapLoginState.INSTANCE);
        SuspendFunction2 suspendFunction2 = this.onLogin;
        EmptyMarker empty = ComposableDefaults.EMPTY;
        if (isZeroTapLogin) {
            composer.startReplaceGroup(-28748888);
            composer.startReplaceGroup(1661641797);
            boolean changed = composer.changed(suspendFunction2);
            Object rememberedValue = composer.rememberedValue();
            // The effect is rebuilt when onLogin changes or when the slot still holds the empty
            // marker, as it does on first composition.
            if (changed || rememberedValue == empty) {
                rememberedValue = new OneTapLoginScreenActivityKt$OneTapLoginScreen$3$2$1(suspendFunction2, null);
                composer.updateRememberedValue(rememberedValue);
            }
            SuspendFunction2 effect = (SuspendFunction2) rememberedValue;
            composer.end(false);
            // Keyed on Unit, so the effect starts once when this branch enters the composition and
            // is not restarted by recomposition.
            Preconditions.launchedEffect(effect, composer, Unit.INSTANCE);
            composer.end(false);
            return Unit.INSTANCE;
        }
        if (screenState instanceof SharedIdTokenState) {
            composer.startReplaceGroup(-28517783);
            MutableValue mutableValue = this.showDeleteDialog;
            // While the flag is true, the confirmation dialog replaces the account content
            // entirely.
            if (((Boolean) mutableValue.getValue()).booleanValue()) {
                composer.startReplaceGroup(-28494595);
                composer.startReplaceGroup(1661649771);
                boolean changed = composer.changed(mutableValue);
                Object rememberedValue = composer.rememberedValue();
                if (changed || rememberedValue == empty) {
                    rememberedValue = new MutableValueAction(mutableValue, (byte) 20);
                    composer.updateRememberedValue(rememberedValue);
                }
                Supplier onBack = (Supplier) rememberedValue;
                composer.end(false);
                // Back presses are intercepted while the dialog is shown and go to the remembered
                // onBack callback.
                BackHandlers.backHandler(true, onBack, composer, 6);
                SharedIdTokenState sharedIdTokenState = (SharedIdTokenState) screenState;
                String displayName = sharedIdTokenState.displayName;
                composer.startReplaceGroup(1661656475);
                OneTapLoginScreenViewModel oneTapLoginScreenViewModel = this.viewModel;
                boolean changedViewModel = composer.changedInstance(oneTapLoginScreenViewModel);
                // The delete callback captures the view model, this state and the flag, so it is
                // recreated when any of the three changes. The non-short-circuit OR makes every
                // changed check run, which keeps the composer's slot reads in step.
                boolean changedAll = composer.changedInstance(screenState) | changedViewModel | composer.changed(mutableValue);
                Object rememberedDelete = composer.rememberedValue();
                if (changedAll || rememberedDelete == empty) {
                    rememberedDelete = new DeleteSharedIdTokenAction(oneTapLoginScreenViewModel, sharedIdTokenState, mutableValue);
                    composer.updateRememberedValue(rememberedDelete);
                }
                Supplier onDelete = (Supplier) rememberedDelete;
                composer.end(false);
                composer.startReplaceGroup(1661662451);
                boolean changedDialog = composer.changed(mutableValue);
                Object rememberedDismiss = composer.rememberedValue();
                if (changedDialog || rememberedDismiss == empty) {
                    rememberedDismiss = new MutableValueAction(mutableValue, (byte) 21);
                    composer.updateRememberedValue(rememberedDismiss);
                }
                Supplier onDismiss = (Supplier) rememberedDismiss;
                composer.end(false);
                DeleteDialogKt.deleteDialog(displayName, onDelete, onDismiss, CardConstants.padding(SizeModifiers.fillMaxSize, settings2), composer, 0);
                composer.end(false);
            } else {
                composer.startReplaceGroup(-27795545);
                SharedIdTokenState sharedIdTokenState = (SharedIdTokenState) screenState;
                String displayName = sharedIdTokenState.displayName;
                composer.startReplaceGroup(1661674928);
                boolean changedLogin = composer.changed(suspendFunction2);
                // Recreated when the login function or the state instance changes, so the click
                // always uses the account currently shown.
                boolean changedAll = composer.changedInstance(screenState) | changedLogin;
                Object rememberedLogin = composer.rememberedValue();
                if (changedAll || rememberedLogin == empty) {
                    rememberedLogin = new LoginAction(suspendFunction2, sharedIdTokenState, (byte) 0);
                    composer.updateRememberedValue(rememberedLogin);
                }
                Supplier onLoginClick = (Supplier) rememberedLogin;
                composer.end(false);
                composer.startReplaceGroup(1661679422);
                boolean changedDialog = composer.changed(mutableValue);
                Object rememberedShow = composer.rememberedValue();
                if (changedDialog || rememberedShow == empty) {
                    rememberedShow = new MutableValueAction(mutableValue, (byte) 22);
                    composer.updateRememberedValue(rememberedShow);
                }
                Supplier onShowDeleteDialog = (Supplier) rememberedShow;
                composer.end(false);
                Modifier2 modifier = CardConstants.padding(SizeModifiers.fillMaxSize, settings2);
                // onClose is passed straight through, while the login and show-dialog callbacks
                // come from the remembered slots above.
                OneTapLoginViews.oneTapLoginContent(displayName, onLoginClick, this.onClose, onShowDeleteDialog, modifier, composer, 0);
                composer.end(false);
            }
            composer.end(false);
            return Unit.INSTANCE;
        }
        if (!(screenState instanceof RedirectState)) {
            // A state outside the four handled kinds ends in the no-branch-matched error.
            throw ErrorUtils.noWhenBranchMatched(1661622122, composer, false);
        }
        composer.startReplaceGroup(-27237669);
        RedirectState redirectState = (RedirectState) screenState;
        String url = redirectState.url;
        composer.startReplaceGroup(1661690794);
        Function1 function1 = this.onRedirect;
        boolean changedRedirect = composer.changed(function1);
        // Either a new redirect function or a new state instance rebuilds the effect lambda.
        boolean changedAll = composer.changedInstance(screenState) | changedRedirect;
        Object rememberedValue = composer.rememberedValue();
        if (changedAll || rememberedValue == empty) {
            rememberedValue = new OneTapLoginScreenActivityKt$OneTapLoginScreen$3$8$1(function1, redirectState, null);
            composer.updateRememberedValue(rememberedValue);
        }
        SuspendFunction2 effect = (SuspendFunction2) rememberedValue;
        composer.end(false);
        // Keyed by the URL, so the redirect effect restarts when a state with a different URL
        // arrives, not on ordinary recomposition.
        Preconditions.launchedEffect(effect, composer, url);
        composer.end(false);
        return Unit.INSTANCE;
    }
}
