/*
 * Holds one enquete entry: nullable text and a nullable qn, Serializable like FeedbackData.
 */
package jp.co.weltalin.android.ads.data

import java.io.Serializable

data class FeedbackEnqueteData (
        val text: String?,
        val qn: Int?
) : Serializable
