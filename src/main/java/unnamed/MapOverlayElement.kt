/*
 * A Compose modifier element that carries nine overlay settings into a ModifierNodeBuilder node.
 * create builds the node when it is first attached. When a new element compares unequal to the
 * previous one, update copies the fields onto the existing node. equals and hashCode therefore
 * decide whether that copy happens.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

private class MapOverlayElement(
    val weatherLayer: OverlayLayer,
    val startTime: TimeSpec?,
    val endTime: TimeSpec?,
    val stepTime: TimeSpec?,
    val styleSpec: DailyWeatherDetail,
    val gridSpec: GridSpec,
    val zoomSpec: ZoomMode,
    val colorSpec: OverlayColorMode,
    val interactionSpec: InteractionSpec
) : ModifierNodeElement<ModifierNodeBuilder>() {

    override fun create(): ModifierNodeBuilder {
        return ModifierNodeBuilder(
            this.weatherLayer,
            this.startTime,
            this.endTime,
            this.stepTime,
            this.styleSpec,
            this.gridSpec,
            this.zoomSpec,
            this.colorSpec,
            this.interactionSpec
        )
    }

    override fun equals(other: Any?): Boolean {
        if (other !is MapOverlayElement) {
            return false
        }
        // weatherLayer, zoomSpec and colorSpec are compared by identity, and the other six fields
        // by equals.
        return other.weatherLayer === this.weatherLayer &&
                other.startTime == this.startTime &&
                other.endTime == this.endTime &&
                other.stepTime == this.stepTime &&
                other.styleSpec == this.styleSpec &&
                other.gridSpec == this.gridSpec &&
                other.zoomSpec === this.zoomSpec &&
                other.colorSpec === this.colorSpec &&
                other.interactionSpec == this.interactionSpec
    }

    /**
     * Each step adds a field's hash and multiplies by 31, with a null time contributing 0.
     * styleSpec is hashed by its id and gridSpec by its value, not as whole objects, and zoomSpec
     * is added last with no multiply.
     */
    override fun hashCode(): Int {
        var result = this.weatherLayer.hashCode() * 31
        result = (result + (this.startTime?.hashCode() ?: 0)) * 31
        result = (result + (this.endTime?.hashCode() ?: 0)) * 31
        result = (result + (this.stepTime?.hashCode() ?: 0)) * 31
        result = (this.styleSpec.id.hashCode() + result) * 31
        result = (this.gridSpec.value.hashCode() + result) * 31
        result = (this.colorSpec.hashCode() + result) * 31
        result = this.interactionSpec.hashCode() * 31 + result
        return this.zoomSpec.hashCode() + result
    }

    /**
     * All nine fields are overwritten, so the reused node matches this element exactly.
     */
    override fun update(node: ModifierNodeBuilder) {
        val builder = node
        builder.weatherLayer = this.weatherLayer
        builder.startTime = this.startTime
        builder.endTime = this.endTime
        builder.stepTime = this.stepTime
        builder.styleSpec = this.styleSpec
        builder.gridSpec = this.gridSpec
        builder.zoomSpec = this.zoomSpec
        builder.colorSpec = this.colorSpec
        builder.interactionSpec = this.interactionSpec
    }
}
