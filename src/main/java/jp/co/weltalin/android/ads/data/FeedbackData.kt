/*
 * Holds an ad's feedback settings: a type, several API URLs, two parameter strings and a list of
 * enquete entries. Every field is mutable and has a default, so an empty instance can be built and
 * filled later.
 */
package jp.co.weltalin.android.ads.data

import java.io.Serializable

data class FeedbackData (
        var type: String? = null,
        var optoutUrl: String? = null,
        var statusApiUrl: String? = null,
        var blockApiUrl: String? = null,
        var enqueteApiUrl: String? = null,
        var paramsM: String? = null,
        var paramsO: String? = null,
        var enquete: List<FeedbackEnqueteData> = arrayListOf()

) : Serializable
