/*
 * Puts several interface roles in one class, with XML parsing driven by the type byte. getTagName
 * picks the tag for a type, and parseXml builds the matching model from that element. Most other
 * overrides return fixed values. The companion and loadWidgetLayout handle widget layout cache
 * files named appWidgetLayout-<id>, alert priority lookup and size categories.
 */
package unnamed

import android.appwidget.AppWidgetManager
import android.content.Context
import android.os.Bundle
import org.w3c.dom.Element
import java.io.IOException
import java.util.LinkedHashMap

class VastNodeFactory(val type: Byte) :
    MediaClock,
    SampleStream,
    ElementParser,
    EntryFactory,
    Seekable,
    Extractor,
    Track {

    companion object {

        /**
         * A null request does nothing. Otherwise the file named from the widget id is deleted.
         */
        fun deleteLayoutFile(context: Context, request: CacheRequest?) {
            if (request == null) return
            val appWidgetId = request.appWidgetId
            // Ids below -1 are skipped
            if ((appWidgetId >= Integer.MIN_VALUE) && (appWidgetId < -1)) return
            // The name must match the key that loadWidgetLayout reads.
            val file = getDataStoreFile(context, "appWidgetLayout-$appWidgetId")
            try {
                file.delete()
            } catch (ex: Exception) {
                request.toString()
            }
        }

        /**
         * Returns the priority of the first entry, in ENTRIES order, whose prefix matches. If
         * nothing matches, it returns Int.MAX_VALUE.
         */
        fun findPriority(alertType: String): Int {
            return PriorityEntry.ENTRIES
                .firstOrNull { StringUtils2.matchesPrefix(alertType, it.prefix, false) }
                ?.priority
                ?: Int.MAX_VALUE
        }

        /**
         * Null and any value outside 0..2 give MIDDLE, so 7 gives the same result as 1.
         */
        fun parseSizeCategory(integer: Int?): SizeCategory {
            return when (integer) {
                0 -> SizeCategory.WIDE
                1 -> SizeCategory.MIDDLE
                2 -> SizeCategory.NARROW
                else -> SizeCategory.MIDDLE
            }
        }
    }

    override fun currentTime(): Timestamp {
        return System.currentTimeMillis().instantFromEpochMillis()
    }

    override fun isEnabled(): Boolean {
        return true
    }

    override fun readData(
        holder: TypedHolder2,
        input: DecoderInput,
        position: Int
    ): Int {
        // Every call sets flags to 4 and returns -4, and ignores holder and position.
        input.flags = 4
        return -4
    }

    override fun release() {}

    /**
     * The widget id goes under the platform's EXTRA_APPWIDGET_ID key, so the fragment reads it
     * from its arguments.
     */
    override fun create(appWidgetId: Int, reconfigure: Boolean): BaseFragment {
        return ForecastConfigurationFragment().apply {
            arguments = Bundle().apply {
                putInt(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                putBoolean("KEY_RECONFIGURE", reconfigure)
            }
        }
    }

    override fun seek(position: Long): Int {
        return 0
    }

    override fun getTitleResId(): Int {
        return 2131298207
    }

    override fun parseXml(element: Element): Any {
        // The cases mirror getTagName: 13 is Impression, 22 Linear, 5 Extensions, 12 Icons, and
        // anything else MediaFiles.
        return when (type.toInt()) {
            13 -> {
                Impression(
                    element.textContentOrNull
                )
            }

            22 -> {
                // Only the first Duration descendant is used. If none exists, item(0) is null and
                // duration stays null.
                val duration = (element
                    .getElementsByTagName("Duration")
                    .item(0) as? Element)
                    ?.let { durationElement ->
                        val textContent = durationElement.textContentOrNull
                        Duration(textContent)
                    }
                val trackingEvents = element.parseFirstElement(TrackingEvents)
                val videoClicks = element.parseFirstElement(VideoClicks)
                val mediaFiles = element.parseFirstElement(MediaPeriodId)
                val icons = element.parseFirstElement(Icons)
                Linear(
                    duration,
                    trackingEvents,
                    videoClicks,
                    mediaFiles,
                    icons
                )
            }

            5 -> {
                Extensions(
                    element.attributeOrNull("xmlns:xsd"),
                    element.attributeOrNull("xmlns:xsl"),
                    element.parseAllElements(ExtensionParser)
                )
            }

            12 -> {
                Icons(element.parseAllElements(Icon2))
            }

            else -> {
                // Any unlisted type byte lands here and collects every MediaFile child.
                MediaPeriodId(element.parseAllElements(MediaFile))
            }
        }
    }

    override fun getTagName(): String {
        return when (type.toInt()) {
            13 -> "Impression"
            22 -> "Linear"
            5 -> "Extensions"
            12 -> "Icons"
            else -> "MediaFiles"
        }
    }

    override fun getType(): KotlinFunction {
        throw IllegalStateException("This method should not be called")
    }

    suspend fun loadWidgetLayout(context: Context, widgetId: Int): WidgetLayout {

        // An AbortException or IOException counts as having no saved layout, so an empty result is
        // used. Other exceptions still propagate.
        val data: LoadResult = try {
            (CacheRepository.fetchData(
                context,
                LayoutDecoder,
                "appWidgetLayout-$widgetId"
            ) as LoadResult)
        } catch (e: AbortException) {
            LoadResult.empty()
        } catch (e: IOException) {
            LoadResult.empty()
        }
        val list = data.items()
        // associateBy keeps item order. For a duplicate key the later position wins, but the key
        // keeps its first place.
        val map = LinkedHashMap(list.associateBy(
            { it.key() },
            { it.position() }
        ))
        // The values list holds the positions in the same key order.
        return WidgetLayout(context, map, data.options(), widgetId, map.values.toList())
    }
}
