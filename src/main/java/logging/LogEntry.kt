package logging

import jp.co.weltalin.android.privacypolicyagreement.sdk.logger.onlogging.LoggingPhase
import jp.co.weltalin.android.privacypolicyagreement.sdk.vo.AgreementType

/** One log line of the consent SDK: service, agreement, code, message and phase. */
class LogEntry(
    val serviceName: String,
    val agreementType: AgreementType?,
    val agreementVersion: Int?,
    val code: String,
    val message: String,
    val phase: LoggingPhase,
) {
    val params: HashMap<String, String>
        get() = hashMapOf(
            "ppServ" to serviceName,
            "ppType" to agreementType?.toValue().orEmpty(),
            "ppVer" to agreementVersion?.toString().orEmpty(),
            "ppCode" to code,
            "ppMsg" to message,
            "ppPhase" to phase.name.lowercase(),
        )
}
