/*
 * Groups eleven colour sources for a radar widget's text, backgrounds, progress, rain and shadow
 * into one immutable value. All eleven fields take part in equality, hashing and the text form,
 * and each is delegated to the field's own equals, hashCode and toString.
 */
package unnamed;

public final class RadarWidgetColors {
    /**
     * The only field typed ChartColor2; all the others are WidgetColorProvider.
     */
    public final ChartColor2 placeHolder;

    public final WidgetColorProvider textColorMain;

    public final WidgetColorProvider textColorCopyright;

    public final WidgetColorProvider backgroundOverlay;

    public final WidgetColorProvider backgroundCopyright;
    public final WidgetColorProvider textColorError;

    public final WidgetColorProvider backgroundError;

    public final WidgetColorProvider progress;

    public final WidgetColorProvider futureRain;

    public final WidgetColorProvider pastRain;

    public final WidgetColorProvider shadow;

    /**
     * Takes placeHolder as the seventh argument, between backgroundError and progress, although it
     * is declared first. equals, hashCode and toString all follow this argument order rather than
     * the field order.
     */
    public RadarWidgetColors(WidgetColorProvider textColorMain, WidgetColorProvider textColorCopyright, WidgetColorProvider backgroundOverlay, WidgetColorProvider backgroundCopyright, WidgetColorProvider textColorError, WidgetColorProvider backgroundError, ChartColor2 placeHolder, WidgetColorProvider progress, WidgetColorProvider futureRain, WidgetColorProvider pastRain, WidgetColorProvider shadow) {
        this.placeHolder = placeHolder;
        this.textColorMain = textColorMain;
        this.textColorCopyright = textColorCopyright;
        this.backgroundOverlay = backgroundOverlay;
        this.backgroundCopyright = backgroundCopyright;
        this.textColorError = textColorError;
        this.backgroundError = backgroundError;
        this.progress = progress;
        this.futureRain = futureRain;
        this.pastRain = pastRain;
        this.shadow = shadow;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof RadarWidgetColors) {
            RadarWidgetColors radarWidgetColors = (RadarWidgetColors) obj;
            // Each field is compared with its own equals in argument order, and the first mismatch
            // ends the check with false. A non-RadarWidgetColors argument also gives false.
            if (this.textColorMain.equals(radarWidgetColors.textColorMain) && this.textColorCopyright.equals(radarWidgetColors.textColorCopyright) && this.backgroundOverlay.equals(radarWidgetColors.backgroundOverlay) && this.backgroundCopyright.equals(radarWidgetColors.backgroundCopyright) && this.textColorError.equals(radarWidgetColors.textColorError) && this.backgroundError.equals(radarWidgetColors.backgroundError) && this.placeHolder.equals(radarWidgetColors.placeHolder) && this.progress.equals(radarWidgetColors.progress) && this.futureRain.equals(radarWidgetColors.futureRain) && this.pastRain.equals(radarWidgetColors.pastRain) && this.shadow.equals(radarWidgetColors.shadow)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the hashes from textColorMain to shadow: each running total is multiplied by 31
        // before the next hash is added. With just three hashes 1, 2 and 3, this pattern gives
        // (1*31+2)*31+3 = 1026, so swapping two fields usually changes the result.
        return this.shadow.hashCode() + ((this.pastRain.hashCode() + ((this.futureRain.hashCode() + ((this.progress.hashCode() + ((this.placeHolder.hashCode() + ((this.backgroundError.hashCode() + ((this.textColorError.hashCode() + ((this.backgroundCopyright.hashCode() + ((this.backgroundOverlay.hashCode() + ((this.textColorCopyright.hashCode() + (this.textColorMain.hashCode() * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        // Lists every field as name=value in constructor-argument order, relying on each value's
        // own toString.
        return "RadarWidgetColors(textColorMain=" + this.textColorMain + ", textColorCopyright=" + this.textColorCopyright + ", backgroundOverlay=" + this.backgroundOverlay + ", backgroundCopyright=" + this.backgroundCopyright + ", textColorError=" + this.textColorError + ", backgroundError=" + this.backgroundError + ", placeHolder=" + this.placeHolder + ", progress=" + this.progress + ", futureRain=" + this.futureRain + ", pastRain=" + this.pastRain + ", shadow=" + this.shadow + ")";
    }
}
