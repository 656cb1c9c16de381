/*
 * getActiveAccount returns getActiveAccountId's result unchanged, possibly null.
 */
package jp.co.weltalin.yconnect.infrastructure.queryservice

import unnamed.CaseInsensitiveId

suspend fun AccountQueryServiceImpl.getActiveAccount(): CaseInsensitiveId? {
    return this.getActiveAccountId()
}
