package model

import jp.co.weltalin.android.weather.core.radar.weugc.WeugcChoiceId

/**
 * One user's report on the timeline: the weather chosen, the comment and who posted it when
 * ([postedAt], epoch ms). [attachment] is the report's image, if it has one.
 */
data class ObservationPoint(
    val id: String,
    val userId: String,
    val choiceId: WeugcChoiceId,
    val comment: String,
    val postedAt: Long,
    val helpfulCount: Int,
    val tags: List<String> = emptyList(),
    val attachment: String? = null,
)
