/*
 * A grab bag of independent static helpers; none of them shares state with another. The geometry
 * helpers work on 16-element column-ordered float matrices and on points packed into a long as two
 * raw float bit patterns. intersectPolygons clips one ring against another using isCcw,
 * lineIntersection, isCollinear and addDistinctPoint, and pushHeap and popMax keep one max-heap
 * layout between them. The parse*Attribute readers consume a size-and-type atom header from a
 * ByteParser, and parseUint8Attribute builds on parseIntegerAttribute. The composable functions
 * open a restart group on the UiComposer, read locals through consume, keep objects with
 * rememberedValue and updateRememberedValue, and register a block so the composer can run them
 * again.
 */
package unnamed;

import android.app.Activity;
import android.app.Notification;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.PrecomputedText;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.navigation.fragment.NavHostFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import jp.co.weltalin.android.ads.YJIIconInlineView;

// Assorted static helpers for layout, geometry, media metadata, files and UI.
public abstract class ComposeUtilsKt {

    /**
     * Takes the sign of the cross product of (p1 - p3) and (p2 - p3) and returns true only when it
     * is strictly positive, so collinear points give false. Example: p1 (0,0), p2 (1,0), p3 (0,1)
     * gives 0 on the left and -1 on the right, so the result is true.
     */
    public static boolean isCcw(Vertex p1, Vertex p2, Vertex p3) {
        return ((p2.y - p3.y) * (p1.x - p3.x)) > ((p1.y - p3.y) * (p2.x - p3.x));
    }

    /**
     * Writes the identity into the first 16 slots and leaves any later slots alone. An array
     * shorter than 16 is left unchanged instead of failing.
     */
    public static final void setIdentity(float[] values) {
        if (values.length < 16) return;
        values[0] = 1f; values[1] = 0f; values[2] = 0f; values[3] = 0f;
        values[4] = 0f; values[5] = 1f; values[6] = 0f; values[7] = 0f;
        values[8] = 0f; values[9] = 0f; values[10] = 1f; values[11] = 0f;
        values[12] = 0f; values[13] = 0f; values[14] = 0f; values[15] = 1f;
    }

    /**
     * Applies the matrix to a 2D point taken as (x, y, 0, 1). The x bits sit in the high 32 bits
     * of point and the y bits in the low 32 bits. Indices 0, 1 and 3 are read as the first column,
     * 4, 5 and 7 as the second and 12, 13 and 15 as the translation column, then x and y are
     * divided by w. Example: with the identity plus m12 = 5 and m13 = 3, the point (1, 2) maps to
     * (6, 5) and w is 1.
     */
    public static final long mapPoint(float[] values, long point) {
        if (values.length < 16) return point;
        float m0 = values[0], m1 = values[1], m3 = values[3];
        float m4 = values[4], m5 = values[5], m7 = values[7];
        float m12 = values[12], m13 = values[13], m15 = values[15];

        float px = Float.intBitsToFloat((int) (point >> 32));
        float py = Float.intBitsToFloat((int) (point & 0xffffffffL));

        float w = 1.0F / (m7 * py + m3 * px + m15);
        // A non-finite divisor maps the point to the origin.
        if ((Float.floatToRawIntBits(w) & 0x7fffffff) >= 2139095040) {
            w = 0.0F;
        }

        float y = (m5 * py + m1 * px + m13) * w;

        // The result is packed in the same layout as the input. The low half is masked so that
        // sign extension of the y bits cannot overwrite the x bits in the high half.
        return (long) Float.floatToRawIntBits((m4 * py + m0 * px + m12) * w) << 32
                | Float.floatToRawIntBits(y) & 0xffffffffL;
    }

    /**
     * Maps the four corners (left,top), (left,bottom), (right,top) and (right,bottom) with the
     * same projective rule as mapPoint. It then overwrites rect with the axis-aligned box around
     * them, so a rotation makes the box larger. The partial products for each edge coordinate are
     * computed once and shared by the two corners that use them.
     */
    public static final void mapRect(float[] values, Bounds rect) {
        if (values.length < 16) return;

        float m0 = values[0]; float m1 = values[1]; float m3 = values[3];
        float m4 = values[4]; float m5 = values[5]; float m7 = values[7];
        float m12 = values[12]; float m13 = values[13]; float m15 = values[15];

        float left = rect.left;
        float top = rect.top;
        float right = rect.right;
        float bottom = rect.bottom;

        // Transform corners
        float m3Left = m3 * left;
        float m7Top = m7 * top;
        float w1 = 1.0F / (m3Left + m7Top + m15);
        int w1Bits = Float.floatToRawIntBits(w1);
        // w4 starts at zero and takes the reciprocal only when that value is finite. This is the
        // same non-finite rule as the other three corners, written the other way round.
        float w4 = 0.0F;
        if ((w1Bits & 0x7fffffff) >= 2139095040) {
            w1 = 0.0F;
        }
        float m0Left = m0 * left;
        float m4Top = m4 * top;
        float x1 = (m0Left + m4Top + m12) * w1;
        float m1Left = left * m1;
        float m5Top = top * m5;
        float y1 = (m1Left + m5Top + m13) * w1;

        float m7Bottom = m7 * bottom;
        float w2 = 1.0F / (m3Left + m7Bottom + m15);
        if ((Float.floatToRawIntBits(w2) & 0x7fffffff) >= 2139095040) {
            w2 = 0.0F;
        }
        float m4Bottom = m4 * bottom;
        float x2 = (m0Left + m4Bottom + m12) * w2;
        float m5Bottom = m5 * bottom;
        float y2 = (m1Left + m5Bottom + m13) * w2;

        float m3Right = m3 * right;
        float w3 = 1.0F / (m7Top + m3Right + m15);
        if ((Float.floatToRawIntBits(w3) & 0x7fffffff) >= 2139095040) {
            w3 = 0.0F;
        }
        float m0Right = m0 * right;
        float x3 = (m0Right + m4Top + m12) * w3;
        float m1Right = right * m1;
        float y3 = (m5Top + m1Right + m13) * w3;

        float w4Raw = 1.0F / (m3Right + m7Bottom + m15);
        if ((Float.floatToRawIntBits(w4Raw) & 0x7fffffff) < 2139095040) {
            w4 = w4Raw;
        }
        float x4 = (m0Right + m4Bottom + m12) * w4;
        float y4 = (m1Right + m5Bottom + m13) * w4;

        // Taking min and max over the corners keeps left <= right and top <= bottom even under a
        // mirroring matrix. Example: with m0 = -1 and no translation, x in [1, 3] maps to corners
        // -1 and -3, giving left -3 and right -1.
        rect.left = Math.min(x1, Math.min(x2, Math.min(x3, x4)));
        rect.top = Math.min(y1, Math.min(y2, Math.min(y3, y4)));
        rect.right = Math.max(x1, Math.max(x2, Math.max(x3, x4)));
        rect.bottom = Math.max(y1, Math.max(y2, Math.max(y3, y4)));
    }

    /**
     * Post-multiplies the matrix by a translation of (x, y, 0). It rebuilds only the fourth column
     * as column0*x + column1*y + column2*0 + column3, and the zero-weighted terms stand for the z
     * of zero. Example: on the identity with x = 2 and y = 3, indices 12 and 13 become 2 and 3 and
     * index 15 stays 1. Arrays shorter than 16 are left unchanged.
     */
    public static void translateMatrix(float[] values, float x, float y) {
        if (values.length < 16) return;

        float tx = values[8] * 0.0F + (values[4] * y + values[0] * x) + values[12];
        float ty = values[9] * 0.0F + (values[5] * y + values[1] * x) + values[13];
        float tz = values[10] * 0.0F + (values[6] * y + values[2] * x) + values[14];
        float tw = values[11] * 0.0F + (values[7] * y + values[3] * x) + values[15];

        values[12] = tx;
        values[13] = ty;
        values[14] = tz;
        values[15] = tw;
    }

    /**
     * Wraps the initial value in a new StateHolderImpl that uses the default equality policy.
     */
    public static StateHolderImpl createState(Object value) {
        EqualityPolicy policy = EqualityPolicy.DEFAULT_INSTANCE;
        return new StateHolderImpl(value, policy);
    }

    /**
     * Rounds up and then converts through Math.round, so 2.1 gives 3 and -2.7 gives -2. Following
     * Java's float rounding, NaN becomes 0 and values beyond the int range clamp to
     * Integer.MIN_VALUE or Integer.MAX_VALUE.
     */
    public static final int ceilToInt(float value) {
        return Math.round((float) Math.ceil(value));
    }

    /**
     * Measures the children in [startIndex, endIndex) in two passes. Unweighted children are
     * measured first against the width still left and take a gap after each. Weighted children
     * then share the remaining width in proportion to their weights. placeables is both input and
     * output: a slot that is already filled is reused, and every slot is filled on return. Sizes
     * go to measureHelper.arrange for positions, and createResult builds the returned value.
     */
    public static final RowMeasureResult measureWeighted(
            MeasureHelper measureHelper,
            int startPadding,
            int endPadding,
            int totalWidth,
            int height,
            int availableWidthLimit,
            MeasuringScope scope,
            List measurables,
            MeasuredSize[] placeables,
            int startIndex,
            int endIndex,
            int[] horizontalSpacings,
            int startSpacing) {

        // availableWidthLimit acts as the gap placed between children. It is widened to long so
        // the gap total for the weighted children is computed without int overflow.
        long horizontalSpacing = availableWidthLimit;
        // maxWidth holds the number of children in the range and sizes the per-child size and
        // position arrays.
        int maxWidth = endIndex - startIndex;
        int[] horizontalChildSizes = new int[maxWidth];
        int maxHeight = 0;
        int placeableCount = 0;
        int usedWidth = 0;
        int lastSpacing = 0;
        float weightSum = 0.0F;

        // First pass: measure non-weighted children and calculate weight sum
        for (int i = startIndex; i < endIndex; i++) {
            MeasurableChild child = (MeasurableChild) measurables.get(i);
            float weight = SharedUiUtils.getFloatOrZero(SharedUiUtils.getLayoutValue(child));
            if (weight > 0.0F) {
                weightSum += weight;
                placeableCount++;
            } else {
                // The width still free before this child. It can be negative once earlier children
                // have overrun the row.
                int maxWidthWithoutSpacing = totalWidth - usedWidth;
                MeasuredSize placeable = placeables[i];
                // A non-null slot means the child was measured earlier, and that measurement is
                // used again instead of measuring it a second time.
                if (placeable == null) {
                    int maxWidthWithoutSpacing2;
                    // Integer.MAX_VALUE marks an unbounded row and is passed through as is. A
                    // bounded row passes the free width with negatives raised to zero.
                    if (totalWidth == Integer.MAX_VALUE) {
                        maxWidthWithoutSpacing2 = Integer.MAX_VALUE;
                    } else {
                        maxWidthWithoutSpacing2 = maxWidthWithoutSpacing < 0 ? 0 : maxWidthWithoutSpacing;
                    }
                    placeable = child.measure(measureHelper.createConstraints(0, maxWidthWithoutSpacing2, height, false));
                }
                int placeableMainAxisSize = measureHelper.mainAxisSize(placeable);
                int placeableCrossAxisSize = measureHelper.crossAxisSize(placeable);
                horizontalChildSizes[i - startIndex] = placeableMainAxisSize;
                int remaining = maxWidthWithoutSpacing - placeableMainAxisSize;
                if (remaining < 0) {
                    remaining = 0;
                }
                // The gap after a child is the smaller of the spacing and the width left after it,
                // so the gaps never claim room the row does not have. Example: total 100, child
                // 90, spacing 20 leaves 10, so the gap is 10 and usedWidth becomes 100.
                lastSpacing = Math.min(availableWidthLimit, remaining);
                usedWidth += placeableMainAxisSize + lastSpacing;
                maxHeight = Math.max(maxHeight, placeableCrossAxisSize);
                placeables[i] = placeable;
            }
        }

        int updatedAvailableWidth;

        if (placeableCount == 0) {
            // No weighted children: the trailing spacing is not needed
            usedWidth -= lastSpacing;
            updatedAvailableWidth = 0;
        } else {
            // Gaps are counted only between weighted children, so n weighted children need n - 1
            // gaps.
            long totalHorizontalSpacing = (placeableCount - 1) * horizontalSpacing;

            // An unbounded width falls back to the minimum size
            long remainingWidth = (totalWidth != Integer.MAX_VALUE ? totalWidth : startPadding) - usedWidth
                    - totalHorizontalSpacing;
            // Clamped so an overfull row gives weighted children zero width rather than a negative
            // share.
            if (remainingWidth < 0L) {
                remainingWidth = 0L;
            }

            // The width for one unit of weight. Example: 10 pixels left and three children of
            // weight 1 each give about 3.33 per unit.
            float totalChildSize = remainingWidth / weightSum;

            // Leftover after rounding is spread one pixel at a time below
            for (int i = startIndex; i < endIndex; i++) {
                // Subtracts every child's rounded share, and unweighted children contribute zero.
                // What remains is the rounding leftover, which may be negative. In the example,
                // three shares of 3 leave 1.
                remainingWidth -= (long) Math.round(SharedUiUtils.getFloatOrZero(
                        SharedUiUtils.getLayoutValue((MeasurableChild) measurables.get(i))) * totalChildSize);
            }

            // Second pass: measure weighted children
            int weightedWidth = 0;
            for (int i = startIndex; i < endIndex; i++) {
                // After the first pass, only weighted children still have null slots, so only they
                // are measured here.
                if (placeables[i] == null) {
                    MeasurableChild parentData = (MeasurableChild) measurables.get(i);
                    LayoutWeight rowChildWithWeight = SharedUiUtils.getLayoutValue(parentData);
                    float weight = SharedUiUtils.getFloatOrZero(rowChildWithWeight);

                    if (!(weight > 0.0F)) {
                        ErrorHelper.fail("All weights <= 0 should have placeables");
                    }

                    // Each weighted child takes one pixel of the leftover, or gives one back if it
                    // is negative, until the leftover reaches zero. In the example, the first
                    // child gets 4 and the other two get 3.
                    int remainderUnit = Long.signum(remainingWidth);
                    int targetWeightedWidth = Math.round(weight * totalChildSize) + remainderUnit;
                    remainingWidth -= (long) remainderUnit;
                    int childWidth = Math.max(0, targetWeightedWidth);

                    // When fill is true, or the child has no weight data, the minimum equals
                    // childWidth and forces an exact width. Otherwise the minimum is zero and the
                    // child may be narrower. An unbounded childWidth never becomes a fixed
                    // minimum.
                    MeasuredSize placeable = parentData.measure(measureHelper.createConstraints(
                            (rowChildWithWeight != null ? rowChildWithWeight.fill : true)
                                    && childWidth != Integer.MAX_VALUE ? childWidth : 0,
                            childWidth, height, true));
                    int placeableMainAxisSize = measureHelper.mainAxisSize(placeable);
                    int placeableCrossAxisSize = measureHelper.crossAxisSize(placeable);
                    horizontalChildSizes[i - startIndex] = placeableMainAxisSize;
                    weightedWidth += placeableMainAxisSize;
                    maxHeight = Math.max(maxHeight, placeableCrossAxisSize);
                    placeables[i] = placeable;
                }
            }

            // The weighted children's sizes plus their gaps, clamped to [0, totalWidth -
            // usedWidth] so the row cannot claim more than its bound.
            updatedAvailableWidth = (int) (weightedWidth + totalHorizontalSpacing);
            int maxPossibleWidth = totalWidth - usedWidth;

            if (updatedAvailableWidth < 0) updatedAvailableWidth = 0;
            if (updatedAvailableWidth > maxPossibleWidth) updatedAvailableWidth = maxPossibleWidth;
        }

        int computedTotalWidth = updatedAvailableWidth + usedWidth;

        // startPadding is the lower bound for the main-axis size, as well as the fallback width
        // for an unbounded row above. endPadding, raised to at least zero, is the lower bound for
        // the cross axis.
        int mainAxisLayoutSize = Math.max(computedTotalWidth < 0 ? 0 : computedTotalWidth, startPadding);
        int crossAxisLayoutSize = Math.max(maxHeight, Math.max(endPadding, 0));
        int[] childPositions = new int[maxWidth];
        // arrange fills childPositions from the measured sizes within the final main-axis size.
        measureHelper.arrange(mainAxisLayoutSize, horizontalChildSizes, childPositions, scope);

        return measureHelper.createResult(placeables, scope, childPositions, mainAxisLayoutSize, crossAxisLayoutSize,
                horizontalSpacings, startSpacing, startIndex, endIndex);
    }

    public static Bundle getNotificationExtras(Notification notification) {
        return notification.extras;
    }

    /**
     * A null current route counts as a different destination, so the method returns true when
     * nothing is on the stack.
     */
    public static final boolean isNotCurrentDestination(NavControllerHolder navController, int destinationId) {
        Route currentEntry = navController.state.currentRoute();
        return currentEntry == null || currentEntry.destination.id != destinationId;
    }

    /**
     * The fragment in the container is cast to NavHostFragment, and a different fragment type
     * makes the cast throw ClassCastException. The holder comes from calling c0 on that fragment.
     */
    public static final NavControllerHolder findNavController(BaseComponentActivity activity, int containerId) {
        AppFragment fragment = activity.getSupportFragmentManager().findFragmentById(containerId);
        return ((NavHostFragment) fragment).c0();
    }

    /**
     * Builds a CacheKey4 from the model, the equality delegate provided by the composition and an
     * image requester for the current Context. It then calls asyncImage with the default
     * transform, no state listener and left alignment.
     */
    public static final void renderImageContent(Object model, String contentDescription, Modifier2 modifier,
            UiComposer composer, int changed) {
        AlignmentValue alignment = Alignments.LEFT_ALIGNMENT;
        ImageRequester imageRequester = ImageLoaders.forContext((Context) composer.consume(LocalProviders.CONTEXT));
        // Rearranges the caller's change bits before they are masked and shifted again into the
        // flags passed to asyncImage.
        int flags = changed << 3 & 0x1c00 | changed & 0x7e;
        Composables.asyncImage(
                new CacheKey4(model, (ModelEqualityDelegate) composer.consume(DefaultsHolder2.DEFAULT_VALUE),
                        imageRequester),
                contentDescription, modifier, ImageTransforms.DEFAULT_TRANSFORM, null, alignment,
                ContentDefaults.NONE, composer, flags & 0x70 | flags >> 3 & 0x380, 0);
    }

    /**
     * Same path as renderImageContent, with two optional painters and a state callback. Bits in
     * defaults say which of these the caller left out.
     */
    public static final void renderImageContentWithOptions(
            Object model,
            String contentDescription,
            Modifier2 modifier,
            ImagePainter placeholder,
            ImagePainter error,
            Callback1 onState,
            UiComposer composer,
            int changed,
            int changed1,
            int defaults) {

        // The error painter defaults to the placeholder
        ImagePainter errorPainter = placeholder;
        // When bit 0x20 of defaults is set, the error argument is ignored and the placeholder
        // painter is used for errors too.
        if ((defaults & 0x20) == 0) {
            errorPainter = error;
        }

        StateCallback noStateCallback = null;
        Callback1 stateCallback;
        // When bit 0x100 of defaults is set, onState is dropped and no state listener reaches
        // asyncImage.
        if ((defaults & 0x100) != 0) {
            stateCallback = null;
        } else {
            stateCallback = onState;
        }

        AlignmentValue alignment = Alignments.LEFT_ALIGNMENT;
        ImageRequester imageRequester = ImageLoaders.forContext((Context) composer.consume(LocalProviders.CONTEXT));
        int shifted = changed << 3;
        int flags = changed & 0x7e | shifted & 0x1c00 | 0x8000 | 0xe000 & shifted | 0x40000 | shifted & 0x70000
                | 0x200000 | shifted & 0x380000 | 0x1c00000 & shifted | 0xe000000 & shifted | shifted & 0x70000000;
        int extraFlags = changed >> 27 & 0xe | changed1 << 3 & 0x70;
        int shiftedFlags = flags >> 3;
        CacheKey4 cacheKey4 = new CacheKey4(model,
                (ModelEqualityDelegate) composer.consume(DefaultsHolder2.DEFAULT_VALUE), imageRequester);
        int mode = ImageDefaults.MODE;
        // With neither painter present the default transform is used. Otherwise a PainterTransform
        // carries both painters, error first.
        Callback1 transform = placeholder == null && errorPainter == null
                ? ImageTransforms.DEFAULT_TRANSFORM
                : new PainterTransform(errorPainter, placeholder, (byte) 17);
        StateCallback stateListener = stateCallback != null ? new StateCallback(stateCallback, (byte) 1)
                : noStateCallback;
        int extraShifted = extraFlags << 15;
        int imageFlags = flags & 0x70 | shiftedFlags & 0x380 | extraShifted & 0x70000 | extraShifted & 0x380000;

        Composables.asyncImage(cacheKey4, contentDescription, modifier, transform, stateListener, alignment,
                ContentDefaults.NONE, composer, imageFlags, 0);
    }

    /**
     * Shows the banner message text, then a full-weight box holding a clickable padded row with a
     * tinted icon and a second text. Tapping the row runs a ShowDialogHandler built from the
     * Context and bannerText. Resource ids are passed straight to the resource lookups.
     */
    public static final void showInfoBanner(String bannerText, UiComposer composer, int changed) {
        composer.startRestartGroup(883240478);

        // Combines the caller's bits with this call's own check on bannerText: 4 if it changed, 2
        // if not.
        int dirty = changed | (composer.changed(bannerText) ? 4 : 2);

        // The body runs unless nothing changed and the composer allows skipping. A skipped body
        // jumps to the end of its group.
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            Context context = (Context) composer.consume(LocalProviders.CONTEXT);

            String bannerMessage = StringResources.stringResource(2131886680, composer);
            LocalKey themeKey = LocalAppTheme.KEY;
            TextStyleSpec bodyStyle = ((AppTheme) composer.consume(themeKey)).bodyStyle;
            ModifierCompanion modifier = ModifierCompanion.INSTANCE;
            TextComposables.Text(
                bannerMessage,
                PaddingModifiers.paddingEach(FlexModifiers.weight(modifier, 1.0F),
                    16.0F, 16.0F, 16.0F, 8.0F),
                0L, 0L, 0L, null, 0L, 0, false, 0, 0,
                bodyStyle,
                false, composer, 48, 0, 458748
            );

            // Tap hint box
            Modifier2 fillMaxWidthModifier = FlexModifiers.weight(modifier, 1.0F);
            LayoutPolicy columnMeasurePolicy = BoxLayouts.measurePolicy(Alignments.LEFT_ALIGNMENT, false);
            int compoundKeyHash = Long.hashCode(composer.compoundKeyHash);
            LocalValueMap currentCompositionContext = composer.currentCompositionContext();
            Modifier2 materializedModifier = ComposeHelpers.materializeModifier(composer, fillMaxWidthModifier);

            // startReusableNode is followed by a new node when the composer is inserting, or by
            // reuse of the existing node when recomposing. The setters below update the node only
            // when a value differs.
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            NodeFactory nodeFactory = UiNode.CONSTRUCTOR;
            if (inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }

            NodeKey setMeasurePolicy = NodeSetters.SET_MEASURE_POLICY;
            ComposeStateHelper.updateIfChanged(setMeasurePolicy, composer, columnMeasurePolicy);
            NodeKey setCompositionContext = NodeSetters.SET_COMPOSITION_CONTEXT;
            ComposeStateHelper.updateIfChanged(setCompositionContext, composer, currentCompositionContext);
            Integer hashKey = compoundKeyHash;
            NodeKey setCompoundHash = NodeSetters.SET_COMPOUND_HASH;
            ComposeStateHelper.updateIfChanged(setCompoundHash, composer, hashKey);
            ComposeStateHelper.provideAmbient(composer);
            NodeKey setModifier = NodeSetters.SET_MODIFIER;
            ComposeStateHelper.updateIfChanged(setModifier, composer, materializedModifier);

            // (dirty & 14) == 4 means bannerText changed, so the tap handler is rebuilt when
            // either the Context instance or the text changes, or when nothing has been stored
            // yet.
            boolean invalid = composer.changedInstance(context) | (dirty & 14) == 4;
            Object it = composer.rememberedValue();
            if (invalid || it == EmptyMarker.EMPTY) {
                it = new ShowDialogHandler(context, bannerText, (byte) 4);
                composer.updateRememberedValue(it);
            }

            Modifier2 paddingModifier = PaddingModifiers.paddingAll(
                ModifierSize.clickable(
                    modifier,
                    false,
                    (Callback0) it,
                    15
                ),
                16.0F
            );

            VerticalAlignment verticalAlignment = Alignments.TOP_ALIGNMENT;
            RowPolicy rowMeasurePolicy = RowLayouts.rowMeasurePolicy(
                Composables.START_ARRANGEMENT,
                verticalAlignment,
                composer,
                48
            );

            int compoundKeyHash2 = Long.hashCode(composer.compoundKeyHash);
            LocalValueMap currentCompositionContext2 = composer.currentCompositionContext();
            Modifier2 rowMaterializedModifier = ComposeHelpers.materializeModifier(composer, paddingModifier);

            // Opens the row node inside the box node, using the same create-or-reuse rule as the
            // box.
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }

            ComposeStateHelper.updateIfChanged(setMeasurePolicy, composer, rowMeasurePolicy);
            ComposeStateHelper.updateIfChanged(setCompositionContext, composer, currentCompositionContext2);
            SharedHelpers.setCompoundHash(compoundKeyHash2, composer, setCompoundHash, composer);
            ComposeStateHelper.updateIfChanged(setModifier, composer, rowMaterializedModifier);

            // Tap icon
            ImagePainter icon = UiUtils.painterResource(2131231277, composer, 0);
            long accent = ((ThemeColors2) composer.consume(ThemeColors.defaultTheme)).accent;
            ImageComposables.Image(
                icon,
                null, null, null, null, 0.0F,
                new TintFilter(5, accent),
                composer, 56, 60
            );

            String tapText = StringResources.stringResource(2131886686, composer);
            TextStyleSpec titleStyle = ((AppTheme) composer.consume(themeKey)).titleStyle;

            TextComposables.Text(
                tapText,
                PaddingModifiers.paddingFrom(modifier, 8.0F, 0.0F, 0.0F, 0.0F, 14),
                0L, 0L, 0L, null, 0L, 0, false, 0, 0,
                titleStyle,
                false, composer, 48, 0, 458748
            );

            // The first endGroup closes the row node and the second closes the box node, matching
            // the two startReusableNode calls in reverse order.
            composer.endGroup(true);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }

        // A null updater means the scope needs no restart. Otherwise the registered block reruns
        // this function with the same text and change bits.
        ScopeUpdater endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new Function2Type((byte) 4, changed, bannerText);
        }
    }

    /**
     * Shows an alert dialog with a title, a confirm button and a dismiss button. onDismiss serves
     * both as the dismiss button's action and as the dialog's own dismiss request. Colours switch
     * between dark and light tokens, and the dialog options depend on window width, font scale and
     * display density.
     */
    public static final void showConfirmDialog(String title, Callback0 onConfirm, Callback0 onDismiss,
            String confirmText, String dismissText, boolean isDarkTheme, UiComposer composer, int changed) {
        composer.startRestartGroup(-438544046);

        // Each argument adds one of two bits, depending on whether the composer reports it as
        // changed. The isDarkTheme slot is always marked with 0x80000.
        int dirty = changed | (composer.changed(title) ? 32 : 16) | (composer.changedInstance(onConfirm) ? 256 : 128)
                | (composer.changedInstance(onDismiss) ? 2048 : 1024)
                | (composer.changed(confirmText) ? 16384 : 8192)
                | (composer.changed(dismissText) ? 131072 : 65536) | 0x80000;

        // Skips the body only when the masked bits match the fixed pattern and the composer is
        // skipping.
        if ((0x92493 & dirty) == 599186 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startDefaults();
            int dirtyWithDefaults;
            // When bit 1 of changed is set and defaults are still valid, the passed isDarkTheme is
            // kept. Otherwise it is replaced by the system dark-theme setting. Both paths clear
            // the same bits in dirty.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                dirtyWithDefaults = dirty & ~0x380000;
            } else {
                isDarkTheme = ThemeDetection.isSystemInDarkTheme(composer);
                dirtyWithDefaults = dirty & ~0x380000;
            }
            composer.endDefaults();

            DensityScale density = (DensityScale) composer.consume(CompositionLocals.DENSITY);

            composer.startMovableGroup(-1649707349);
            DimenHolder dimenSpec = (DimenHolder) composer.consume(CompositionLocals.WINDOW);
            // Takes the low 32 bits of the packed window size as the width and converts it to dp.
            // Below 400 dp the window counts as narrow.
            int width = (int) (dimenSpec.getSize() & 0xffffffffL);
            boolean isWidthSmall = FloatCompare.compare(density.toDp(width), 400.0F) < 0;
            composer.endGroup(false);

            float fontScaleValue = density.getFontScale();
            Resources resources = (Resources) composer.consume(LocalProviders.RESOURCES);
            // The ratio of the current density to the device's stable density is above 1 when the
            // display is scaled up. Example: 480 over 420 is about 1.14, which stays below the
            // 1.15 threshold.
            float density2 = (float) resources.getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEVICE_STABLE;
            // isLandscape is true only for a narrow window with font scale of at least 1.3 or
            // density ratio of at least 1.15. It then turns off the second DialogOptions flag.
            boolean isLandscape = isWidthSmall && (fontScaleValue >= 1.3F || density2 >= 1.15F);

            DialogOptions properties = new DialogOptions(
                false,
                !isLandscape,
                3
            );

            composer.startMovableGroup(-1649685410);
            composer.endGroup(false);

            ShapeSpec dialogShape = ModifierFactory.DIALOG_SHAPE;

            // Title and content colours use the same token for each theme. Only the container
            // colour has its own pair.
            long dialogContainerColor = isDarkTheme ? ColorTokens.DARK_CONTAINER : ColorTokens.LIGHT_CONTAINER;
            long dialogContentColor = isDarkTheme ? ColorTokens.DARK_CONTENT : ColorTokens.LIGHT_CONTENT;
            long dialogTitleColor = isDarkTheme ? ColorTokens.DARK_CONTENT : ColorTokens.LIGHT_CONTENT;

            // The confirm button, dismiss button and title content are each wrapped with
            // rememberCoroutineState under a fixed key. ConfirmButton builds both buttons, and the
            // byte selects the variant.
            AlertDialogLayout.show(
                onDismiss,
                Helpers.rememberCoroutineState(-1515093094,
                    new ConfirmButton((byte) 0, onConfirm, confirmText, isDarkTheme), composer),
                null,
                Helpers.rememberCoroutineState(856623772,
                    new ConfirmButton((byte) 1, onDismiss, dismissText, isDarkTheme), composer),
                null,
                Helpers.rememberCoroutineState(-2028251873,
                    new SwitchableContent(title, (byte) 0), composer),
                dialogShape,
                dialogContainerColor,
                0L,
                dialogContentColor,
                dialogTitleColor,
                properties,
                composer,
                dirtyWithDefaults >> 9 & 0xe | 0xd80c30,
                4628
            );
        }

        ScopeUpdater endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new DialogLambda(title, onConfirm, onDismiss, confirmText, dismissText,
                    isDarkTheme, changed);
        }
    }

    public static void setSource(SourceHolder sourceHolder, ByteSource byteSource) {
        sourceHolder.source = byteSource;
    }

    /**
     * Tests whether the cross product of (p2 - p1) and (p3 - p1) lies within an absolute 1e-12 of
     * zero. The tolerance is not scaled by segment length, so large coordinates make the test
     * stricter. Example: (0,0), (1,1), (2,2) gives exactly 0.
     */
    public static boolean isCollinear(Vertex p1, Vertex p2, Vertex p3) {
        double dx1 = p2.x - p1.x;
        double dy1 = p2.y - p1.y;
        double dx2 = p3.x - p1.x;
        double dy2 = p3.y - p1.y;
        return Math.abs(dx1 * dy2 - dy1 * dx2) <= 1e-12;
    }

    /**
     * Writes each line as A*x + B*y = C and solves the pair with Cramer's rule, treating both as
     * infinite lines rather than segments. Example: (0,0)-(2,2) and (0,2)-(2,0) give det -8 and
     * the point (1, 1).
     */
    public static Vertex lineIntersection(Vertex line1Start, Vertex line1End, Vertex line2Start, Vertex line2End) {
        double line1A = line1End.y - line1Start.y;
        double line1B = line1Start.x - line1End.x;
        double line1C = line1A * line1Start.x + line1B * line1Start.y;

        double line2A = line2End.y - line2Start.y;
        double line2B = line2Start.x - line2End.x;
        double line2C = line2A * line2Start.x + line2B * line2Start.y;

        double det = line1A * line2B - line2A * line1B;
        if (Math.abs(det) <= 1e-12) {
            // Parallel lines: prefer an endpoint on the first line, else project onto it
            if (isCollinear(line1Start, line1End, line2Start)) return line2Start;
            if (isCollinear(line1Start, line1End, line2End)) return line2End;

            double dx = line1End.x - line1Start.x;
            double dy = line1End.y - line1Start.y;
            // t is the parameter of line2End's projection onto the first line, measured from
            // line1Start in units of that line's length.
            double t = ((line2End.x - line1Start.x) * dx + (line2End.y - line1Start.y) * dy) / (dx * dx + dy * dy);
            return new Vertex(line1Start.x + t * dx, line1Start.y + t * dy);
        }

        double x = (line2B * line1C - line1B * line2C) / det;
        double y = (line1A * line2C - line2A * line1C) / det;
        return new Vertex(x, y);
    }

    /**
     * Appends the point unless it lies within 1e-12 of the last point on both axes. Only the last
     * point is compared, so a repeat further back is still added.
     */
    public static void addDistinctPoint(ArrayList result, Vertex point) {
        if (result.isEmpty()) {
            result.add(point);
            return;
        }
        Vertex last = (Vertex) CollectionUtils2.last(result);
        if (Math.abs(last.x - point.x) > 1e-12 || Math.abs(last.y - point.y) > 1e-12) {
            result.add(point);
        }
    }

    // Clips the first polygon by the second one, edge by edge.
    public static LineStringBuilder intersectPolygons(LineStringBuilder poly1, LineStringBuilder poly2) {
        // Follows the Sutherland–Hodgman scheme: the subject ring is clipped against each edge of
        // the clip ring in turn, and the output of one pass is the input of the next.
        List points2 = poly2.points;
        List points1 = poly1.points;

        // A ring of two points or fewer gives an empty result on either side.
        if (points1.size() > 2) {
            // Drops the leading point, which on a closed ring repeats the last one, so each vertex
            // appears once in the working list.
            List subjectPoints = CollectionUtils2.drop(points1, 1);
            if (points2.size() > 2) {
                List clipPoints = CollectionUtils2.drop(points2, 1);
                ArrayList result = new ArrayList<>(subjectPoints);

                int poly2Size = clipPoints.size();
                for (int i = 0; i < poly2Size; i++) {
                    int size = result.size();
                    ArrayList previousPoints = new ArrayList<>(result);
                    result = new ArrayList<>();

                    // The edge runs from the previous clip vertex to the current one, and the
                    // index wraps so edge 0 starts at the last vertex.
                    Vertex edgeStart = (Vertex) clipPoints.get((i + poly2Size - 1) % poly2Size);
                    Vertex edgeEnd = (Vertex) clipPoints.get(i);

                    for (int j = 0; j < size; j++) {
                        Vertex point1 = (Vertex) previousPoints.get((j + size - 1) % size);
                        Vertex point2 = (Vertex) previousPoints.get(j);

                        // A point is kept only when it lies strictly to the left of the clip edge.
                        // An edge that crosses from outside to inside adds the crossing and then
                        // the end point. One that crosses from inside to outside adds only the
                        // crossing. Edges that stay outside add nothing.
                        if (isCcw(edgeStart, edgeEnd, point2)) {
                            if (!isCcw(edgeStart, edgeEnd, point1)) {
                                addDistinctPoint(result, lineIntersection(edgeStart, edgeEnd, point1, point2));
                            }
                            addDistinctPoint(result, point2);
                        } else if (isCcw(edgeStart, edgeEnd, point1)) {
                            addDistinctPoint(result, lineIntersection(edgeStart, edgeEnd, point1, point2));
                        }
                    }
                }

                // A single surviving point cannot form a line string. An empty result falls
                // through and gives an empty builder.
                if (result.size() == 1) {
                    throw new GeometryException("LineString must have at least 2 points.");
                }

                if (!result.isEmpty()) {
                    Iterator iterator = result.iterator();
                    while (iterator.hasNext()) {
                        if (((Vertex) iterator.next()).isEmpty()) {
                            throw new GeometryException("LineString cannot contain empty point.");
                        }
                    }
                }

                // Normalizes the ring. A repeated closing point is dropped, the ring is rotated to
                // a canonical start, and the closing point is restored afterwards.
                if (!result.isEmpty()) {
                    List listToProcess;
                    if (result.size() > 1 && Equality.areEqual(CollectionUtils2.first(result),
                            CollectionUtils2.last(result))) {
                        listToProcess = CollectionUtils2.drop(result, 1);
                    } else {
                        listToProcess = result;
                    }

                    // Rotate the ring so it starts at its smallest point
                    IndexRange indices = CollectionUtils.indices(listToProcess);
                    // Orders indices by two keys looked up in listToProcess through the two
                    // OrderedLookup selectors, with the second key breaking ties.
                    ChainedComparator comparator = Comparators.compareBy(
                            new OrderedLookup(listToProcess, (byte) 0),
                            new OrderedLookup(listToProcess, (byte) 1)
                    );

                    Iterator iterator = indices.iterator();
                    IndexRangeIterator rangeIterator = (IndexRangeIterator) iterator;
                    Object minElement;
                    // A linear scan for the minimum index. Only a strictly smaller candidate
                    // replaces the current one, so among ties the earliest index wins.
                    if (!rangeIterator.hasNext) {
                        minElement = null;
                    } else {
                        IntIteratorBase intIterator = (IntIteratorBase) iterator;
                        minElement = intIterator.next();
                        while (rangeIterator.hasNext) {
                            Object candidate = intIterator.next();
                            if (comparator.compare(minElement, candidate) > 0) {
                                minElement = candidate;
                            }
                        }
                    }

                    Integer minIndex = (Integer) minElement;
                    int startIndex = minIndex != null ? minIndex.intValue() : 0;
                    IndexRange processIndices = CoreUtils.untilRange(0, listToProcess.size());
                    int capacity = CollectionUtils.collectionSizeOrDefault(processIndices, 10);

                    ArrayList reorderedPoints = new ArrayList<>(capacity);
                    Iterator iter2 = processIndices.iterator();

                    // Rotates the ring to begin at startIndex. Example: with size 4 and start 2,
                    // indices 2, 3, 0 and 1 are read.
                    while (((IndexRangeIterator) iter2).hasNext) {
                        reorderedPoints.add((Vertex) listToProcess.get(
                                (((IntIteratorBase) iter2).nextInt() + startIndex) % listToProcess.size()));
                    }

                    if (result.size() > 1 && Equality.areEqual(CollectionUtils2.first(result),
                            CollectionUtils2.last(result))) {
                        result = CollectionUtils2.plusFirst(reorderedPoints, CollectionUtils2.first(reorderedPoints));
                    } else {
                        result = reorderedPoints;
                    }
                }

                LineStringBuilder finalResult = new LineStringBuilder(result);
                List currentPoints = finalResult.points;

                // Makes sure the returned ring is closed, adding its first point through plusFirst
                // when isClosed reports false.
                if (!currentPoints.isEmpty() && !finalResult.isClosed()) {
                    ArrayList newPoints = CollectionUtils2.plusFirst(currentPoints, CollectionUtils2.first(currentPoints));
                    finalResult = new LineStringBuilder(newPoints);
                }

                return finalResult;
            }
            return new LineStringBuilder();
        }
        return new LineStringBuilder();
    }

    /**
     * Returns a new array on each call, so callers may change it freely.
     */
    public static float[] identityMatrix() {
        return new float[]{
            1.0f, 0.0f, 0.0f, 0.0f,
            0.0f, 1.0f, 0.0f, 0.0f,
            0.0f, 0.0f, 1.0f, 0.0f,
            0.0f, 0.0f, 0.0f, 1.0f
        };
    }

    /**
     * The holder is created on the first composition and stored. Every later call writes the new
     * value into that same holder, so readers keep one instance.
     */
    public static final StateHolder rememberState(Object state, UiComposer composer) {
        Object remembered = composer.rememberedValue();
        if (remembered == EmptyMarker.EMPTY) {
            remembered = createState(state);
            composer.updateRememberedValue(remembered);
        }
        StateHolder holder = (StateHolder) remembered;
        holder.setValue(state);
        return holder;
    }

    /**
     * Copies each entry's stream, gzip-compressed, to outputDir/name. Entries with no stream are
     * skipped. Any IOException, including the out-of-directory check below, skips only that entry.
     * The stream is closed whether or not the copy worked.
     */
    public static void extractEntries(File outputDir, ArrayList entries) {
        String outputPath;
        for (ArchiveEntry entry : (ArrayList<ArchiveEntry>) entries) {
            InputStream stream = null;
            try {
                stream = entry.openStream();
                if (stream != null) {
                    switch (entry.kind) {
                        case 0:
                            outputPath = entry.name;
                            break;
                        default:
                            outputPath = entry.name;
                            break;
                    }
                    File entryFile = new File(outputDir, outputPath);
                    // With a null outputDir, a File built from an empty path is used as the base
                    // for the check.
                    if (!isWithinDirectory(outputDir != null ? outputDir : new File(""), entryFile)) {
                        throw new IOException("Entry is outside of the target directory: " + outputPath);
                    }
                    writeGzipFile(stream, entryFile);
                }
            } catch (IOException ignored) {
                // Entries that cannot be copied are skipped.
            } finally {
                IoUtils.closeQuietly(stream);
            }
        }
    }

    /**
     * Canonical paths resolve ".." segments and symbolic links before the prefix test. The
     * trailing separator stops a base of /out from matching /outside/x. The directory itself does
     * not count as inside.
     */
    private static boolean isWithinDirectory(File directory, File file) throws IOException {
        String basePath = directory.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return filePath.startsWith(prefix);
    }

    /**
     * Copies in 8 KB chunks, and a read of zero or fewer bytes ends the copy. finish writes the
     * gzip trailer before the output is closed. The input stream is left open for the caller.
     */
    public static void writeGzipFile(InputStream inputStream, File outputFile) throws IOException {
        GZIPOutputStream outputStream = null;
        byte[] buffer = new byte[8192];
        try {
            outputStream = new GZIPOutputStream(new FileOutputStream(outputFile));
            while (true) {
                int bytesRead = inputStream.read(buffer);
                if (bytesRead <= 0) {
                    break;
                }
                outputStream.write(buffer, 0, bytesRead);
            }
            outputStream.finish();
        } finally {
            IoUtils.closeQuietly(outputStream);
        }
    }

    /**
     * True for the platform PrecomputedText and for this program's own PrecomputedCharSequence.
     */
    public static boolean isPrecomputed(CharSequence text) {
        return text instanceof PrecomputedText || text instanceof PrecomputedCharSequence;
    }

    // 1684108385 is the "data" atom type.
    public static PictureFrame parseCoverArt(ByteParser data) {
        int atomSize = data.readInt();
        if (data.readInt() == 1684108385) {
            int fullAtom = data.readInt();
            byte[] bytes = MediaUtil.BYTES;
            int flags = fullAtom & 0xffffff;
            String mimeType;
            if (flags == 13) {
                mimeType = "image/jpeg";
            } else if (flags == 14) {
                mimeType = "image/png";
            } else {
                mimeType = null;
            }
            if (mimeType == null) {
                SharedHelpers.logWarning(flags, "Unrecognized cover art flags: ");
                return null;
            }
            data.skipBytes(4);
            // The 16 bytes removed cover the size, type, flags word and the skipped 4 bytes.
            atomSize -= 16;
            byte[] pictureData = new byte[atomSize];
            data.readBytes(pictureData, 0, atomSize);
            return new PictureFrame(mimeType, null, 3, pictureData);
        }
        DebugLog.warn("Failed to parse cover art attribute");
        return null;
    }

    /**
     * Needs at least 22 bytes: 8 of header and 10 skipped put the index at offset 18 and the count
     * at 20. Example: index 3 with count 12 gives "3/12", and count 0 gives "3". An index of 0
     * logs a warning and returns null.
     */
    public static TextFrame parseIndexAndCountAttribute(int type, ByteParser data, String id) {
        int atomSize = data.readInt();
        if (data.readInt() == 1684108385 && atomSize >= 22) {
            data.skipBytes(10);
            int index = data.readUnsignedShort();
            if (index > 0) {
                String indexText = StringHelper.join(index, "");
                int count = data.readUnsignedShort();
                String value = count > 0 ? new StringBuilder(indexText).append("/").append(count).toString()
                        : indexText;
                return new TextFrame(id, null, ImmutableLists.of(value));
            }
        }
        DebugLog.warn("Failed to parse index/count attribute: ".concat(AtomTypes.name(type)));
        return null;
    }

    // Returns -1 when the data atom does not hold a usable integer.
    public static int parseIntegerAttribute(ByteParser data) {
        // The payload length is the atom size minus 16 header bytes. One to three bytes are read
        // as unsigned values. Four bytes are accepted only when the top bit is clear, so the value
        // fits a non-negative int. Example: a size of 18 reads an unsigned short.
        int atomSize = data.readInt();
        if (data.readInt() == 1684108385) {
            data.skipBytes(8);
            atomSize -= 16;
            if (atomSize == 1) {
                return data.readUnsignedByte();
            }
            if (atomSize == 2) {
                return data.readUnsignedShort();
            }
            if (atomSize == 3) {
                return data.readUnsignedInt24();
            }
            if (atomSize == 4 && (data.data[data.position] & 0x80) == 0) {
                return data.readUnsignedIntToInt();
            }
        }
        DebugLog.warn("Failed to parse data atom to int");
        return -1;
    }

    /**
     * asBoolean caps the value at 1, so 5 becomes 1 while 0 and the failure value -1 are
     * unchanged. asTextFrame chooses a TextFrame. Otherwise a CommentTagFrame with language "und"
     * holds the decimal text.
     */
    public static TagFrame parseUint8Attribute(int type, String id, ByteParser data, boolean asTextFrame,
            boolean asBoolean) {
        int value = parseIntegerAttribute(data);
        if (asBoolean) {
            value = Math.min(1, value);
        }
        if (value >= 0) {
            if (asTextFrame) {
                return new TextFrame(id, null, ImmutableLists.of(Integer.toString(value)));
            }
            return new CommentTagFrame("und", id, Integer.toString(value));
        }
        DebugLog.warn("Failed to parse uint8 attribute: ".concat(AtomTypes.name(type)));
        return null;
    }

    /**
     * Reads the payload, size minus 16 bytes, as a single string value.
     */
    public static TextFrame parseTextAttribute(int type, ByteParser data, String id) {
        int atomSize = data.readInt();
        if (data.readInt() == 1684108385) {
            data.skipBytes(8);
            atomSize -= 16;
            String value = data.readString(atomSize);
            return new TextFrame(id, null, ImmutableLists.of(value));
        }
        DebugLog.warn("Failed to parse text attribute: ".concat(AtomTypes.name(type)));
        return null;
    }

    // Closes groups until the index lies inside the current group or the root is reached.
    public static final void closeGroupsUntil(SlotEditor writer, NodeApplier applier, int index) {
        while (true) {
            int parent = writer.parent;
            // Stops once index lies strictly after the parent group's start and before its end, or
            // once the root has been reached with index 0.
            if (index > parent && index < writer.currentGroupEnd || parent == 0 && index == 0) {
                return;
            }
            writer.skipToGroupEnd();
            // When the group being closed is a node, the applier also moves up a level so it stays
            // in step with the writer.
            if (writer.isNode(writer.parent)) {
                applier.up();
            }
            writer.endGroup();
        }
    }

    // Hands the entries to the action in batches of at most 999.
    public static final void forEachBatch(IndexedMap map, Callback1 action) {
        // A single batch map is reused and cleared after each call, so the action must not keep
        // the map it is given. Example: 2000 entries give batches of 999, 999 and 2, and an empty
        // map never calls the action.
        SimpleIndexedMap batch = new IndexedMap(999);
        int size = map.size;
        int i = 0;
        int count = 0;
        while (i < size) {
            batch.put(map.keyAt(i), map.valueAt(i));
            i++;
            if (++count == 999) {
                action.invoke(batch);
                batch.clear();
                count = 0;
            }
        }
        if (count > 0) {
            action.invoke(batch);
        }
    }

    /**
     * Merges the mdta entries from mdtaMetadata, then every additional set in order, into
     * existingMetadata or a new empty set. The builder's metadata is set only when the merged set
     * has entries, so an empty merge leaves it unchanged.
     */
    public static void applyMetadata(int trackType, MetadataSet mdtaMetadata, FormatBuilder formatBuilder,
            MetadataSet existingMetadata, MetadataSet... additionalMetadata) {
        if (existingMetadata == null) {
            existingMetadata = new MetadataSet();
        }
        if (mdtaMetadata != null) {
            int i = 0;
            while (true) {
                MetadataEntry[] entries = mdtaMetadata.entries;
                if (i >= entries.length) {
                    break;
                }
                MetadataEntry entry = entries[i];
                if (entry instanceof MdtaEntry) {
                    MdtaEntry mdtaEntry = (MdtaEntry) entry;
                    if (mdtaEntry.key.equals("com.android.capture.fps")) {
                        // The capture frame rate is kept only for track type 2.
                        if (trackType == 2) {
                            existingMetadata = existingMetadata.withEntry(mdtaEntry);
                        }
                    } else {
                        existingMetadata = existingMetadata.withEntry(mdtaEntry);
                    }
                }
                i++;
            }
        }
        for (MetadataSet metadata : additionalMetadata) {
            existingMetadata = existingMetadata.withAll(metadata);
        }
        if (existingMetadata.entries.length > 0) {
            formatBuilder.metadata = existingMetadata;
        }
    }

    /**
     * Substitutes the type parameter's first upper bound in OUT variance. The substitution is
     * built from the type constructors of all type parameters of the declaring classifier or
     * callable. If substitution gives null, the built-ins default bound is returned. Any other
     * container kind reports an illegal state.
     */
    public static final TypeRef starProjectionType(TypeParameter typeParameter) {
        Declaration container = typeParameter.getContainingDeclaration();
        boolean isClassifier = container instanceof ClassifierDeclaration;
        TypeVariance variance = TypeVariance.OUT_VARIANCE;
        if (isClassifier) {
            Iterable parameters = ((ClassifierDeclaration) container).getTypeConstructor().getParameters();
            ArrayList constructors = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(parameters, 10));
            for (TypeParameter parameter : (Iterable<TypeParameter>) parameters) {
                constructors.add(parameter.getTypeConstructor());
            }
            List upperBounds = typeParameter.getUpperBounds();
            BuiltIns builtIns = BuiltInsUtils.getBuiltIns(typeParameter);
            ConstructorSubstitution substitution = new ConstructorSubstitution(constructors, (byte) 0);
            TypeRef type = new Substitutor(substitution).substitute((TypeRef) CollectionUtils2.first(upperBounds),
                    variance);
            if (type == null) {
                return builtIns.getDefaultBound();
            }
            return type;
        }
        if (container instanceof CallableDeclaration) {
            Iterable typeParameters = ((CallableDeclaration) container).getTypeParameters();
            ArrayList constructors = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(typeParameters, 10));
            for (TypeParameter parameter : (Iterable<TypeParameter>) typeParameters) {
                constructors.add(parameter.getTypeConstructor());
            }
            List upperBounds = typeParameter.getUpperBounds();
            BuiltIns builtIns = BuiltInsUtils.getBuiltIns(typeParameter);
            ConstructorSubstitution substitution = new ConstructorSubstitution(constructors, (byte) 0);
            TypeRef type = new Substitutor(substitution).substitute((TypeRef) CollectionUtils2.first(upperBounds),
                    variance);
            if (type == null) {
                return builtIns.getDefaultBound();
            }
            return type;
        }
        StateErrors.illegalState("Unsupported descriptor type to build star projection type based on type parameters of it");
        return null;
    }

    // Removes every copy of the largest value from the max-heap and returns it.
    public static final int popMax(IntHeapList heap) {
        // The heap must not be empty, because the root is read before any check. Children of slot
        // i sit at 2i+1 and 2i+2.
        int initialSize = heap.size;
        int max = heap.get(0);
        // Each pass moves the last element to the root and sifts it down. Passes repeat while the
        // root still equals max. Example: [9, 9, 4] loses both 9s, leaves [4], and returns 9.
        while (heap.size != 0 && heap.get(0) == max) {
            heap.set(0, heap.last());
            heap.removeAt(heap.size - 1);
            int count = heap.size;
            int half = count >>> 1;
            int index = 0;
            while (index < half) {
                int current = heap.get(index);
                int right = (index + 1) * 2;
                int left = right - 1;
                int leftValue = heap.get(left);
                if (right < count) {
                    int rightValue = heap.get(right);
                    // The larger child is swapped up only when it exceeds the current value. If
                    // the right child is not larger, the left child is tested below.
                    if (rightValue > leftValue) {
                        if (rightValue > current) {
                            heap.set(index, rightValue);
                            heap.set(right, current);
                            index = right;
                            continue;
                        }
                        break;
                    }
                }
                if (leftValue <= current) {
                    break;
                }
                heap.set(index, leftValue);
                heap.set(left, current);
                index = left;
            }
        }
        return max;
    }

    /**
     * An ArrayList argument is returned as the same instance, so changes through the result also
     * change the argument.
     */
    public static final ArrayList toArrayList(Collection collection) {
        if (collection instanceof ArrayList) {
            return (ArrayList) collection;
        }
        return new ArrayList<>(collection);
    }

    public static PickMediaRequest createImagePickRequest() {
        int sdk = Build.VERSION.SDK_INT;
        // Queried only where the picker limit API exists; the result is unused.
        if (sdk >= 33 || sdk >= 30 && SdkExtensionsCompat.getExtensionVersion() >= 2) {
            MediaStore.getPickImagesMaxLimit();
        }
        // Builds a request whose final media type is the image-only type and whose default tab
        // comes from Alignments.DEFAULT.
        Alignments defaultTab = Alignments.DEFAULT;
        if (sdk >= 33 || sdk >= 30 && SdkExtensionsCompat.getExtensionVersion() >= 2) {
            MediaStore.getPickImagesMaxLimit();
        }
        PickMediaRequest request = new PickMediaRequest();
        request.mediaType = ImageAndVideoType.INSTANCE;
        if (sdk >= 33 || sdk >= 30 && SdkExtensionsCompat.getExtensionVersion() >= 2) {
            MediaStore.getPickImagesMaxLimit();
        }
        request.mediaType = ImageOnlyType.INSTANCE;
        request.defaultTab = defaultTab;
        return request;
    }

    /**
     * offset packs x in its high half and y in its low half, and size packs width and height the
     * same way. Example: offset (10, 20) and size (30, 40) give the rectangle (10, 20, 40, 60).
     */
    public static final FloatRect rectFromOffsetAndSize(long offset, long size) {
        int xBits = (int) (offset >> 32);
        float left = Float.intBitsToFloat(xBits);
        int yBits = (int) (offset & 0xffffffffL);
        float top = Float.intBitsToFloat(yBits);
        float offsetX = Float.intBitsToFloat(xBits);
        float right = Float.intBitsToFloat((int) (size >> 32)) + offsetX;
        float offsetY = Float.intBitsToFloat(yBits);
        float bottom = Float.intBitsToFloat((int) (size & 0xffffffffL)) + offsetY;
        return new FloatRect(left, top, right, bottom);
    }

    // Finds the first semantics node in the layout node's chain.
    public static final SemanticsInfo createSemanticsInfo(UiNode layoutNode, boolean mergingEnabled) {
        NodeElement node = (NodeElement) layoutNode.nodes.head;
        // Bit 8 in a kind set marks semantics. The head's aggregate set says whether any node in
        // the chain carries it, which lets the search be skipped entirely.
        int aggregate = node.aggregateKindSet & 8;
        NodeElement semanticsNode = null;
        if (aggregate != 0) {
            search: for (; node != null; node = node.child) {
                if ((node.kindSet & 8) != 0) {
                    NodeElement current = node;
                    NodeVector stack = null;
                    while (current != null) {
                        if (current instanceof SemanticsElement) {
                            semanticsNode = current;
                            break search;
                        }
                        // A delegating element with exactly one matching delegate continues
                        // straight into it. With several, all of them go onto a stack that is
                        // popped depth-first once the current branch ends.
                        if ((current.kindSet & 8) != 0 && current instanceof DelegatingElement) {
                            NodeElement delegate = ((DelegatingElement) current).delegate;
                            int count = 0;
                            for (; delegate != null; delegate = delegate.child) {
                                if ((delegate.kindSet & 8) != 0) {
                                    if (++count == 1) {
                                        current = delegate;
                                    } else {
                                        if (stack == null) {
                                            stack = new NodeVector(new NodeElement[16]);
                                        }
                                        if (current != null) {
                                            stack.add(current);
                                            current = null;
                                        }
                                        stack.add(delegate);
                                    }
                                }
                            }
                            if (count == 1) {
                                continue;
                            }
                        }
                        current = ComposeHelpers.popOrNull(stack);
                    }
                }
                // Stops walking once no later node in the chain carries the semantics bit.
                if ((node.aggregateKindSet & 8) == 0) {
                    break;
                }
            }
        }
        NodeElement self = semanticsNode.node;
        SemanticsConfig collapsed = layoutNode.collapsedSemantics();
        // A node with no collapsed semantics gets an empty SemanticsConfig.
        SemanticsConfig config = collapsed == null ? new SemanticsConfig() : collapsed;
        return new SemanticsInfo(self, mergingEnabled, layoutNode, config);
    }

    public static final void navigationRoot(int changed, UiComposer composer) {
        composer.startRestartGroup(-1906989220);
        ScopeUpdater endRestartGroup;
        IntRestartLambda block;
        // Runs the body unless nothing changed and the composer allows skipping.
        if (composer.shouldExecute(changed & 1, changed != 0)) {
            Activity activity = (Activity) composer.consume(LocalActivityHolder.ACTIVITY);
            // Without an activity nothing is composed, and only the restart block is registered.
            if (activity == null) {
                endRestartGroup = composer.endRestartGroup();
                if (endRestartGroup != null) {
                    block = new IntRestartLambda(changed, (byte) 10);
                    endRestartGroup.block = block;
                    return;
                }
                return;
            }
            // The back stack starts with StartRoute, and its last entry is treated as the current
            // route.
            BackStack backStack = NavigationState.rememberBackStack(new RouteKey[]{StartRoute.INSTANCE}, composer);
            RouteNavigator navigator = new RouteNavigator(backStack, NavigatorDefaults.INSTANCE);
            View view = (View) composer.consume(LocalProviders.VIEW);
            boolean invalid = composer.changed(activity) | composer.changed(view);
            Object remembered = composer.rememberedValue();
            EmptyValue empty = EmptyMarker.EMPTY;
            // The system bars controller is rebuilt when the activity or the view changes.
            if (invalid || remembered == empty) {
                Window window = activity.getWindow();
                remembered = new SystemBarsController(window, view);
                composer.updateRememberedValue(remembered);
            }
            SystemBarsController controller = (SystemBarsController) remembered;
            AppRoute currentRoute = (AppRoute) CollectionUtils2.lastOrNull(backStack);
            boolean effectInvalid = composer.changedInstance(controller) | composer.changedInstance(activity)
                    | composer.changedInstance(currentRoute);
            Object effect = composer.rememberedValue();
            if (effectInvalid || effect == empty) {
                effect = new SystemBarsUpdater(controller, activity, currentRoute, (byte) 12);
                composer.updateRememberedValue(effect);
            }
            Callback0 updateSystemBars = (Callback0) effect;
            // The system bars update is scheduled as a side effect only when the current route
            // changed.
            if (composer.changed(currentRoute)) {
                Effects.sideEffect(composer, updateSystemBars);
            }
            boolean navigatorChanged = composer.changed(navigator);
            Object provider = composer.rememberedValue();
            // The entry provider maps the StartRoute, NextRoute and FinalRoute classes to their
            // content. It is rebuilt when the navigator is reported as changed.
            if (navigatorChanged || provider == empty) {
                ProviderLambda fallback = ProviderLambda.FALLBACK;
                EntryProviderBuilder builder = new EntryProviderBuilder(fallback);
                RouteContent startContent = new RouteContent(navigator, (byte) 0);
                ComposableBlock startBlock = new ComposableBlock(-648578058, true, startContent);
                ProviderLambda startKey = ProviderLambda.START_KEY;
                ClassRefFactory classRefs = ClassRefs.FACTORY;
                builder.addEntry(classRefs.classRef(StartRoute.class), startKey, new EntryMetadata((byte) 16),
                        startBlock);
                RouteContent nextContent = new RouteContent(navigator, (byte) 1);
                ComposableBlock nextBlock = new ComposableBlock(-1850612498, true, nextContent);
                ProviderLambda nextKey = ProviderLambda.NEXT_KEY;
                builder.addEntry(classRefs.classRef(NextRoute.class), nextKey, new EntryMetadata((byte) 17),
                        nextBlock);
                ComposableBlock finalBlock = StaticScreens.FINAL_CONTENT;
                ProviderLambda finalKey = ProviderLambda.FINAL_KEY;
                builder.addEntry(classRefs.classRef(FinalRoute.class), finalKey, new EntryMetadata((byte) 18),
                        finalBlock);
                LinkedHashMap map = new LinkedHashMap<>();
                EntryProviderImpl entryProvider = new EntryProviderImpl(builder, map, (byte) 11);
                composer.updateRememberedValue(entryProvider);
                provider = entryProvider;
            }
            Callback1 entryProvider = (Callback1) provider;
            boolean activityChanged = composer.changedInstance(activity);
            Object onBack = composer.rememberedValue();
            // A reference to the activity's finish method serves as the back-out callback and is
            // rebuilt when the activity instance changes.
            if (activityChanged || onBack == empty) {
                MethodReference finish = new MethodReference(0, activity, Activity.class, "finish", "finish()V", 0,
                        (byte) 7);
                composer.updateRememberedValue(finish);
                onBack = finish;
            }
            Callback0 finishActivity = (Callback0) onBack;
            List decorators = CollectionUtils.listOf(new EntryDecorator[]{
                    SaveableDecorators.rememberDecorator(composer), ViewModelDecorators.rememberDecorator(composer)});
            int displayFlags = NavDisplayDefaults.FLAGS;
            NavDisplayHost.display(backStack, null, null, finishActivity, decorators, null, null,
                    new TransitionSpec((byte) 29), null, null, entryProvider, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup == null) {
            return;
        }
        block = new IntRestartLambda(changed, (byte) 11);
        endRestartGroup.block = block;
    }

    // Inserts a value into the max-heap unless it already sits at either end.
    public static final void pushHeap(IntHeapList heap, int value) {
        // Returns at once when value equals the root or the last element. A copy deeper in the
        // heap is still inserted, and popMax copes by removing every copy of the maximum.
        if (heap.size != 0 && (heap.get(0) == value || heap.get(heap.size - 1) == value)) {
            return;
        }
        int index = heap.size;
        heap.add(value);
        int parent;
        for (; index > 0; index = parent) {
            // The parent of slot i is (i + 1) / 2 - 1, so slot 4 has parent 1. Parents smaller
            // than value move down until value fits, and value is written once at the end.
            parent = (index + 1 >>> 1) - 1;
            int parentValue = heap.get(parent);
            if (value <= parentValue) {
                break;
            }
            heap.set(index, parentValue);
        }
        heap.set(index, value);
    }

    // Maps a primitive type to its wrapper object type when boxing is requested.
    public static final Object boxPrimitiveType(Object type, boolean boxed) {
        // When boxed is set, a primitive type becomes an object type named by its wrapper's fully
        // qualified name, with dots turned into slashes, so a.b.C becomes a/b/C. Any other type,
        // or boxed false, is returned unchanged.
        if (boxed) {
            type = (JvmTypeRef) type;
            if (type instanceof PrimitiveJvmType) {
                PrimitiveKind primitiveType = ((PrimitiveJvmType) type).primitiveType;
                if (primitiveType != null) {
                    String internalName = primitiveType.wrapperName.fqName.value.replace('.', '/');
                    return new ObjectJvmType(internalName);
                }
            }
        }
        return type;
    }

    public static AdItemViewHolder createAdItemViewHolder(LayoutInflater inflater, ViewGroup group,
            ItemListener listener) {
        // Inflates without attaching to group. Each required child is then looked up in order.
        View view = inflater.inflate(2131493541, group, false);
        // missingId always holds the id being looked up, so a failure names the first child that
        // was missing.
        int missingId = 2131296546;
        TextView firstText = (TextView) CoreUtils.findChildViewById(view, 2131296546);
        if (firstText != null) {
            missingId = 2131296814;
            View divider = CoreUtils.findChildViewById(view, 2131296814);
            if (divider != null) {
                missingId = 2131297525;
                YJIIconInlineView adIcon = (YJIIconInlineView) CoreUtils.findChildViewById(view, 2131297525);
                if (adIcon != null) {
                    missingId = 2131298071;
                    ImageView image = (ImageView) CoreUtils.findChildViewById(view, 2131298071);
                    if (image != null) {
                        missingId = 2131298088;
                        TextView secondText = (TextView) CoreUtils.findChildViewById(view, 2131298088);
                        if (secondText != null) {
                            ConstraintLayout layout = (ConstraintLayout) view;
                            AdItemBinding binding = new AdItemBinding(layout, firstText, divider, adIcon, image,
                                    secondText);
                            return new AdItemViewHolder(binding, listener);
                        }
                    }
                }
            }
        }
        Failures.nullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    public static HandlerExecutor handlerExecutor(Handler handler) {
        return new HandlerExecutor(handler);
    }

    /**
     * Returns the first mdta entry whose key equals key, or null when none does.
     */
    public static MdtaEntry findMdtaEntry(MetadataSet metadata, String key) {
        int i = 0;
        while (true) {
            MetadataEntry[] entries = metadata.entries;
            if (i >= entries.length) {
                return null;
            }
            MetadataEntry entry = entries[i];
            if (entry instanceof MdtaEntry) {
                MdtaEntry mdtaEntry = (MdtaEntry) entry;
                if (mdtaEntry.key.equals(key)) {
                    return mdtaEntry;
                }
            }
            i++;
        }
    }

    public static PropertyValue resolveProperty(StyleProperty property, String value) {
        // Ordinals 0 to 4 use their default number, formatted as text and then parsed. Ordinals 7,
        // 14 and 15 parse the given value. Every other property, and any failed parse or missing
        // default, gives a RawValue.
        int ordinal = property.ordinal();
        if (ordinal != 0 && ordinal != 1 && ordinal != 2 && ordinal != 3 && ordinal != 4) {
            if (ordinal != 7 && ordinal != 14 && ordinal != 15) {
                return new RawValue(property);
            }
            if (value != null) {
                ParsePattern pattern = Measurement.PATTERN;
                Measurement measurement = UiUtils.parseMeasurement(value);
                if (measurement != null) {
                    return new ParsedValue(property, measurement);
                }
            }
            return new RawValue(property);
        }
        // These properties fall back to their default numbers
        Float defaultValue = (Float) StyleProperty.DEFAULTS.get(property);
        if (defaultValue != null) {
            float floatValue = defaultValue;
            ParsePattern pattern = Measurement.PATTERN;
            // The default float is formatted with String.valueOf, so 1.5 is parsed from the text
            // "1.5".
            Measurement measurement = UiUtils.parseMeasurement(String.valueOf(floatValue));
            if (measurement == null) {
                return new RawValue(property);
            }
            return new ParsedValue(property, measurement);
        }
        return new RawValue(property);
    }

    // Measures run by run when metric-affecting spans are present.
    public static final Rect measureTextBounds(TextPaint paint, CharSequence text, int start, int end) {
        if (text instanceof Spanned) {
            Spanned spanned = (Spanned) text;
            // When the next metric-affecting transition after start - 1 is end itself, no such
            // span boundary falls inside the range. The plain paint then measures it in one call.
            if (spanned.nextSpanTransition(start - 1, end, MetricAffectingSpan.class) != end) {
                Rect bounds = new Rect();
                Rect runBounds = new Rect();
                TextPaint runPaint = new TextPaint();
                int nextSpanTransition;
                for (; start < end; start = nextSpanTransition) {
                    nextSpanTransition = spanned.nextSpanTransition(start, end, MetricAffectingSpan.class);
                    MetricAffectingSpan[] spans = spanned.getSpans(start, nextSpanTransition,
                            MetricAffectingSpan.class);
                    // The run paint is reset from the base paint for each run, then each non-empty
                    // span in the run applies its measuring changes.
                    runPaint.set(paint);
                    for (MetricAffectingSpan span : spans) {
                        if (spanned.getSpanStart(span) != spanned.getSpanEnd(span)) {
                            span.updateMeasureState(runPaint);
                        }
                    }
                    runPaint.getTextBounds(text, start, nextSpanTransition, runBounds);
                    int right = bounds.right;
                    // Run widths are added together, so right is the total width and left stays 0.
                    // Example: runs of width 10 and 15 give right = 25. Top and bottom grow from
                    // 0, so the box always includes the baseline.
                    bounds.right = runBounds.width() + right;
                    bounds.top = Math.min(bounds.top, runBounds.top);
                    bounds.bottom = Math.max(bounds.bottom, runBounds.bottom);
                }
                return bounds;
            }
        }
        Rect bounds = new Rect();
        paint.getTextBounds(text, start, end, bounds);
        return bounds;
    }

    public static DefaultsHolder defaultsHolder() {
        return DefaultsHolder.DEFAULT;
    }

    /**
     * True only when every bit of source is set in the event's source flags.
     */
    public static boolean isFromSource(MotionEvent event, int source) {
        return (event.getSource() & source) == source;
    }
}
