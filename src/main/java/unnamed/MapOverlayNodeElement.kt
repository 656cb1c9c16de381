/*
 * Holds the settings for a MapOverlayNode as a value object. create builds a fresh node from every
 * property, and equals and hashCode compare two elements by those properties. update copies only
 * the values that differ onto an existing node and tracks which groups changed: key,
 * layout-related fields, draw style and callbacks. When content changed it refills the node's
 * builder and drops its caches. Only while the node is attached does it also request a redraw or a
 * remeasure.
 */
package unnamed

class MapOverlayNodeElement(
    val key: StyledText,
    val theme: TextStyleSpec,
    val motion: FontSource,
    val onStart: NodeCallback?,
    zone: Int,
    val animated: Boolean,
    val level: Int,
    compact: Int,
    val items: List<*>?,
    val onEnd: NodeCallback?,
    val overlay: OverlayStyle?,
    val onCancel: NodeCallback?
) : ModifierNodeElement2() {
    /**
     * Narrowed with toByte, so only the low eight bits survive: 300 becomes 44 and 255 becomes -1.
     */
    val zone: Byte = zone.toByte()
    /**
     * Any nonzero value, negatives included, gives true; only 0 gives false.
     */
    val compact: Boolean = compact != 0

    override fun create(): ModifierNode {
        // Sets all twelve properties on the new node; update must keep handling the same set of
        // fields, or a changed value would never reach an existing node.
        val node = MapOverlayNode()
        node.key = key
        node.theme = theme
        node.motion = motion
        node.onStart = onStart
        node.zone = zone
        node.animated = animated
        node.level = level
        node.compact = compact
        node.items = items
        node.onEnd = onEnd
        node.overlay = overlay
        node.onCancel = onCancel
        return node
    }

    /**
     * Callbacks compare by reference and data by equals; overlay is compared here but left out of
     * hashCode, which stays consistent since equal elements still hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other is MapOverlayNodeElement) {
                if (key != other.key || theme != other.theme || items != other.items || motion != other.motion || onStart !== other.onStart || onCancel !== other.onCancel || zone != other.zone || animated != other.animated || level != other.level || compact != other.compact || onEnd !== other.onEnd || overlay != other.overlay) {
                    return false
                }
            } else {
                return false
            }
        }
        return true
    }

    override fun update(s: ModifierNode) {
        val node = s as MapOverlayNode
        val oldTheme = node.theme
        // The style comparison is skipped when the same theme object is passed again, so an
        // identical reference never counts as a draw change.
        val drawStyleChanged = if (theme !== oldTheme) !theme.style.sameAs(oldTheme.style) else false
        val newKey = key
        // Text and styles are compared separately: a styles-only change replaces the key and
        // invalidates the overlay but keeps keyCache, which is cleared only when the text itself
        // differs.
        val keyEqual = node.key.text == newKey.text
        val nameEqual = node.key.styles == newKey.styles
        val invalidateOverlay = !(keyEqual && nameEqual)
        if (invalidateOverlay) {
            node.key = newKey
        }
        if (!keyEqual) {
            node.keyCache = null
        }
        // Starts true when the new theme's layout differs; each differing layout-related field
        // below also forces it true.
        var themeChanged = !node.theme.sameLayout(theme)
        node.theme = theme
        if (node.items != items) {
            node.items = items
            themeChanged = true
        }
        if (node.compact != compact) {
            node.compact = compact
            themeChanged = true
        }
        if (node.level != level) {
            node.level = level
            themeChanged = true
        }
        if (node.animated != animated) {
            node.animated = animated
            themeChanged = true
        }
        if (node.motion != motion) {
            node.motion = motion
            themeChanged = true
        }
        if (node.zone != zone) {
            node.zone = zone
            themeChanged = true
        }
        if (node.overlay != overlay) {
            node.overlay = overlay
            themeChanged = true
        }
        // Callbacks are compared by reference, so a new lambda instance with the same body still
        // counts as a change.
        val onStartChanged = node.onStart !== onStart
        if (onStartChanged) {
            node.onStart = onStart
        }
        var onEndChanged = false
        if (node.onEnd !== onEnd) {
            node.onEnd = onEnd
            onEndChanged = true
        }
        var onCancelChanged = false
        if (node.onCancel !== onCancel) {
            node.onCancel = onCancel
            onCancelChanged = true
        }
        val contentChanged = invalidateOverlay || themeChanged || onStartChanged || onEndChanged || onCancelChanged
        // The builder is refilled from the node's already-updated fields, and its cached
        // paragraph, layout, size and intrinsics are dropped so the next measurement cannot reuse
        // them.
        if (contentChanged) {
            node.builder().apply {
                key = node.key
                updateTheme(node.theme)
                motion = node.motion
                zone = node.zone
                animated = node.animated
                level = node.level
                compact = node.compact
                items = node.items
                overlay = node.overlay
                // Shifts the existing bits left by two and sets bit 1; for example 0b01 becomes
                // 0b110.
                stateBits = stateBits shl 2 or 2L
                cachedParagraph = null
                cachedLayout = null
                cachedHeight = -1
                cachedWidth = -1
                cachedIntrinsics = null
            }
        }
        // Invalidation is requested only while attached; a detached node just keeps the new
        // values.
        if (node.attached) {
            // Parsed as invalidateOverlay || (drawStyleChanged && overlayCache != null): a key
            // change always invalidates drawing, but a style change does so only when an overlay
            // cache exists.
            if (invalidateOverlay || drawStyleChanged && node.overlayCache != null) {
                SharedUiUtils.invalidateDrawScope(node)
            }
            if (invalidateOverlay || themeChanged || onStartChanged || onEndChanged || onCancelChanged) {
                DisplayStrings.invalidateMeasurement(node)
                WeatherUiUtilKt.showDialogIfNeeded(node)
            }
            // A draw style change alone still reaches showDialogIfNeeded; if content also changed,
            // it is called twice.
            if (drawStyleChanged) {
                WeatherUiUtilKt.showDialogIfNeeded(node)
            }
        }
    }

    /**
     * Fields are folded with multiplier 31, and null callbacks or items add 0.
     */
    override fun hashCode(): Int {
        var h1 = key.hashCode()
        h1 = MessageFormatter.hashInto(theme, h1 * 31, 31)
        h1 = (h1 + motion.hashCode()) * 31
        val onStart = onStart
        h1 = (h1 + (onStart?.hashCode() ?: 0)) * 31
        h1 = StringFormat.hashInto(zone, h1, 31)
        h1 = HashUtils.hashInto(h1, 31, animated) + level
        h1 = (h1 * 31 + (if (compact) 1 else 0)) * 31
        h1 = (h1 + (items?.hashCode() ?: 0)) * 31
        val onEnd = onEnd
        // 29791 is 31 × 31 × 31, applied before onCancel is added.
        h1 = (h1 + (onEnd?.hashCode() ?: 0)) * 29791
        val onCancel = onCancel
        return h1 + (onCancel?.hashCode() ?: 0)
    }
}
