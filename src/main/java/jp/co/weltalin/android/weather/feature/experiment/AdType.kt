/*
 * Builds the ad type label from the first-view experiment: a bucket other than NONE yields the
 * experiment id and bucket id joined by an underscore, and NONE yields an empty string.
 */
package jp.co.weltalin.android.weather.feature.experiment

import java.util.regex.Pattern

object AdType {
    fun getAdType(): String {
        val firstView = FirstViewExperiment.testBucketId.takeIf { it != FirstViewExperiment.TestBucketId.NONE }
            ?.let { "${ExperimentId.FIRST_VIEW.id}_${it.id}" }
        return (firstView.orEmpty()).also {
            // Format check is built as a lambda but never run
            val validate = {
                if (it.length > 0) {
                    check(pattern.matcher(it).matches()) { "adType: $it" }
                }
            }
        }
    }

    /**
     * Accepts 1 to 32 letters, digits, dots, underscores or hyphens, compiled once on first
     * access.
     */
    private val pattern by lazy { Pattern.compile("^[a-zA-Z0-9._-]{1,32}$") }
}
