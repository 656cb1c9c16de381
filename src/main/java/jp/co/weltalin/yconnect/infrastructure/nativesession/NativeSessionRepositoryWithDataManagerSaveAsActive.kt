/*
 * saveAsActive stores the session solely by passing it to saveTokens.
 */
package jp.co.weltalin.yconnect.infrastructure.nativesession

import unnamed.NativeSession

suspend fun NativeSessionRepositoryWithDataManager.saveAsActive(session: NativeSession) {
    return saveTokens(session)
}
