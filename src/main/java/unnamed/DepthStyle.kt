package unnamed

/** 予想される津波の高さの区分. */
enum class DepthLevel { DEPTH_MIN, DEPTH_3M, DEPTH_5M, DEPTH_10M, DEPTH_20M, DEPTH_MAX }

/** A height class of the expected tsunami: the tileset's depth codes it covers and its fill colour. */
data class DepthStyle(val level: DepthLevel, val codes: List<Long>, val color: String)
