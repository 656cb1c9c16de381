/*
 * Looks up an account's native session by delegating to findMatching, returning its nullable
 * result.
 */
package jp.co.weltalin.yconnect.infrastructure.nativesession

import unnamed.CaseInsensitiveId
import unnamed.NativeSession

suspend fun NativeSessionRepositoryWithDataManager.find(
    accountId: CaseInsensitiveId
): NativeSession? {
    return findMatching(accountId)
}
