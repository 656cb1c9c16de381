/*
 * Picks which apps should run jobs for two location features, store-visit and HaaS, and whether
 * each runs in the background or foreground. select adjusts the state of apps below SDK 2, then
 * selectApps asks getAppsByFeature for each selector's high, middle and low groups. It then tries
 * every ordered subset of the candidate apps, using getExecuteType per feature and isRequestMet to
 * score each try. The order of the selectors list fixes each feature's index in every per-feature
 * list.
 */
package jp.co.weltalin.android.haas.domain

import jp.co.weltalin.android.haas.HaasJobScheduler.LaunchOptions
import jp.co.weltalin.android.haas.model.AppStatus
import jp.co.weltalin.android.haas.model.FeatureAppsPriority
import jp.co.weltalin.android.haas.model.FeatureExecuteType
import jp.co.weltalin.android.haas.model.FeatureRequest
import jp.co.weltalin.android.haas.model.SelectedAppInfo

internal class JobAppSelector(
    storeVisitSelector: StoreVisitSelector,
    haasSelector: HaasSelector,
    private val logEnabled: Boolean = true
) {

    /**
     * A selector decides which apps it handles and ranks the candidates into high, middle and low
     * groups for its feature.
     */
    internal interface Selector {
        fun isEnabled(app: AppStatus): Boolean
        /**
         * Receives four lists: logged-in, opted-in apps; background-permitted apps with fine
         * location; background-permitted apps with only coarse location; and apps without
         * background permission.
         */
        fun select(
            all: List<AppStatus>,
            anyTimeFine: List<AppStatus>,
            anyTimeCoarse: List<AppStatus>,
            onlyInUse: List<AppStatus>
        ): FeatureAppsPriority
    }

    private val selectors = mutableListOf<Selector>(
        storeVisitSelector,
        haasSelector
    )
    /**
     * appsByFeature and requests are mapped from selectors in order, so these indexes address all
     * three lists alike.
     */
    private val indexStoreVisit = selectors.indexOfFirst { it is StoreVisitSelector }
    private val indexHaas = selectors.indexOfFirst { it is HaasSelector }

    /**
     * 機能ごとの優先度付アプリ一覧に変換する
     */
    private fun getAppsByFeature(apps: List<AppStatus>): List<FeatureAppsPriority> {
        // Apps that are not logged in, or that refused location opt-in, are dropped before any
        // feature sees them.
        val filtered = apps
            .filter { it.isLoggedIn }
            .filter { !it.locationOptInNotGranted }
        val permissionGranted = filtered
            .filter { it.fineLocationPermissionGranted || it.coarseLocationPermissionGranted }

        // This list holds apps that also have background permission; apps without it go to
        // inUseCoarseGranted.
        val inUseFineGranted = permissionGranted
            .filter { it.backgroundLocationPermissionGranted }
        val inUseCoarseGranted = permissionGranted
            .filter { !it.backgroundLocationPermissionGranted }
        // inUseFineGrantedはコースロケーションパーミッションが許可されているアプリも含む
        val anyTimeFineGranted = inUseFineGranted
            .filter { it.fineLocationPermissionGranted }
        // An app with both fine and coarse permission lands only in anyTimeFine, so the two
        // anytime lists never overlap.
        val anyTimeCoarseGranted = inUseFineGranted
            .filter { !it.fineLocationPermissionGranted && it.coarseLocationPermissionGranted }

        return selectors.map { selector ->
            selector.select(
                all = filtered
                    .filter { selector.isEnabled(it) },
                anyTimeFine = anyTimeFineGranted
                    .filter { selector.isEnabled(it) },
                anyTimeCoarse = anyTimeCoarseGranted
                    .filter { selector.isEnabled(it) },
                onlyInUse = inUseCoarseGranted
                    .filter { selector.isEnabled(it) }
            )
        }
    }

    enum class AppPriority(
        val packageName: String,
        val priority: Int
    ) {
        // 優先度が決まるテストアプリ
        SAMPLE_APP("jp.co.weltalin.android.haas.sampleapp", 1),

        YJTOP("jp.co.weltalin.android.yjtop", 2),
        WEATHER("jp.co.weltalin.android.weather.type1", 3),
        TRANSIT("jp.co.weltalin.android.apps.transit", 4),
        MAP("jp.co.weltalin.android.apps.map", 5),
        EMG("jp.co.weltalin.android.emg", 6),
        CARNAVI("jp.co.weltalin.android.apps.navi", 7);

        companion object {
            fun get(packageName: String): Int {
                for (v in values()) {
                    // Matches by substring, so a package name with an added suffix still gets that
                    // entry's priority; the first match in declaration order wins.
                    if (packageName.contains(v.packageName)) {
                        return v.priority
                    }
                }
                // Unknown packages sort after every listed one.
                return Int.MAX_VALUE
            }
        }
    }

    /**
     * 機能ごとに許可対象のアプリに対して実行タイプを決定する
     *
     * @param apps 対象のアプリ。この順番で機能ごとに実行タイプを決める。
     * @param appsPriority 機能がその許可対象をapps中でどのように利用するかのマッピング。
     */
    private fun getExecuteType(apps: List<AppStatus>, appsPriority: FeatureAppsPriority): List<FeatureExecuteType> {
        // Each feature allows only one BACKGROUND app, and it goes to the earliest qualifying app
        // in the apps order.
        var backgroundSet = false
        return apps.map { app ->
            when {
                appsPriority.high.contains(app) -> {
                    if (backgroundSet) {
                        FeatureExecuteType.NONE
                    } else {
                        backgroundSet = true
                        FeatureExecuteType.BACKGROUND
                    }
                }
                // A middle app gets background only if the feature has no high apps at all, even
                // when none of them is in this arrangement.
                appsPriority.middle.contains(app) -> {
                    if (backgroundSet || appsPriority.high.isNotEmpty()) {
                        FeatureExecuteType.NONE
                    } else {
                        backgroundSet = true
                        FeatureExecuteType.BACKGROUND
                    }
                }
                // Low apps run in the foreground only when high and middle are both empty, and
                // then every low app gets FOREGROUND.
                appsPriority.low.contains(app) -> {
                    if (appsPriority.high.isNotEmpty() || appsPriority.middle.isNotEmpty()) {
                        FeatureExecuteType.NONE
                    } else {
                        FeatureExecuteType.FOREGROUND
                    }
                }
                else -> FeatureExecuteType.NONE
            }
        }
    }

    /**
     * 機能ごとのバックグラウンド、フォアグランドのリクエストを満たすか判定する
     */
    private fun isRequestMet(request: FeatureRequest, enabled: List<FeatureExecuteType>): Boolean {
        // Met only on an exact match; for example, a request of (false, 2) fails when just one
        // FOREGROUND entry is present.
        return request == FeatureRequest(
            background = enabled.any { it == FeatureExecuteType.BACKGROUND },
            foregroundCount = enabled.count { it == FeatureExecuteType.FOREGROUND }
        )
    }

    private fun selectApps(apps: List<AppStatus>): List<SelectedAppInfo> {
        val appsByFeature = getAppsByFeature(apps)
        // Shuffling before the stable sort keeps known packages in priority order but randomizes
        // ties, such as all unknown packages at Int.MAX_VALUE.
        val appsForInnerJoin = appsByFeature
            .map { it.high + it.middle + it.low }
            .flatten()
            .distinct()
            .toMutableList()
            .apply { shuffle() }
            .sortedBy { AppPriority.get(it.packageName) }

        // A feature with any high or middle app asks for one background app; otherwise it asks for
        // one foreground slot per low app.
        val requests = appsByFeature
            .map { priority ->
                val background = priority.middle.isNotEmpty() || priority.high.isNotEmpty()
                FeatureRequest(
                    background = background,
                    foregroundCount = if (background) 0 else priority.low.size
                )
            }

        var result = emptyList<SelectedAppInfo>()
        // Any real score beats this, since its size is Int.MAX_VALUE, so the empty arrangement at
        // length 0 always sets result first.
        var resultScore = Triple(0, Int.MAX_VALUE, Int.MAX_VALUE)

        // Lengths grow from 0, and each length k visits n!/(n-k)! orders of the n candidates.
        for (enabled in 0..appsForInnerJoin.size) {
            // Order matters because getExecuteType gives background to the earliest eligible app.
            for (arrangedApps in permutation(list = appsForInnerJoin, k = enabled)) {
                val executeTypesStoreVisit = getExecuteType(arrangedApps, appsByFeature[indexStoreVisit])
                val executeTypesHaas = getExecuteType(arrangedApps, appsByFeature[indexHaas])

                val selectedAppInfoList = arrangedApps.mapIndexed { index, app ->
                    SelectedAppInfo(
                        app.packageName,
                        app.options.copy(
                            haasEnabled = if (executeTypesHaas[index] == FeatureExecuteType.NONE) LaunchOptions.NG else LaunchOptions.ENABLED,
                            storeVisitEnabled = if (executeTypesStoreVisit[index] == FeatureExecuteType.NONE) LaunchOptions.NG else LaunchOptions.ENABLED
                        ),
                        listOf(executeTypesStoreVisit[index], executeTypesHaas[index]).let { executes ->
                            when {
                                // BACKGROUND outranks FOREGROUND, which outranks NONE; apps left
                                // NONE for both features are filtered out.
                                executes.contains(FeatureExecuteType.BACKGROUND) -> FeatureExecuteType.BACKGROUND
                                executes.contains(FeatureExecuteType.FOREGROUND) -> FeatureExecuteType.FOREGROUND
                                else -> FeatureExecuteType.NONE
                            }
                        }
                    )
                }.filter { it.executeType != FeatureExecuteType.NONE }

                val numFeaturesRequestsBeMet = listOf(
                    isRequestMet(requests[indexStoreVisit], executeTypesStoreVisit),
                    isRequestMet(requests[indexHaas], executeTypesHaas)
                ).count { it }
                // Ranked by features met (higher wins), then selected count, then background count
                // (lower wins for both).
                val score = Triple(
                    numFeaturesRequestsBeMet,
                    selectedAppInfoList.size,
                    selectedAppInfoList.count { it.executeType == FeatureExecuteType.BACKGROUND }
                )
                // Only a strictly better score replaces the result, so on ties the first
                // arrangement is kept; for example, (2,1,1) beats (1,0,0), and (2,2,1) beats
                // (2,2,2).
                if (score.first > resultScore.first ||
                    score.first == resultScore.first &&
                    (score.second < resultScore.second ||
                        score.second == resultScore.second &&
                        score.third < resultScore.third
                    )) {
                    resultScore = score
                    result = selectedAppInfoList
                }
            }
            // Once every feature is met after a whole length has been tried, longer arrangements
            // are skipped.
            if (resultScore.first == selectors.size) {
                return result
            }
        }
        return result
    }

    fun select(apps: List<AppStatus>): List<SelectedAppInfo> {
        // SDK2未満のものをSDK2として調整
        return apps.map {
            // Apps below SDK 2 take both fine and coarse permission from
            // locationPermissionGranted, and any option other than ENABLED becomes NG.
            if (it.sdkVersionCode < 2) {
                it.copy(
                    fineLocationPermissionGranted = it.locationPermissionGranted,
                    coarseLocationPermissionGranted = it.locationPermissionGranted,
                    options = it.options.copy(
                        storeVisitEnabled = if (it.options.storeVisitEnabled == LaunchOptions.ENABLED) LaunchOptions.ENABLED else LaunchOptions.NG,
                        haasEnabled = if (it.options.haasEnabled == LaunchOptions.ENABLED) LaunchOptions.ENABLED else LaunchOptions.NG
                    )
                )
            } else {
                it
            }
        }.let { selectedApps ->
            selectApps(selectedApps)
        }
    }
}

private const val TAG = "JobAppSelector"

/**
 * Lazily yields every k-element subset in list order, each prefixed by selected; k = 0 yields
 * selected once.
 */
fun <T> combination(selected: List<T> = emptyList(), list: List<T>, k: Int): Sequence<List<T>> = sequence {
    if (k == 0) {
        yield(selected)
    } else {
        list.forEachIndexed { index, t ->
            val remainedList = list.drop(index + 1)
            yieldAll(combination(selected + t, remainedList, k - 1))
        }
    }
}

fun <T> permutation(selected: List<T> = emptyList(), list: List<T>, k: Int): Sequence<List<T>> = sequence {
    if (k == 0) {
        yield(selected)
    } else {
        list.forEachIndexed { index, t ->
            val remainedList = list.drop(index + 1) + list.take(index)
            yieldAll(permutation(selected + t, remainedList, k - 1))
        }
    }
}
