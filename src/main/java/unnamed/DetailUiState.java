/*
 * An immutable value holding the detail screen's UI state: the long-forecast layout mode, four
 * maps of radar badge times, an appealed typhoon number and a last-shown time holder. INITIAL is
 * the starting state: VERTICAL mode, all four maps empty, number 0 and the holder from
 * DateUtil.initialValue. equals, hashCode and toString cover all seven fields, so two states with
 * the same contents compare equal.
 */
package unnamed;

import java.util.Map;

public final class DetailUiState {
    public static final DetailUiState INITIAL;
    public final LongForecastMode longForecastMode;
    public final Map launchRadarByRainBadgeTimes;
    public final Map launchRadarByLightningBadgeTimes;
    public final int appealedTyphoonNumber;
    public final Map launchRadarByRainBandBadgeTimes;
    public final Map launchRadarByRainStopBadgeTimes;
    public final EmptyStateHolder lastLyLinkageAppealShownTime;

    static {
        EmptyStateHolder shownTime = DateUtil.initialValue(EmptyStateHolder.Companion);
        EmptyMap emptyMap = EmptyMap.INSTANCE;
        // All four map fields of INITIAL share the single EmptyMap.INSTANCE.
        INITIAL = new DetailUiState(LongForecastMode.VERTICAL, emptyMap, emptyMap, 0, emptyMap, emptyMap, shownTime);
    }

    public DetailUiState(LongForecastMode longForecastMode, Map launchRadarByRainBadgeTimes, Map launchRadarByLightningBadgeTimes, int appealedTyphoonNumber, Map launchRadarByRainBandBadgeTimes, Map launchRadarByRainStopBadgeTimes, EmptyStateHolder lastLyLinkageAppealShownTime) {
        // getClass() acts as a null check on the mode and on all four maps.
        // lastLyLinkageAppealShownTime is not checked here, yet equals and hashCode dereference
        // it, so it must be non-null too.
        longForecastMode.getClass();
        launchRadarByRainBadgeTimes.getClass();
        launchRadarByLightningBadgeTimes.getClass();
        launchRadarByRainBandBadgeTimes.getClass();
        launchRadarByRainStopBadgeTimes.getClass();
        this.longForecastMode = longForecastMode;
        this.launchRadarByRainBadgeTimes = launchRadarByRainBadgeTimes;
        this.launchRadarByLightningBadgeTimes = launchRadarByLightningBadgeTimes;
        this.appealedTyphoonNumber = appealedTyphoonNumber;
        this.launchRadarByRainBandBadgeTimes = launchRadarByRainBandBadgeTimes;
        this.launchRadarByRainStopBadgeTimes = launchRadarByRainStopBadgeTimes;
        this.lastLyLinkageAppealShownTime = lastLyLinkageAppealShownTime;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DetailUiState)) {
            return false;
        }
        DetailUiState other = (DetailUiState) obj;
        // The mode is compared by identity, which is sufficient for an enum constant. The maps are
        // compared through LangUtils.areEqual, the int directly, and the time holder through its
        // own equals.
        if (this.longForecastMode != other.longForecastMode || !LangUtils.areEqual(this.launchRadarByRainBadgeTimes, other.launchRadarByRainBadgeTimes) || !LangUtils.areEqual(this.launchRadarByLightningBadgeTimes, other.launchRadarByLightningBadgeTimes) || this.appealedTyphoonNumber != other.appealedTyphoonNumber || !LangUtils.areEqual(this.launchRadarByRainBandBadgeTimes, other.launchRadarByRainBandBadgeTimes) || !LangUtils.areEqual(this.launchRadarByRainStopBadgeTimes, other.launchRadarByRainStopBadgeTimes) || !this.lastLyLinkageAppealShownTime.equals(other.lastLyLinkageAppealShownTime)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Builds the usual 31-multiplier chain in field order. combineHash folds in the int field,
        // and the last term is the hash of the holder's value field rather than of the holder
        // itself.
        int hash = this.longForecastMode.hashCode() * 31;
        int hash1 = (this.launchRadarByRainBadgeTimes.hashCode() + hash) * 31;
        int hash2 = (this.launchRadarByLightningBadgeTimes.hashCode() + hash1) * 31;
        int hash3 = StringFormat.combineHash(this.appealedTyphoonNumber, hash2, 31);
        int hash4 = (this.launchRadarByRainBandBadgeTimes.hashCode() + hash3) * 31;
        int hash5 = (this.launchRadarByRainStopBadgeTimes.hashCode() + hash4) * 31;
        return this.lastLyLinkageAppealShownTime.value.hashCode() + hash5;
    }

    @Override
    public final String toString() {
        return "DetailUiState(longForecastMode=" + this.longForecastMode + ", launchRadarByRainBadgeTimes=" + this.launchRadarByRainBadgeTimes + ", launchRadarByLightningBadgeTimes=" + this.launchRadarByLightningBadgeTimes + ", appealedTyphoonNumber=" + this.appealedTyphoonNumber + ", launchRadarByRainBandBadgeTimes=" + this.launchRadarByRainBandBadgeTimes + ", launchRadarByRainStopBadgeTimes=" + this.launchRadarByRainStopBadgeTimes + ", lastLyLinkageAppealShownTime=" + this.lastLyLinkageAppealShownTime + ')';
    }
}
