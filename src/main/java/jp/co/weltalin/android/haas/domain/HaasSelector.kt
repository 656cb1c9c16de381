/*
 * Chooses apps for a job. An app takes part only when its launch options enable haas, and chosen
 * apps are ordered fine, coarse, then in-use.
 */
package jp.co.weltalin.android.haas.domain

import jp.co.weltalin.android.haas.HaasJobScheduler.LaunchOptions
import jp.co.weltalin.android.haas.model.AppStatus
import jp.co.weltalin.android.haas.model.FeatureAppsPriority

open class HaasSelector : JobAppSelector.Selector {
    final override fun isEnabled(app: AppStatus): Boolean {
        return app.options.haasEnabled == LaunchOptions.ENABLED
    }

    override fun select(
        all: List<AppStatus>,
        anyTimeFine: List<AppStatus>,
        anyTimeCoarse: List<AppStatus>,
        onlyInUse: List<AppStatus>
    ): FeatureAppsPriority {
        // The all list is not used. Subclasses may override select, but not isEnabled.
        return FeatureAppsPriority(
            anyTimeFine,
            anyTimeCoarse,
            onlyInUse,
        )
    }
}
