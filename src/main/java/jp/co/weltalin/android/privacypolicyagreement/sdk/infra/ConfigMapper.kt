package jp.co.weltalin.android.privacypolicyagreement.sdk.infra

import java.util.Date
import jp.co.weltalin.android.privacypolicyagreement.sdk.vo.ConfigResponse
import jp.co.weltalin.android.privacypolicyagreement.sdk.vo.CurrentConfig

internal object ConfigMapper {
    /**
     * The config in force now: null when the service is off on Android or no agreement's period
     * holds [now]; else the agreement that started last (the later one in the list on a tie).
     */
    fun toCurrentConfig(config: ConfigResponse, now: Date = Date()): CurrentConfig? {
        if (!config.isActive.android) return null
        val agreement = config.agreements.withIndex()
            .filter { !now.before(it.value.periodStart) && now.before(it.value.periodEnd) }
            .sortedWith(compareBy(PeriodStartSelector, IndexSelector))
            .lastOrNull()?.value ?: return null
        return CurrentConfig(
            agreementVersion = config.agreementVersion,
            cacheDurationSec = agreement.cacheDurationSec,
            agreementType = agreement.agreementType,
            getPpaTimeout = config.timeout.getPpa,
            putPpaTimeout = config.timeout.putPpa,
        )
    }
}
