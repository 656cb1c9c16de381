package account

/** Who is signed in: nobody, or a user. */
sealed class AccountState {
    object Empty : AccountState()
    object LoggedOut : AccountState()
    data class LoggedIn(val guid: String) : AccountState()
}
