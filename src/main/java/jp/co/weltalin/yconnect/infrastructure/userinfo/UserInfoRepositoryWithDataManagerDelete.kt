/*
 * Clears stored data for the stored id that matches case-insensitively, passing its stored
 * spelling to clearAccountData, and an unmatched id changes nothing.
 */
package jp.co.weltalin.yconnect.infrastructure.userinfo

import unnamed.CaseInsensitiveId

suspend fun UserInfoRepositoryWithDataManager.delete(accountId: CaseInsensitiveId) {
    val storedIds = dataManager.getAccountIds(context)
        ?.map { it!! } ?: emptyList()
    val accountIds = storedIds.map { CaseInsensitiveId(it) }

    if (accountIds.contains(accountId)) {
        dataManager.clearAccountData(context, storedIds[accountIds.indexOf(accountId)])
    }
}
