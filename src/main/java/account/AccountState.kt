package account

/**
 * The profile of the account as shown: empty when logged in with no profile yet.
 */
data class AccountState(
    val loggedIn: Boolean,
    val name: String?,
    val loginId: String?,
    val icon: String?,
) {
    companion object {
        val LoggedOut = AccountState(false, null, null, null)
        val Empty = AccountState(true, null, null, null)
    }
}
