package jp.co.weltalin.android.privacypolicyagreement.sdk.infra

import jp.co.weltalin.android.privacypolicyagreement.sdk.PrivacyPolicyAgreement
import jp.co.weltalin.android.privacypolicyagreement.sdk.logger.onlogging.LoggingPhase
import logging.AgreementCache
import logging.LogEntry
import logging.Logger

/** The value, or null after logging the failure under [errorCode]. */
internal fun <T> Result<T>.recordErrorIfFailure(
    logger: Logger,
    errorCode: String,
    errorMessage: String,
    loggingPhase: LoggingPhase,
): T? = getOrElse {
    AgreementCache.log(
        LogEntry(PrivacyPolicyAgreement.serviceName, AgreementCache.agreementType, AgreementCache.agreementVersion, errorCode, errorMessage, loggingPhase)
    )
    logger.d("$errorCode: $it")
    null
}
