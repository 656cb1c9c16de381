package account

/** An entry point that hands out the account's repository. */
interface AccountRepositoryProvider {
    fun startPageRepository(): AccountRepository
}
