package selection

/** The areas chosen for the quick tool, by id ("current": where the device is), as the settings page reads them. */
class AreaSelection(private val areaIds: Set<String>) {
    fun isSelected(areaId: String) = areaId in areaIds
}
