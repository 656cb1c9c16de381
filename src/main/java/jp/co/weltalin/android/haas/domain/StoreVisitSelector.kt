/*
 * Selects apps for the store-visit feature. An app counts as enabled when its store-visit launch
 * option is ENABLED.
 */
package jp.co.weltalin.android.haas.domain

import jp.co.weltalin.android.haas.HaasJobScheduler.LaunchOptions
import jp.co.weltalin.android.haas.model.AppStatus
import jp.co.weltalin.android.haas.model.FeatureAppsPriority

internal open class StoreVisitSelector : JobAppSelector.Selector {
    override fun isEnabled(app: AppStatus): Boolean {
        return app.options.storeVisitEnabled == LaunchOptions.ENABLED
    }

    override fun select(
            all: List<AppStatus>,
            anyTimeFine: List<AppStatus>,
            anyTimeCoarse: List<AppStatus>,
            onlyInUse: List<AppStatus>
    ): FeatureAppsPriority {
        // The all list is ignored. The three permission-grouped lists are passed on unchanged and
        // in the same order.
        return FeatureAppsPriority(anyTimeFine, anyTimeCoarse, onlyInUse)
    }
}
