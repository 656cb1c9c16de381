/*
 * Decides whether to show the Play in-app review prompt. Four local checks run in order, each
 * ending the request early; they read the stored request version, the launch-date set, the last
 * request time, and the shared lastRequestMillis. If all pass, the smartphone setting is fetched.
 * When review is enabled, the version and time are stored before the review flow launches, so
 * later calls fail the version and interval checks.
 */
package jp.co.weltalin.android.weather.ui.util

import androidx.fragment.app.FragmentActivity
import com.google.android.play.core.review.ReviewManagerFactory
import entity.SmartPhoneSetting
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleObserveOn
import jp.co.weltalin.android.weather.domain.service.ImageCenterApiServiceImpl
import jp.co.weltalin.android.weather.domain.service.PreferenceServiceImpl
import jp.co.weltalin.android.weather.repository.PreferenceRepository
import jp.co.weltalin.android.weather.repository.preference.Key
import jp.co.weltalin.android.weather.util.extension.disposeWith
import java.util.concurrent.TimeUnit
import logging.ErrorLogger

class ReviewRequester {

    /**
     * Backed by PreferenceRepository.instance, so every ReviewRequester reads and writes the same
     * stored keys.
     */
    val preferences = PreferenceServiceImpl(PreferenceRepository.instance)

    fun requestIfNeed(activity: FragmentActivity) {
        val currentTime = System.currentTimeMillis()
        // The remaining checks read preferences only after this timing check passes.
        if (!isIgnorable(currentTime)) return
        if (!hasReviewRequestVersionChanged()) return
        if (!isLaunchedMoreThanDesignatedTimes()) return
        if (!hasRequestIntervalPassed(currentTime)) return

        // 設定でレビュー依頼が有効な場合のみ依頼する
        val subscribeOn = ImageCenterApiServiceImpl(PreferenceRepository.instance)
            .getSmartPhoneSetting()
            .f(b7.a_2.c)
        val observeOn = SingleObserveOn(subscribeOn, Q6.a_2.a())
        val observer = ConsumerSingleObserver<SmartPhoneSetting>(
            {
                // When review is disabled, nothing is stored, so the next call repeats every check
                // and the fetch.
                if (!it.isReviewEnabled) {
                    return@ConsumerSingleObserver
                }
                // Preferences are written before the review flow is requested, so they record the
                // attempt even if Play never shows the dialog.
                updatePrefsForReviewRequest()
                requestReview(activity)
            },
            { ErrorLogger.e(it) }
        )
        observeOn.a(observer)
        disposeWith(activity, observer)
    }

    private fun isIgnorable(currentTime: Long): Boolean {
        // This is true only when currentTime is at most 1000 ms after the companion's
        // lastRequestMillis.
        return (currentTime - lastRequestMillis) <= 1000
    }

    // レビュー依頼バージョンが変更されていること
    private fun hasReviewRequestVersionChanged(): Boolean {
        val isReviewRequestVersionUpdated: Boolean
        val previousRequestVersion = preferences.store.getInt(Key.Main.REVIEW_REQUEST_VERSION_INT)
        // Integer division drops the last two digits: 10010000 / 100 = 100100. A stored 10010099
        // also gives 100100 and returns false, while a stored 10000000 gives 100000 and returns
        // true.
        if (10010000 / 100 != previousRequestVersion / 100) {
            isReviewRequestVersionUpdated = true
        } else {
            return false
        }
        return isReviewRequestVersionUpdated
    }

    private fun isLaunchedMoreThanDesignatedTimes(): Boolean {
        val isLaunchedMoreThanDesignatedTimes: Boolean
        // 10日以内に3回以上起動していること
        val launchDates =
            preferences.store.getStringSet(Key.Main.LAUNCH_DATES_IN_10DAYS_SET, setOf())
        // At least three entries are needed; a missing set defaults to empty and returns false.
        if (launchDates.size >= 3) {
            isLaunchedMoreThanDesignatedTimes = true
        } else {
            return false
        }
        return isLaunchedMoreThanDesignatedTimes
    }

    // 現在日時 - レビュー依頼日時 >= 依頼間隔
    private fun hasRequestIntervalPassed(currentTime: Long): Boolean {
        val hasRequestIntervalPassed: Boolean
        val previousReviewRequestTime =
            preferences.store.getLong(Key.Main.REVIEW_REQUEST_TIME_LONG)
        // requestIntervalMillis is 30 days, or 2,592,000,000 ms, so a request stored 29 days ago
        // returns false.
        if ((currentTime - previousReviewRequestTime) >= requestIntervalMillis) {
            hasRequestIntervalPassed = true
        } else {
            return false
        }
        return hasRequestIntervalPassed
    }


    // レビュー依頼バージョンと依頼時刻を保存
    private fun updatePrefsForReviewRequest() {
        // This stores the same constant that hasReviewRequestVersionChanged compares against, so
        // that check fails on later calls.
        preferences.store.putInt(
            Key.Main.REVIEW_REQUEST_VERSION_INT,
            10010000
        )
        val savedReviewRequestMillis = System.currentTimeMillis()
        preferences.store.putLong(Key.Main.REVIEW_REQUEST_TIME_LONG, savedReviewRequestMillis)
    }


    // レビュー情報を取得できたらレビュー画面を表示する
    private fun requestReview(activity: FragmentActivity) {
        val manager = ReviewManagerFactory.create(activity)
        val flow = manager.requestReviewFlow()
        // A failed requestReviewFlow task has no listener, so nothing is shown.
        flow.addOnSuccessListener { reviewInfo ->
            manager.launchReviewFlow(activity, reviewInfo)
        }
    }

    companion object {
        val initialRequestCount = 0
        /**
         * 30 days converted to milliseconds, compared against the difference between the current
         * time and the stored request time.
         */
        val requestIntervalMillis = TimeUnit.DAYS.toMillis(30L)

        // レビュー依頼時刻
        var lastRequestMillis: Long = 0
    }
}
