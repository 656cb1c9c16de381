/*
 * Resolves the size a home-screen widget is drawn at and hands it to Compose content through the
 * widgetSizeSpec composition local. renderWidget reads the session, bundle and size locals,
 * applies a launcher-specific adjustment, and falls back to a per-provider default when the
 * measured size fails isValidSize. getWidgetSizesFor applies the same launcher rules outside
 * composition, using the AppWidgetManager options for an id. Sizes travel as packed Long values
 * built by SizePacking.packFloatPair and read back with PackedSize.widthOf and heightOf. The
 * home-app package check is cached in LauncherCache after its first call.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.util.SizeF
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import java.util.concurrent.CancellationException

object WidgetSizeUtils {
    
    /** CompositionLocal holding the resolved widget size */
    val widgetSizeSpec = LocalScopeType { PackedSize(0L) }
    
    /** Default widget size (160x160) packed */
    val defaultWidgetSize = SizePacking.packFloatPair(160f, 160f)
    
    /**
     * Provides the resolved widget size to [content]
     */
    @Composable
    fun renderWidget(
        content: @Composable () -> Unit,
    ) {
        val context = LocalContext.current
        val sessionParams = LocalSessionParams.current
        
        // appWidgetId serves only as a remember key and for the provider default lookup; the
        // measured size comes from the locals read below.
        val appWidgetId = PermissionChecker(context).checkState(sessionParams)
        
        // Cancellation and errors are rethrown, other exceptions yield no size
        val sizeResult = runCatching {
            val options = LocalBundle.current
            // The first launcher check uses the orientation-matching min/max pair and scales it
            // up. The second, matched by home package, shrinks the LocalSize height. Any other
            // launcher uses LocalSize only when the bundle yields at least one valid size.
            val packedSize = when {
                AppUtils3.isDefaultLauncherOppo(context) -> {
                    val packed = when {
                        context.resources.configuration.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE -> {
                            getLandscapeSize(options)
                        }
                        else -> {
                            getPortraitSize(options)
                        }
                    }
                    val w = PackedSize.widthOf(packed)
                    val h = PackedSize.heightOf(packed)
                    // Example: a portrait bundle with min width 170 and max height 255 gives
                    // 170/0.85+20 = 220 by 255/0.85+20 = 320.
                    SizePacking.packFloatPair((w / 0.85f) + 20f, (h / 0.85f) + 20f)
                }
                isMicrosoftLauncher(context) -> {
                    val size = LocalSize.current.value
                    // Only the height is scaled: a LocalSize of 200 by 300 becomes 200 by 270.
                    SizePacking.packFloatPair(PackedSize.widthOf(size), PackedSize.heightOf(size) * 0.9f)
                }
                else -> {
                    val sizes = getWidgetSizes(options)
                    // 0L still goes through isValidSize below, so a bundle with no valid sizes
                    // leads to the provider fallback.
                    if (sizes.isNotEmpty()) LocalSize.current.value else 0L
                }
            }
            PackedSize(packedSize)
        }.onFailure { if (it is CancellationException || it !is Exception) throw it }
        
        val measuredSize = sizeResult.getOrNull()
        // The remembered lambda defers the AppWidgetManager lookup until a measured size is
        // rejected, and it is rebuilt only when context or appWidgetId change.
        val fallbackSize = remember(context, appWidgetId) {
            { PackedSize(getDefaultSizeForProvider(context, appWidgetId)) }
        }
        
        // A null result from a caught exception, or a size with no positive dimension, selects the
        // fallback.
        val finalSizePacked = if (isValidSize(measuredSize)) 
            measuredSize!!.value else fallbackSize().value
        
        val finalPackedSize = PackedSize(finalSizePacked)
        
        // Provide the widget size to the content
        CompositionLocalProvider(widgetSizeSpec provides finalPackedSize) {
            // Reads of widgetSizeSpec inside content get finalPackedSize; code outside
            // renderWidget gets the local's default PackedSize(0L).
            content()
        }
    }
    
    /**
     * The first call resolves the default HOME activity with MATCH_DEFAULT_ONLY and compares its
     * package with a fixed package name. Later calls return the answer stored in LauncherCache
     * without resolving again.
     */
    private fun isMicrosoftLauncher(context: Context): Boolean {
        if (LauncherCache.isLauncherChecked) return LauncherCache.isMicrosoftLauncher
        
        val packageManager = context.packageManager
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
        val resolveInfo = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
        val packageName = resolveInfo?.activityInfo?.packageName
        
        val isMicrosoft = packageName != null && ("com.microsoft.launcher" == packageName)
        LauncherCache.isMicrosoftLauncher = isMicrosoft
        LauncherCache.isLauncherChecked = true
        return isMicrosoft
    }

    
    /**
     * Get all available widget sizes
     */
    fun getWidgetSizes(options: android.os.Bundle): ArrayList<PackedSize> {
        // From API 34 the list is read through AdUtils.getParcelableCompat; earlier levels use the
        // untyped getParcelableArrayList.
        val sizeList = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            AdUtils.getParcelableCompat(options, android.appwidget.AppWidgetManager.OPTION_APPWIDGET_SIZES, SizeF::class.java)
        } else {
            options.getParcelableArrayList<SizeF>(android.appwidget.AppWidgetManager.OPTION_APPWIDGET_SIZES)
        }
        // With no size list in the bundle, the portrait and landscape pairs built from the min/max
        // ints stand in. Either way only sizes that pass isValidSize are kept, so the result may
        // be empty.
        return if (sizeList.isNullOrEmpty()) {
            filterValidSizes(listOf(
                PackedSize(getPortraitSize(options)),
                PackedSize(getLandscapeSize(options))
            ))
        } else {
            filterValidSizes(sizeList.map { PackedSize(SizePacking.packFloatPair(it.width, it.height)) })
        }
    }
    
    /**
     * Get widget sizes for a specific appWidgetId, with fallback to the default size of its provider.
     */
    fun getWidgetSizesFor(context: Context, appWidgetId: Int): List<PackedSize> {
        // getOrDefault turns any throwable from this block into an empty list, and that empty list
        // then falls through to the provider default.
        val sizes = runCatching {
            val manager = android.appwidget.AppWidgetManager.getInstance(context)
            val options = manager.getAppWidgetOptions(appWidgetId)
            context.getWidgetSize(options)
            
            if (AppUtils3.isDefaultLauncherOppo(context)) {
                val rawSizes = if (context.resources.configuration.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE) {
                    listOf(PackedSize(getLandscapeSize(options)))
                } else {
                    listOf(PackedSize(getPortraitSize(options)))
                }
                // Raw sizes are filtered before scaling because the +20 offset would turn a 0 by 0
                // pair into 20 by 20, which would then pass isValidSize.
                filterValidSizes(rawSizes).map { size ->
                    val w = PackedSize.widthOf(size.value)
                    val h = PackedSize.heightOf(size.value)
                    PackedSize(SizePacking.packFloatPair((w / 0.85f) + 20f, (h / 0.85f) + 20f))
                }
            } else if (isMicrosoftLauncher(context)) {
                // This uses the same height-only 0.9 factor as renderWidget and applies it to
                // every size from getWidgetSizes.
                getWidgetSizes(options).map { size ->
                    val w = PackedSize.widthOf(size.value)
                    val h = PackedSize.heightOf(size.value)
                    PackedSize(SizePacking.packFloatPair(w, h * 0.9f))
                }
            } else {
                getWidgetSizes(options)
            }
        }.getOrDefault(emptyList())
        
        // Filter invalid sizes
        val validSizes = filterValidSizes(sizes)
        
        // The result is never empty: when nothing valid remains, the provider default becomes the
        // single entry.
        if (validSizes.isNotEmpty()) {
            return validSizes
        }
        
        // Fallback to default size for provider type
        val defaultSize = getDefaultSizeForProvider(context, appWidgetId)
        return listOf(PackedSize(defaultSize))
    }
    
    /**
     * Landscape pairs the maximum width with the minimum height; a missing key reads as 0.
     */
    fun getLandscapeSize(options: android.os.Bundle): Long {
        val width = options.getInt(android.appwidget.AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, 0)
        val height = options.getInt(android.appwidget.AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, 0)
        return SizePacking.packFloatPair(width.toFloat(), height.toFloat())
    }

    /**
     * Portrait pairs the minimum width with the maximum height, the reverse of getLandscapeSize.
     */
    fun getPortraitSize(options: android.os.Bundle): Long {
        val width = options.getInt(android.appwidget.AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 0)
        val height = options.getInt(android.appwidget.AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, 0)
        return SizePacking.packFloatPair(width.toFloat(), height.toFloat())
    }
    
    /**
     * Keeps input order and duplicates, and returns a new mutable list even when every entry is
     * valid.
     */
    fun filterValidSizes(sizes: List<PackedSize>): ArrayList<PackedSize> {
        val validList = ArrayList<PackedSize>()
        sizes.forEach { size ->
             if (isValidSize(size)) {
                 validList.add(size)
             }
        }
        return validList
    }
    
    /**
     * Returns defaultWidgetSize when the id has no AppWidgetProviderInfo or when
     * ScopeUpdater.findWidgetType gives null for its provider. Otherwise each WidgetType maps to
     * that widget class's defaultSize.
     */
    fun getDefaultSizeForProvider(context: Context, appWidgetId: Int): Long {
        val info = android.appwidget.AppWidgetManager.getInstance(context).getAppWidgetInfo(appWidgetId)
        return if (info != null) {
            val type = ScopeUpdater.findWidgetType(info.provider)
            when (type) {
                WidgetType.Wide -> WideWidget.defaultSize
                WidgetType.Tall -> TallWidget.defaultSize
                WidgetType.Large -> LargeWidget.defaultSize
                WidgetType.Small -> SmallWidget.defaultSize
                WidgetType.Empty -> EmptyWidget.defaultSize
                null -> defaultWidgetSize
            }
        } else {
            defaultWidgetSize
        }
    }

    
    fun getDensityScale(context: Context): Float {
        val density = context.resources.displayMetrics.density
        // Cap at 2.0x
        return if (density > 2.0f) 2.0f else density
    }

    fun isValidSize(packedSize: PackedSize?): Boolean {
        if (packedSize == null) return false
        val width = PackedSize.widthOf(packedSize.value)
        val height = PackedSize.heightOf(packedSize.value)
        val widthCmp = FloatCompare.compare(width, 0f)
        val heightCmp = FloatCompare.compare(height, 0f)
        // A size is valid when either dimension compares above zero, so 0 by 120 passes. Only
        // null, or a size with both dimensions at or below zero, fails.
        return widthCmp > 0 || heightCmp > 0
    }
    
    /** 
     * Provides widget content wrapped in [renderWidget]
     */
    suspend fun launchWidgetContent(
        content: @Composable () -> Unit,
    ) {
        EngagementHubNav.launch {
            // renderWidget runs inside the block given to EngagementHubNav.launch, so content
            // reads the resolved widgetSizeSpec value rather than the local's default.
            renderWidget(content)
        }
    }
}
