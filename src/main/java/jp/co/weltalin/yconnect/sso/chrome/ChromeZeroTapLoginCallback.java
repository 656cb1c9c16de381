/*
 * Turns a data change notification into a coroutine. Each onChanged call launches, in the owning
 * view model's scope, the slogin continuation block with the owner and the stored
 * CaseInsensitiveId. Nothing runs until onChanged is called.
 */
package jp.co.weltalin.yconnect.sso.chrome;

import unnamed.CaseInsensitiveId;
import unnamed.CoroutineLauncher;
import unnamed.SharedDataListener;
import unnamed.ViewModelScopeProvider;

public final class ChromeZeroTapLoginCallback implements SharedDataListener {
    public final ChromeZeroTapLoginViewModel owner;
    public final CaseInsensitiveId viewModel;

    public ChromeZeroTapLoginCallback(ChromeZeroTapLoginViewModel owner, CaseInsensitiveId viewModel) {
        this.owner = owner;
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged() {
        ChromeZeroTapLoginViewModel owner = this.owner;
        CoroutineLauncher.launch(ViewModelScopeProvider.getViewModelScope(owner), null, null,
                new ChromeZeroTapLoginViewModel$slogin$1$2$1$1(owner, viewModel, null), 3);
    }
}
