package unnamed;

public final class ComposeLambda implements TwoArgFunction {

    /**
     * Values 0, 1 and 2 select inline layouts in invoke; any other value, such as 3 from the first
     * constructor, takes the default branch.
     */
    public final byte kind;
    public final RadarState state;
    public final RadarWidgetColors params;
    public final boolean enabled;
    public final boolean visible;
    public final IntentRequest theme;

    /**
     * The parameters isError and isDay are stored in enabled and visible and modifier in theme;
     * kind is always 3 here, so invoke takes the default branch.
     */
    public ComposeLambda(RadarState radarState, RadarWidgetColors radarWidgetColors, boolean isError, boolean isDay,
                  IntentRequest modifier, int unused) {
        this.kind = 3;
        this.state = radarState;
        this.params = radarWidgetColors;
        this.enabled = isError;
        this.visible = isDay;
        this.theme = modifier;
    }

    /**
     * In kinds 0 to 2 the second argument must be an Integer change mask; the default branch
     * ignores it.
     */
    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        int $changed;
        switch (this.kind) {
            case 0: {
                ComposerState composer = (ComposerState) composerObj;
                $changed = ((Integer) changedObj).intValue();
                // The composer gets bit 0 of the mask and whether the low two bits differ from 2;
                // when it declines, nothing is drawn and it skips to the group's end. A mask of 2
                // passes 0 and false.
                if (composer.shouldExecute(1 & $changed, (3 & $changed) != 2)) {

                    ChartDefaults2 chartDefaults2 = ChartDefaults2.INSTANCE;
                    Modifier2 alignToOriginCentered = AppUtils3.alignToOriginCentered(chartDefaults2);
                    Modifier2 $this$padEdges = alignToOriginCentered;
                    float t = 0.0f;
                    float s = 0.0f;
                    float e = 4.0f;
                    float b = 4.0f;
                    int i2 = 3;
                    // Padding arguments are 0, 0, 4, 4 and 3; kind 2 builds the same modifier and
                    // kind 1 passes 14 in place of the second 4.
                    Modifier2 modifier2Padded = UiHelpers.padEdges($this$padEdges, s, t, e, b, i2);

                    // 背景の描画
                    RadarState radarState = this.state;
                    RadarWidgetColors radarWidgetColors = this.params;
                    RequestParams.drawBackground(radarState, radarWidgetColors, modifier2Padded, composer, 0);

                    // 凡例の描画
                    int i3 = 24576;
                    boolean z2 = this.enabled;
                    boolean z5 = this.visible;
                    // Only kind 0 passes 1 and the flag value 24576 with 0 last to drawLegend;
                    // kinds 1 and 2 pass 0, 0 and 16.
                    RequestParams.drawLegend(radarState, radarWidgetColors, z2, z5, 1, composer, i3, 0);

                    // オーバーレイの描画
                    IntentRequest request = this.theme;
                    RequestParams.drawOverlay(radarState, request, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            case 1: {
                ComposerState composer = (ComposerState) composerObj;
                $changed = ((Integer) changedObj).intValue();
                if (composer.shouldExecute($changed & 1, (3 & $changed) != 2)) {

                    String text = WeatherUiUtilKt.getStringResource(R.string.radar_text_copyright, composer);

                    RadarWidgetColors radarWidgetColors = this.params;
                    ColorSource textColorCopyright = radarWidgetColors.textColorCopyright;

                    ChartDefaults2 chartDefaults2 = ChartDefaults2.INSTANCE;
                    Modifier2 offsetToOrigin = AppUtils3.offsetToOrigin(chartDefaults2);
                    int i = 1;
                    float y = 1.0f;
                    float x = 0.0f;
                    Modifier2 modifier2Pad = UiHelpers.padDefault(offsetToOrigin, x, y, i);
                    Modifier2 background = KeyUtils.withBackground(modifier2Pad, radarWidgetColors.backgroundCopyright);

                    // 著作権表記の描画
                    Modifier2 modifier = background;
                    int i2 = 3;
                    float footnote = 6.0f;
                    int i3 = 0;
                    int i4 = 3072;
                    boolean z = false;

                    ComposeUtils2.StatusBanner(text, modifier, textColorCopyright, footnote, i2, i3, z, composer, i4, 96);

                    // Background, legend and overlay follow the banner, so in this layout the
                    // banner is emitted first.
                    Modifier2 modifier2Padded = UiHelpers.padEdges(AppUtils3.alignToOriginCentered(chartDefaults2),
                            0.0f, 0.0f, 4.0f, 14.0f, 3);

                    // 背景の描画
                    RadarState radarState = this.state;
                    RequestParams.drawBackground(radarState, radarWidgetColors, modifier2Padded, composer, 0);

                    // 凡例の描画
                    boolean z2 = this.enabled;
                    boolean z5 = this.visible;
                    RequestParams.drawLegend(radarState, radarWidgetColors, z2, z5, 0, composer, 0, 16);

                    // オーバーレイの描画
                    IntentRequest request = this.theme;
                    RequestParams.drawOverlay(radarState, request, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            case 2: {
                ComposerState composer = (ComposerState) composerObj;
                $changed = ((Integer) changedObj).intValue();
                if (composer.shouldExecute(1 & $changed, (3 & $changed) != 2)) {

                    ChartDefaults2 chartDefaults2 = ChartDefaults2.INSTANCE;
                    Modifier2 alignToOriginCentered = AppUtils3.alignToOriginCentered(chartDefaults2);
                    Modifier2 modifier2Padded = UiHelpers.padEdges(alignToOriginCentered, 0.0f, 0.0f, 4.0f, 4.0f, 3);

                    // 背景の描画
                    RadarState radarState = this.state;
                    RadarWidgetColors radarWidgetColors = this.params;
                    RequestParams.drawBackground(radarState, radarWidgetColors, modifier2Padded, composer, 0);

                    // 凡例の描画
                    boolean z = this.enabled;
                    boolean z4 = this.visible;
                    // Kind 2 matches kind 0 except for these drawLegend arguments.
                    RequestParams.drawLegend(radarState, radarWidgetColors, z, z4, 0, composer, 0, 16);

                    // オーバーレイの描画
                    IntentRequest request = this.theme;
                    RequestParams.drawOverlay(radarState, request, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            default: {

                ComposerState $composer = (ComposerState) composerObj;

                // The default branch ignores the incoming mask, passes flags from
                // ChangedFlags.encodeFlags(1) with all five stored values to drawStatus, and never
                // asks the composer whether to run.
                int $dirty = ChangedFlags.encodeFlags( 1 );

                RequestParams.drawStatus(this.state, this.params, this.enabled, this.visible, this.theme, $composer, $dirty);

                return UnitValue.INSTANCE;
            }
        }
    }

    /**
     * kind is stored as given, so the byte chooses the branch in invoke.
     */
    public ComposeLambda(RadarState radarState, RadarWidgetColors radarWidgetColors, boolean isError, boolean isDay,
                  IntentRequest modifier, byte b) {
        this.kind = b;
        this.state = radarState;
        this.params = radarWidgetColors;
        this.enabled = isError;
        this.visible = isDay;
        this.theme = modifier;
    }

    public ComposeLambda(RadarWidgetColors radarWidgetColors, RadarState radarState, boolean isError, boolean isDay,
                    IntentRequest modifier) {
        this.kind = 1;
        this.params = radarWidgetColors;
        this.state = radarState;
        this.enabled = isError;
        this.visible = isDay;
        this.theme = modifier;
    }
}
