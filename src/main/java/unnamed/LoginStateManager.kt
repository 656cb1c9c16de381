package unnamed

import account.AccountRepository
import androidx.activity.ComponentActivity

/**
 * The browser's watch on the sign-in state: pages are loaded again with the new session once the
 * user signs in or out; work still pending when the browser closes is dropped.
 */
class LoginStateManager(private val activity: ComponentActivity, private val accountRepository: AccountRepository) {
    private val pending = mutableListOf<() -> Unit>()

    fun flushPending() {
        pending.clear()
    }
}
