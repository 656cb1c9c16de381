/*
 * Wraps the data manager's stored account ids as case-insensitive ids, and a null list becomes
 * empty.
 */
package jp.co.weltalin.yconnect.infrastructure.queryservice

import unnamed.CaseInsensitiveId

suspend fun AccountQueryServiceImpl.getLoginAccounts(): List<CaseInsensitiveId> {
    return this.dataManager.getAccountIds(this.context)
        ?.map { CaseInsensitiveId(it!!) } ?: emptyList()
}
