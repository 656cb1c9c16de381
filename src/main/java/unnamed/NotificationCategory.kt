package unnamed

/**
 * The kinds of push message. [key] is the message's "type" value; PushService picks the notifier
 * by ordinal, so the order of the entries is fixed.
 */
enum class NotificationCategory(@JvmField val key: String) {
    FORECAST("w"),
    RAIN_CLOUD("r"),
    TEMP_DIFF("difference"),
    WARNING_ISSUE("warn_issue"),
    WARNING_LIFT("warn_lift"),
    TYPHOON_FORMED("typhoon_formed"),
    TYPHOON_APPROACH("typhoon_approach"),
    TYPHOON_DISAPPEAR("typhoon_disappear"),
    TSUNAMI("tsunami"),
    EARTHQUAKE("earthquake"),
    NOTICE("i"),
    VIDEO_NEWS("video_news"),
    KAFUN("kafun"),
    HEATSTROKE("heatstroke"),
    HEATSTROKE_ALERT("heatstroke_alert"),
}
