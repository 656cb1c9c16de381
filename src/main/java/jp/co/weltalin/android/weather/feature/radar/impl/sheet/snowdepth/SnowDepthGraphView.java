/*
 * Draws the snow-depth line graph over columns spaced barWidth apart, with the centre of column i
 * at x = i * barWidth after translation. actionSheetMotionOffset drives the animation. Above 0 it
 * draws the line and filled area, in negativeColor before data.getStartIndex() and positiveColor
 * from there on, growing heights and fading fills as the offset rises. Below 0.15 it also draws
 * thin bottom strips between columns, which fade out. buildPaths fills the shared linePath and
 * areaPath, and drawArea paints them, so each pass must build before it draws.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.sheet.snowdepth;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.compose.ui.util.MathHelpersKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jp.co.weltalin.android.weather.core.radar.map.point.PointSnowDepth;
import jp.co.weltalin.android.weather.core.radar.map.point.PointSnowDepth.Item;
import jp.co.weltalin.android.weather.core.radar.map.point.PointSnowDepth.Depth;
import jp.co.weltalin.android.weather.feature.radar.impl.R;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import theme.ThemeColors;

public final class SnowDepthGraphView extends View {
  /**
   * Set through setActionSheetMotionOffset. Stroke alpha reaches 1 at 0.1, fill fading ends at
   * 0.5, and heights reach their full value at 1.
   */
  public float actionSheetMotionOffset;
  public PointSnowDepth data = PointSnowDepth.Companion.getEMPTY();

  public final float barWidth = getResources().getDimension(R.dimen.imwp_action_sheet_bar_width);
  public final float lineWidth = getResources().getDimension(R.dimen.imwp_snow_depth_bar_line_width);
  public final float bottomInset = getResources().getDimension(R.dimen.imwp_snow_depth_column_bottom_inset);
  /**
   * Line height for a depth equal to scale at offset 1. It reads the same dimension that
   * SnowDepthGraphBackgroundView uses for its content height.
   */
  public final float maxBarHeight = getResources().getDimension(R.dimen.imwp_action_sheet_deepest_column_height);

  public final int positiveColor;
  public final int negativeColor;

  public final Paint fillPaint;
  public final Paint strokePaint;
  /**
   * Both paths are overwritten on every buildPaths call and shared by the past and future passes.
   */
  public final Path linePath;
  public final Path areaPath;
  /**
   * Final fill alpha factor for the past area (fadeStart) and the future area (fadeEnd) once
   * progress reaches 1.
   */
  public final float fadeStart = 0.5f;
  public final float fadeEnd = 0.2f;

  public SnowDepthGraphView(Context context, AttributeSet attrs, int mask) {
    // Bit 2 of mask discards attrs; the shorter constructors pass 4 and 6.
    super(context, (mask & 2) != 0 ? null : attrs, 0);
    this.positiveColor = ThemeColors.INSTANCE.resolveColor(context, R.attr.imwpPositiveTextColor);
    this.negativeColor = ThemeColors.INSTANCE.resolveColor(context, R.attr.imwpNegativeTextColor);
    Paint paint = new Paint();
    paint.setStyle(Paint.Style.FILL);
    paint.setColor(positiveColor);
    paint.setAntiAlias(true);
    this.fillPaint = paint;
    Paint paint2 = new Paint();
    paint2.setStyle(Paint.Style.STROKE);
    paint2.setColor(positiveColor);
    paint2.setStrokeWidth(lineWidth);
    paint2.setAntiAlias(true);
    paint2.setStrokeCap(Paint.Cap.ROUND);
    this.strokePaint = paint2;
    this.linePath = new Path();
    this.areaPath = new Path();
  }

  public SnowDepthGraphView(Context context, AttributeSet attrs) {
    this(context, attrs, 4);
  }

  public SnowDepthGraphView(Context context) {
    this(context, null, 6);
  }

  /**
   * Draws with whatever clip the caller set. Fill alpha is fillAlpha * alpha * 255 and stroke
   * alpha is alpha * 255, both clamped to 0..255; for example, alpha 1 and fillAlpha 0.5 give a
   * fill alpha of 127.
   */
  public final void drawArea(Canvas canvas, int color, float alpha, float fillAlpha) {
    Paint paint = this.fillPaint;
    paint.setColor(color);
    paint.setAlpha(RangesKt.coerceIn((int) (fillAlpha * 255.0f * alpha), 0, 255));
    canvas.drawPath(this.areaPath, paint);
    Paint paint2 = this.strokePaint;
    paint2.setColor(color);
    paint2.setAlpha(RangesKt.coerceIn((int) (255.0f * alpha), 0, 255));
    canvas.drawPath(this.linePath, paint2);
  }

  /**
   * The translation is undone by the caller's save and restore. visibleStart and visibleEnd give
   * the scrolled viewport in the translated x coordinates.
   */
  public final void drawHighlightedArea(Canvas canvas, PointSnowDepth data) {
    float paddingLeft = getPaddingLeft();
    float barWidth = this.barWidth;
    float halfBarWidth = barWidth / 2.0f;
    float offsetX = paddingLeft + halfBarWidth;
    canvas.translate(offsetX, getPaddingTop());
    float visibleStart = getScrollX() - offsetX;
    float visibleEnd = (getWidth() + getScrollX()) - offsetX;
    List items = data.getItems();
    int scale = 10;
    ArrayList summaries = new ArrayList(items.size());
    for (Object item : items) {
      summaries.add(((Item) item).getDepth());
    }
    // The first observed depth is carried into any leading missing columns. If no summary is a
    // value, nothing is drawn.
    Integer firstDepth = null;
    for (Object summary : summaries) {
      if (summary instanceof Depth.Value) {
        firstDepth = ((Depth.Value) summary).getDepth();
      }
      if (firstDepth != null) {
        break;
      }
    }
    // Missing columns are filled in so the line stays continuous.
    if (firstDepth != null) {
      int depth = firstDepth.intValue();
      ArrayList depths = new ArrayList(summaries.size());
      int maxDepth = 0;
      int index = 0;
      for (Object element : summaries) {
        int nextIndex = index + 1;
        Depth summary = (Depth) element;
        if (summary instanceof Depth.Value) {
          depth = ((Depth.Value) summary).getDepth();
        } else {
          // A missing value keeps the previous depth unless the next observed depth is zero
          Depth next = (Depth) CollectionsKt.getOrNull(summaries, nextIndex);
          // Example: [missing, 5, missing, 0] becomes [5, 5, 0, 0].
          if (next != null && next instanceof Depth.Value && ((Depth.Value) next).getDepth() == 0) {
            depth = 0;
          }
        }
        depths.add(Integer.valueOf(depth));
        index = nextIndex;
      }
      float height = (float) getHeight() - getPaddingBottom() - getPaddingTop();
      Integer largest = CollectionsKt.maxOrNull((Iterable<Integer>) depths);
      if (largest != null) {
        maxDepth = largest;
      }
      // Same depth-to-scale table as the background view, so line heights and axis labels share
      // one scale.
      if (maxDepth < 10) {
        scale = 10;
      } else if (maxDepth < 20) {
        scale = 30;
      } else if (maxDepth < 30) {
        scale = 40;
      } else if (maxDepth < 45) {
        scale = 60;
      } else if (maxDepth < 60) {
        scale = 80;
      } else if (maxDepth < 100) {
        scale = 120;
      } else if (maxDepth < 150) {
        scale = 200;
      } else {
        scale = 400;
      }
      // Visible column range, widened by one column on each side so segments reach the viewport
      // edges. Example: barWidth 10 and visibleStart 25 give ceil(2.5) - 1 = 2. coerceIn needs a
      // non-empty range, which onDraw guarantees.
      int firstIndex = RangesKt.coerceIn((int) (float) Math.ceil(visibleStart / barWidth) - 1, CollectionsKt.getIndices(depths));
      int lastIndex = RangesKt.coerceIn((int) (float) Math.floor(visibleEnd / barWidth) + 1, CollectionsKt.getIndices(depths));
      // Example: offset 0.05 gives alpha 0.5, and any offset from 0.1 up gives alpha 1.
      float alpha = RangesKt.coerceIn(this.actionSheetMotionOffset * 10.0f, 0.0f, 1.0f);
      // Progress is 0 up to offset 0.1 and 1 from 0.5; for example, offset 0.3 gives (3 - 1) / 4 =
      // 0.5.
      float progress = RangesKt.coerceIn((this.actionSheetMotionOffset * 10.0f - 1.0f) / 4.0f, 0.0f, 1.0f);
      int currentIndex = data.getStartIndex();
      float currentX = currentIndex * barWidth;
      if (currentX > visibleStart) {
        // The path runs one column past currentIndex so the line reaches the clip edge at
        // currentX.
        buildPaths(height, scale, depths, firstIndex, Math.min(lastIndex, currentIndex + 1));
        int save = canvas.save();
        canvas.clipRect(firstIndex * barWidth, 0.0f, currentX, height);
        try {
          int last = new IntRange(firstIndex, Math.min(lastIndex, currentIndex)).getLast();
          if (firstIndex <= last) {
            int column = firstIndex;
            while (true) {
              // Columns without an observed value are left out of the area
              if (!(summaries.get(column) instanceof Depth.Value)) {
                float columnX = column * barWidth;
                // Removes a barWidth-wide band centred on the unobserved column from both the fill
                // and the line.
                canvas.clipOutRect(columnX - halfBarWidth, 0.0f, halfBarWidth + columnX, height);
              }
              if (column == last) {
                break;
              }
              column++;
            }
          }
          // Example: progress 0.5 gives a fill factor of 0.75.
          float fillAlpha = MathHelpersKt.lerp(1.0f, this.fadeStart, progress);
          drawArea(canvas, this.negativeColor, alpha, fillAlpha);
        } finally {
          canvas.restoreToCount(save);
        }
      }
      if (currentX < visibleEnd) {
        // Starts one column before currentIndex so the segment crossing currentX is drawn.
        buildPaths(height, scale, depths, Math.max(firstIndex, currentIndex - 1), lastIndex);
        int save = canvas.save();
        canvas.clipRect(currentX, 0.0f, lastIndex * barWidth, height);
        try {
          float fillAlpha = MathHelpersKt.lerp(1.0f, this.fadeEnd, progress);
          drawArea(canvas, this.positiveColor, alpha, fillAlpha);
        } finally {
          canvas.restoreToCount(save);
        }
        return;
      }
      return;
    }
  }

  /**
   * Draws bottomInset-tall strips at the bottom, one per gap between neighbouring columns, with
   * their alpha fading as the offset rises.
   */
  public final void drawColumnBackgrounds(Canvas canvas, PointSnowDepth data) {
    float paddingLeft = getPaddingLeft();
    float barWidth = this.barWidth;
    float halfBarWidth = barWidth / 2.0f;
    float offsetX = paddingLeft + halfBarWidth;
    canvas.translate(offsetX, getPaddingTop());
    float visibleStart = getScrollX() - offsetX;
    float visibleEnd = (getWidth() + getScrollX()) - offsetX;
    float height = (float) getHeight() - getPaddingBottom() - getPaddingTop();
    List items = data.getItems();
    ArrayList depths = new ArrayList(items.size());
    Iterator it = items.iterator();
    while (it.hasNext()) {
      Depth summary = ((Item) it.next()).getDepth();
      // Missing observations count as 0 here.
      int depth = 0;
      if (summary instanceof Depth.Value) {
        depth = ((Depth.Value) summary).getDepth();
      }
      depths.add(Integer.valueOf(depth));
    }
    int index = RangesKt.coerceIn((int) (float) Math.ceil(visibleStart / barWidth) - 1, CollectionsKt.getIndices(depths));
    // The minus 1 keeps nextIndex inside the list. With a single item, lastIndex is -1 and nothing
    // is drawn.
    int lastIndex = RangesKt.coerceIn((int) (float) Math.floor(visibleEnd / barWidth) + 1, CollectionsKt.getIndices(depths)) - 1;
    // Example: offset 0 gives 255, offset 0.1 gives 127, and offset 0.15 gives 0.
    int alpha = RangesKt.coerceIn((int) ((1.5f - this.actionSheetMotionOffset * 10.0f) * 255.0f), 0, 255);
    if (index <= lastIndex) {
      while (true) {
        int depth = ((Number) depths.get(index)).intValue();
        int nextIndex = index + 1;
        int nextDepth = ((Number) depths.get(nextIndex)).intValue();
        float left = index * barWidth;
        float right = halfBarWidth + left;
        float end = left + barWidth;
        // A zero depth next to another zero depth gets no column
        if (depth != 0 || nextDepth != 0) {
          // A zero depth followed by a nonzero one gets the right half of the gap, from its
          // midpoint to the next column. A nonzero depth followed by a zero one keeps the left
          // half, and two nonzero depths get the full barWidth.
          if (depth == 0) {
            left = right;
            right = end;
          } else if (nextDepth != 0) {
            right = end;
          }
          // Gaps starting before startIndex use the past colour.
          int color = index < data.getStartIndex() ? this.negativeColor : this.positiveColor;
          Paint paint = this.fillPaint;
          paint.setColor(color);
          paint.setAlpha(alpha);
          float top = height - this.bottomInset;
          canvas.drawRect(left, top, right, height, paint);
        }
        if (index == lastIndex) {
          return;
        }
        index = nextIndex;
      }
    }
  }

  /**
   * Indices must lie within depths. The line runs from fromIndex to toIndex inclusive, and the
   * area path closes it down to the bottom edge.
   */
  public final void buildPaths(float height, int scale, ArrayList depths, int fromIndex, int toIndex) {
    Path path = this.linePath;
    path.reset();
    float barWidth = this.barWidth;
    if (fromIndex <= toIndex) {
      int index = fromIndex;
      while (true) {
        float x = index * barWidth;
        int depth = ((Number) depths.get(index)).intValue();
        float lineWidth = this.lineWidth;
        float lineHeight;
        // Depth 0 sets y to height + lineWidth / 2, so the stroke's top edge rests on the bottom
        // edge.
        if (depth == 0) {
          lineHeight = -lineWidth / 2.0f;
        } else {
          float targetHeight = this.maxBarHeight * depth / scale;
          // Example: with maxBarHeight 100, depth 20 and scale 40, the target is 50. At offset 0.5
          // with bottomInset 4, lerp gives 27, and half the line width is then subtracted.
          lineHeight = RangesKt.coerceIn(MathHelpersKt.lerp(this.bottomInset, targetHeight, this.actionSheetMotionOffset), lineWidth, height) - lineWidth / 2.0f;
        }
        float y = height - lineHeight;
        if (path.isEmpty()) {
          path.moveTo(x, y);
        } else {
          path.lineTo(x, y);
        }
        if (index == toIndex) {
          break;
        }
        index++;
      }
    }
    Path path2 = this.areaPath;
    // The area copies the line, then closes down to the bottom edge at the last and first x.
    path2.set(path);
    path2.lineTo(toIndex * barWidth, height);
    path2.lineTo(barWidth * fromIndex, height);
    path2.close();
  }

  @Override // android.view.View
  public final void onDraw(Canvas canvas) {
    PointSnowDepth data = this.data;
    // Null data or an empty item list draws nothing.
    if (data != null && !data.getItems().isEmpty()) {
      // At offset 0 only the column strips are drawn; between 0 and 0.15 both layers are drawn.
      if (this.actionSheetMotionOffset != 0.0f) {
        int save = canvas.save();
        try {
          drawHighlightedArea(canvas, data);
        } finally {
          canvas.restoreToCount(save);
        }
      }
      if (this.actionSheetMotionOffset < 0.15f) {
        int save = canvas.save();
        try {
          drawColumnBackgrounds(canvas, data);
        } finally {
          canvas.restoreToCount(save);
        }
      }
    }
  }

  @Override // android.view.View
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // With a desired size of 0, only an EXACTLY spec gives a nonzero size; AT_MOST and UNSPECIFIED
    // give 0.
    setMeasuredDimension(resolveSizeAndState(0, widthMeasureSpec, 0), resolveSizeAndState(0, heightMeasureSpec, 0));
  }

  public final void setActionSheetMotionOffset(float offset) {
    // invalidate schedules onDraw so the new offset takes effect.
    this.actionSheetMotionOffset = offset;
    invalidate();
  }
}
