/*
 * Implements a one-argument function whose body is chosen by the kind byte given at construction;
 * invoke casts the captured target and the argument to the types that branch expects, then runs
 * it. The branches cover formatting collection elements and map entries, layout and insets-ruler
 * work, border drawing, activity back-navigation, tag lookup up the view tree, and parsing a
 * credential descriptor from JSON. Branch 22 builds a new instance of this class with the same
 * kind so it can recurse over parent sessions. Any Throwable raised in a branch goes to
 * sneakyThrow, which rethrows it unchanged.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.CancellationSignal;
import android.util.Base64;
import android.view.View;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.fido.common.Transport;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import jp.co.weltalin.android.weather.ui.search.AreaSearchActivity;
import jp.co.weltalin.yconnect.sso.DeleteIdActivity;
import jp.co.weltalin.yconnect.sso.deeplink.DeepLinkLoginActivity;
import jp.co.weltalin.yconnect.sso.fido.FidoManager;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Single-argument function whose behaviour is selected by {@code kind}; {@code target} is the captured value.
 */
public final class DispatchFunction3 implements Function1 {
  /**
   * Selects the branch in invoke: values 0 through 28 each have their own case, and any other
   * value, including negative bytes, falls to the default branch.
   */
  public final byte kind;
  /**
   * Every branch casts this to its own expected type, so kind and target must be paired correctly
   * at construction or invoke throws ClassCastException.
   */
  public final Object target;
  public DispatchFunction3(Object target, byte kind) {
    this.kind = kind;
    this.target = target;
  }
  @Override
  public final Object invoke(Object arg) {
    // Nothing is handled here: every exception, checked or not, is passed to sneakyThrow and
    // rethrown as the same object.
    try {
    byte k = this.kind;
    switch (k) {
case 0: {
    SelfCollection this_ = (SelfCollection) this.target;
    // The collection itself is printed as a placeholder rather than passed to String.valueOf,
    // which guards against a collection that contains itself.
    return arg == this_ ? "(this Collection)" : String.valueOf(arg);
}
case 1: {
    MapOwner this_ = (MapOwner) this.target;
    Map.Entry it = (Map.Entry) arg;
    Object v = it.getKey();
    // Key and value are each compared with the map itself, so an entry (m, 1) in map m renders as
    // "(this Map)=1".
    String keyStr = v == this_ ? "(this Map)" : String.valueOf(v);
    StringBuilder sb = new StringBuilder(keyStr).append('=');
    Object v2 = it.getValue();
    return sb.append(v2 != this_ ? String.valueOf(v2) : "(this Map)").toString();
}
case 2: {
    EntryVisitor this_ = (EntryVisitor) this.target;
    ViewController vc = (ViewController) arg;
    // Controllers whose order is Integer.MAX_VALUE are skipped entirely; the branch still returns
    // Unit.
    if (vc.getOrder() != Integer.MAX_VALUE) {
      // Refreshes a dirty state first so lineMap holds current values before its entries are
      // recorded.
      if (vc.getState().dirty) {
        vc.update();
      }
      for (Map.Entry mapEntry : (Set<Map.Entry>) vc.getState().lineMap.entrySet()) {
        // Each entry pairs a line key with its integer position, recorded against the controller's
        // own node.
        this_.add((LineKey) mapEntry.getKey(), ((Number) mapEntry.getValue()).intValue(), vc.getNode());
      }
      // Walk up from the node to the owner's node, collecting each level's lines.
      NodeRef node = vc.getNode().parent;
      // The owner's node ends the loop, so its own lines are not added here. The walk follows
      // parent with no null check, so the owner's node must be an ancestor of the controller's
      // node.
      while (!node.equals(this_.owner.getNode())) {
        for (LineKey p : (Set<LineKey>) this_.linesOf(node).keySet()) {
          // For ancestor levels the position comes from positionOf rather than from a stored map
          // value.
          this_.add(p, this_.positionOf(node, p), node);
        }
        node = node.parent;
      }
    }
    return Unit.INSTANCE;
}
case 3: {
    ArgHolder this_ = (ArgHolder) this.target;
    // Applies the focus node's transform to the captured value and returns its result.
    return ((FocusNode) arg).transform(this_.value);
}
case 4: {
    Host this_ = (Host) this.target;
    RulerWriter writer = (RulerWriter) arg;
    InsetsView insets = this_.insets;
    // Rulers are written only while the insets listener has at least one observer; otherwise the
    // writer is left untouched.
    if (insets.getInsetsListener().observers.getSize() > 0) {
      writer.started = true;
      PlacementNode transientDecor = writer.node;
      Coordinates contentView = transientDecor.getCoordinates();
      // Position and size are captured only while the writer's position still equals this fixed
      // constant, so they are taken once, from the window offset of the content's origin.
      if (OffsetUtil.isSame(writer.position, 9223372034707292159L)) {
        writer.position = BorderHelper.toIntOffset(contentView.toWindow(0L));
        writer.size = contentView.getSize();
      }
      // The owner is invalidated on every pass through this block, not just when the position is
      // first captured.
      transientDecor.getOwner().invalidator.invalidate();
      long servedView = contentView.getSize();
      InsetsMap insetsList = insets.getInsetsListener().insetsByType;
      // The size packs width in the high 32 bits and height in the low 32 bits; for example
      // 0x00000280000001E0 gives width 640 and height 480.
      int width = (int) (servedView >> 32);
      int height = (int) (servedView & 0xffffffffL);
      // For every insets type the start and end rulers are written; the source start and end
      // rulers are added only while that type's visible state is true.
      for (InsetsType type : InsetsUtil.types) {
        InsetsValues parsed = (InsetsValues) insetsList.valueFor(type);
        InsetsUtil.writeRulers(writer, ((InsetsTypeImpl) type).startRuler, parsed.startValue, width, height);
        if ((Boolean) parsed.visibleState.getValue()) {
          InsetsUtil.writeRulers(writer, parsed.sourceStartRuler, parsed.sourceStart, width, height);
          InsetsUtil.writeRulers(writer, parsed.sourceEndRuler, parsed.sourceEnd, width, height);
        }
        InsetsUtil.writeRulers(writer, ((InsetsTypeImpl) type).endRuler, parsed.endValue, width, height);
      }
      StateList receivedMap = insets.getInsetsListener().rectStates;
      // Rect states and rulers are read by the same index, so rulers must hold at least as many
      // entries as there are states; each rect's four edges go to the matching rulers.
      if (receivedMap.isNotEmpty()) {
        RulerList decorViews = insets.getInsetsListener().rulers;
        Object[] src = receivedMap.content;
        int count = receivedMap.size;
        for (int i = 0; i < count; i++) {
          StateValue insetsValue = (MutableStateValue) src[i];
          RectRulers floatRect = (RectRulers) decorViews.get(i);
          Rect borderPadding = (Rect) insetsValue.getValue();
          writer.write(floatRect.left(), borderPadding.left);
          writer.write(floatRect.top(), borderPadding.top);
          writer.write(floatRect.right(), borderPadding.right);
          writer.write(floatRect.bottom(), borderPadding.bottom);
        }
      }
    }
    return Unit.INSTANCE;
}
case 5: {
    Resolver this_ = (Resolver) this.target;
    return this_.resolve(((StateHolder3) arg).value);
}
case 6: {
    Resources this_ = (Resources) this.target;
    return ContextUtils.describe((StateHolder3) arg, this_);
}
case 7: {
    ((DensityReceiver) this.target).onDensity((DensityScale) arg);
    return Unit.INSTANCE;
}
case 8: {
    AreaSearchActivity this_ = (AreaSearchActivity) this.target;
    boolean industryInfoFirst = (Boolean) arg;
    if (!industryInfoFirst) {
      SelectedAreaViewModel searchViewModel = this_.getViewModel();
      searchViewModel.preferences.put("KEY_SELECTED_AREA", Area.EMPTY);
      searchViewModel.selectedArea = null;
    } else {
      Area area = (Area) this_.getViewModel().uiState.area.getValue();
      if (!area.isEmpty()) {
        this_.finishWithResult(area, false);
      }
    }
    return Unit.INSTANCE;
}
case 9: {
    AppHelper this_ = (AppHelper) this.target;
    String keyword = (String) arg;
    ((EditText) this_.primary).setText("");
    ((EditText) this_.primary).append(keyword);
    return Unit.INSTANCE;
}
case 10: {
    Listener this_ = (Listener) this.target;
    this_.callback = null;
    return Unit.INSTANCE;
}
case 11: {
    Slot this_ = (Slot) this.target;
    return Intrinsics.areEqual(((Slot) arg).key, this_.key);
}
case 12: {
    // Border drawing: the strategy depends on the kind of outline the shape produces.
    PainterNode painterNode = (PainterNode) this.target;
    BorderScope rightUnits = (BorderScope) arg;
    float borderWidthPx = painterNode.width;
    DrawHandle other;
    // Drawing goes ahead only when density times width is non-negative and the shorter side of the
    // cache size is positive; otherwise a plain content lambda is drawn.
    if (rightUnits.getDensity() * borderWidthPx >= 0.0F && SizeMath.minDimension(rightUnits.cacheParams.getSize()) > 0.0F) {
      float strokePx;
      // A width of exactly zero dp means a one-pixel hairline; any other width is scaled by
      // density and rounded up, so 1.5 dp at density 2 gives ceil(3.0) = 3 px.
      if (DpMath.equal(painterNode.width, 0.0F)) {
        strokePx = 1.0F;
      } else {
        float densityPx = painterNode.width;
        strokePx = (float) Math.ceil(rightUnits.getDensity() * densityPx);
      }
      // The stroke is capped at half the shorter side, rounded up: a 3 px stroke in a 100x4 area
      // gives min(3, ceil(4 / 2)) = 2.
      float radiusBasePx = Math.min(strokePx, (float) Math.ceil(SizeMath.minDimension(rightUnits.cacheParams.getSize()) / 2.0F));
      // rx is half the stroke; topLeft packs the raw float bits of rx into both the high (x) and
      // low (y) halves.
      float rx = radiusBasePx / 2.0F;
      long topLeft = (long) Float.floatToRawIntBits(rx) << 32
          | Float.floatToRawIntBits(rx) & 0xffffffffL;
      // The inset size loses one full stroke from each dimension, half on each side, so a 100x50
      // area with a 4 px stroke gives 96x46, starting at (2, 2).
      float insetWidth = Float.intBitsToFloat((int) (rightUnits.cacheParams.getSize() >> 32)) - radiusBasePx;
      float insetHeight = Float.intBitsToFloat((int) (rightUnits.cacheParams.getSize() & 0xffffffffL)) - radiusBasePx;
      long croppedSize = (long) Float.floatToRawIntBits(insetWidth) << 32
          | Float.floatToRawIntBits(insetHeight) & 0xffffffffL;
      float screenY = radiusBasePx * 2.0F;
      boolean fillArea;
      // When twice the stroke is larger than the shorter side, the shape is filled instead of
      // stroked: a 2 px stroke in a 100x3 area gives 4 > 3, so fill.
      if (screenY > SizeMath.minDimension(rightUnits.cacheParams.getSize())) {
        fillArea = true;
      } else {
        fillArea = false;
      }
      // The outline type picks the strategy (generic path, rounded rectangle or plain rectangle);
      // any other type reaches the no-match error.
      ShapeOutline dimResult = painterNode.shape.createOutline(rightUnits.cacheParams.getSize(), rightUnits.cacheParams.getLayoutDirection(), rightUnits);
      if (dimResult instanceof GenericOutline) {
        BorderBrush innerPaint = painterNode.brush;
        GenericOutline staticDim = (GenericOutline) dimResult;
        ShapePath drawCache = staticDim.path;
        // In fill mode the generic path is drawn directly through the switch lambda, with no mask
        // bitmap.
        if (fillArea) {
          other = rightUnits.drawWith(new SwitchLambda(staticDim, innerPaint, (byte) 7));
        } else {
          TintFilter masked;
          int config;
          // With a brush the mask uses config 1 and a tint filter built from the brush colour at
          // full alpha; without one it uses config 0 and no filter.
          if (innerPaint != null) {
            long tintColor = Color2.withAlpha(1.0F, innerPaint.color);
            masked = new TintFilter(5, tintColor);
            config = 1;
          } else {
            config = 0;
            masked = null;
          }
          FloatRect maskRect = drawCache.getBounds();
          float topPx = maskRect.top;
          float leftPx = maskRect.left;
          Cache bitmapDrawer = painterNode.cache;
          // The cache, its path and the path's RectF are created on first use and kept on the
          // node, so later passes reuse them; the path is reset before each use.
          if (bitmapDrawer == null) {
            bitmapDrawer = new Cache();
            painterNode.cache = bitmapDrawer;
          }
          ShapePath content = bitmapDrawer.path;
          if (content == null) {
            content = DrawCacheFactory.newPath();
            bitmapDrawer.path = content;
          }
          content.reset();
          float contentLeft = maskRect.left;
          float contentBottom = maskRect.bottom;
          float contentRight = maskRect.right;
          float contentTop = maskRect.top;
          // NaN bounds are reported through reportError before the rectangle is set.
          if (Float.isNaN(contentLeft) || Float.isNaN(contentTop) || Float.isNaN(contentRight) || Float.isNaN(contentBottom)) {
            DrawCacheFactory.reportError("Invalid rectangle, make sure no value is NaN");
          }
          RectF zIndex = content.rectF;
          if (zIndex == null) {
            zIndex = new RectF();
            content.rectF = zIndex;
          }
          zIndex.set(contentLeft, contentTop, contentRight, contentBottom);
          Path pathData2 = content.path;
          RectF addedRect = content.rectF;
          // The path is first the outline's bounding rectangle and is then combined with the
          // outline path by op; the result is the content path drawn further down.
          pathData2.addRect(addedRect, Path.Direction.CCW);
          content.op(content, drawCache, 0);
          SearchQueryHolder clippedRect = new SearchQueryHolder();
          int cropWidth = (int) (float) Math.ceil(maskRect.right - leftPx);
          // The crop size packs ceil(width) high and ceil(height) low: bounds from 0.2 to 10.7
          // across give ceil(10.5) = 11.
          long cropSize = (int) (float) Math.ceil(maskRect.bottom - topPx) & 0xffffffffL | (long) cropWidth << 32;
          Cache imageCache = painterNode.cache;
          BitmapImage bitmap = imageCache.bitmap;
          DrawParams canvas = imageCache.canvas;
          Flags delegate;
          if (bitmap != null) {
            int currentConfig = bitmap.getConfig();
            delegate = new Flags(currentConfig);
          } else {
            delegate = null;
          }
          int reusable;
          // reusable is 1 when the cached bitmap's config is 0 or equals the requested config, and
          // 0 when there is no bitmap or the configs differ.
          if (delegate == null || delegate.value != 0) {
            Flags delegate2;
            if (bitmap != null) {
              int currentConfig = bitmap.getConfig();
              delegate2 = new Flags(currentConfig);
            } else {
              delegate2 = null;
            }
            if (delegate2 == null || config != delegate2.value) {
              reusable = 0;
            } else {
              reusable = 1;
            }
          } else {
            reusable = 1;
          }
          reuse: {
            // Keep the cached bitmap when it is big enough and has a compatible config.
            if (bitmap != null && canvas != null) {
              float f6 = Float.intBitsToFloat((int) (rightUnits.cacheParams.getSize() >> 32));
              Bitmap cachedBitmap = bitmap.bitmap;
              // The full cache size, not the crop size, is compared with the cached bitmap; a
              // larger width or height, or reusable being 0, forces a new bitmap and canvas sized
              // to the crop.
              if (!(f6 > cachedBitmap.getWidth())
                  && !(Float.intBitsToFloat((int) (rightUnits.cacheParams.getSize() & 0xffffffffL))
                  > cachedBitmap.getHeight()) && reusable != 0) {
                break reuse;
              }
            }
            bitmap = Bitmaps.create((int) (cropSize >> 32), (int) (cropSize & 0xffffffffL), config);
            imageCache.bitmap = bitmap;
            canvas = new DrawParams();
            Bitmap newBitmap = bitmap.bitmap;
            canvas.canvas = new Canvas(newBitmap);
            imageCache.canvas = canvas;
          }
          CanvasDrawer drawer = imageCache.drawScope;
          if (drawer == null) {
            drawer = new CanvasDrawer();
            imageCache.drawScope = drawer;
          }
          AppHelper drawContext = drawer.context;
          DrawAttributes attributes = drawer.attributes;
          long drawSize = SizeUtil.toSize(cropSize);
          TextDirection layoutDirection = rightUnits.cacheParams.getLayoutDirection();
          // The shared draw attributes are saved, pointed at this bitmap's canvas and size, and
          // restored after drawing, so the draw scope is left as it was found.
          DensityScale previousDensity = attributes.density;
          DrawScopeCompat drawScope = drawer;
          TextDirection previousDirection = attributes.layoutDirection;
          CanvasRef previousCanvas = attributes.canvas;
          long previousSize = attributes.size;
          attributes.density = rightUnits;
          attributes.layoutDirection = layoutDirection;
          attributes.canvas = canvas;
          attributes.size = drawSize;
          canvas.save();
          // Fills the whole bitmap with black before the outline is stroked onto it.
          DrawScopeCompat.drawRect(drawScope, Color2.BLACK, 0L, drawSize, 58);
          // Translating by the negated bounds origin maps the mask's top-left corner to the
          // bitmap's origin; the finally block undoes the shift even if drawing throws.
          float screenWidth = -leftPx;
          float screenBottom = -topPx;
          ((DrawHandle) drawContext.primary).translate(screenWidth, screenBottom);
          try {
            // The outline is stroked at twice the computed stroke width.
            DrawScopeCompat.drawPath(drawScope, staticDim.path, innerPaint, 0.0F, new StrokeStyle(screenY, 0.0F, 0, 0, 30), 52);
            // The scale factors enlarge the content path by one pixel in each dimension about the
            // centre; a scope 20 wide gives 21 / 20 = 1.05.
            float f2 = (Float.intBitsToFloat((int) (drawScope.getSize() >> 32)) + 1.0F)
                / Float.intBitsToFloat((int) (drawScope.getSize() >> 32));
            float f3 = (Float.intBitsToFloat((int) (drawScope.getSize() & 0xffffffffL)) + 1.0F)
                / Float.intBitsToFloat((int) (drawScope.getSize() & 0xffffffffL));
            long center = drawScope.getCenter();
            long screenRight = drawContext.getSize();
            // The inner save and restore, together with setSize, confine the scale to the content
            // path and put the context size back afterwards.
            drawContext.getCanvas().save();
            try {
              ((DrawHandle) drawContext.primary).scale(f2, f3, center);
              DrawScopeCompat.drawPath(drawScope, content, innerPaint, 0.0F, null, 28);
            } finally {
              drawContext.getCanvas().restore();
              drawContext.setSize(screenRight);
            }
          } finally {
            ((DrawHandle) drawContext.primary).translate(-screenWidth, -screenBottom);
          }
          canvas.restore();
          attributes.density = previousDensity;
          attributes.layoutDirection = previousDirection;
          attributes.canvas = previousCanvas;
          attributes.size = previousSize;
          // prepareToDraw runs after the canvas is restored; the bitmap then reaches the draw
          // lambda through the holder, along with the mask bounds, crop size and tint filter.
          bitmap.bitmap.prepareToDraw();
          clippedRect.value = bitmap;
          other = rightUnits.drawWith(new DrawLambda(maskRect, clippedRect, cropSize, masked));
        }
      } else if (dimResult instanceof RoundedOutline) {
        BorderBrush brush2 = painterNode.brush;
        RoundRectData borderPath2 = ((RoundedOutline) dimResult).roundRect;
        // A simple round rect is drawn directly with its top-left corner radius, the half-stroke
        // offset, the inset size and the fill flag.
        if (RoundRects.isSimple(borderPath2)) {
          long cornerRadius = borderPath2.topLeft;
          StrokeStyle style = new StrokeStyle(radiusBasePx, 0.0F, 0, 0, 30);
          other = rightUnits.drawWith(new DrawWithPath(fillArea, brush2, cornerRadius, rx, radiusBasePx, topLeft, croppedSize, style));
        } else {
          Cache textureView = painterNode.cache;
          if (textureView == null) {
            textureView = new Cache();
            painterNode.cache = textureView;
          }
          ShapePath drawCache = textureView.path;
          if (drawCache == null) {
            drawCache = DrawCacheFactory.newPath();
            textureView.path = drawCache;
          }
          drawCache.reset();
          ShapePath.addRoundRect(drawCache, borderPath2);
          // When stroking, an inner round rect is built with each corner shrunk by the stroke and
          // is combined with the outer path by op.
          if (!fillArea) {
            ShapePath inner = DrawCacheFactory.newPath();
            // The inner rect starts at (stroke, stroke), and its right and bottom are the outer
            // width and height minus one stroke: a 100-wide rect with a 4 px stroke gives left 4
            // and right 96.
            float innerRight = borderPath2.right - borderPath2.left - radiusBasePx;
            float innerBottom = borderPath2.bottom - borderPath2.top - radiusBasePx;
            long cornerTopLeft = ApiClient.shrink(radiusBasePx, borderPath2.topLeft);
            long cornerTopRight = ApiClient.shrink(radiusBasePx, borderPath2.topRight);
            long cornerBottomLeft = ApiClient.shrink(radiusBasePx, borderPath2.bottomLeft);
            long cornerBottomRight = ApiClient.shrink(radiusBasePx, borderPath2.bottomRight);
            ShapePath.addRoundRect(inner, new RoundRectData(radiusBasePx, radiusBasePx, innerRight, innerBottom, cornerTopLeft, cornerTopRight, cornerBottomRight, cornerBottomLeft));
            drawCache.op(drawCache, inner, 0);
          }
          other = rightUnits.drawWith(new SwitchLambda(drawCache, brush2, (byte) 6));
        }
      } else if (dimResult instanceof RectOutline) {
        BorderBrush fillBrush = painterNode.brush;
        // In fill mode the rect covers the whole size from the origin; otherwise it is stroked at
        // the half-stroke offset with the inset size.
        long fillOffset = fillArea ? 0L : topLeft;
        long fillSize = fillArea ? rightUnits.cacheParams.getSize() : croppedSize;
        BlendFunction surfaceStyle = fillArea ? DrawStyles.FILL : new StrokeStyle(radiusBasePx, 0.0F, 0, 0, 30);
        other = rightUnits.drawWith(new DrawSolid(fillBrush, fillOffset, fillSize, surfaceStyle));
      } else {
        ErrorHandler.noWhenBranchMatched();
        other = null;
      }
    } else {
      other = rightUnits.drawWith(new ContentLambda((byte) 24));
    }
    return other;
}
case 13: {
    AttachedNode this_ = (ScrollIntoViewNode) this.target;
    FloatRect bbox = (FloatRect) arg;
    // Scrolling is launched only while the node is attached; a detached node ignores the
    // rectangle.
    if (this_.isAttached) {
      Coroutines.launch(this_.getCoroutineScope(), null, null, new LaunchBlock(this_, bbox, null, (byte) 7), 3);
    }
    return Unit.INSTANCE;
}
case 14: {
    LinearLayoutManager this_ = (LinearLayoutManager) this.target;
    Position position = (Position) arg;
    // Scrolls the list so the item at the position's index sits at offset 0.
    this_.scrollToPositionWithOffset(position.index, 0);
    return Unit.INSTANCE;
}
case 15: {
    CancellationSignal this_ = (CancellationSignal) this.target;
    // Any non-null argument cancels the signal; null leaves it as it is.
    if (arg != null) {
      this_.cancel();
    }
    return Unit.INSTANCE;
}
case 16: {
    TagOwner this_ = (TagOwner) this.target;
    Holder x = this_.holder;
    // The holder is built from the view on the first call and stored on the owner, so later calls
    // return the same instance.
    if (x == null) {
      View root = this_.view;
      x = new Holder(root);
      this_.holder = x;
    }
    return x;
}
case 17: {
    TagKey key = (TagKey) this.target;
    LocalConsumer local = (LocalConsumer) arg;
    LocalKey viewKey = Locals.VIEW;
    View searchView = ((LocalNode) LocalReader.read(local, viewKey)).view;
    Object found = null;
    // Search the view and its ancestors for the tag.
    while (searchView != null) {
      Object tag = searchView.getTag(key.getTagId());
      if (tag != null) {
        found = tag;
        break;
      }
      ViewParent parent = ViewCompatUtil.getParent(searchView);
      // Returns the first non-null tag found; the search ends with null once a parent is not a
      // View.
      if (parent instanceof View) {
        searchView = (View) parent;
        continue;
      }
      searchView = null;
    }
    return found;
}
case 18: {
    DeepLinkLoginActivity this_ = (DeepLinkLoginActivity) this.target;
    Defaults defaults = this_.ssoHelper;
    if (defaults != null) {
      WebView webview = defaults.getWebView();
      if (webview != null) {
        View borderView = this_.findViewById(2131296448);
        // The login flow is launched when the view with this id is visible or the web view has no
        // history; otherwise the web view goes back one page. Nothing happens when the helper or
        // its web view is null.
        if (borderView != null && borderView.getVisibility() == 0 || !webview.canGoBack()) {
          ResultLauncher loginLauncher = this_.loginLauncher;
          loginLauncher.launch(IntentFactory.create(this_, 14, null));
        } else {
          webview.goBack();
        }
      }
    }
    return Unit.INSTANCE;
}
case 19: {
    StateValue state = (StateValue) this.target;
    DrawScopeCompat drawScopeCompat = (DrawScopeCompat) arg;
    long innerPaint = ((Color2) state.getValue()).value;
    // Fills the scope with the state's colour unless it is the unspecified colour, so an unset
    // colour draws nothing.
    if (!ColorOps.equal(innerPaint, Color2.UNSPECIFIED)) {
      DrawScopeCompat.drawRect(drawScopeCompat, innerPaint, 0L, 0L, 126);
    }
    return Unit.INSTANCE;
}
case 20: {
    DeleteIdActivity this_ = (DeleteIdActivity) this.target;
    IdDeletionRequest pattern = this_.idDeletionRequest;
    // Each read of a late-initialised field checks that it is set and throws if it is not.
    if (pattern == null) {
      Intrinsics.throwUninitializedPropertyAccessException("idDeletionRequest");
      throw null;
    }
    VideoAdHelper props = pattern.urlMatcher;
    WebView webView = this_.webView;
    if (webView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("webView");
      throw null;
    }
    // The activity finishes when the web view cannot go back, when its URL equals either of two
    // fixed URLs, or when the URL matches the request's matcher; a null or unmatched URL goes back
    // one page instead.
    if (webView.canGoBack()) {
      webView = this_.webView;
      if (webView == null) {
        Intrinsics.throwUninitializedPropertyAccessException("webView");
        throw null;
      }
      if (!Intrinsics.areEqual(webView.getUrl(), "https://help.example/SccLogin/s/article/H000010768")) {
        webView = this_.webView;
        if (webView == null) {
          Intrinsics.throwUninitializedPropertyAccessException("webView");
          throw null;
        }
        if (!Intrinsics.areEqual(webView.getUrl(), "https://help.example/PccLogin/s/article/H000010768")) {
          webView = this_.webView;
          if (webView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("webView");
            throw null;
          }
          String url = webView.getUrl();
          if (url == null || !props.matches(url)) {
            webView = this_.webView;
            if (webView == null) {
              Intrinsics.throwUninitializedPropertyAccessException("webView");
              throw null;
            }
            webView.goBack();
            return Unit.INSTANCE;
          }
        }
      }
    }
    this_.finish();
    return Unit.INSTANCE;
}
case 21: {
    FlagHolder this_ = (FlagHolder) this.target;
    this_.flag = true;
    return Unit.INSTANCE;
}
case 22: {
    TypedWrapper this_ = (TypedWrapper) this.target;
    Session3 session = (Session3) arg;
    Traversal result;
    // Detached sessions skip their subtree.
    if (!session.node.isAttached) {
      result = Traversal.SkipSubtreeAndContinueTraversal;
    } else {
      Session3 parent = session.parent;
      result = Traversal.ContinueTraversal;
      if (parent != null) {
        // The parent is visited by a fresh instance of this same branch, and its descendants are
        // traversed only when that visit returns ContinueTraversal.
        DispatchFunction3 visitor = new DispatchFunction3(this_, (byte) 22);
        if (visitor.invoke(parent) == result) {
          ShapeOutline.traverseDescendants(parent, visitor);
        }
      }
      // Clearing the links afterwards means a later visit to this session finds no parent to
      // recurse into.
      session.parent = null;
      session.owner = null;
    }
    return result;
}
case 23: {
    ElementFilter this_ = (ElementFilter) this.target;
    Element q = (Element) arg;
    // Elements that are not Match pass unconditionally; Match elements are decided by the filter's
    // own invoke.
    return q instanceof Match ? ((Boolean) this_.invoke(q)).booleanValue() : true;
}
case 24: {
    FidoManager this_ = (FidoManager) this.target;
    JSONObject descriptorJson = (JSONObject) arg;
    // type and id are required, since getString throws JSONException when a key is missing; the id
    // is decoded from Base64 with the flags given.
    String type = descriptorJson.getString("type");
    String base64Id = descriptorJson.getString("id");
    byte[] idBytes = Base64.decode(base64Id, 11);
    JSONArray transportsObj = descriptorJson.optJSONArray("transports");
    ArrayList transports = null;
    // Transports are deduplicated through a set, and empty or unrecognised names are dropped, so
    // the list follows set order; without a transports array the list stays null.
    if (transportsObj != null) {
      int length = transportsObj.length();
      HashSet parsed = new HashSet<>(length);
      for (int i = 0; i < transportsObj.length(); i++) {
        String it = transportsObj.getString(i);
        if (it != null && !it.isEmpty()) {
          try {
            parsed.add(Transport.fromString(it));
          } catch (UnsupportedTransportException e) {
            "Ignoring unrecognized transport ".concat(it);
          }
        }
      }
      transports = new ArrayList<>(parsed);
    }
    return new Descriptor(type, idBytes, transports);
}
case 25: {
    WeatherSupport this_ = (WeatherSupport) this.target;
    // Runs the callback only when the flag is true.
    if ((Boolean) arg) {
      ((Callback) this_.secondary).invoke();
    }
    return Unit.INSTANCE;
}
case 26: {
    ResultBundle this_ = (ResultBundle) this.target;
    // Runs the callback only when the flag is false.
    if (!(Boolean) arg) {
      ((Function0) this_.callback).invoke();
    }
    return Unit.INSTANCE;
}
case 27: {
    SlotList this_ = (SlotList) this.target;
    Object[] slots = this_.slots;
    int count = this_.count;
    // Only the first count slots are reset; array entries past count are left alone.
    for (int i = 0; i < count; i++) {
      ((MeasureResult) slots[i]).reset();
    }
    return Unit.INSTANCE;
}
case 28: {
    Mapper this_ = (Mapper) this.target;
    Request pad = (Request) arg;
    SourceRef source = pad.source;
    int start = pad.start;
    int end = pad.end;
    Object extra = pad.extra;
    // Rebuilds the request with its first field set to null and the other fields copied, then
    // returns the value of the mapped result.
    return this_.map(new Request(null, source, start, end, extra)).value;
}
default: {
    Factory this_ = (Factory) this.target;
    NavigationState owner = (NavigationState) arg;
    // Any kind outside 0 to 28 wraps the factory and the navigation state in a new Wrapper.
    return new Wrapper(this_, owner, (byte) 0);
}
}
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }
  /**
   * The cast to T is unchecked under erasure, so the original Throwable is thrown as it is and the
   * declared RuntimeException is never returned.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
