package account

import kotlinx.coroutines.flow.Flow

/** The signed-in account. */
interface AccountRepository {
    fun accountStateFlow(): Flow<AccountState>
}
