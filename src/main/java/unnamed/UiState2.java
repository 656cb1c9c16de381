/*
 * Immutable UI state for earthquake and tsunami settings, with the two location-permission flags
 * and a fixed channel id. Equality, hash and text form cover all five fields.
 */
package unnamed;

public final class UiState2 {
    public final EarthquakeSection earthquakeConfig;
    public final TsunamiSection tsunamiConfig;
    public final boolean hasForegroundLocationPermission;
    public final boolean hasBackgroundLocationPermission;
    public final String channelId;

    public UiState2(final EarthquakeSection earthquakeConfig, final TsunamiSection tsunamiConfig, final boolean hasForegroundLocationPermission, final boolean hasBackgroundLocationPermission, final int n) {
        // Both section arguments are null-checked through getClass before anything is stored.
        earthquakeConfig.getClass();
        tsunamiConfig.getClass();
        // bits 4 and 8 of the mask make the permission flags fall back to false
        this.earthquakeConfig = earthquakeConfig;
        this.tsunamiConfig = tsunamiConfig;
        // Example: mask 12 forces both flags to false, while mask 0 keeps the values passed in.
        // Mask bits other than 4 and 8 are ignored.
        this.hasForegroundLocationPermission = (n & 0x4) != 0x0 ? false : hasForegroundLocationPermission;
        this.hasBackgroundLocationPermission = (n & 0x8) != 0x0 ? false : hasBackgroundLocationPermission;
        // Every instance gets the same channel id, whatever arguments are passed.
        this.channelId = "106earthquake_tsunami";
    }

    @Override
    public final boolean equals(final Object o) {
        if (this != o) {
            if (!(o instanceof UiState2)) {
                return false;
            }
            final UiState2 uiState;
            // All five fields must match: the sections through areEqual, the flags by value and
            // the channel id with equals.
            if (!EqualityUtils.areEqual(this.earthquakeConfig, (Object)(uiState = (UiState2)o).earthquakeConfig) || !EqualityUtils.areEqual(this.tsunamiConfig, (Object)uiState.tsunamiConfig) || this.hasForegroundLocationPermission != uiState.hasForegroundLocationPermission || this.hasBackgroundLocationPermission != uiState.hasBackgroundLocationPermission || !this.channelId.equals(uiState.channelId)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash mixes in only the flag field of tsunamiConfig, not the whole section, and then
        // adds the channel id's hash.
        return this.channelId.hashCode() + HashUtils.combine(HashUtils.combine(HashUtils.combine(this.earthquakeConfig.hashCode() * 31, 31, this.tsunamiConfig.flag), 31, this.hasForegroundLocationPermission), 31, this.hasBackgroundLocationPermission);
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("UiState(earthquakeConfig=");
        sb.append(this.earthquakeConfig);
        sb.append(", tsunamiConfig=");
        sb.append(this.tsunamiConfig);
        sb.append(", hasForegroundLocationPermission=");
        sb.append(this.hasForegroundLocationPermission);
        sb.append(", hasBackgroundLocationPermission=");
        sb.append(this.hasBackgroundLocationPermission);
        sb.append(", channelId=");
        return StringBuilders.finish(this.channelId, ")", sb);
    }
}
