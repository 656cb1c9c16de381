/*
 * Loads weather, disaster, holiday, news and area data through the container's api and turns the
 * raw Moshi response models into domain entities. Every method picks a CacheCategory and passes
 * its memory, storage, storageFallback and storeToMemory flags plus a cache key to one of two
 * cache helpers built from the same memory and storage caches. With cacheStrategy, the raw
 * response comes back and is mapped here in map or flatMap; with cacheConvertStrategy, a converter
 * object and target class are handed over and the converted value comes back. forecast, alert and
 * jisInfo first normalize and validate the JIS code and return a failed Single for an invalid code
 * without calling the cache or api. earthquake chains a list load and a detail load.
 */
package jp.co.weltalin.android.weather.domain.service

import container.AppContainer
import unnamed.Area
import entity.EarthquakeInfo
import entity.Forecast
import entity.Holiday
import entity.JisInfo
import entity.News
import entity.RainRisk
import entity.Typhoon
import entity.TyphoonDetail
import io.reactivex.Single
import jiscode.isValidJisCode
import jiscode.normalizeJisCode
import jp.co.weltalin.android.weather.domain.cache.CacheCategory
import jp.co.weltalin.android.weather.domain.cache.CacheConvertStrategy
import jp.co.weltalin.android.weather.domain.cache.CacheStrategy
import jp.co.weltalin.android.weather.domain.entity.Alert
import jp.co.weltalin.android.weather.domain.entity.Tsunami
import jp.co.weltalin.android.weather.domain.converter.ForecastResponseConverter
import jp.co.weltalin.android.weather.domain.converter.GetEarthquakeResponseConverter
import jp.co.weltalin.android.weather.domain.converter.GetJisInfoResponseConverter
import jp.co.weltalin.android.weather.domain.converter.GetRainRiskResponseConverter
import jp.co.weltalin.android.weather.domain.converter.GetTyphoonResponseConverter
import jp.co.weltalin.android.weather.domain.converter.GetWarnResponseConverter
import jp.co.weltalin.android.weather.domain.converter.SearchJisResponseConverter
import jp.co.weltalin.android.weather.domain.converter.SearcherResponseConverter
import jp.co.weltalin.android.weather.infrastructure.moshi.model.ForecastResponse
import jp.co.weltalin.android.weather.infrastructure.moshi.model.GetEarthquakeDetailResponse
import jp.co.weltalin.android.weather.infrastructure.moshi.model.GetEarthquakeResponse
import jp.co.weltalin.android.weather.infrastructure.moshi.model.GetJisInfoResponse
import jp.co.weltalin.android.weather.infrastructure.moshi.model.GetNewsResponse
import jp.co.weltalin.android.weather.infrastructure.moshi.model.GetRainRiskResponse
import jp.co.weltalin.android.weather.infrastructure.moshi.model.GetTsunamiResponse
import jp.co.weltalin.android.weather.infrastructure.moshi.model.GetTyphoonResponse
import jp.co.weltalin.android.weather.infrastructure.moshi.model.GetWarnResponse
import jp.co.weltalin.android.weather.infrastructure.moshi.model.HolidaysResponse
import jp.co.weltalin.android.weather.infrastructure.moshi.model.SearchJisResponse
import jp.co.weltalin.android.weather.infrastructure.moshi.model.SearcherResponse
import jp.co.weltalin.android.weather.util.DateUtils
import time.TimeUtils
import java.util.Scanner

/**
 * The container is the only dependency; it supplies the api client and both caches, and it is also
 * read on every call for the api.
 */
class WeatherApiServiceImpl(private val dependencies: AppContainer) : WeatherApiService {

    /**
     * Used by every method whose mapping happens in this class; it returns the response type named
     * by the first argument.
     */
    private val cacheStrategy = CacheStrategy(dependencies.memoryCache, dependencies.storageCache)
    /**
     * Used by forecast, searchSearcher and searchJis, which pass a converter object and the class
     * of the converted result instead of mapping here.
     */
    private val cacheConvertStrategy = CacheConvertStrategy(dependencies.memoryCache, dependencies.storageCache)

    override fun holidays(): Single<List<Holiday>> {
        val cacheCategory = CacheCategory.HOLIDAYS
        // The key is a constant rather than derived from input, so every call shares one cache
        // entry for this category.
        return cacheStrategy.load(
            HolidaysResponse::class.java,
            { dependencies.api.getHolidays() },
            cacheCategory,
            "",
            cacheCategory.memory,
            cacheCategory.storage,
            cacheCategory.storageFallback,
            cacheCategory.storeToMemory
        ).map { source: HolidaysResponse ->
            val holidays = ArrayList<Holiday>()
            // Entries for which parseOrNull yields null are skipped, so the returned list can be
            // shorter than the response; the order of the response is kept.
            source.result.holidays.forEach { r ->
                DateUtils.DATE.parseOrNull(r.date)?.let { holidays.add(Holiday(it, r.name)) }
            }
            holidays
        }
    }

    /**
     * The code is normalized before validation, and the normalized form is both the api argument
     * and the cache key. An invalid code yields Single.error with a message-less
     * IllegalArgumentException and no request.
     */
    override fun forecast(jisCode: String): Single<Forecast> = normalizeJisCode(jisCode)
        .let { validJiscode ->
            if (validJiscode.isValidJisCode()) {
                val cacheCategory = CacheCategory.FORECAST
                cacheConvertStrategy.load(
                    ForecastResponse::class.java,
                    Forecast::class.java,
                    { dependencies.api.getForecast(validJiscode) },
                    ForecastResponseConverter,
                    cacheCategory,
                    validJiscode,
                    validJiscode,
                    cacheCategory.memory,
                    cacheCategory.storage,
                    cacheCategory.storageFallback,
                    cacheCategory.storeToMemory).map { forecast: Forecast ->

                    val today = TimeUtils.todayStartMillis()
                    // A cached forecast can start before the current day. When the first daily
                    // entry is not today's start, all three lists drop entries earlier than
                    // today's start; for example, daily times of yesterday, today and tomorrow
                    // become today and tomorrow. When it matches, the forecast is returned
                    // untouched. An empty daily list makes daily[0] throw, which fails the Single.
                    if (forecast.daily[0].time != today) {
                        Forecast(forecast.hourly.filter { h -> h.time >= today },
                            forecast.threeHourly.filter { d -> d.time >= today },
                            forecast.daily.filter { it.time >= today })
                    } else forecast
                }
            } else Single.error(IllegalArgumentException())
        }

    /**
     * The raw location string is both the api argument and the cache key; no normalization or
     * validation happens here.
     */
    override fun jisInfoList(location: String): Single<List<JisInfo>> {
        val cacheCategory = CacheCategory.JIS_INFO_LIST
        return cacheStrategy.load(
            GetJisInfoResponse::class.java,
            { dependencies.api.getJisInfoList(location) },
            cacheCategory,
            location,
            cacheCategory.memory,
            cacheCategory.storage,
            cacheCategory.storageFallback,
            cacheCategory.storeToMemory
        ).map { r -> GetJisInfoResponseConverter.toJisInfoList(r) }
    }

    /**
     * The target class is the raw List class, so the element type comes from
     * SearcherResponseConverter and is not checked in this method.
     */
    override fun searchSearcher(query: String): Single<List<Area>> {
        val cacheCategory = CacheCategory.SEARCHER
        return cacheConvertStrategy.load(
            SearcherResponse::class.java,
            List::class.java,
            { dependencies.api.searchAddress(query) },
            SearcherResponseConverter,
            cacheCategory,
            query,
            query,
            cacheCategory.memory,
            cacheCategory.storage,
            cacheCategory.storageFallback,
            cacheCategory.storeToMemory
        )
    }

    /**
     * The cache key is the plain concatenation of jisCode and timeline, so the cached entry
     * changes with either argument.
     */
    override fun timeLineNews(jisCode: String, timeline: String): Single<List<News>> {
        val cacheCategory = CacheCategory.GET_NEWS
        return cacheStrategy.load(
            GetNewsResponse::class.java,
            { dependencies.api.getNews(jisCode, timeline) },
            cacheCategory,
            jisCode + timeline,
            cacheCategory.memory,
            cacheCategory.storage,
            cacheCategory.storageFallback,
            cacheCategory.storeToMemory
        ).map { response: GetNewsResponse ->

            response.result.newsList.map { r ->
                News(
                    r.id, r.title, r.summary ?: "", r.category ?: "", r.url, r.provider,
                    r.body.let {
                        // Only "&lt;" and "&gt;" are turned back into '<' and '>'; any other
                        // entity stays as is. The contains check skips both replace calls when the
                        // body has no '&'.
                        if (it.contains('&')) {
                            // A null summary or category becomes an empty string. The thumbnail
                            // video flag is true only for the exact string "true". publishedTime
                            // is multiplied by 1000, so 1700000000 becomes 1700000000000.
                            it.replace("&lt;", "<").replace("&gt;", ">")
                        } else it
                    },
                    r.detailUrl,
                    r.thumbnail.let { t ->
                        News.Thumbnail(t.width, t.height, t.url, t.video == "true")
                    },
                    r.largeThumbnail.let { t ->
                        News.Thumbnail(t.width, t.height, t.url, t.video == "true")
                    },
                    r.type, r.publishedTime * 1000L)
            }
        }
    }

    /**
     * Same normalize-then-validate gate as forecast; the normalized code is the api argument and
     * the cache key.
     */
    override fun alert(jisCode: String): Single<Alert> = normalizeJisCode(jisCode).let { validJiscode ->
        if (validJiscode.isValidJisCode()) {
            val cacheCategory = CacheCategory.GET_WARN
            cacheStrategy.load(
                GetWarnResponse::class.java,
                { dependencies.api.getWarn(validJiscode) },
                cacheCategory,
                validJiscode,
                cacheCategory.memory,
                cacheCategory.storage,
                cacheCategory.storageFallback,
                cacheCategory.storeToMemory
            ).map { warn ->
                val result = warn.result.alerts
                // This check must come before the maxOf below, which throws on an empty list.
                // Throwing inside map reaches the subscriber as an error, not as an empty Alert.
                if (result.isEmpty()) {
                    throw IllegalArgumentException("result is empty")
                }

                // NOTE: jisの先頭が0のとき、先頭の0を削除する
                val areaCode = if (validJiscode.isValidJisCode() && validJiscode[0] == '0') {
                    // For example, "01100" becomes "1100", while "13101" stays as it is.
                    validJiscode.substring(1)
                } else validJiscode
                // Only the first alert's prefectureCode goes into the link, together with the
                // trimmed area code.
                val url = "https://warn.weather.example/weather/jp/warn/%s/%s/#appViewContents"
                    .format(result[0].prefectureCode, areaCode)

                val baseTime = result.maxOf { DateUtils.DATE_TIME.parse(it.time) } // 最大のものを基準時刻とする

                // distinct keeps the first occurrence of each headline in response order, so ["A",
                // "B", "A"] joins to "A\nB".
                val headline = result.map { it.headline }.distinct().joinToString("\n")

                // 各地域の次回発表コードのうち最大のものを使う
                val nextcode = mutableListOf<Int>().apply {
                    // Each area adds two values, one for the advisory and one for the warning.
                    // Each is the nextAnnounce code when status is "1" and nextAnnounce is
                    // present, otherwise 0. The emergency announce is not read.
                    result.forEach { area ->
                        val codeLevels = listOf(
                            area.advisory.announce.let { if (it.status == "1") it.nextAnnounce?.code ?: 0 else 0 },
                            area.warning.announce.let { if (it.status == "1") it.nextAnnounce?.code ?: 0 else 0 }
                        )

                        addAll(codeLevels)
                    }
                }.maxOrNull() ?: 0

                // The maximum is matched exactly. A maximum of 50 gives EMERGENCY, 30 gives
                // WARNING, and any other value, such as 40 or 0, gives NONE.
                val nextAnnounce = when (nextcode) {
                    30 -> Alert.NextAnnounce.WARNING
                    50 -> Alert.NextAnnounce.EMERGENCY
                    else -> Alert.NextAnnounce.NONE
                }

                // One item per area in response order, with the emergency, warning and advisory
                // levels each converted separately.
                val items = result.map { areaInfo ->
                    Alert.Item(
                        areaInfo.areaCode,
                        GetWarnResponseConverter.convert(areaInfo.emergency),
                        GetWarnResponseConverter.convert(areaInfo.warning),
                        GetWarnResponseConverter.convert(areaInfo.advisory)
                    )
                }

                Alert(url, baseTime, headline, nextAnnounce, items)
            }
        } else Single.error(IllegalArgumentException())
    }


    /**
     * This uses the same response model and converter as jisInfoList but keeps only the first
     * element. An empty converted list makes p[0] throw, which fails the Single.
     */
    override fun jisInfo(jisCode: String): Single<JisInfo> = normalizeJisCode(jisCode).let { validJiscode ->
        if (validJiscode.isValidJisCode()) {
            val cacheCategory = CacheCategory.JIS_INFO
            cacheStrategy.load(
                GetJisInfoResponse::class.java,
                { dependencies.api.getJisInfo(validJiscode) },
                cacheCategory,
                validJiscode,
                cacheCategory.memory,
                cacheCategory.storage,
                cacheCategory.storageFallback,
                cacheCategory.storeToMemory
            ).map { r ->
                GetJisInfoResponseConverter.toJisInfoList(r).let { p -> p[0] }
            }
        } else Single.error(IllegalArgumentException())
    }

    /**
     * This mirrors searchSearcher with a different api call and converter; the raw query is the
     * cache key.
     */
    override fun searchJis(query: String): Single<List<Area>> {
        val cacheCategory = CacheCategory.SEARCH_JIS
        return cacheConvertStrategy.load(
            SearchJisResponse::class.java,
            List::class.java,
            { dependencies.api.searchJisInfo(query) },
            SearchJisResponseConverter,
            cacheCategory,
            query,
            query,
            cacheCategory.memory,
            cacheCategory.storage,
            cacheCategory.storageFallback,
            cacheCategory.storeToMemory
        )
    }

    /**
     * The JIS code is used unnormalized for the request and the key, and it is also handed to the
     * converter.
     */
    override fun heavyRainRisk(jisCode: String): Single<RainRisk> {
        val cacheCategory = CacheCategory.HEAVY_RAIN_RISK
        return cacheStrategy.load(
            GetRainRiskResponse::class.java,
            { dependencies.api.getRainRisk(jisCode) },
            cacheCategory,
            jisCode,
            cacheCategory.memory,
            cacheCategory.storage,
            cacheCategory.storageFallback,
            cacheCategory.storeToMemory
        ).map { response: GetRainRiskResponse ->
            GetRainRiskResponseConverter.toHeavyRainRisk(jisCode, response)
        }
    }

    /**
     * The earthquake list is loaded with a constant key whatever jisCode is. jisCode is used only
     * afterwards, in toEarthquakeInfo, to choose a prefecture. flatMap is needed because the
     * detail is a second cached load.
     */
    override fun earthquake(jisCode: String): Single<EarthquakeInfo> {
        val cacheCategory = CacheCategory.GET_EARTHQUAKE
        return cacheStrategy.load(
            GetEarthquakeResponse::class.java,
            { dependencies.api.getEarthquake() },
            cacheCategory,
            "",
            cacheCategory.memory,
            cacheCategory.storage,
            cacheCategory.storageFallback,
            cacheCategory.storeToMemory
        ).flatMap { r ->
            val currentTime = System.currentTimeMillis()
            // find keeps the first feature in response order whose intensity is not 999 and is at
            // least 3, and whose age is positive and below VALID_PERIOD. An exception thrown while
            // checking any feature fails the whole Single.
            val earthquakeFeature = r.result.features.find {
                // NOTE: 最大震度の文字列から先頭の数値を取り出す
                val intensity = Scanner(it.maxSeismicIntensity.value).useDelimiter("\\D").nextInt()
                // daysPassed holds the difference between now and the parsed time, in the unit
                // that parse returns, and is compared directly with VALID_PERIOD.
                val daysPassed = currentTime - DateUtils.DATE_TIME.parse(it.time)
                intensity != 999 &&
                        intensity >= 3 &&
                        daysPassed > 0 &&
                        daysPassed < GetEarthquakeResponseConverter.VALID_PERIOD
            }

            // The feature's eventId is what is passed to the detail request and used as its key.
            val url = earthquakeFeature?.eventId

            // When no feature qualifies, EMPTY is returned and no detail request is made.
            if (url == null) {
                Single.just(EarthquakeInfo.EMPTY)
            } else {
                // This is the same category as the list, but the key is the eventId, so each
                // event's detail has its own entry.
                val detailCacheCategory = CacheCategory.GET_EARTHQUAKE
                cacheStrategy.load(
                    GetEarthquakeDetailResponse::class.java,
                    { dependencies.api.getEarthquakeDetail(url) },
                    detailCacheCategory,
                    url,
                    detailCacheCategory.memory,
                    detailCacheCategory.storage,
                    detailCacheCategory.storageFallback,
                    detailCacheCategory.storeToMemory)
                    .map { response -> toEarthquakeInfo(response, jisCode) }
            }
        }
    }

    override fun typhoon(): Single<Typhoon> {
        val cacheCategory = CacheCategory.GET_TYPHOON
        return cacheStrategy.load(
            GetTyphoonResponse::class.java,
            { dependencies.api.getTyphoon() },
            cacheCategory,
            "",
            cacheCategory.memory,
            cacheCategory.storage,
            cacheCategory.storageFallback,
            cacheCategory.storeToMemory
        ).map { t ->
            val info = t.result
            // The first typhoon with a numeric number and status "2" supplies the nearest data. If
            // none matches, DEFAULT is used.
            val nearest = info.typhoonResults.find { ty ->
                ty.number.toIntOrNull() != null && ty.status == "2"
            }?.let { ty ->
                val image = ty.image?.url ?: ""
                val message = GetTyphoonResponseConverter.toMessage(ty)
                val postedAt = DateUtils.DATE_TIME.parse(ty.postedTime)
                Typhoon.Nearest(postedAt, image, message)
            } ?: Typhoon.Nearest.DEFAULT

            // Among typhoons with a numeric number, the one with the largest number is chosen by
            // integer value, so "12" beats "3". For the id, a non-numeric id becomes 0.
            val current = info.typhoonResults.filter { ty ->
                ty.number.toIntOrNull() != null
            }.maxByOrNull { ty -> ty.number.toInt() }?.let {ty ->
                // 番号
                val id = ty.id.toIntOrNull() ?: 0
                // 番号 + 名前
                val message = ty.number.let { number ->
                    number.toIntOrNull()?.let {
                        "台風${number}号${ty.name}が発生中です"
                    }
                } ?: ""
                Typhoon.Current(id, message)
            } ?: Typhoon.Current.DEFAULT
            Typhoon(nearest, current)
        }

    }

    /**
     * This uses the same category, empty key and response class as typhoon(), with different
     * mapping.
     */
    override fun typhoonDetail(): Single<TyphoonDetail> {
        val cacheCategory = CacheCategory.GET_TYPHOON
        return cacheStrategy.load(
            GetTyphoonResponse::class.java,
            { dependencies.api.getTyphoon() },
            cacheCategory,
            "",
            cacheCategory.memory,
            cacheCategory.storage,
            cacheCategory.storageFallback,
            cacheCategory.storeToMemory
        ).map { t ->

            val message = with(t.result.typhoonResults) {
                // An empty list gives a fixed text. A single entry gives its own message whatever
                // its number or status. With several entries, the first one with a numeric number
                // and status "2" wins. Otherwise, the count of entries with numeric numbers
                // decides: more than one gives one fixed text, exactly one gives that entry's
                // message, and none gives another fixed text. For example, numbers "5", "" and ""
                // with no status "2" give the message for "5".
                when {
                    isEmpty() -> "現在台風は発生していません"
                    size == 1 -> GetTyphoonResponseConverter.toMessage(get(0))
                    else -> {
                        val summer = filter { ty ->
                            ty.number.toIntOrNull() != null
                        }

                        val summerNearestToMainland = this.find { ty ->
                            ty.number.toIntOrNull() != null && ty.status == "2"
                        }?.let {
                            GetTyphoonResponseConverter.toMessage(it)
                        }

                        summerNearestToMainland ?:
                            when {
                                summer.size > 1 -> "複数の台風が発生しています"
                                summer.size == 1 -> GetTyphoonResponseConverter.toMessage(this.first { ty ->
                                    ty.number.toIntOrNull() != null
                                })
                                else -> "複数の熱帯低気圧が発生しています"
                            }
                    }
                }

            }

            // Every result becomes an item, including those whose number is not numeric. Any time
            // that fails to parse fails the Single.
            val typhoons = t.result.typhoonResults.map { r ->
                val center = r.center
                // An empty pressure value is shown as "---".
                val centerPressure = r.centerPressure
                // The estimated points, flagged true, come first, followed by the forecast points,
                // flagged false; a null list counts as empty.
                TyphoonDetail.Item(
                    r.id, r.number, r.name,
                    DateUtils.DATE_TIME.parse(r.postedTime), DateUtils.DATE_TIME.parse(r.targetTime), r.status,
                    GetTyphoonResponseConverter.toText(r.size),
                    GetTyphoonResponseConverter.toText(r.intensity),
                    GetTyphoonResponseConverter.toText(r.area),
                    center.latitude,
                    center.longitude,
                    centerPressure.value.ifEmpty { "---" },
                    centerPressure.unit,
                    GetTyphoonResponseConverter.toText(r.maxWindSpeed).let {
                        // The text is cut before "m/s" and then after "中心付近で", and each cut keeps
                        // the whole string when its marker is absent. "中心付近で35m/s" becomes "35",
                        // and "40" stays "40".
                        it.substringBefore("m/s", it).let { s -> s.substringAfter("中心付近で", s) }
                    },
                    GetTyphoonResponseConverter.toText(r.instWindSpeed.value),
                    r.instWindSpeed.unit,
                    GetTyphoonResponseConverter.toText(r.movingDirection),
                    GetTyphoonResponseConverter.toText(r.movingSpeed.value),
                    r.movingSpeed.unit,
                    r.stormArea,
                    r.image?.url?.let { s -> s } ?: "",
                    r.estimated.orEmpty().map { e ->
                        TyphoonDetail.Estimated(
                            true,
                            DateUtils.DATE_TIME.parse(e.targetTime),
                            DateUtils.DATE_TIME.parse(e.postedTime),
                            GetTyphoonResponseConverter.toText(e.size),
                            GetTyphoonResponseConverter.toText(e.intensity),
                            e.centerPressure.value.let { s -> s.ifEmpty { "---" } },
                            e.centerPressure.unit,
                            GetTyphoonResponseConverter.toText(e.maxWindSpeed).let {
                                // This is the same wind-speed trimming as for the observed item.
                                it.substringBefore("m/s", it).let { s -> s.substringAfter("中心付近で", s) }
                            },
                            GetTyphoonResponseConverter.toText(e.instWindSpeed.value),
                            e.instWindSpeed.unit,
                            GetTyphoonResponseConverter.toText(e.movingDirection),
                            GetTyphoonResponseConverter.toText(e.movingSpeed.value),
                            e.movingSpeed.unit)
                    }.plus(
                        r.forecasts.orEmpty().map { e ->
                            TyphoonDetail.Estimated(
                                false,
                                DateUtils.DATE_TIME.parse(e.targetTime),
                                DateUtils.DATE_TIME.parse(e.postedTime),
                                GetTyphoonResponseConverter.toText(e.size),
                                GetTyphoonResponseConverter.toText(e.intensity),
                                e.centerPressure.value.let { s -> s.ifEmpty { "---" } },
                                e.centerPressure.unit,
                                GetTyphoonResponseConverter.toText(e.maxWindSpeed).let {
                                    // This is the same wind-speed trimming again, applied to
                                    // forecast points.
                                    it.substringBefore("m/s", it).let { s -> s.substringAfter("中心付近で", s) }
                                },
                                GetTyphoonResponseConverter.toText(e.instWindSpeed.value),
                                e.instWindSpeed.unit,
                                GetTyphoonResponseConverter.toText(e.movingDirection),
                                GetTyphoonResponseConverter.toText(e.movingSpeed.value),
                                e.movingSpeed.unit)
                        })
                )
            }

            TyphoonDetail(message, typhoons)
        }
    }

    override fun tsunami(): Single<Tsunami> {
        val cacheCategory = CacheCategory.GET_TSUNAMI
        return cacheStrategy.load(
            GetTsunamiResponse::class.java,
            { dependencies.api.getTsunami() },
            cacheCategory,
            "",
            cacheCategory.memory,
            cacheCategory.storage,
            cacheCategory.storageFallback,
            cacheCategory.storeToMemory
        ).map { tsunami ->
            val result = tsunami.result.tsunamiResults[0]
            // Only these three codes map to an alert type; every other code, including an
            // unexpected one, gives NONE.
            val alertType = when (result.alertCode) {
                "52" -> Tsunami.AlertType.HUGE_WARNING
                "51" -> Tsunami.AlertType.WARNING
                "62" -> Tsunami.AlertType.ADVISORY
                else -> Tsunami.AlertType.NONE
            }
            val postedAt = DateUtils.DATE_TIME.parse(result.time)
            // The message field holds the first image URL, or an empty string when images is null
            // or empty.
            val message = result.images?.firstOrNull()?.url ?: ""
            Tsunami(postedAt, alertType, message)
        }
    }

    /**
     * This builds the result from the first detail entry and from the prefecture derived from
     * selectedJisCode. The result's magnitude, depth and area fields are filled in by the steps
     * below, which can overwrite each other.
     */
    private fun toEarthquakeInfo(response: GetEarthquakeDetailResponse, selectedJisCode: String): EarthquakeInfo {
        // An empty detail list makes this index throw, so the Single fails.
        val earthquake = response.result.detail[0]
        val postedAt = DateUtils.DATE_TIME.parse(earthquake.time)
        // A missing epicenter name and the value "999" both become "---".
        val epicenter = earthquake.epicenter?.name?.let {
            when {
                it == "999" -> "---"
                else -> it
            }
        } ?: "---"
        val seismicIntensity = earthquake.maxSeismicIntensity.value
        // 判定は都道府県毎 -> 判定用JISコードから都道府県毎の2桁コードを取得
        val jisPrefixCode = selectedJisCode.run {
            // A five-character code keeps its first two digits, dropping a leading zero: "13101"
            // gives "13" and "01100" gives "1". Any other length gives an empty code.
            when {
                this.length != 5 -> ""
                this[0] == '0' -> this.substring(1, 2)
                else -> this.substring(0, 2)
            }
        }

        // The starting value is the name of the point with the maximum intensity. It is replaced
        // below when the matched prefecture is at the maximum intensity and has a point whose code
        // has three characters.
        var magnitude = earthquake.maxSeismicIntensity.point.name
        var depth = ""
        // 震度の大きい方から探す
        var targetEarthquakePointPrefecture = (earthquake.seismicIntensities?.let { pointList ->
            pointList.asReversed().mapNotNull { point ->
                point.prefs.find { p ->
                    p.code == jisPrefixCode
                }?.let {
                    // The list is scanned from its last entry backwards. The first level that has
                    // a prefecture with a matching code is paired with that prefecture.
                    Pair(point.value, it)
                }
            }.firstOrNull()
        }) ?: null
        // When the matched level equals the maximum intensity, only magnitude may change and area
        // stays empty. Otherwise, depth is filled from the prefecture's points and area becomes
        // the level value. With no match, area is empty and depth stays empty.
        var area = targetEarthquakePointPrefecture?.let { pointPrefecture ->
            if (pointPrefecture.first == seismicIntensity) {
                // 最大震度と同じなら、コードが3文字の最初の地点名を使う
                pointPrefecture.second.points.find { it.code.length == 3 }?.let { magnitude = it.name }
                ""
            } else {
                // コードが3文字の地点のみ抽出
                val points = pointPrefecture.second.points.filter { it.code.length == 3 }
                // Only points whose code has three characters count. None gives an empty string,
                // one gives its name, and two or more, such as A and B, give "Aなど".
                depth = when (points.size) {
                    0 -> ""
                    1 -> points[0].name
                    else -> "${points[0].name}など"
                }
                pointPrefecture.first
            }
        } ?: ""

        val title = earthquake.eventId
        val headline = earthquake.headline
        // The image of type "99" is used, or an empty string when there is none.
        val imageUrl = earthquake.images?.find { it.type == "99" }?.url ?: ""
        // The detail link is built from the event id, which is also used as the title.
        val link = "https://emergency.weather.example/weather/jp/earthquake/%s/".format(earthquake.eventId)

        return EarthquakeInfo(
            false,
            postedAt,
            title,
            epicenter,
            seismicIntensity,
            magnitude,
            headline,
            depth,
            area,
            imageUrl,
            link)
    }
}
