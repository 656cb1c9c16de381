/*
 * Carries the two selectors that execute combines into a JobAppSelector.
 */
package jp.co.weltalin.android.haas.domain

internal data class SetScheduleUseCaseParameter(
        val storeVisitSelector: StoreVisitSelector,
        val haasSelector: HaasSelector
)
