/*
 * Immutable value pairing an account state with a passkey-availability flag, compared and hashed
 * on both fields so equal instances can replace each other as UI state.
 */
package unnamed;

public final class AccountUiState {
    public final boolean passkeyAvailable;
    public final AccountState accountState;

    @Override
    public final String toString() {
        return "AccountUiState(accountState=" + accountState + ", isPasskeyManagementAvailable=" + passkeyAvailable + ')';
    }

    @Override
    public final int hashCode() {
        // Computes 31 times the state's hash plus the flag's hash, so accountState must be
        // non-null here, although equals tolerates null through areEqual.
        return Boolean.hashCode(passkeyAvailable) + (accountState.hashCode() * 31);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AccountUiState)) {
            return false;
        }
        AccountUiState accountUiState = (AccountUiState) obj;
        return CoreUtils.areEqual(accountState, accountUiState.accountState) && passkeyAvailable == accountUiState.passkeyAvailable;
    }

    public AccountUiState(AccountState accountState, boolean z) {
        this.accountState = accountState;
        this.passkeyAvailable = z;
    }
}
