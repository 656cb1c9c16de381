/*
 * Builds the parts of a chart widget as composer-driven functions: a card whose layout flags come
 * from the current widget size, title, summary, legend, stats, toggle, banner and tooltip
 * sections, and a chart that draws temperatures into a bitmap. Each function opens a restart group
 * under a fixed key and folds the composer's change checks for its arguments into a dirty bit set.
 * It then either runs its body or skips to the group end, and finally stores a block holding the
 * same arguments so the group can be run again. Widget size is read from the widgetSizeSpec local,
 * and isExpanded decides the expanded layout for both ChartCard and isExpandedAt.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class GraphComposablesKt {
    /**
     * Totals 190 dp: 141 is the height at which ChartCard sets tall, and 49 is the extra height
     * DrawChart reserves when expanded is true.
     */
    public static final float MinContentHeight = 141f + 49f;

    public static final void Legend(final Session session, final ViewModel viewModel, Composer composer, final int changed) {
        composer.startRestartGroup(868864190);
        // Each argument owns two bits: session sets 4 when changed or 2 when not, and viewModel
        // sets 32 or 16, in the same way.
        int dirty = (composer.changed(session) ? 4 : 2) | changed | (composer.changed(viewModel) ? 32 : 16);
        // Mask 19 keeps bit 0 and both arguments' low bits, so the second check is false only when
        // both arguments compared unchanged (value 18) and bit 0 is clear; then the body is
        // skipped.
        if (composer.shouldExecute(dirty & 1, (dirty & 19) != 18)) {
            UiUtils.Container(UiHelpers.padDefault(AppUtils3.offsetToOrigin(ChartDefaults2.defaultModifier), 12f, 0f, 2), 0, 1, Helpers.rememberCoroutineState(-339841502, new LabelContent(session, viewModel, (byte) 2), composer), composer, 3072, 2);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdater scopeUpdateScope = composer.endRestartGroup();
        if (scopeUpdateScope != null) {
            // Gets the caller's original changed flags rather than dirty, plus the same tag 2
            // given to LabelContent above.
            scopeUpdateScope.block = new ModeDispatcher(session, viewModel, changed, (byte) 2);
        }
    }

    public static final void ChartCard(final Session session, final ViewModel viewModel, final IntentRequest pendingIntent, Composer composer, final int changed) {
        composer.startRestartGroup(-1033281975);
        int dirty = changed | (composer.changed(session) ? 4 : 2) | (composer.changed(viewModel) ? 32 : 16) | (composer.changed(pendingIntent) ? 256 : 128);
        if (composer.shouldExecute(dirty & 1, (dirty & 147) != 146)) {
            long size = ((PackedSize) composer.consume(WidgetSizeUtils.widgetSizeSpec)).packedValue;
            // With a 230 x 130 dp widget, tall is false (130 < 141), tight is true (230 < 240),
            // compact is false (130 >= 121) and micro is true because tight is.
            boolean tall = Dp.compare(PackedSize.height(size), 141f) >= 0;
            boolean tight = Dp.compare(PackedSize.width(size), 240f) < 0;
            boolean compact = Dp.compare(PackedSize.height(size), 121f) < 0;
            // Repeats compact's height test, so micro equals tight || compact.
            boolean micro = tight || Dp.compare(PackedSize.height(size), 121f) < 0;
            // Needs session.expandable and at least 300 x 190 dp, so a tight width below 240 never
            // yields expanded.
            boolean expanded = isExpanded(session, size);
            // Vertical insets shrink from 12 to 2 when compact, and pendingIntent is attached to
            // the modifier through withRequest.
            Modifier2 widgetControllerModifier = EmptyIterable.withRequest(Alignment.fill(UiHelpers.padEdges(KeyUtils.sized(AppUtils3.alignToOriginCentered(ChartDefaults2.defaultModifier), viewModel.inset), 0f, compact ? 2f : 12f, 0f, compact ? 2f : 12f, 5)).align(ModifierAlignment.alignment), pendingIntent);
            PanelConstants.panel(widgetControllerModifier, ButtonDefaults.defaultShape, Helpers.rememberCoroutineState(-485844309, new SurfaceContentLambda(tall, session, viewModel, tight, compact, micro, expanded), composer), composer, 384, 0);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdater endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ChartHolder(session, viewModel, pendingIntent, changed, (byte) 10);
        }
    }

    public static final void SectionTitle(final Session session, final ViewModel viewModel, Composer composer, final int changed) {
        composer.startRestartGroup(1903183288);
        int dirty = (composer.changed(session) ? 4 : 2) | changed | (composer.changed(viewModel) ? 32 : 16);
        if (composer.shouldExecute(dirty & 1, (dirty & 19) != 18)) {
            // (dirty >> 3) & 14 moves viewModel's 32/16 bits down to 4/2, the first-argument slot
            // ActionRow reads, so ActionRow can reuse this comparison instead of repeating it.
            ActionRow(viewModel, composer, (dirty >> 3) & 14);
            // Unlike Summary and Legend, this container's modifier also gets withOffset(36f).
            UiUtils.Container(UiHelpers.padDefault(AppUtils3.withOffset(AppUtils3.offsetToOrigin(ChartDefaults2.defaultModifier), 36f), 12f, 0f, 2), 0, 0, Helpers.rememberCoroutineState(-485721900, new LabelContent(session, viewModel, (byte) 0), composer), composer, 3072, 6);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdater scopeUpdateScope = composer.endRestartGroup();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.block = new ModeDispatcher(session, viewModel, changed, (byte) 0);
        }
    }

    public static final void DrawChart(final ChartModel chartModel, final Session session, final ViewModel viewModel, final boolean callbacks, final boolean style, final boolean tokens, final boolean expanded, Composer composer, final int changed) {
        composer.startRestartGroup(224316116);
        int dirty;
        // For each argument, bits the caller already set in changed are kept as is; only when a
        // slot is zero does the composer compare the value. For the three objects, a set 8, 64 or
        // 512 bit switches the check to changedInstance.
        if ((changed & 6) == 0) {
            dirty = (((changed & 8) == 0 ? composer.changed(chartModel) : composer.changedInstance(chartModel)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= ((changed & 64) == 0 ? composer.changed(session) : composer.changedInstance(session)) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= ((changed & 512) == 0 ? composer.changed(viewModel) : composer.changedInstance(viewModel)) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= composer.changed(callbacks) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            dirty |= composer.changed(style) ? 16384 : 8192;
        }
        if ((changed & 196608) == 0) {
            dirty |= composer.changed(tokens) ? 131072 : 65536;
        }
        if ((changed & 1572864) == 0) {
            dirty |= composer.changed(expanded) ? 1048576 : 524288;
        }
        // 599186 is the sum of the seven "unchanged" bits (2, 16, 128, 1024, 8192, 65536, 524288).
        // The body is skipped only when every argument matched and bit 0 is clear.
        if (composer.shouldExecute(dirty & 1, (dirty & 599187) != 599186)) {
            long size = ((PackedSize) composer.consume(WidgetSizeUtils.widgetSizeSpec)).packedValue;
            float density = WidgetSizeUtils.getDensityScale((Context) composer.consume(ContextLocals.CONTEXT));
            // Converts the widget width from dp to pixels; the fraction is truncated.
            int boxWidthPx = (int) (PackedSize.width(size) * density);
            float headerHeight;
            // Height taken by content above the chart. With style false, tokens false and
            // callbacks true it is 82 + 16 = 98. With tokens true and callbacks false it is 44.
            // With style true it is 24 whatever the other flags are.
            if (style) {
                headerHeight = 24f;
            } else {
                float extra = 16f;
                float base;
                if (tokens) {
                    if (!callbacks) {
                        extra = 0f;
                    }
                    base = 44f;
                } else {
                    if (!callbacks) {
                        extra = 0f;
                    }
                    base = 82f;
                }
                headerHeight = base + extra;
            }
            float reservedHeight = headerHeight + (expanded ? 49f : 0f);
            // Example: a 250 dp tall widget with 98 reserved plus 49 for expanded, at density 2,
            // gives (250 - 147) * 2 = 206 pixels.
            int boxHeightPx = (int) ((PackedSize.height(size) - reservedHeight) * density);
            composer.startReplaceableGroup(188534796);
            int widgetCount = WidgetSizeUtils.getWidgetSizes((Bundle) composer.consume(ProviderHolder2.descriptorProvider)).size();
            // Divides by at least 2, so a reported count of 0 or 1 still halves the budget.
            int divisor = widgetCount >= 2 ? widgetCount : 2;
            Context displayContext = (Context) composer.consume(ContextLocals.CONTEXT);
            // Example: a screen width of 1080 and 2400 height pixels with three widgets gives 1080
            // * 2400 / 3 = 864000 pixels per widget.
            int maxPixelsPerWidget = ContextUtils.screenWidth(displayContext) * displayContext.getResources().getDisplayMetrics().heightPixels / divisor;
            int actualPixels = boxWidthPx * boxHeightPx;
            // Shrink the bitmap height so it stays within the per-widget pixel budget
            if (actualPixels > maxPixelsPerWidget) {
                // The width is kept and the height is scaled by budget / actual. The long cast
                // keeps the product from overflowing int. Example: 1000 x 3000 against a budget of
                // 864000 gives 3000 * 864000 / 3000000 = 864.
                boxHeightPx = (int) ((long) boxHeightPx * maxPixelsPerWidget / actualPixels);
            }
            composer.endGroup(false);
            float widthPx = boxWidthPx;
            // Both sides must exceed 32 dp in pixels. heightPx is assigned inside the condition,
            // so it is only set when the width test passes, and it holds the height after
            // shrinking.
            float minSizePx = 32f * density;
            ChartDefaults2 defaultModifier = ChartDefaults2.defaultModifier;
            float heightPx;
            if (widthPx > minSizePx && (heightPx = boxHeightPx) > minSizePx) {
                composer.startReplaceableGroup(-366696077);
                chart: {
                    // Needs indices 0 to 48. The past line reads 0 to 24 and the later line reads
                    // 24 to 48.
                    if (session.entries.size() >= 49) {
                        // Counts consecutive pairs from index 24 to 48 where both temperatures are
                        // present. At least 5 such pairs are needed to draw. This also guarantees
                        // the non-null future list below is never empty.
                        List pairs = CollectionUtils2.zipWithNext(CollectionUtils2.drop(session.entries, 24).subList(0, 25));
                        // zipWithNext over 25 entries yields 24 pairs, so validPairs ends between
                        // 0 and 24.
                        int validPairs;
                        if (pairs.isEmpty()) {
                            validPairs = 0;
                        } else {
                            Iterator iterator = pairs.iterator();
                            validPairs = 0;
                            while (iterator.hasNext()) {
                                AnalyticsParam pair = (AnalyticsParam) iterator.next();
                                TemperatureEntity current = (TemperatureEntity) pair.first;
                                TemperatureEntity next = (TemperatureEntity) pair.second;
                                if (current.temperature != null && next.temperature != null && ++validPairs < 0) {
                                    ParcelUtils.throwIndexOverflow();
                                    throw null;
                                }
                            }
                        }
                        // With fewer than 5 complete pairs, or fewer than 49 entries, control
                        // falls through to the placeholder panel after this block.
                        if (validPairs >= 5) {
                            composer.startReplaceableGroup(-366673230);
                            // Supplies the paints, colours, labelTextSize, arrowWidth and
                            // drawValueBadge used below. Its shared paints are recoloured before
                            // each badge.
                            WindDirectionPainter renderer = new WindDirectionPainter((Context) composer.consume(ContextLocals.CONTEXT), viewModel);
                            Iterable entries = session.entries;
                            // One nullable value per entry, in order, so temperatures[i] belongs
                            // to entries[i], including entries past index 48.
                            ArrayList<Float> temperatures = new ArrayList<>(ParcelUtils.sizeOrDefault(entries, 10));
                            for (TemperatureEntity entry : (Iterable<TemperatureEntity>) entries) {
                                temperatures.add(entry.temperature);
                            }
                            Bitmap bitmap;
                            // A zero side would make createBitmap fail, so a 1 x 1 bitmap is used
                            // instead and nothing is drawn on it.
                            if (boxWidthPx != 0 && boxHeightPx != 0) {
                                bitmap = Bitmap.createBitmap(boxWidthPx, boxHeightPx, Bitmap.Config.ARGB_8888);
                                ArrayList nonNullTemps = CollectionUtils2.filterNotNull(temperatures);
                                if (!nonNullTemps.isEmpty()) {
                                    // Taken over every entry, not just the 49 drawn, so both lines
                                    // and all badges share one vertical scale.
                                    float maxTemp = CollectionUtils2.maxValue(nonNullTemps);
                                    float minTemp = CollectionUtils2.minValue(nonNullTemps);
                                    float margin = renderer.labelTextSize;
                                    // The 25 points occupy 24 gaps, and 27 gaps leave 1.5 gaps
                                    // beside the margin on each side. Example: width 600 with
                                    // margin 30 gives spacing 20, the first x at 60 and the last
                                    // at 540, which is 60 from the right edge.
                                    float horizontalSpacing = (widthPx - margin * 2f) / 27.0f;
                                    float startX = 3f * horizontalSpacing / 2f + margin;
                                    Canvas canvas = new Canvas(bitmap);
                                    // The + 2 leaves one degree of space above and below. Example:
                                    // min 10, max 20, height 240 gives scaleY 20 and baseY 220.
                                    // Then 10 maps to y 220 and 20 maps to y 20. Equal min and max
                                    // put every point at mid-height.
                                    float scaleY = heightPx / (maxTemp - minTemp + 2f);
                                    float baseY = heightPx - scaleY;
                                    // First 25 points use the dash paint, a gap in the data breaks the line
                                    Path path = new Path();
                                    Paint dashPaint = renderer.dashPaint;
                                    // A null value draws the segment built so far and resets the
                                    // path, so gaps appear as breaks rather than bridged lines.
                                    for (int index = 0; index < 25; index++) {
                                        Float value = (Float) CollectionUtils2.getOrNull(temperatures, index);
                                        if (value != null) {
                                            float y = baseY - (value - minTemp) * scaleY;
                                            float x = index * horizontalSpacing + startX;
                                            if (path.isEmpty()) {
                                                path.moveTo(x, y);
                                            } else {
                                                path.lineTo(x, y);
                                            }
                                        } else {
                                            if (!path.isEmpty()) {
                                                canvas.drawPath(path, dashPaint);
                                            }
                                            path.reset();
                                        }
                                    }
                                    if (!path.isEmpty()) {
                                        canvas.drawPath(path, dashPaint);
                                    }
                                    // The 25 points from index 24 on use the stroke paint
                                    Path futurePath = new Path();
                                    Paint strokePaint = renderer.strokePaint;
                                    // Uses the same x positions as the first loop, so both series
                                    // overlay the full width. temperatures[24] is the last point
                                    // of the first line and the first point of this one.
                                    for (int index2 = 0; index2 < 25; index2++) {
                                        Float value = (Float) CollectionUtils2.getOrNull(temperatures, index2 + 24);
                                        if (value != null) {
                                            float y = baseY - (value - minTemp) * scaleY;
                                            float x = index2 * horizontalSpacing + startX;
                                            if (futurePath.isEmpty()) {
                                                futurePath.moveTo(x, y);
                                            } else {
                                                futurePath.lineTo(x, y);
                                            }
                                        } else {
                                            if (!futurePath.isEmpty()) {
                                                canvas.drawPath(futurePath, strokePaint);
                                            }
                                            futurePath.reset();
                                        }
                                    }
                                    if (!futurePath.isEmpty()) {
                                        canvas.drawPath(futurePath, strokePaint);
                                    }
                                    // The same 25 values as the stroked line; index i here is
                                    // drawn at startX + i * spacing.
                                    List futureTemps = CollectionUtils2.drop(temperatures, 24).subList(0, 25);
                                    ArrayList nonNullFutureTemps = CollectionUtils2.filterNotNull(futureTemps);
                                    float maxFutureTemp = CollectionUtils2.maxValue(nonNullFutureTemps);
                                    float minFutureTemp = CollectionUtils2.minValue(nonNullFutureTemps);
                                    // The first index holding the maximum, or -1 if none matches.
                                    // The non-empty filtered list guarantees a match in practice,
                                    // and the min search below works the same way.
                                    Iterator maxIterator = futureTemps.iterator();
                                    int maxIndex = 0;
                                    while (true) {
                                        if (!maxIterator.hasNext()) {
                                            maxIndex = -1;
                                            break;
                                        }
                                        Float value = (Float) maxIterator.next();
                                        if (value != null && value.floatValue() == maxFutureTemp) {
                                            break;
                                        }
                                        maxIndex++;
                                    }
                                    Iterator minIterator = futureTemps.iterator();
                                    int minIndex = 0;
                                    while (true) {
                                        if (!minIterator.hasNext()) {
                                            minIndex = -1;
                                            break;
                                        }
                                        Float value = (Float) minIterator.next();
                                        if (value != null && value.floatValue() == minFutureTemp) {
                                            break;
                                        }
                                        minIndex++;
                                    }
                                    // Equals temperatures[24], the point where the two lines meet.
                                    Float startValue = (Float) futureTemps.get(0);
                                    // Number of points covered by a badge; the start badge is only drawn if it does not overlap the others
                                    int badgeSlots = (int) (renderer.arrowWidth / horizontalSpacing);
                                    Paint circlePaint = renderer.circlePaint;
                                    Paint textPaint = renderer.textPaint;
                                    // Drawn at index 0 with the pressure and humidity colours, and
                                    // only if it would not crowd the min or max badge.
                                    if (maxIndex > badgeSlots && minIndex > badgeSlots && startValue != null) {
                                        float startY = baseY - (startValue - minTemp) * scaleY;
                                        float start = startValue;
                                        textPaint.setColor(renderer.pressureColor);
                                        circlePaint.setColor(renderer.humidityColor);
                                        renderer.drawValueBadge(canvas, startX, startY, maxTemp, minTemp, start);
                                    }
                                    int textColor = renderer.textColor;
                                    // The indices match when every present value in the window is
                                    // equal; then only the max badge is drawn.
                                    if (minIndex != maxIndex) {
                                        textPaint.setColor(textColor);
                                        circlePaint.setColor(renderer.lowColor);
                                        renderer.drawValueBadge(canvas, minIndex * horizontalSpacing + startX, baseY - (minFutureTemp - minTemp) * scaleY, maxTemp, minTemp, minFutureTemp);
                                    }
                                    // Drawn last, so it paints over an overlapping start or min
                                    // badge.
                                    if (maxIndex >= 0) {
                                        textPaint.setColor(textColor);
                                        circlePaint.setColor(renderer.highColor);
                                        renderer.drawValueBadge(canvas, horizontalSpacing * maxIndex + startX, baseY - (maxFutureTemp - minTemp) * scaleY, maxTemp, minTemp, maxFutureTemp);
                                    }
                                }
                            } else {
                                bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
                            }
                            AppUtils2.SettingsItem(new BitmapPainter(bitmap), null, ChartModel.withChartSize(AppUtils3.offsetToOrigin(defaultModifier)), 2, null, composer, 48, 16);
                            composer.endGroup(false);
                            // Leaves the labelled block so the placeholder below is not also
                            // emitted. Both paths close their inner group first.
                            break chart;
                        }
                    }
                    // Shown when the data is too short or too sparse: a plain-shaped panel with
                    // ActionContent tag 1, the same content class ActionRow uses with tag 0.
                    composer.startReplaceableGroup(-366289760);
                    Modifier2 modifier = ChartModel.withChartSize(AppUtils3.offsetToOrigin(defaultModifier));
                    PanelConstants.panel(modifier, ButtonDefaults.plainShape, Helpers.rememberCoroutineState(368182705, new ActionContent(viewModel, (byte) 1), composer), composer, 384, 0);
                    composer.endGroup(false);
                }
                composer.endGroup(false);
            } else {
                // Used when either bitmap side is not above 32 dp. No chart and no placeholder
                // panel are built.
                composer.startReplaceableGroup(-365892650);
                NumberParser.empty(ChartModel.withChartSize(defaultModifier), composer, 0);
                composer.endGroup(false);
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdater endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // Keeps all seven arguments and the caller's changed value so the whole chart can be
            // recomposed.
            endRestartGroup.block = new UpdateInvoker(chartModel, session, viewModel, callbacks, style, tokens, expanded, changed);
        }
    }

    public static final void ActionRow(final ViewModel viewModel, Composer composer, final int changed) {
        composer.startRestartGroup(-1167185091);
        int dirty;
        // Trusts a caller-supplied slot in bits 1 and 2, as DrawChart does; SectionTitle fills
        // that slot from its own viewModel comparison.
        if ((changed & 6) == 0) {
            dirty = (((changed & 8) == 0 ? composer.changed(viewModel) : composer.changedInstance(viewModel)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Mask 3 keeps bit 0 and the "unchanged" bit of viewModel's slot, so the body is skipped
        // only when the value is 2.
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            PanelConstants.panel(UiHelpers.padHorizontalVertical(AppUtils3.offsetToOrigin(ChartDefaults2.defaultModifier), 8f, 6f), null, Helpers.rememberCoroutineState(-1669392229, new ActionContent(viewModel, (byte) 0), composer), composer, 384, 2);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdater endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ActionHolder(viewModel, changed, (byte) 2);
        }
    }

    public static final void Summary(final Session session, final ViewModel viewModel, Composer composer, final int changed) {
        composer.startRestartGroup(541267140);
        int dirty = (composer.changed(session) ? 4 : 2) | changed | (composer.changed(viewModel) ? 32 : 16);
        if (composer.shouldExecute(dirty & 1, (dirty & 19) != 18)) {
            UiUtils.Container(UiHelpers.padDefault(AppUtils3.offsetToOrigin(ChartDefaults2.defaultModifier), 12f, 0f, 2), 0, 0, Helpers.rememberCoroutineState(-500349656, new LabelContent(session, viewModel, (byte) 1), composer), composer, 3072, 6);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdater endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // Tag 1 matches the LabelContent tag used above. SectionTitle uses 0 and Legend uses 2
            // for the same pair of classes.
            endRestartGroup.block = new ModeDispatcher(session, viewModel, changed, (byte) 1);
        }
    }

    public static final void Banner(final ViewModel viewModel, final HourlyWeatherData pendingIntent, final Modifier2 callbacks, Composer composer, final int changed) {
        composer.startRestartGroup(568449344);
        int dirty = (composer.changed(viewModel) ? 4 : 2) | changed | (composer.changed(pendingIntent) ? 32 : 16) | (composer.changed(callbacks) ? 256 : 128);
        if (composer.shouldExecute(dirty & 1, (dirty & 147) != 146)) {
            // (dirty >> 6) & 14 maps the modifier's 256/128 bits to 4/2 so surface receives its
            // comparison; 3072 is ORed in as a fixed flag.
            Alignment.surface(callbacks, 1, Helpers.rememberCoroutineState(1714434486, new BannerContent(pendingIntent, viewModel, (byte) 1), composer), composer, ((dirty >> 6) & 14) | 3072, 2);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdater endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // Shares ChartHolder with ChartCard but uses tag 9 instead of 10.
            endRestartGroup.block = new ChartHolder(viewModel, pendingIntent, callbacks, changed, (byte) 9);
        }
    }

    public static final void Toggle(final ViewModel viewModel, final boolean session, final boolean enabled, Composer composer, final int changed) {
        composer.startRestartGroup(-857772843);
        int dirty = (composer.changed(viewModel) ? 4 : 2) | changed | (composer.changed(session) ? 32 : 16) | (composer.changed(enabled) ? 256 : 128);
        // Mask 147 covers bit 0 and the three arguments' low bits (2, 16, 128), so 146 means all
        // three compared unchanged.
        if (composer.shouldExecute(dirty & 1, (dirty & 147) != 146)) {
            UiUtils.Container(AppUtils3.offsetToOrigin(ChartDefaults2.defaultModifier), 1, 1, Helpers.rememberCoroutineState(327056369, new IconPairContent(session, viewModel, enabled), composer), composer, 3072, 0);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdater endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ToggleHolder(viewModel, session, enabled, changed);
        }
    }

    public static final void Stats(final Session session, final ViewModel viewModel, final boolean callbacks, Composer composer, final int changed) {
        composer.startRestartGroup(593972999);
        int dirty = (composer.changed(session) ? 4 : 2) | changed | (composer.changed(viewModel) ? 32 : 16) | (composer.changed(callbacks) ? 256 : 128);
        if (composer.shouldExecute(dirty & 1, (dirty & 147) != 146)) {
            UiUtils.Container(UiHelpers.padDefault(AppUtils3.offsetToOrigin(ChartDefaults2.defaultModifier), 12f, 0f, 2), 0, 0, Helpers.rememberCoroutineState(-257863317, new StatsContent(session, viewModel, callbacks), composer), composer, 3072, 6);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdater endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new StatsHolder(session, viewModel, callbacks, changed);
        }
    }

    public static final void Tooltip(final ViewModel viewModel, final HourlyWeatherData session, final boolean pendingIntent, final boolean callbacks, final boolean style, final Modifier2 enabled, Composer composer, final int changed) {
        composer.startRestartGroup(-1613013005);
        int dirty = changed | (composer.changed(viewModel) ? 4 : 2) | (composer.changed(session) ? 32 : 16) | (composer.changed(pendingIntent) ? 256 : 128) | (composer.changed(callbacks) ? 2048 : 1024) | (composer.changed(style) ? 16384 : 8192) | (composer.changed(enabled) ? 131072 : 65536);
        // 74898 is 2 + 16 + 128 + 1024 + 8192 + 65536, so the body is skipped only when all six
        // arguments matched and bit 0 is clear.
        if (composer.shouldExecute(dirty & 1, (dirty & 74899) != 74898)) {
            // (dirty >> 15) & 14 moves the modifier's 131072/65536 bits down to 4/2, the slot
            // surface reads.
            Alignment.surface(enabled, 1, Helpers.rememberCoroutineState(-641026199, new TooltipContent(session, viewModel, style, pendingIntent, callbacks), composer), composer, ((dirty >> 15) & 14) | 3072, 2);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdater endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new LayoutComposable(viewModel, session, pendingIntent, callbacks, style, enabled, changed);
        }
    }

    public static final boolean isExpandedAt(Session session, long size) {
        // Delegates directly to isExpanded, so ChartCard and outside callers apply the same size
        // rule.
        return isExpanded(session, size);
    }

    public static final MinorColor resolveColor(ViewModel viewModel, long densityScale, boolean minimal) {
        MinorColor fallbackColor = viewModel.fallbackColor;
        // With minimal set, fallbackColor is returned without converting densityScale at all.
        if (minimal) {
            return fallbackColor;
        }
        // The unit ordinal picks the colour: 5 gives secondaryColor, 6 gives fallbackColor and any
        // other value gives primaryColor.
        int ordinal = DateUtil.toUnit(EmptyStateHolder.Companion, densityScale).getUnit().ordinal();
        if (ordinal != 5) {
            if (ordinal != 6) {
                return viewModel.primaryColor;
            }
            return fallbackColor;
        }
        return viewModel.secondaryColor;
    }

    public static final boolean isExpanded(Session session, long size) {
        // Example: a 320 x 200 dp widget with expandable set is expanded. At 320 x 180 it is not,
        // because 180 < 190.
        return session.expandable && Dp.compare(PackedSize.width(size), 300f) >= 0 && Dp.compare(PackedSize.height(size), MinContentHeight) >= 0;
    }
}
