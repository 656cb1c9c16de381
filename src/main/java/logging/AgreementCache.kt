package logging

import android.util.Log
import jp.co.weltalin.android.privacypolicyagreement.sdk.vo.AgreementType

/** The agreement being decided on, which each log line carries, and where errors are logged. */
object AgreementCache {
    var agreementType: AgreementType? = null
    var agreementVersion: Int? = null
    var logger: Logger = NoOpLogger

    fun log(entry: LogEntry) {
        Log.w("PrivacyPolicyAgreement", "${entry.code} ${entry.message}")
        logger.d("${entry.code} ${entry.message}")
    }
}
