/*
 * Looks up a place's display name for a gid by fetching a web page and taking the first keyword
 * from its meta keywords tag, then posts a success result holding the gid and that name. execute
 * formats the gid into the URL, runs parseXML and posts through result. parseXML streams the page
 * with a pull parser and stops at the first matching tag.
 */
package jp.co.weltalin.android.haas.debug.domain

import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.InputStreamReader
import java.net.URL
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory

internal class LoadPoiInfoUseCase : DebugAppUseCase<LoadPoiInfoUseCase.Params, LoadPoiInfoUseCase.Result>() {

    @Suppress("BlockingMethodInNonBlockingContext")
    override suspend fun execute(parameter: LoadPoiInfoUseCase.Params) {
        // Any exception from building the URL, opening the stream or parsing becomes a null name,
        // so a Success is still posted when the lookup fails.
        val name = kotlin.runCatching {
            this.parseXML(URL(POI_URL.format(parameter.gid)))
        }.getOrNull()

        val poiResult = Result(
            gid = parameter.gid,
            name
        )
        result.postValue(DebugAppUseCaseResult.Success(poiResult))
    }

    // Returns the first entry of the page's <meta name="keywords"> content, or null if there is none
    private fun parseXML(url: URL): String? {
        val factory: XmlPullParserFactory = XmlPullParserFactory.newInstance()
        val parser = factory.newPullParser()
        parser.setInput(InputStreamReader(FirebasePerfUrlConnection.openStream(url)))
        val evtType: Int = parser.getEventType()
        var end = evtType
        while (end != XmlPullParser.END_DOCUMENT) {
            when (end) {
                XmlPullParser.START_TAG -> {
                    val tag = parser.getName()
                    if (tag == TAG_META) {
                        val keywords = parser.getAttributeValue(null, KEY_NAME)
                        if (keywords == VALUE_KEYWORDS) {
                            // Only the first comma-separated item is kept, so a content of
                            // "Cafe,Shop,Food" gives "Cafe".
                            return parser.getAttributeValue(null, KEY_CONTENT).split(",").first()
                        }
                    }
                }
            }
            end = parser.next()
        }
        return null
    }

    data class Params(val gid: String)
    data class Result(val gid: String, val name: String?)

    companion object {
        private const val POI_URL = "https://poi.example/place/g-%s"
        private const val TAG_META = "meta"
        private const val KEY_NAME = "name"
        private const val VALUE_KEYWORDS = "keywords"
        private const val KEY_CONTENT = "content"
    }
}
