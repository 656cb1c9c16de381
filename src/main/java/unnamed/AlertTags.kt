package unnamed

import java.util.Locale

/**
 * The tag string of the alert settings, one tag per kind switched on (another version of
 * PushConfigurations.createTopicId, on per-kind settings this build lacks; nothing calls it).
 * Each kind's tag form is AlertTagger's (its companion), which the built push configurations use.
 */
suspend fun AlertTagger.buildTags(): String {
    val alertData = collectAlertData()
    var city = areaRepository.get(alertData.areaId)
    if (city == null) {
        // With neither the alert's area nor any registered area there is nothing to tag, so
        // the result is an empty string.
        city = loadCityCode() ?: run {
            return ""
        }
    }
    val prefCode = city.jisCode
    // The first value of areaFlow must be an Area, or this cast throws.
    val stateTag = (locationPreferences.areaFlow.first() as Area).jisCode

    val parts = ArrayList<String>()

    // Weather segment
    val weather = alertData.weather
    if (weather.enabled) {
        if (weather.firstCode.length > 0)
            parts.add(AlertTagger.weatherTag(weather.firstCode, prefCode, weather.mode.value))
        if (weather.secondCode.length > 0)
            parts.add(AlertTagger.weatherTag(weather.secondCode, prefCode, weather.mode.value))
    }

    // Rainfall segment
    val rain = alertData.rain
    if (rain.enabled) {
        // Falls back to the registered area's code when location use is off or the location
        // code is empty.
        val codeForRain = if (rain.useLocation && stateTag.length > 0) stateTag else prefCode
        parts.add(AlertTagger.rainTag(codeForRain, rain.mode.value))
    }

    // Temperature difference segment
    val tempDiff = alertData.tempDiff
    if (tempDiff.enabled) {
        parts.add(AlertTagger.tempDiffTag(tempDiff.code, prefCode, tempDiff.mode.value))
    }

    // Weather warning segment
    val warning = alertData.warning
    if (warning.enabled) {
        for (item in warning.items) {
            parts.add(AlertTagger.warningTag(prefCode, item.code, warning.mode.value))
        }
    }

    // Typhoon segment
    val typhoon = alertData.typhoon
    if (typhoon.enabled) {
        for (t in typhoon.items) {
            parts.add(AlertTagger.typhoonTag(t.code, typhoon.mode.value))
        }
    }

    // Earthquake segment
    val earthquake = alertData.earthquake
    if (earthquake.enabled) {
        // Same fallback as rain, but only the prefix of the chosen code goes into the tag.
        val quakeCode = if (earthquake.useLocation && stateTag.length > 0) {
            CoreUtils.extractPrefix(stateTag)
        } else {
            CoreUtils.extractPrefix(prefCode)
        }
        parts.add(String.format(Locale.JAPAN, "emg1_%s_%s", quakeCode, earthquake.mode.value))
    }

    // Tsunami segment
    val tsunami = alertData.tsunami
    if (tsunami.enabled) {
        parts.add(String.format(Locale.JAPAN, "emg2_%s", CoreUtils.extractPrefix(prefCode)))
    }

    // Pollen segment
    val pollen = alertData.pollen
    if (pollen.enabled) {
        if (pollen.firstCode.length > 0)
            parts.add(AlertTagger.pollenTag(pollen.firstCode, prefCode, pollen.mode.value))
        if (pollen.secondCode.length > 0)
            parts.add(AlertTagger.pollenTag(pollen.secondCode, prefCode, pollen.mode.value))
    }

    // Heatstroke segment
    val heatstroke = alertData.heatstroke
    if (heatstroke.enabled) {
        parts.addAll(AlertTagger.heatstrokeTags(heatstroke.code, prefCode, heatstroke.condition))
    }

    // Video news segment
    val videoNews = alertData.videoNews
    if (videoNews.enabled) {
        parts.add(AlertTagger.videoNewsTag(prefCode))
    }

    // Notice segment
    val notice = alertData.notice
    if (notice.enabled) {
        parts.addAll(AlertTagger.noticeTags(prefCode))
    }

    // Tags follow the segment order above. With weather on (firstCode "A", mode value "m"),
    // rain on with useLocation off (mode value "r") and prefCode "X", the result is
    // "weather2_A_X_m,rain1_X_r".
    return parts.joinToString(",")
}

