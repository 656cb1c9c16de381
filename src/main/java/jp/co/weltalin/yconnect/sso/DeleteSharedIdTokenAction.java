/*
 * Handles the confirm action of the delete dialog. It starts the view model's delete coroutine for
 * the current state's ID token, then closes the dialog and returns Unit, as a no-argument callback
 * must.
 */
package jp.co.weltalin.yconnect.sso;

import unnamed.BuildersKt;
import unnamed.MutableValue;
import unnamed.OneTapLoginScreenViewModel;
import unnamed.SharedIdTokenState;
import unnamed.Supplier;
import unnamed.Unit;
import unnamed.ViewModelKt;

public final class DeleteSharedIdTokenAction implements Supplier {
    public final OneTapLoginScreenViewModel viewModel;
    public final SharedIdTokenState state;
    public final MutableValue showDeleteDialog;

    public DeleteSharedIdTokenAction(OneTapLoginScreenViewModel oneTapLoginScreenViewModel, SharedIdTokenState sharedIdTokenState, MutableValue mutableValue) {
        this.viewModel = oneTapLoginScreenViewModel;
        this.state = sharedIdTokenState;
        this.showDeleteDialog = mutableValue;
    }

    @Override
    public final Object invoke() {
        String str = this.state.idToken;
        // getClass() acts as a null check, so a state with no ID token throws here before any
        // coroutine starts.
        str.getClass();
        OneTapLoginScreenViewModel oneTapLoginScreenViewModel = this.viewModel;
        // The trailing 3 makes launch use its defaults for the two null arguments.
        BuildersKt.launch(ViewModelKt.viewModelScope(oneTapLoginScreenViewModel), null, null, new OneTapLoginScreenViewModel$deleteSharedIdToken$1(oneTapLoginScreenViewModel, str, null), 3);
        // The dialog is hidden right after the launch and does not wait for the deletion to
        // finish.
        this.showDeleteDialog.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
