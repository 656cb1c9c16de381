package jp.co.weltalin.yconnect.infrastructure.userinfo

import unnamed.CaseInsensitiveId

suspend fun UserInfoRepositoryWithDataManager.delete(accountId: CaseInsensitiveId) {
    val accountIds = dataManager.getAccountIds(context)
        ?.map { CaseInsensitiveId(it!!) } ?: emptyList()

    // Ids the data manager does not list are ignored, so repeated deletes do nothing.
    if (accountIds.contains(accountId)) {
        dataManager.clearAccountData(context, accountId.value)
    }
}
