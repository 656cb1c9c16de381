/*
 * Composable content lambda with three bodies, chosen by the kind that each constructor fixes.
 * Kind 0 lays out a forecast widget box, kind 1 renders one tile per list entry inside a grid
 * item, and any other kind (2) draws a radar view with a panel. invoke receives the scope, a
 * UiComposer and an int of change flags. It works out from those flags whether the group can be
 * skipped, and otherwise emits its content. Kind 0 links the bodies by building a kind-1 instance
 * as the content of its second container.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public final class ComposeLambda4 implements Lambda3 {
    /**
     * 0, 1 or 2 as set by the constructor; the switch in invoke treats every value except 0 and 1
     * as the radar body.
     */
    public final byte kind;
    /**
     * Each constructor stores different types in data, scope and state, so the casts in invoke
     * only hold for the kind that matching constructor set.
     */
    public final Object data;
    public final ComposeScope scope;
    public final Object state;
    public final boolean enabled;

    /**
     * Kind-1 constructor: data is the list whose entries become tiles.
     */
    public ComposeLambda4(final List data, final Location2 scope, final ForecastWidgetColors state, final boolean enabled) {
        super();
        this.kind = 1;
        this.data = data;
        this.scope = scope;
        this.state = state;
        this.enabled = enabled;
    }

    /**
     * Kind-0 constructor: it takes the same values as kind 1, but its body builds containers
     * rather than tiles.
     */
    public ComposeLambda4(final boolean enabled, final Location2 scope, final ForecastWidgetColors state, final List data) {
        super();
        this.kind = 0;
        this.enabled = enabled;
        this.scope = scope;
        this.state = state;
        this.data = data;
    }

    /**
     * Kind-2 constructor: data holds the string passed on to RequestParams.render.
     */
    public ComposeLambda4(final RadarState scope, final RadarWidgetColors state, final String data, final boolean enabled) {
        super();
        this.kind = 2;
        this.scope = scope;
        this.state = state;
        this.data = data;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(final Object o, final Object o2, final Object o3) {
        final byte kind = this.kind;
        final ChartDefaults2 $this$Box = ChartDefaults2.INSTANCE;
        final int n = 2;
        final boolean enabled = this.enabled;
        final UnitValue INSTANCE = UnitValue.INSTANCE;
        final Object data = this.data;
        final Object state = this.state;
        final ComposeScope scope = this.scope;
        switch (kind) {
            default: {
                final RadarState radarState = (RadarState)scope;
                final RadarWidgetColors radarWidgetColors = (RadarWidgetColors)state;
                final String s = (String)data;
                final ItemScope $this$Row = (ItemScope)o;
                final UiComposer composer = (UiComposer)o2;
                final int n4 = (int)o3;
                // getClass dereferences the scope, so a null scope throws NullPointerException
                // before anything is composed.
                $this$Row.getClass();
                int n1;
                // When bits 0x6 are clear, the composer is asked whether the scope changed: 4 if
                // it did, 2 if not, with bit 0x8 choosing changedInstance over changed. Example:
                // flags 0 and a changed scope give 4, and (4 & 0x13) is 0, not 0x12, so the
                // content is emitted.
                if ((n4 & 0x6) == 0x0) {
                    int n2;
                    if ((n4 & 0x8) == 0x0) {
                        n2 = (composer.changed($this$Row) ? 4 : n);
                    }
                    else {
                        n2 = (composer.changedInstance($this$Row) ? 4 : n);
                    }
                    n1 = (n2 | n4);
                }
                else {
                    n1 = n4;
                }
                // If skipOrChanged returns false, the whole group is skipped. Flags of 0x12
                // (unchanged scope, bit 0 clear) make its second argument false.
                if (!composer.skipOrChanged(n1 & 0x1, (n1 & 0x13) != 0x12)) {
                    composer.skipToGroupEnd();
                }
                else {
                    RequestParams.render(radarState, radarWidgetColors, s, 2, ItemScope.of(AppUtils3.alignToOrigin($this$Box)), composer, 3072);
                    // The panel is aligned to the same origin as the radar render but shifted 136
                    // vertically. Its content is remembered under a fixed key with the enabled
                    // flag, radar state and colors.
                    PanelConstants.show(AppUtils3.withVerticalOffset(AppUtils3.alignToOrigin($this$Box), 136.0f), PanelDefaults.DEFAULT_SHAPE, Helpers.rememberCoroutineState(-1455579769, new StatsHolder(enabled, radarState, radarWidgetColors), composer), composer, 384, 0);
                }
                return INSTANCE;
            }
            case 1: {
                final List list = (List)data;
                final Location2 location2 = (Location2)scope;
                final ForecastWidgetColors forecastWidgetColors = (ForecastWidgetColors)state;
                final ItemScope lazyGridItemScope = (ItemScope)o;
                final UiComposer composer2 = (UiComposer)o2;
                final int n5 = (int)o3;
                lazyGridItemScope.getClass();
                int n6;
                if ((n5 & 0x6) == 0x0) {
                    int n2;
                    if ((n5 & 0x8) == 0x0) {
                        n2 = (composer2.changed(lazyGridItemScope) ? 4 : n);
                    }
                    else {
                        n2 = (composer2.changedInstance(lazyGridItemScope) ? 4 : n);
                    }
                    n6 = (n2 | n5);
                }
                else {
                    n6 = n5;
                }
                // The index starts at 0 and goes to renderTile with each entry, so an empty list
                // renders nothing. A negative index can only come from int overflow, and that case
                // is reported through throwIndexOverflow.
                Loop_0005: {
                    if (!composer2.skipOrChanged(n6 & 0x1, (n6 & 0x13) != 0x12)) {
                        composer2.skipToGroupEnd();
                    }
                    else {
                        int n7 = 0;
                        final Iterator iterator = list.iterator();
                        int n8 = n7;
                        do {
                            if (!iterator.hasNext()) {
                                break Loop_0005;
                            }
                            final Object next = iterator.next();
                            n7 = n8 + 1;
                            if (n8 < 0) {
                                CollectionUtils2.throwIndexOverflow();
                                throw null;
                            }
                            // Only the scope's change bits (n6 & 0xE) are forwarded to each tile.
                            ComposeUiHelpers.renderTile(lazyGridItemScope, location2, forecastWidgetColors, n8, (ListEntry)next, this.enabled, composer2, n6 & 0xE);
                            n8 = n7;
                        } while (iterator.hasNext());
                    }
                }
                return INSTANCE;
            }
            case 0: {
                final Location2 location3 = (Location2)scope;
                final ForecastWidgetColors forecastWidgetColors2 = (ForecastWidgetColors)state;
                final List list2 = (List)data;
                final ChartModel chartModel = (ChartModel)o;
                final UiComposer composer3 = (UiComposer)o2;
                final int n9 = (int)o3;
                chartModel.getClass();
                // This body never asks the composer about the ChartModel; it only tests mask 0x11
                // against 0x10 to decide whether to skip.
                if (!composer3.skipOrChanged(n9 & 0x1, (n9 & 0x11) != 0x10)) {
                    composer3.skipToGroupEnd();
                }
                else {
                    // extra bottom padding once the widget is at least 90 wide
                    final float n11 = DimensionUtils.compare(PackedSize.unpackWidth(((PackedSize)composer3.consume(WidgetSizeUtils.LOCAL_SIZE)).value), 90.0f) >= 0 ? 2.0f : 0.0f;
                    // The first container holds the stats content, remembered under a fixed key;
                    // the bottom padding computed above is applied to it.
                    UiUtils.Container(UiHelpers.padEdges(AppUtils3.offsetToOrigin($this$Box), 0.0f, 0.0f, 0.0f, n11, 7), 1, 1, Helpers.rememberCoroutineState(1893677131, new StatsContent(enabled, location3, forecastWidgetColors2, (byte)0), composer3), composer3, 3072, 0);
                    // The second container is padded by Spacing and hosts a kind-1 lambda built
                    // from the same list, location, colors and enabled flag, so the tiles render
                    // inside it.
                    UiUtils.Container(AppUtils3.offsetToOrigin($this$Box).padding(new EdgeInsets(Spacing.INSTANCE)), 0, 0, Helpers.rememberCoroutineState(514937282, new ComposeLambda4(list2, location3, forecastWidgetColors2, enabled), composer3), composer3, 3072, 6);
                }
                return INSTANCE;
            }
        }
    }
}
