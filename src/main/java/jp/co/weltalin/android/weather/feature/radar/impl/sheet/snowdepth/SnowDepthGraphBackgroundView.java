/*
 * Draws the fixed background of a snow-depth graph: a vertical strip of colour bands to the left
 * of the content origin, a solid baseline, depth labels with a unit, and dashed grid lines.
 * drawGraph finds the deepest observed value in data, picks an axis top (scale) and tick step from
 * it, and maps depth d to y = (1 - d / scale) * contentHeight. onDraw translates the canvas by the
 * padding before calling drawGraph, and adds a centred message when data is null. onMeasure fixes
 * the height to topOffset plus padding.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.sheet.snowdepth;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jp.co.weltalin.android.weather.core.radar.map.point.PointSnowDepth;
import jp.co.weltalin.android.weather.core.radar.map.point.PointSnowDepth.Depth;
import jp.co.weltalin.android.weather.core.radar.map.point.PointSnowDepth.Item;
import jp.co.weltalin.android.weather.feature.radar.impl.R;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;
import theme.ThemeColors;

public final class SnowDepthGraphBackgroundView extends View {
  /**
   * Solid stroke used for the baseline under the graph.
   */
  public final Paint axisPaint;
  /**
   * Dashed stroke for the grid lines; the interval array gives dashes and gaps of equal length.
   */
  public final Paint gridPaint;

  public final Paint valuePaint;
  public final float valueTextSize;
  public final float labelMarginX;

  public final Paint barPaint;
  public final float barOffsetX;

  public final float unitTextSize;
  public final float unitOffsetY;
  public final String unitLabel;

  public final Paint emptyTextPaint;
  public final String emptyText;

  /**
   * Scratch rectangle reused for every text measurement; each getTextBounds call overwrites it, so
   * a value must be read before the next measurement.
   */
  public final Rect textBounds;
  public final List<Pair<Float, Integer>> levels;
  /**
   * Content height this view measures itself to in onMeasure.
   */
  public final int topOffset;

  /**
   * Null is drawn like an empty item list, but also hides the grid lines and shows emptyText.
   */
  public PointSnowDepth data = PointSnowDepth.Companion.getEMPTY();

  public SnowDepthGraphBackgroundView(Context context, AttributeSet attrs, int mask) {
    // Bit 2 of mask discards attrs; the shorter constructors pass 4 and 6. The default style
    // attribute is always 0.
    super(context, (mask & 2) != 0 ? null : attrs, 0);
    this.unitLabel = context.getString(R.string.msg_timeline_maximum_snow_depth_unit);
    this.topOffset = context.getResources().getDimensionPixelSize(R.dimen.imwp_action_sheet_deepest_column_height);
    float dimension = getResources().getDimension(R.dimen.imwp_snow_depth_column_line_width);
    Paint paint = new Paint();
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(dimension);
    paint.setColor(ThemeColors.INSTANCE.resolveColor(context, R.attr.imwpDividerColor));
    paint.setAntiAlias(true);
    this.axisPaint = paint;
    Paint paint2 = new Paint();
    paint2.setStyle(Paint.Style.STROKE);
    float dimension2 = getResources().getDimension(R.dimen.imwp_snow_depth_bar_line_dash_length);
    paint2.setPathEffect(new DashPathEffect(new float[]{dimension2, dimension2}, 0.0f));
    paint2.setStrokeWidth(dimension);
    paint2.setColor(ThemeColors.INSTANCE.resolveColor(context, R.attr.imwpDividerColor));
    paint2.setAntiAlias(true);
    this.gridPaint = paint2;
    Paint paint3 = new Paint();
    paint3.setColor(ThemeColors.INSTANCE.resolveColor(context, R.attr.imwpLowOpacityTextColor));
    paint3.setTextAlign(Paint.Align.RIGHT);
    paint3.setAntiAlias(true);
    this.valuePaint = paint3;
    Paint paint4 = new Paint();
    paint4.setStyle(Paint.Style.FILL);
    paint4.setAntiAlias(true);
    this.barPaint = paint4;
    Paint paint5 = new Paint();
    paint5.setTextSize(getResources().getDimension(R.dimen.imwp_snow_depth_empty_text_size));
    paint5.setColor(ThemeColors.INSTANCE.resolveColor(context, R.attr.imwpLightDividerColor));
    paint5.setTextAlign(Paint.Align.CENTER);
    paint5.setAntiAlias(true);
    this.emptyTextPaint = paint5;
    this.emptyText = context.getString(R.string.imwp_no_observation_data);
    this.labelMarginX = getResources().getDimension(R.dimen.imwp_snow_depth_column_offset_x);
    this.valueTextSize = getResources().getDimension(R.dimen.imwp_snow_depth_graph_label_text_size);
    this.unitTextSize = getResources().getDimension(R.dimen.imwp_snow_depth_graph_unit_text_size);
    this.unitOffsetY = getResources().getDimension(R.dimen.imwp_snow_depth_graph_unit_offset_y);
    this.barOffsetX = getResources().getDimension(R.dimen.imwp_snow_depth_bar_area_width);
    this.textBounds = new Rect();

    // Upper depth limit of each color band, from the lowest band up
    this.levels = CollectionsKt.listOf(
        new Pair(Float.valueOf(2.0f), Integer.valueOf(context.getColor(R.color.imwp_bg_snow_depth__le2))),
        new Pair(Float.valueOf(5.0f), Integer.valueOf(context.getColor(R.color.imwp_bg_snow_depth__le5))),
        new Pair(Float.valueOf(10.0f), Integer.valueOf(context.getColor(R.color.imwp_bg_snow_depth__lt10))),
        new Pair(Float.valueOf(20.0f), Integer.valueOf(context.getColor(R.color.imwp_bg_snow_depth__le20))),
        new Pair(Float.valueOf(30.0f), Integer.valueOf(context.getColor(R.color.imwp_bg_snow_depth__le30))),
        new Pair(Float.valueOf(50.0f), Integer.valueOf(context.getColor(R.color.imwp_bg_snow_depth__le50))),
        new Pair(Float.valueOf(100.0f), Integer.valueOf(context.getColor(R.color.imwp_bg_snow_depth__le100))),
        new Pair(Float.valueOf(150.0f), Integer.valueOf(context.getColor(R.color.imwp_bg_snow_depth__le150))),
        new Pair(Float.valueOf(200.0f), Integer.valueOf(context.getColor(R.color.imwp_bg_snow_depth__le200))),
        new Pair(Float.valueOf(250.0f), Integer.valueOf(context.getColor(R.color.imwp_bg_snow_depth__le250))),
        new Pair(Float.valueOf(300.0f), Integer.valueOf(context.getColor(R.color.imwp_bg_snow_depth__le300))),
        new Pair(Float.valueOf(1000.0f), Integer.valueOf(context.getColor(R.color.imwp_bg_snow_depth__gt300)))
    );
  }

  public SnowDepthGraphBackgroundView(Context context, AttributeSet attrs) {
    this(context, attrs, 4);
  }

  public SnowDepthGraphBackgroundView(Context context) {
    this(context, null, 6);
  }

  /**
   * Expects the canvas to be translated to the content origin already, as onDraw does; the colour
   * bands and labels are drawn at negative x, into the left padding.
   */
  public final void drawGraph(Canvas canvas) {
    PointSnowDepth graphData = this.data;
    List items = (graphData == null ? PointSnowDepth.Companion.getEMPTY() : graphData).getItems();
    ArrayList depthValues = new ArrayList();
    Iterator it = items.iterator();
    while (true) {
      if (!it.hasNext()) {
        break;
      }
      Depth summary = ((Item) it.next()).getDepth();
      Depth.Value depthValue = null;
      // Only Depth.Value entries are kept, so columns without an observation do not affect the
      // maximum.
      if (summary instanceof Depth.Value) {
        depthValue = (Depth.Value) summary;
      }
      if (depthValue != null) {
        depthValues.add(depthValue);
      }
    }
    // Plain maximum over the boxed depths; maxDepth stays null when no item holds a value.
    Iterator depthIterator = depthValues.iterator();
    Integer maxDepth = null;
    if (depthIterator.hasNext()) {
      Integer candidate = ((Depth.Value) depthIterator.next()).getDepth();
      while (true) {
        maxDepth = candidate;
        if (!depthIterator.hasNext()) {
          break;
        }
        Integer other = ((Depth.Value) depthIterator.next()).getDepth();
        if (maxDepth.compareTo(other) < 0) {
          candidate = other;
        }
      }
    }
    // With no depth values, depth is 0 and the scale falls to 10.
    int depth = maxDepth != null ? maxDepth : 0;
    // Upper end of the vertical axis for the deepest observed value
    int scale = depth < 10 ? 10 : depth < 20 ? 30 : depth < 30 ? 40 : depth < 45 ? 60 : depth < 60 ? 80 : depth < 100 ? 120 : depth < 150 ? 200 : 400;
    // Content height in pixels. y grows downwards, so depth 0 maps to height and depth scale maps
    // to 0.
    float height = (getHeight() - getPaddingBottom()) - getPaddingTop();
    float width = (getWidth() - getPaddingStart()) - getPaddingEnd();
    float barLeft = -this.barOffsetX;
    Iterator<Pair<Float, Integer>> levelIterator = this.levels.iterator();
    // Each band starts where the previous one ended, beginning at the bottom edge.
    float bandBottom = height;
    while (levelIterator.hasNext()) {
      Pair<Float, Integer> level = levelIterator.next();
      float threshold = ((Number) level.getFirst()).floatValue();
      int color = ((Number) level.getSecond()).intValue();
      Paint paint = this.barPaint;
      paint.setColor(color);
      // Example: with scale 10, threshold 2 gives a top of 0.8 * height, and the next threshold 5
      // gives 0.5 * height.
      float bandTop = (1.0f - threshold / scale) * height;
      // Thresholds above scale give a negative top. Clamping stops that band at the top edge, and
      // every later band then has zero height. Example: with scale 10, threshold 20 gives -1 *
      // height, which becomes 0.
      if (bandTop < 0.0f) {
        bandTop = 0.0f;
      }
      canvas.drawRect(barLeft, bandTop, 0.0f, bandBottom, paint);
      bandBottom = bandTop;
    }
    Paint axis = this.axisPaint;
    // A stroke is centred on its path, so shifting by half the stroke width puts the line's top
    // edge on the bottom of the content area.
    float axisY = axis.getStrokeWidth() / 2.0f + height;
    canvas.drawLine(0.0f, axisY, width, axisY, axis);
    int step;
    // For the scale values chosen above, this gives 10→5, 30 and 40→10, 60 and 80→20, 120→30,
    // 200→50, and 400→100. That yields one to three labelled ticks, and the value scale itself is
    // never labelled.
    if (scale <= 10) {
      step = 5;
    } else {
      step = 10;
      if (scale > 40) {
        if (scale <= 80) {
          step = 20;
        } else if (scale <= 120) {
          step = 30;
        } else if (scale <= 200) {
          step = 50;
        } else {
          step = 100;
        }
      }
    }
    float labelX = -this.labelMarginX;
    // The tick equal to scale is excluded; IntRange is inclusive, so ticks run from 1 to lastTick.
    int lastTick = (scale / step) - 1;
    IntIterator tickIterator = new IntRange(1, lastTick).iterator();
    while (tickIterator.hasNext()) {
      int tick = tickIterator.nextInt();
      float scaleValue = scale;
      int tickValue = tick * step;
      // Example: with scale 40 and tickValue 10, this gives 30 * (height / 40) = 0.75 * height.
      float tickY = (scaleValue - tickValue) * (height / scaleValue);
      String label = String.valueOf(tickValue);
      Paint paint = this.valuePaint;
      paint.setTextSize(this.valueTextSize);
      paint.getTextBounds(label, 0, label.length(), this.textBounds);
      // The bounds are measured from the baseline, so subtracting their centre places the text's
      // vertical middle on tickY. Right alignment makes the text end labelMarginX left of the
      // origin.
      canvas.drawText(label, labelX, tickY - this.textBounds.exactCenterY(), paint);
      // The unit is written below the topmost value
      if (tick == lastTick) {
        // The label height is saved here because the next getTextBounds call replaces textBounds
        // with the unit's bounds.
        int labelHeight = this.textBounds.height();
        paint.setTextSize(this.unitTextSize);
        String unit = this.unitLabel;
        paint.getTextBounds(unit, 0, unit.length(), this.textBounds);
        // The unit's vertical centre sits one label height below the top tick, plus unitOffsetY.
        canvas.drawText(unit, labelX, tickY + labelHeight - this.textBounds.exactCenterY() + this.unitOffsetY, paint);
      }
    }
    // Grid lines use the same y formula as the labels, rearranged, so each dashed line passes
    // through its label's centre.
    if (this.data != null) {
      IntIterator gridIterator = new IntRange(1, lastTick).iterator();
      while (gridIterator.hasNext()) {
        float gridY = height / scale * (scale - (gridIterator.nextInt() * step));
        canvas.drawLine(0.0f, gridY, width, gridY, this.gridPaint);
      }
    }
  }

  @Override // android.view.View
  public final void onDraw(Canvas canvas) {
    float paddingLeft = getPaddingLeft();
    float paddingTop = getPaddingTop();
    int save = canvas.save();
    canvas.translate(paddingLeft, paddingTop);
    try {
      drawGraph(canvas);
      // Draw empty text if no data present
      if (this.data == null) {
        Paint paint = this.emptyTextPaint;
        String text = this.emptyText;
        paint.getTextBounds(text, 0, text.length(), this.textBounds);
        // With CENTER alignment, x is the middle of the content width; subtracting the bounds
        // centre from the half height centres the text vertically.
        float centerX = ((getWidth() - getPaddingStart()) - getPaddingEnd()) / 2.0f;
        float baselineY = (((getHeight() - getPaddingTop()) - getPaddingBottom()) / 2.0f) - this.textBounds.exactCenterY();
        canvas.drawText(text, centerX, baselineY, paint);
      }
    } finally {
      canvas.restoreToCount(save);
    }
  }

  @Override // android.view.View
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // The desired width is only the padding (or the suggested minimum), so the width comes mostly
    // from the parent's spec.
    int max = Math.max(getPaddingLeft() + getPaddingRight(), getSuggestedMinimumWidth());
    int offset = this.topOffset;
    int maxHeight = Math.max(offset + getPaddingTop() + getPaddingBottom(), getSuggestedMinimumHeight());
    // Height is forced EXACTLY to topOffset plus vertical padding, or to the suggested minimum if
    // that is larger, whatever the parent's height spec allows.
    setMeasuredDimension(resolveSizeAndState(max, widthMeasureSpec, 0), View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.EXACTLY));
  }
}
