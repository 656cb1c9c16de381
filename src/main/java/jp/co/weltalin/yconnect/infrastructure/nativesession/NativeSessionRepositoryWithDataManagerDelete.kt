/*
 * Handles delete by calling the repository's save with only the account id.
 */
package jp.co.weltalin.yconnect.infrastructure.nativesession

import unnamed.CaseInsensitiveId

suspend fun NativeSessionRepositoryWithDataManager.delete(accountId: CaseInsensitiveId) {
    return save(accountId)
}
