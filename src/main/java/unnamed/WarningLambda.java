/*
 * Two-argument composable body in which stateType selects one of two constraint layouts. With 0 it
 * lays out a daily forecast row for an area; with any other value it lays out a loading screen
 * with a button. Both branches run the same steps: write the unit value to scope, record and reset
 * helpersHash, and open a replace group. They then create refs and emit each child with a cached
 * constrain block. Finally they close the group and run onClick as a side effect if helpersHash
 * changed.
 */
package unnamed;

import java.util.Map;

public final class WarningLambda extends BaseLambda implements Invokable2 {
    /**
     * Selects the branch in invoke: 0 gives the forecast row, and every other value gives the
     * loading layout.
     */
    public final byte stateType;
    /**
     * Set to UnitValue.INSTANCE at the start of every pass that is not skipped.
     */
    public final MutableValue scope;
    /**
     * Reset at the start of each pass. Its helpersHash before and after the children are emitted
     * decides whether onClick runs.
     */
    public final ConstraintScope modifier;
    /**
     * Passed to Assertions2.runSideEffect only when a pass changed helpersHash.
     */
    public final Action onClick;
    /**
     * Cast to DailyForecast when stateType is 0 and to LoadingSpec otherwise.
     */
    public final Object warning;
    /**
     * Cast to AreaData for the name when stateType is 0, and otherwise to the Action handed to the
     * button.
     */
    public final Object item;

    /**
     * Arguments are stored as given. The casts in invoke throw ClassCastException if warning and
     * item do not match the types stateType expects.
     */
    public WarningLambda(MutableValue mutableValue, ConstraintScope constraintScope, Action action, Object obj, Object obj2, byte b) {
        super(2);
        this.stateType = b;
        this.scope = mutableValue;
        this.modifier = constraintScope;
        this.onClick = action;
        this.warning = obj;
        this.item = obj2;
    }

    @Override // unnamed.Invokable2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.stateType) {
            case 0:
                UiComposer composer = (UiComposer) obj;
                int intValue = ((Number) obj2).intValue();
                DailyForecast dailyForecast = (DailyForecast) this.warning;
                // The body is skipped only when the flags' low two bits equal 2 and the composer
                // is skipping. For example, flags 6 (binary 110) give 2 and skip; flags 7 give 3
                // and always run.
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    this.scope.setValue(UnitValue.INSTANCE);
                    ConstraintScope constraintScope = this.modifier;
                    // Read before reset so it can be compared with the value after the children
                    // are emitted.
                    int i = constraintScope.helpersHash;
                    constraintScope.reset();
                    // The fixed group key opens a replace group that endGroup closes before
                    // helpersHash is re-read.
                    composer.startReplaceGroup(1293251143);
                    TimeOfDay timeOfDay = ScoreRules.defaultTime;
                    // isNight compares the current date and time with the forecast's sunset. Its
                    // result, together with weatherCode, selects the icon resource.
                    boolean night = ScoreRules.isNight(TimeFormatter.nowDate(AnnounceTime.Companion), TimeFormatter.nowTime(TimeOfDay.Companion), dailyForecast.sunset);
                    Map map = IconResourceTable.primaryIcons;
                    int forecastIcon$default = IconResourceTable.getForecastIcon$default(dailyForecast.weatherCode, 4, night);
                    // Both temperatures and the precipitation value are shown through plain
                    // toString, with no formatting.
                    String maxTemp = dailyForecast.temperatureMax.toString();
                    String minTemp = dailyForecast.temperatureMin.toString();
                    String precip = dailyForecast.probPrecip.toString();
                    // Eight refs come from the scope returned by createRefs, one per child emitted
                    // below. Each child's block captures one or two other refs, chaining the
                    // children together.
                    ConstraintScope refScope = (ConstraintScope) constraintScope.createRefs().scope;
                    ConstrainedRef nameRef = refScope.createRef();
                    ConstrainedRef iconRef = refScope.createRef();
                    ConstrainedRef maxTempRef = refScope.createRef();
                    ConstrainedRef maxTempUnitRef = refScope.createRef();
                    ConstrainedRef minTempRef = refScope.createRef();
                    ConstrainedRef minTempUnitRef = refScope.createRef();
                    ConstrainedRef precipRef = refScope.createRef();
                    ConstrainedRef precipUnitRef = refScope.createRef();
                    AreaData areaData = (AreaData) this.item;
                    String str = areaData.displayName;
                    // An empty display name is shown as "---"; for example, "" becomes "---",
                    // while any non-empty name is kept as is.
                    String str2 = str.length() == 0 ? "---" : str;
                    TextStyleSpec textStyleSpec = AppThemeAccess.typography(composer).title;
                    ModifierBase modifierBase = ModifierBase.EMPTY;
                    CoroutineScopeRef namePadding = ChannelOps.padding(modifierBase, 13.0f, 8.0f, 8.0f, 8.0f);
                    // This caching recurs for every child. The block is read from the composer's
                    // remembered slot and is rebuilt and stored only when a captured ref reports
                    // changed or the slot holds EmptyMarker.VALUE. Recompositions with unchanged
                    // refs therefore reuse one block instance.
                    boolean nameChanged = composer.changed(iconRef);
                    Object nameBlock = composer.rememberedValue();
                    if (nameChanged || nameBlock == EmptyMarker.VALUE) {
                        nameBlock = new ConstrainLambda(iconRef, (byte) 0);
                        composer.updateRememberedValue(nameBlock);
                    }
                    // The name gets title typography, padding values 13, 8, 8, 8, and a block that
                    // refers to iconRef.
                    TextLabel.render(str2, ConstraintScope.constrainAs(namePadding, nameRef, (Block) nameBlock), 0L, 0L, 0L, new TextAlignment(5), 0L, 2, false, 2, 0, textStyleSpec, false, composer, 0, 3120, 447996);
                    // The chosen icon resource is loaded as a vector painter and passed with the
                    // forecast's weatherTelop text.
                    IconPainter loadVectorPainter = BoxLayout.loadVectorPainter(forecastIcon$default, composer, 0);
                    String str3 = dailyForecast.weatherTelop;
                    // The icon has a fixed size of 49 by 26 and padding with one value converted
                    // from packInt(26) through convertToDp.
                    CoroutineScopeRef iconSize = SizeModifiers.size(ChannelOps.padding$default(modifierBase, 0.0f, 0.0f, ChartRefresher.convertToDp(AnimationRunner.packInt(26), composer), 0.0f, 11), 49.0f, 26.0f);
                    // The icon's block captures precipUnitRef, so the icon's position depends on a
                    // child emitted later.
                    boolean iconChanged = composer.changed(precipUnitRef);
                    Object iconBlock = composer.rememberedValue();
                    if (iconChanged || iconBlock == EmptyMarker.VALUE) {
                        iconBlock = new ConstrainLambda(precipUnitRef, (byte) 1);
                        composer.updateRememberedValue(iconBlock);
                    }
                    ChartRefresher.IconWithLabel(loadVectorPainter, str3, ConstraintScope.constrainAs(iconSize, iconRef, (Block) iconBlock), null, null, 0.0f, null, composer, 8, 120);
                    TextStyleSpec textStyleSpec2 = AppThemeAccess.typography(composer).body;
                    // The precipitation text is also constrained relative to precipUnitRef, using
                    // body typography.
                    boolean precipChanged = composer.changed(precipUnitRef);
                    Object precipBlock = composer.rememberedValue();
                    if (precipChanged || precipBlock == EmptyMarker.VALUE) {
                        precipBlock = new ConstrainLambda(precipUnitRef, (byte) 2);
                        composer.updateRememberedValue(precipBlock);
                    }
                    TextLabel.render(precip, ConstraintScope.constrainAs(modifierBase, precipRef, (Block) precipBlock), 0L, 0L, 0L, null, 0L, 0, false, 0, 0, textStyleSpec2, false, composer, 0, 0, 458748);
                    // The child at precipUnitRef shows the forecast_label_max_temp string in
                    // caption style passed through scaleTextStyle.
                    String stringRes = ResponseParser.getStringRes(R.string.forecast_label_max_temp, composer);
                    TextStyleSpec scaleTextStyle = ChartRefresher.scaleTextStyle(AppThemeAccess.typography(composer).caption, composer);
                    CoroutineScopeRef precipUnitPadding = ChannelOps.padding$default(modifierBase, 0.0f, 0.0f, ChartRefresher.convertToDp(AnimationRunner.packInt(26), composer), 0.0f, 11);
                    // This block depends on two refs, so a change in either maxTempUnitRef or
                    // precipRef rebuilds it.
                    boolean precipUnitChanged = composer.changed(maxTempUnitRef) | composer.changed(precipRef);
                    Object precipUnitBlock = composer.rememberedValue();
                    if (precipUnitChanged || precipUnitBlock == EmptyMarker.VALUE) {
                        precipUnitBlock = new PairConstrainLambda(maxTempUnitRef, precipRef, (byte) 0);
                        composer.updateRememberedValue(precipUnitBlock);
                    }
                    TextLabel.render(stringRes, ConstraintScope.constrainAs(precipUnitPadding, precipUnitRef, (Block) precipUnitBlock), 0L, 0L, 0L, null, 0L, 0, false, 0, 0, scaleTextStyle, false, composer, 0, 0, 458748);
                    TextStyleSpec textStyleSpec3 = AppThemeAccess.typography(composer).body;
                    // The maximum temperature and the label at maxTempUnitRef use primaryText. The
                    // minimum temperature and the last label use secondaryText.
                    long maxTempColor = AppThemeAccess.colors(composer).primaryText;
                    boolean maxTempChanged = composer.changed(maxTempUnitRef);
                    Object maxTempBlock = composer.rememberedValue();
                    if (maxTempChanged || maxTempBlock == EmptyMarker.VALUE) {
                        maxTempBlock = new ConstrainLambda(maxTempUnitRef, (byte) 3);
                        composer.updateRememberedValue(maxTempBlock);
                    }
                    TextLabel.render(maxTemp, ConstraintScope.constrainAs(modifierBase, maxTempRef, (Block) maxTempBlock), maxTempColor, 0L, 0L, null, 0L, 0, false, 0, 0, textStyleSpec3, false, composer, 0, 0, 458744);
                    String stringRes2 = ResponseParser.getStringRes(R.string.forecast_label_min_temp, composer);
                    TextStyleSpec scaleTextStyle2 = ChartRefresher.scaleTextStyle(AppThemeAccess.typography(composer).caption, composer);
                    long maxTempUnitColor = AppThemeAccess.colors(composer).primaryText;
                    CoroutineScopeRef maxTempUnitPadding = ChannelOps.padding$default(modifierBase, 0.0f, 0.0f, ChartRefresher.convertToDp(AnimationRunner.packInt(26), composer), 0.0f, 11);
                    // The block for maxTempUnitRef is rebuilt when minTempUnitRef or maxTempRef
                    // changes.
                    boolean maxTempUnitChanged = composer.changed(minTempUnitRef) | composer.changed(maxTempRef);
                    Object maxTempUnitBlock = composer.rememberedValue();
                    if (maxTempUnitChanged || maxTempUnitBlock == EmptyMarker.VALUE) {
                        maxTempUnitBlock = new PairConstrainLambda(minTempUnitRef, maxTempRef, (byte) 1);
                        composer.updateRememberedValue(maxTempUnitBlock);
                    }
                    TextLabel.render(stringRes2, ConstraintScope.constrainAs(maxTempUnitPadding, maxTempUnitRef, (Block) maxTempUnitBlock), maxTempUnitColor, 0L, 0L, null, 0L, 0, false, 0, 0, scaleTextStyle2, false, composer, 0, 0, 458744);
                    TextStyleSpec textStyleSpec4 = AppThemeAccess.typography(composer).body;
                    long minTempColor = AppThemeAccess.colors(composer).secondaryText;
                    boolean minTempChanged = composer.changed(minTempUnitRef);
                    Object minTempBlock = composer.rememberedValue();
                    if (minTempChanged || minTempBlock == EmptyMarker.VALUE) {
                        minTempBlock = new ConstrainLambda(minTempUnitRef, (byte) 4);
                        composer.updateRememberedValue(minTempBlock);
                    }
                    TextLabel.render(minTemp, ConstraintScope.constrainAs(modifierBase, minTempRef, (Block) minTempBlock), minTempColor, 0L, 0L, null, 0L, 0, false, 0, 0, textStyleSpec4, false, composer, 0, 0, 458744);
                    String stringRes3 = ResponseParser.getStringRes(R.string.forecast_label_min_temp, composer);
                    TextStyleSpec scaleTextStyle3 = ChartRefresher.scaleTextStyle(AppThemeAccess.typography(composer).caption, composer);
                    long minTempUnitColor = AppThemeAccess.colors(composer).secondaryText;
                    // The last label uses a fixed padding value of 8 instead of the converted
                    // packInt(26) used by the two labels before it.
                    CoroutineScopeRef minTempUnitPadding = ChannelOps.padding$default(modifierBase, 0.0f, 0.0f, 8.0f, 0.0f, 11);
                    boolean minTempUnitChanged = composer.changed(minTempRef);
                    Object minTempUnitBlock = composer.rememberedValue();
                    if (minTempUnitChanged || minTempUnitBlock == EmptyMarker.VALUE) {
                        minTempUnitBlock = new ConstrainLambda(minTempRef, (byte) 5);
                        composer.updateRememberedValue(minTempUnitBlock);
                    }
                    TextLabel.render(stringRes3, ConstraintScope.constrainAs(minTempUnitPadding, minTempUnitRef, (Block) minTempUnitBlock), minTempUnitColor, 0L, 0L, null, 0L, 0, false, 0, 0, scaleTextStyle3, false, composer, 0, 0, 458744);
                    composer.endGroup(false);
                    // A hash that differs from the one recorded before reset means constraining
                    // the children altered the scope; only then does onClick run.
                    boolean z = constraintScope.helpersHash != i;
                    Action action = this.onClick;
                    if (z) {
                        Assertions2.runSideEffect(composer, action);
                    }
                } else {
                    // Skipped passes leave scope, the ConstraintScope and onClick untouched and
                    // return the unit value.
                    composer.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            default:
                UiComposer composer2 = (UiComposer) obj;
                int intValue2 = ((Number) obj2).intValue();
                // In this branch warning is a LoadingSpec, and its inset positions both
                // guidelines.
                LoadingSpec loadingSpec = (LoadingSpec) this.warning;
                float inset = loadingSpec.inset;
                if ((intValue2 & 3) != 2 || !composer2.getSkipping()) {
                    MutableValue mutableValue = this.scope;
                    ConstraintScope constraintScope2 = this.modifier;
                    mutableValue.setValue(UnitValue.INSTANCE);
                    int i2 = constraintScope2.helpersHash;
                    constraintScope2.reset();
                    composer2.startReplaceGroup(-112008506);
                    // The guidelines are inset from the start and end edges, and only the button's
                    // block captures them.
                    GuidelineRef startGuideline = constraintScope2.createGuidelineFromStart(inset);
                    GuidelineRef endGuideline = constraintScope2.createGuidelineFromEnd(inset);
                    // Five refs, one each for the title, icon, message, loader and button.
                    ConstraintScope refScope2 = (ConstraintScope) constraintScope2.createRefs().scope;
                    ConstrainedRef titleRef = refScope2.createRef();
                    ConstrainedRef iconRef2 = refScope2.createRef();
                    ConstrainedRef messageRef = refScope2.createRef();
                    ConstrainedRef loaderRef = refScope2.createRef();
                    ConstrainedRef buttonRef = refScope2.createRef();
                    String stringRes4 = ResponseParser.getStringRes(R.string.hourly_forecast_widget_loading_title, composer2);
                    // The title's block captures iconRef2, so it is rebuilt when that ref changes.
                    boolean titleChanged = composer2.changed(iconRef2);
                    Object titleBlock = composer2.rememberedValue();
                    if (titleChanged || titleBlock == EmptyMarker.VALUE) {
                        titleBlock = new ConstrainLambda(iconRef2, (byte) 6);
                        composer2.updateRememberedValue(titleBlock);
                    }
                    ModifierBase modifierBase2 = ModifierBase.EMPTY;
                    CoroutineScopeRef titleModifier = ConstraintScope.constrainAs(modifierBase2, titleRef, (Block) titleBlock);
                    // Typography here is read directly from TypographyLocals.current through
                    // consume, whereas the forecast branch goes through AppThemeAccess.
                    TextStyleSpec textStyleSpec5 = ((TypographyScheme) composer2.consume(TypographyLocals.current)).headline;
                    // The title style is copied from the headline style through copyWithDefaults,
                    // with packInt(22) supplied as one of its values.
                    TextStyleSpec titleStyle = TextStyleSpec.copyWithDefaults(textStyleSpec5, 0L, AnimationRunner.packInt(22), null, null, 0L, 0L, null, 16777213);
                    TextLabel.render(stringRes4, titleModifier, 0L, 0L, 0L, new TextAlignment(3), 0L, 0, false, 1, 0, titleStyle, true, composer2, 0, 12585984, 318972);
                    // The icon is the fixed ic_weather drawable, shown with no text.
                    IconPainter loadVectorPainter2 = BoxLayout.loadVectorPainter(R.drawable.ic_weather, composer2, 0);
                    // The icon's block captures the spec itself, so it is checked with
                    // changedInstance on loadingSpec, not with changed on a ref.
                    boolean iconSpecChanged = composer2.changedInstance(loadingSpec);
                    Object remembered = composer2.rememberedValue();
                    Object iconBlock2 = remembered;
                    if (iconSpecChanged || remembered == EmptyMarker.VALUE) {
                        SpecConstrainLambda specConstrainLambda = new SpecConstrainLambda(loadingSpec, (byte) 3);
                        composer2.updateRememberedValue(specConstrainLambda);
                        iconBlock2 = specConstrainLambda;
                    }
                    ChartRefresher.IconWithLabel(loadVectorPainter2, null, ConstraintScope.constrainAs(modifierBase2, iconRef2, (Block) iconBlock2), null, null, 0.0f, null, composer2, 56, 120);
                    String stringRes5 = ResponseParser.getStringRes(R.string.hourly_forecast_widget_loading_skeleton, composer2);
                    // The message's block also captures iconRef2, so the title and message are
                    // both placed relative to the icon.
                    boolean messageChanged = composer2.changed(iconRef2);
                    Object remembered2 = composer2.rememberedValue();
                    Object messageBlock = remembered2;
                    if (messageChanged || remembered2 == EmptyMarker.VALUE) {
                        ConstrainLambda messageLambda = new ConstrainLambda(iconRef2, (byte) 7);
                        composer2.updateRememberedValue(messageLambda);
                        messageBlock = messageLambda;
                    }
                    CoroutineScopeRef messageModifier = ConstraintScope.constrainAs(modifierBase2, messageRef, (Block) messageBlock);
                    TextStyleSpec textStyleSpec6 = ((TypographyScheme) composer2.consume(TypographyLocals.current)).body;
                    TextLabel.render(stringRes5, messageModifier, 0L, 0L, 0L, new TextAlignment(3), 0L, 0, false, 1, 0, textStyleSpec6, true, composer2, 0, 12585984, 318972);
                    // The loader's block captures both buttonRef and the spec; a change to either
                    // rebuilds it.
                    boolean loaderChanged = composer2.changed(buttonRef) | composer2.changedInstance(loadingSpec);
                    Object remembered3 = composer2.rememberedValue();
                    Object loaderBlock = remembered3;
                    if (loaderChanged || remembered3 == EmptyMarker.VALUE) {
                        ConstrainLambda loaderLambda = new ConstrainLambda(buttonRef, loadingSpec);
                        composer2.updateRememberedValue(loaderLambda);
                        loaderBlock = loaderLambda;
                    }
                    BoxLayout.Loader(0, ConstraintScope.constrainAs(modifierBase2, loaderRef, (Block) loaderBlock), composer2, 6);
                    // item is the Action passed as the button's first argument, while onClick is
                    // kept for the side effect after the group.
                    Action retryAction = (Action) this.item;
                    Action action2 = this.onClick;
                    // The button's block is rebuilt when either guideline or the spec instance
                    // changes.
                    boolean buttonChanged = composer2.changed(startGuideline) | composer2.changed(endGuideline) | composer2.changedInstance(loadingSpec);
                    Object remembered4 = composer2.rememberedValue();
                    Object buttonBlock = remembered4;
                    if (buttonChanged || remembered4 == EmptyMarker.VALUE) {
                        GuidelineConstrainLambda guidelineLambda = new GuidelineConstrainLambda(startGuideline, endGuideline, loadingSpec, (byte) 2);
                        composer2.updateRememberedValue(guidelineLambda);
                        buttonBlock = guidelineLambda;
                    }
                    CoroutineScopeRef buttonModifier = ConstraintScope.constrainAs(modifierBase2, buttonRef, (Block) buttonBlock);
                    // The button is rounded by 4 and colored with accent and onAccent from
                    // ThemeColors.defaultTheme. It has zero padding and uses
                    // ApiClient.buttonContent as its content.
                    CornerShape shape = CornerShapes.rounded(4.0f);
                    Dispatcher.button(retryAction, buttonModifier, false, shape, ((Theme) composer2.consume(ThemeColors.defaultTheme)).accent, ((Theme) composer2.consume(ThemeColors.defaultTheme)).onAccent, new PaddingSpec(0.0f, 0.0f, 0.0f, 0.0f), ApiClient.buttonContent, composer2, 817889280, 324);
                    composer2.endGroup(false);
                    // As in the forecast branch, onClick runs only if helpersHash differs from its
                    // value before reset.
                    boolean z2 = constraintScope2.helpersHash != i2;
                    if (z2) {
                        Assertions2.runSideEffect(composer2, action2);
                    }
                } else {
                    // A skipped pass writes nothing to scope and does not reset the
                    // ConstraintScope.
                    composer2.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
        }
    }
}
