/*
 * Holds one square map tile's OpenGL texture and where that tile sits in map space. update() sets
 * the tile's base scale and bounds from its grid position and size, and resets its status.
 * setZoomLevel() rescales the bounds relative to a map origin. createTexture() allocates an empty
 * RGBA texture of textureSize, replacing any earlier one. GL calls share MapRenderer.idBuffer as a
 * scratch array and must run where a GL context is current.
 */
package jp.co.weltalin.android.maps;

import android.opengl.GLES20;

import java.util.ArrayList;

import mapengine.TileItem;
import mapengine.MapLog;
import mapengine.MapRenderer;
import mapengine.Texture;
import mapengine.ViewRect;
import mapengine.BoundingBox;
import mapengine.MapConfig;
import mapengine.Viewport;

public final class FboTile {
  protected Viewport viewport;  
  protected Texture texture;
  
  protected int tileX;
  protected int tileY;
  protected int tileCount;
  protected int tileSize;
  
  protected int zoomLevel = 0;
  
  /**
   * Bounds at base scale, before any zoom change.
   */
  protected final BoundingBox baseBounds = new BoundingBox();
  protected double baseScale;
  protected int baseZoom;
  
  protected double currentScale;
  protected BoundingBox scaledBounds = new BoundingBox();
  /**
   * scaledBounds shifted so the map origin passed to updateBounds is at zero.
   */
  protected BoundingBox offsetBounds = new BoundingBox();

  protected int textureSize;
  protected boolean useMipmaps;

  protected float alpha = 1.0f;
  private int zoomOffset = 0;

  public double rotation = 0.0d;

  protected boolean dirty;
  
  protected boolean loaded = false;
  
  protected TileStatus tileStatus;
  
  protected double resolution = 0.0d;
  
  public boolean overlapping = false;
  
  public int index = 0;

  public ArrayList<TileItem> overlays = new ArrayList<TileItem>();
  
  protected DoublePoint origin = new DoublePoint();
  protected DoublePoint offset = new DoublePoint();

  public FboTile(int texSize, boolean mipmaps, int zOffset) {
    textureSize = texSize;
    zoomOffset = zOffset;
    // True only when zoomOffset is positive.
    overlapping = zoomOffset > 0;
    // MapConfig.mipmapDisabled overrides the constructor's request.
    useMipmaps = mipmaps && !MapConfig.mipmapDisabled;
    
    texture = new Texture();
  }
  
  public enum TileStatus {
    TYPE_NONE,
    TYPE_DATA_ERROR,
    TYPE_OK
  }
  
  public final void update(Viewport view, int x, int y, int size, int tlSize, int baseZoom, double mapX, double mapY, int mapSize) {
    viewport = view;
    tileX = x;
    tileY = y;
    
    resolution = 0d;
    this.baseZoom = baseZoom;
    
    tileSize = size;
    // 1024/tileSize is integer division, e.g. tileSize 256 gives 4 and 300 gives 3. With
    // zoomOffset 0 the power term is 1.
    baseScale = (double)(1024/tileSize) * Math.pow(MapConfig.tileScaleFactor, zoomOffset);
    
    // For tileX 3 and baseScale 4, minX is 12 and the bounds span 12 to 16.
    double minX = tileX * baseScale;
    double minY = tileY * baseScale;
    
    baseBounds.reset();
    baseBounds.add(minX, minY);
    baseBounds.add(baseScale + minX, baseScale + minY);
    
    // zoomLevel starts at baseZoom - 1, so the block below always runs. There z is 0 and r is 1,
    // so currentScale equals baseScale. A later setZoomLevel(baseZoom) is then a no-op.
    int zoom = baseZoom - 1;
    
    zoomLevel = zoom;
    if (zoomLevel != baseZoom) {
      zoomLevel = baseZoom;
      int z = zoomLevel - this.baseZoom;
      double r = Math.pow(MapConfig.zoomScaleFactor, z);

      currentScale = baseScale * r;
      // For mapSize 512 and currentScale 4 this gives 128. A zero scale gives Infinity.
      resolution = (double)mapSize / (double)currentScale;
      
      double x1 = tileX * currentScale;
      double y1 = tileY * currentScale;
        
      scaledBounds.reset();
      scaledBounds.add(x1, y1);
      scaledBounds.add(x1 + currentScale, y1 + currentScale);

      updateBounds(x1, y1, mapX, mapY);
    }
    
    dirty = false;
    tileStatus = TileStatus.TYPE_NONE;

    // For baseZoom 5, zoomOffset 0, size 256 and tlSize 256: 10 - 1 + 1 = 10. A tlSize of 0 throws
    // ArithmeticException.
    tileCount = (baseZoom + zoomOffset) *2 - (tileSize / tlSize) + 1;
    
    alpha = 0f;
      
  }
  
  public final void createTexture() {
    Texture tex = texture;
    int size = textureSize;
    boolean useMipmaps = this.useMipmaps; 
    
    // Deletes the previous texture first, so a repeated call replaces the GL texture instead of
    // adding another.
    if (tex.id != -1 && tex.id != -1) {
      MapRenderer.idBuffer[0] = tex.id;
      GLES20.glDeleteTextures(1, MapRenderer.idBuffer, 0);
      
      tex.id = -1;
    }
    
    try {
      tex.width = size;
      tex.height = tex.width;
      
      // Preset to -1 so tex.id stays -1 if no name is written back.
      MapRenderer.idBuffer[0] = -1;
      GLES20.glGenTextures(1, MapRenderer.idBuffer, 0);
      tex.id = MapRenderer.idBuffer[0];

      GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, tex.id);
      // Null data allocates width × height storage without uploading pixels. The content is drawn
      // into later.
      GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, tex.width, tex.height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
      
      GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
      GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
      if (useMipmaps) {
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR_MIPMAP_LINEAR);
        
        GLES20.glHint(GLES20.GL_GENERATE_MIPMAP_HINT, GLES20.GL_NICEST); 
        // The mipmaps are built from the still-empty level 0. generateMipmap() rebuilds them after
        // drawing.
        GLES20.glGenerateMipmap(GLES20.GL_TEXTURE_2D);
      } else {
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
      }
      GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);

    } catch (RuntimeException e) {
      MapLog.print("FrameBuffer", "FrameBufferObject\u306e\u69cb\u6210\u306b\u5931\u6557");
      GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
      
      // Unbinds the texture and deletes any texture name already generated before rethrowing, so
      // tex.id ends as -1.
      if (tex.id != -1) {
        MapRenderer.idBuffer[0] = tex.id;
        GLES20.glDeleteTextures(1, MapRenderer.idBuffer, 0);
        
        tex.id = -1;
      }
      
      throw e;
    }
  }
  
  public final boolean isValid() {
    return texture.isValid();
  }
  
  public final Viewport getViewport() {
    return viewport;
  }

  public final int getTileCount() {
    return tileCount;
  }

  public final double getCurrentScale() {
    return currentScale;
  }
  
  public final BoundingBox getScaledBounds() {
    return scaledBounds;
  }

  public final BoundingBox getOffsetBounds() {
    return offsetBounds;
  }
  
  public final int getTextureId() {
    return texture.id;
  }

  public final void generateMipmap() {
    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture.id);
    GLES20.glHint(GLES20.GL_GENERATE_MIPMAP_HINT, GLES20.GL_NICEST);
    GLES20.glGenerateMipmap(GLES20.GL_TEXTURE_2D);
    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
  }

  public final boolean isDirty() {
    return dirty;
  }
  
  public final void setDirty(boolean value) {
    dirty = value;
  }
  
  /**
   * Returns the same flag as isDirty().
   */
  public final boolean hasPendingUpdate() {
    return dirty;
  }

  /**
   * Forgets the id without calling glDeleteTextures, so the next createTexture skips its delete
   * branch.
   */
  public final void invalidateTexture() {
    texture.id = -1;
  }
  
  /**
   * Recomputes only when the zoom changes. Zoom baseZoom + 1 multiplies currentScale by
   * zoomScaleFactor once; baseZoom - 1 divides by it.
   */
  public final void setZoomLevel(int zoom, double mapX, double mapY, int mapSize) {
    if (zoomLevel != zoom) {
      zoomLevel = zoom;
      int z = zoomLevel - baseZoom;
      double r = Math.pow(MapConfig.zoomScaleFactor, z);

      currentScale = baseScale * r;
      resolution = (double)mapSize / (double)currentScale;
      
      double x = tileX * currentScale;
      double y = tileY * currentScale;
      
      scaledBounds.reset();
      scaledBounds.add(x, y);
      scaledBounds.add(x + currentScale, y + currentScale);

      updateBounds(x, y, mapX, mapY);
    }
  }

  /**
   * Equals textureSize only after createTexture has set it.
   */
  public final int getTextureSize() {
    return texture.width;
  }
  
  public final int getTextureHeight() {
    return texture.height;
  }

  /**
   * offsetBounds is relative to the origin, so rect must use the same frame.
   */
  public final boolean intersects(ViewRect rect) {
    return rect.intersects(offsetBounds);
  }
  
  /**
   * Offset is the scaled position minus the map origin. For x 12 and tx 10, the offset is 2 and
   * the bounds span 2 to 2 + currentScale.
   */
  private void updateBounds(double x, double y, double tx, double ty) {
    origin.x = tx;
    origin.y = ty;
    offset.x = x - tx;
    offset.y = y - ty;

    offsetBounds.reset();
    offsetBounds.add(offset.x, offset.y);
    offsetBounds.add(offset.x + currentScale, offset.y + currentScale);
  }

  /**
   * Returns the internal instance, which updateBounds overwrites in place.
   */
  public final DoublePoint getOrigin() {
    return origin;
  }
  
  public final double getOffsetX() {
    return offset.x;
  }

  public final double getOffsetY() {
    return offset.y;
  }

  public final TileStatus getStatus() {
    return tileStatus;
  }
  
  public final void setStatus(TileStatus value) {
    tileStatus = value;
  }

  public final double getResolution() {
    return resolution;
  }
}
