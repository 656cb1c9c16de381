/*
 * Drives the camera of an OpenGL map view: it keeps the map centre, zoom, rotation and tilt, turns
 * them into view, projection and inverse matrices, and hands the result to a render thread and a
 * GL view. The centre is stored in world units multiplied by worldZoomLevel, so applyZoom rescales
 * it whenever the zoom changes, and lookups divide by the zoom again. Gesture callbacks from the
 * base class (drag, pinch, fling, tilt, rotate, tap) change these fields under the modelTransform
 * and lock monitors, then call updateMap, which rebuilds the matrices, publishes them to
 * renderState and wakes the renderer. Screen-to-map lookups such as getLatLngAt, offsetPoint and
 * screenToWorldPoint go through pickPoint with a matrix copied under a lock. Many listener
 * notifications are posted to the constructing thread through a Handler.
 */
package jp.co.weltalin.android.maps.controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.opengl.Matrix;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.WindowManager;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import jp.co.weltalin.android.maps.DoublePoint;
import jp.co.weltalin.android.maps.LatLng;
import jp.co.weltalin.android.maps.MapView;

import internal.AppLog;
import internal.BaseMapController;
import internal.Bounds;
import internal.CameraAnimation;
import internal.CameraState;
import internal.GestureInfo;
import internal.InfoOverlay;
import internal.Mat4;
import internal.MapConstants;
import internal.MapEngine;
import internal.MapGLView;
import internal.MapItem;
import internal.MapListener;
import internal.MapSettings;
import internal.MathUtil;
import internal.ModelTransform;
import internal.Plane;
import internal.Projection;
import internal.RenderState;
import internal.RenderThread;
import internal.ScreenPoint;
import internal.ScrollEvent;
import internal.Vec3;
import internal.ViewArea;
import internal.ViewConstraint;

@SuppressLint("FloatMath")
public final class MapController extends BaseMapController
{
    /**
     * Static, so it is shared by all instances; the constructor sets it to 170 times the scaled
     * density, so the most recently built controller decides its value.
     */
    private static float scaleBarLength;
    /**
     * Default upper bound for zoomLevel: the constructor copies it into maxZoom and derives
     * minWorldZoom as MapConstants.ZOOM_BASE raised to it, and resetView restores maxZoom from it
     * when dragging is not enabled.
     */
    private static int maxZoomLevel = 9;

    // world coordinates of the longitude / latitude limits
    private double minWorldX;
    private double maxWorldX;
    /**
     * updateBounds fills minWorldY from maxLatitude and maxWorldY from minLatitude, so the y
     * clamps in scrollBy and onGesture treat y as growing toward lower latitudes. All four limits
     * are at zoom 1 and are multiplied by worldZoomLevel where they are used.
     */
    private double maxWorldY;
    private double minWorldY;

    /**
     * ZOOM_BASE raised to (zoomLevel - 1), set only by setZoomIndex when the index actually
     * changes; dividing the world zoom by it gives zoomRatio, the scale left over inside one zoom
     * index.
     */
    private double zoomScale;
    /**
     * Distance from the eye to the map plane, set in updateViewSize so that half the larger view
     * side in dp subtends fovAngle; the near, mid and far clip distances below are all derived
     * from it.
     */
    public float cameraDistance;
    /**
     * nearClip is cameraDistance times viewScale, farClip bounds projMatrix and midClip bounds
     * modelMatrix; updateMatrices also compares the tilt with angles derived from farClip and
     * midClip to set isPerspective and flipped.
     */
    private float nearClip;
    private float midClip;
    private float farClip;

    /**
     * Matrices rebuilt by updateMatrices on each update: mvpMatrix is viewMatrix times
     * scaleMatrix, invertedMatrix is projMatrix times mvpMatrix, viewProjMatrix is the inverse of
     * invertedMatrix and is what pickPoint receives, and pickMatrix is modelMatrix times
     * mvpMatrix.
     */
    private final Mat4 scaleMatrix = new Mat4();
    private final Mat4 viewMatrix = new Mat4();
    public final Mat4 mvpMatrix = new Mat4();
    private final Mat4 inverseMvpMatrix = new Mat4();
    private final Mat4 projMatrix = new Mat4();
    private final Mat4 invertedMatrix = new Mat4();
    /**
     * offsetPoint, getLatLngAt, onRotateGesture and updateMatrices copy this into a new Mat4
     * inside synchronized (viewProjMatrix), the same monitor that guards its rewrite in
     * updateMatrices, so each works on one consistent inverse.
     */
    public final Mat4 viewProjMatrix = new Mat4();
    /**
     * Built by updateViewSize with the same frustum edges as projMatrix but ending at midClip
     * instead of farClip; updateMatrices multiplies it into pickMatrix for cameraState.setView.
     */
    private final Mat4 modelMatrix = new Mat4();
    private final Mat4 pickMatrix = new Mat4();
    public Mat4 pickMatrixOut = new Mat4();

    /**
     * cameraState receives the origin, inverse and view matrices from updateMatrices; its planes
     * drive the horizon test in pickPoint, its range sets clipEnabled, and its bounds give
     * updatePendingLayout the visible rectangle.
     */
    private final CameraState cameraState = new CameraState();
    private final ViewArea viewArea = new ViewArea();
    public MapSettings mapSettings = new MapSettings();
    /**
     * Also used as a monitor: updateMatrices, onGesture and onPinchGesture take modelTransform
     * before lock, keeping one lock order, and screenToWorld takes it alone to read the eye.
     */
    private ModelTransform modelTransform = new ModelTransform();

    /**
     * Scratch vectors reused by every screenToWorld call: tempEye holds the eye, mTempPlane2 the
     * view direction, mTempPlane3 the screen-right vector and mTempPlane4 the screen-up vector, so
     * concurrent calls would overwrite each other; onGesture calls it while holding modelTransform
     * and lock.
     */
    private Vec3 tempEye = new Vec3();
    private Vec3 mTempPlane2 = new Vec3();
    private Vec3 mTempPlane3 = new Vec3();
    private Vec3 mTempPlane4 = new Vec3();

    /**
     * Scales dp sizes into GL units: updateViewSize multiplies the frustum edges by it and sets
     * nearClip to cameraDistance times it, and screenToWorld applies it to pixel offsets from the
     * screen centre.
     */
    public float viewScale = 0.79F;
    /**
     * Half the field of view, in radians, across the larger view side: updateViewSize uses its
     * tangent to place the camera, and updateMatrices and isTiltLimited compare the tilt with
     * angles derived from it.
     */
    public double fovAngle = 0.06981317007977318;
    private RenderState renderState = new RenderState();
    /**
     * Taken from MapView.displayMetrics.scaledDensity in the constructor; it only feeds
     * scaleBarLength, while every other conversion here reads scaledDensity directly.
     */
    private float density = 1.0F;
    /**
     * View size in pixels, stored by updateViewSize only when both sides are non-zero, so it keeps
     * the last valid size while the view is unmeasured; the dp fields are the same sizes divided
     * by scaledDensity.
     */
    public int viewWidth = 0;
    public int viewHeight = 0;
    public float viewWidthDp = 0.0F;
    public float viewHeightDp = 0.0F;
    /**
     * When true, dragging clamps the centre to the world limits on both axes, like engine zoom
     * index 6, instead of wrapping longitude.
     */
    private boolean limitToBounds = false;
    /**
     * Guards center: scrollBy, onGesture and onPinchGesture change it and updateMatrices reads it
     * inside synchronized (lock).
     */
    private Object lock = new Object();

    /**
     * Map centre in world units multiplied by worldZoomLevel; dividing by worldZoomLevel gives the
     * zoom-1 point that Projection.toLatLng converts, as getCenter and screenToLatLng do.
     */
    public DoublePoint center = new DoublePoint();
    private DoublePoint scratchCenter = new DoublePoint();
    /**
     * Filled together with scratchPoint by Projection.toWorldOffset from the centre in
     * updateMatrices; picked world points have it subtracted before they are scaled to a zoom
     * index and converted to lat/lng, and updatePendingLayout adds it back to the camera bounds.
     */
    public DoublePoint worldOrigin = new DoublePoint();
    private DoublePoint scratchPoint = new DoublePoint();
    private DoublePoint scratchPoint2 = new DoublePoint();

    /**
     * offset minus offsetBase converted to dp, set by updateMatrices and used to translate the
     * model; getCenter adds it to center when gestures are disabled.
     */
    private ScreenPoint scrollOffset = new ScreenPoint();
    /**
     * Pixel offset that shifts the frustum edges in updateViewSize; updateMatrices, computeMatrix
     * and calcBounds subtract it from offset.x before translating the model.
     */
    private ScreenPoint offsetBase = new ScreenPoint();
    /**
     * Screen offset of the map centre in pixels, set by updateOffset; its y is taken upward, since
     * the anchor row there is viewHeight / 2 minus offset.y.
     */
    public ScreenPoint offset = new ScreenPoint();

    private DoublePoint pendingCenter = new DoublePoint();
    /**
     * Continuous zoom, kept inside [minWorldZoom, maxWorldZoom] by applyZoom; zoomLevel is its
     * integer index and zoomRatio the part left after dividing by zoomScale.
     */
    public double worldZoomLevel = 1.0;
    private double zoomRatio = 1.0;
    /**
     * Starts at -1, below any clamped index, so the first setZoomIndex call always passes its
     * same-value check and computes zoomScale.
     */
    public int zoomLevel = -1;
    /**
     * Set when applyZoom clamps, so the min or max notification is posted only when a clamp
     * happens while the flag is clear; any in-range zoom clears it again.
     */
    private boolean zoomClamped = false;
    /**
     * Upper bound for zoomLevel in setZoomIndex and calcZoomScale; indices at or below 0 become 1.
     */
    private int maxZoom = 0;
    /**
     * MapEngine.scaleLevel of the current world zoom, recomputed by every applyZoom and passed
     * into renderState.
     */
    public int scaleLevel = 0;
    public float rotation = 0.0F;
    /**
     * Direction of the tilt animation: stepZoomAnimation raises the tilt by one degree per step
     * when true and lowers it otherwise.
     */
    private boolean zoomingIn = false;
    public float tilt = 0.0F;
    /**
     * Timer driving ZoomAnimationTask; startZoomAnimation cancels any previous one, and
     * stepZoomAnimation cancels and clears it once the tilt reaches 0 or maxTilt.
     */
    private Timer animationTimer = null;
    /**
     * Upper tilt limit in degrees for setTilt, the animation and onTiltGesture; above 45,
     * updateViewSize switches to the far clip formula built on MapConstants.TILT_FACTOR.
     */
    public float maxTilt = 45.0F;
    /**
     * Set in updateMatrices when the tilt exceeds the angle derived from farClip; it enables the
     * plane test in pickPoint and the limit in isTiltLimited.
     */
    private boolean isPerspective = false;
    public RenderThread renderThread = null;
    /**
     * Handler bound to the constructing thread's looper; notifications from rotateAround,
     * applyZoom, notifyZoomChanged, onViewChanged, onTouchBegin, onTouchEnd, resume and
     * updatePendingLayout are posted through it and run in posting order.
     */
    private Handler mainHandler = new Handler();
    /**
     * Set first in destroy; onViewChanged, onTouchEnd, resume and updatePendingLayout return early
     * once it is true.
     */
    private boolean destroyed = false;
    /**
     * When true, scrollBy and drags are ignored, getCenter reads the fields directly, pinch zoom
     * skips its recentring, and rotate, fling and zoom-in/out work around the centre instead of a
     * finger position.
     */
    private boolean gesturesDisabled = false;
    private Projection projection = new Projection();
    /**
     * Set by updatePendingLayout when the view has no size yet; the next updateMatrices(true)
     * clears it and retries the layout.
     */
    private boolean pendingLayout = false;
    private DoublePoint tempStart = new DoublePoint();
    private DoublePoint tempEnd = new DoublePoint();

    /**
     * Set by onTouchBegin and cleared by onTouchEnd.
     */
    public boolean isTouching = false;
    public boolean isFrozen = false;

    public double lastZoom = 0.0;
    /**
     * Default upper bound for worldZoomLevel; setMaxZoomLevel replaces it with 0.5 raised to (21 -
     * level) and records that in defaultMaxZoom for resetView.
     */
    public float maxWorldZoom = 4.0F;
    private float defaultMaxZoom = maxWorldZoom;

    /**
     * Converted to world units only by updateBounds; when longitude spans exactly -180 to 180,
     * horizontal drags wrap around instead of stopping at the edge.
     */
    public double maxLongitude = 180.0;
    public double minLongitude = -180.0;
    public double maxLatitude = 89.75;
    public double minLatitude = -89.75;

    /**
     * Lower bound for worldZoomLevel: ZOOM_BASE raised to maxZoomLevel after construction and 0.5
     * to the 15th after a drag-enabled resetView; defaultMinZoom keeps the value resetView
     * restores.
     */
    public float minWorldZoom;
    private float defaultMinZoom;

    /**
     * Sets the camera from fixed defaults and starts the render thread. applyZoom(1.0, false) runs
     * before setCenter so the starting position is scaled by the final zoom, and setCenter goes on
     * through updateOffset to place it. Bounds are converted before the render thread is started
     * and shared with the GL engine, which receives the same thread instance.
     */
    public MapController(Context context, MapView mapView, MapGLView mapGlView)
    {
        super(context, mapView, mapGlView);

        int zoom = maxZoomLevel;
        minWorldZoom = (float) Math.pow(MapConstants.ZOOM_BASE, zoom);
        maxZoom = zoom;
        defaultMinZoom = minWorldZoom;

        if (viewMatrix != null)
        {
            Matrix.setIdentityM(viewMatrix.values, 0);
            // Eye on the +z axis looking at the origin with +y up; updateMatrices rebuilds
            // viewMatrix from modelTransform, so this holds only until the first update.
            Matrix.setLookAtM(viewMatrix.values, 0,
                    0.0F, 0.0F, 5.0F,
                    0.0F, 0.0F, 0.0F,
                    0.0F, 1.0F, 0.0F
            );

            rotation = 0.0F;

            LatLng position = new LatLng(35.665721, 139.731006);
            applyZoom(1.0, false);
            setCenter(position, 0.0F, 0.0F);

            lastZoom = worldZoomLevel;

            DisplayMetrics displayMetrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) context.getSystemService("window");
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            density = MapView.displayMetrics.scaledDensity;
            // Scale bar length is 170 dp expressed in pixels; a scaled density of 2 gives 340.
            scaleBarLength = density * 170.0F;
            updateBounds();
            renderThread = new RenderThread(this.mapView, this);
            renderThread.start();

            this.mapGlView.engine.renderThread = renderThread;
        }
    }

    /**
     * Converts the four lat/lng limits to zoom-1 world units with Projection.toWorld; it runs in
     * the constructor and resetView, so edits to the limit fields take effect only after one of
     * those calls.
     */
    private void updateBounds()
    {
        minWorldX = Projection.toWorld(new LatLng(0.0, minLongitude)).x;
        maxWorldX = Projection.toWorld(new LatLng(0.0, maxLongitude)).x;
        minWorldY = Projection.toWorld(new LatLng(maxLatitude, 0.0)).y;
        maxWorldY = Projection.toWorld(new LatLng(minLatitude, 0.0)).y;
    }

    /**
     * Marks the controller destroyed before stopping anything. The stop flag is set and notify is
     * called while holding thread.lock, so a render thread waiting on that monitor wakes and sees
     * it; the setState(5), setState(1) pair also used by addItem and onTouchEvent follows before
     * the base class is destroyed.
     */
    @Override
    public final void destroy()
    {
        destroyed = true;

        RenderThread thread = this.renderThread;
        synchronized (thread.lock)
        {
            thread.stopRequested = true;
            thread.lock.notify();
        }

        if (this.renderThread != null)
            this.renderThread.setState((byte) 5);
        if (this.renderThread != null)
            this.renderThread.setState((byte) 1);

        super.destroy();
    }

    /**
     * 表示をリセットします。
     */
    public final void resetView()
    {
        // Limits are reconverted first so later clamps use the current limit fields.
        updateBounds();

        // With dragging enabled the range becomes 0.5^15 up to 0.5^0 = 1 through
        // setMaxZoomLevel(21); otherwise the saved defaults return and applyZoom re-clamps the
        // current zoom to them and redraws.
        if (mapView != null && mapView.isDragEnabled())
        {
            setMaxZoomLevel(21);

            // 最小ズームを 0.5 の 15 乗に設定します。
            minWorldZoom = (float) Math.pow(0.5, 15.0);
            defaultMinZoom = minWorldZoom;

            // 最小ズームより小さければ最小ズームで表示します。
            if (worldZoomLevel < minWorldZoom)
                applyZoom(minWorldZoom, true);
        }
        else
        {
            maxZoom = maxZoomLevel;
            minWorldZoom = defaultMinZoom;
            maxWorldZoom = defaultMaxZoom;
            applyZoom(worldZoomLevel, true);
        }

        if (mapGlView == null)
            return;

        // setMapType(0) runs whenever a GL view exists; the layout, scale bar and redraw that
        // follow also need mapView.
        mapGlView.setMapType(0);

        if (mapView == null)
            return;

        updatePendingLayout();
        mapView.infoOverlay.setScalebar();
        updateMap();
    }

    /**
     * Reports the engine's zoom index from its settings, not this controller's zoomLevel, and -1
     * when there is no GL view.
     */
    public final int getZoomLevel()
    {
        if (mapGlView == null)
            return -1;

        return mapGlView.engine.mapSettings.zoomIndex;
    }

    /**
     * Converts the position to zoom-1 world units and multiplies by worldZoomLevel to match
     * center, then passes the pixel offset (x, y) to updateOffset, which records it and shifts the
     * centre by the world distance the offset change causes.
     */
    public final void setCenter(LatLng position, float x, float y)
    {
        DoublePoint pos = Projection.latLngToWorld(position.lat, position.lng);

        double x2 = pos.x * this.worldZoomLevel;
        double y2 = pos.y * this.worldZoomLevel;

        this.center.x = x2;
        this.center.y = y2;
        this.updateOffset(x, y);
    }

    /**
     * With gestures disabled the centre comes straight from the fields; otherwise the screen
     * centre is unprojected through the matrix last stored in renderState, so the result matches
     * the last frame prepared by updateMatrices rather than later edits to center.
     */
    public final LatLng getCenter()
    {
        if (gesturesDisabled)
        {
            return Projection.toLatLng((center.x + scrollOffset.x) / this.worldZoomLevel,
                    (center.y + scrollOffset.y) / this.worldZoomLevel);
        }

        DoublePoint point = screenToWorldPoint((double) (this.viewWidth * 0.5F), (double) (this.viewHeight * 0.5F));
        return Projection.toLatLng(point.x, point.y);
    }

    /**
     * Runs setState(5) and setState(1) on the render thread, sets the state to the item's type,
     * queues the item and redraws; any exception is logged and not rethrown.
     */
    public final void addItem(MapItem item)
    {
        try
        {
            if (this.renderThread != null)
                this.renderThread.setState((byte) 5);
            if (this.renderThread != null)
                this.renderThread.setState((byte) 1);

            this.renderThread.setState(item.getType());
            this.renderThread.addItem(item);
            this.updateMap();
        }
        catch (Exception e)
        {
            AppLog.log(e);
        }
    }

    /**
     * Like addItem, but queues every item without setting the state from each item's type and
     * redraws once after the loop; an empty list still redraws.
     */
    public final void addItems(List<MapItem> items)
    {
        try
        {
            if (this.renderThread != null)
                this.renderThread.setState((byte) 5);
            if (this.renderThread != null)
                this.renderThread.setState((byte) 1);

            for (int i = 0; i < items.size(); i++)
            {
                this.renderThread.addItem(items.get(i));
            }

            this.updateMap();
        }
        catch (Exception e)
        {
            AppLog.log(e);
        }
    }

    /**
     * Rotates about the centre itself: the pivot distance is zero, so only rotation changes, the
     * compass is updated and notifyMoved is posted, but no redraw is requested.
     */
    public final void rotate(float degrees)
    {
        rotateAround(degrees, center, false);
    }

    /**
     * Sets the absolute rotation while keeping point fixed: the centre's polar angle around point
     * is advanced by the change in rotation at the same distance. Example: point (0, 0), centre
     * (10, 0), rotation 0 and degrees 90 turn the angle from 0 to 90, moving the centre to about
     * (0, 10).
     */
    public final void rotateAround(float degrees, DoublePoint point, boolean isNotifyChange)
    {
        // Wrapped first so both the stored rotation and the delta below use
        // Projection.wrapDegrees' range.
        degrees = Projection.wrapDegrees(degrees);

        double centerOffsetX = (float) (this.center.x - point.x);
        double centerOffsetY = (float) (this.center.y - point.y);
        double pointDistance = Math.hypot(centerOffsetX, centerOffsetY);

        float centerDegrees = (float) Math.toDegrees(Math.atan2(centerOffsetY, centerOffsetX));
        // atan2 yields -180..180 degrees; adding 360 to negative values puts the angle in 0..360
        // before the delta is added.
        if (centerDegrees < 0.0F)
            centerDegrees = (float) (centerDegrees + 360.0);

        float newCenterDegrees = Projection.wrapDegrees(centerDegrees + (degrees - this.rotation));
        double newCenterX = pointDistance * Math.cos(Math.toRadians(newCenterDegrees));
        double newCenterY = pointDistance * Math.sin(Math.toRadians(newCenterDegrees));

        this.center.x = point.x + newCenterX;
        this.center.y = point.y + newCenterY;
        this.rotation = degrees;

        // The redraw is optional, but the compass update and notifyMoved below run whenever
        // mapView and its infoOverlay exist.
        if (isNotifyChange)
            this.updateMap();

        if (mapView == null)
            return;
        if (mapView.infoOverlay == null)
            return;

        mapView.infoOverlay.setCompassAngle(this.rotation);

        // notifyMoved runs later on the Handler's thread and sees the rotation already stored.
        mainHandler.post
        (
            new Runnable()
            {
                @Override
                public final void run()
                {
                    try
                    {
                        if (listener != null)
                            listener.notifyMoved();
                    }
                    catch (Exception e)
                    {
                        AppLog.log(e);
                    }
                }
            }
        );
    }

    /**
     * 画面上のオフセット (ピクセル) を設定し、表示位置が変わらないように中心点を補正します。
     */
    private void updateOffset(float offsetX, float offsetY)
    {
        // The anchor is the screen point where the centre appears with the old offset, y measured
        // upward hence the minus; it is captured before offset is overwritten.
        ScreenPoint offscreen = new ScreenPoint
        (
            (this.viewWidth / 2 + this.offset.x),
            (this.viewHeight / 2 - this.offset.y)
        );

        this.offset.x = offsetX;
        this.offset.y = offsetY;

        // A matrix for the current centre with the new offset shows where the old anchor now lands
        // on the map plane.
        LatLng center = this.getCenter();
        Mat4 matrix = new Mat4();
        this.computeMatrix(center, this.worldZoomLevel, this.rotation, this.tilt, matrix);

        DoublePoint screenToWorld = new DoublePoint();
        this.pickPoint(offscreen.x, offscreen.y, matrix, screenToWorld);

        // The picked point has worldOrigin removed and is scaled with zoomLevel, the same steps
        // unprojectPoint uses, before it is compared with Projection.toWorld(center).
        DoublePoint subtractOffset = Projection.subtractOffset(screenToWorld.x, screenToWorld.y, this.worldOrigin.x, this.worldOrigin.y);
        Projection.scaleToZoom(subtractOffset.x, subtractOffset.y, this.zoomLevel, subtractOffset);

        DoublePoint center2LatLng = Projection.toWorld(center);
        double dx = center2LatLng.x - subtractOffset.x;
        double dy = center2LatLng.y - subtractOffset.y;

        // moveCenter works in center units, hence the multiplication by worldZoomLevel.
        this.moveCenter(dx * this.worldZoomLevel, dy * this.worldZoomLevel);
    }

    /**
     * 表示領域の中心を移動します。（ドラッグ）
     *
     * @param centerOffsetX 中心点の移動量X
     * @param centerOffsetY 中心点の移動量Y
     */
    public final void scrollBy(double centerOffsetX, double centerOffsetY)
    {
        if (gesturesDisabled)
            return;

        // Held so updateMatrices, which reads center under the same lock, never sees the offset
        // added without its clamp.
        synchronized (lock)
        {
            this.center.x += centerOffsetX;
            this.center.y += centerOffsetY;

            // Engine zoom index 6 and limitToBounds both select a hard clamp on both axes; in
            // these blocks maxX and minX hold the lower and upper x limits, and maxY and minY the
            // lower and upper y limits.
            int zoomIndex = -1;
            if (mapGlView != null)
                zoomIndex = mapGlView.engine.mapSettings.zoomIndex;

            if (zoomIndex == 6)
            {
                double maxX = minWorldX * worldZoomLevel;
                double minX = maxWorldX * worldZoomLevel;
                if (center.x < maxX)
                    center.x = maxX;
                else if (center.x > minX)
                    center.x = minX;
                double maxY = minWorldY * worldZoomLevel;
                double minY = maxWorldY * worldZoomLevel;
                if (center.y < maxY)
                    center.y = maxY;
                else if (center.y > minY)
                    center.y = minY;
            }
            else if (limitToBounds)
            {
                double maxX = minWorldX * worldZoomLevel;
                double minX = maxWorldX * worldZoomLevel;
                if (center.x < maxX)
                    center.x = maxX;
                else if (center.x > minX)
                    center.x = minX;
                double maxY = minWorldY * worldZoomLevel;
                double minY = maxWorldY * worldZoomLevel;
                if (center.y < maxY)
                    center.y = maxY;
                else if (center.y > minY)
                    center.y = minY;
            }
            else
            {
                // Full longitude range: x is wrapped by adding or subtracting maxWorldX *
                // worldZoomLevel once, so a drag past one edge reappears at the other; any other
                // range is clamped. Example: with worldZoomLevel 2, a centre below minWorldX * 2
                // gains maxWorldX * 2.
                if (maxLongitude == 180.0 && minLongitude == -180.0)
                {
                    // 経度方向は一周して繋がるようにします。
                    double maxX = minWorldX * worldZoomLevel;
                    double minX = maxWorldX * worldZoomLevel;
                    if (center.x < maxX)
                        center.x += minX;
                    if (center.x > minX)
                        center.x -= minX;
                }
                else
                {
                    double maxX = minWorldX * worldZoomLevel;
                    double minX = maxWorldX * worldZoomLevel;
                    if (center.x < maxX)
                        center.x = maxX;
                    if (center.x > minX)
                        center.x = minX;
                }

                // Latitude is clamped, not wrapped, in this branch as in the others.
                double maxY = minWorldY * worldZoomLevel;
                if (center.y < maxY)
                    center.y = maxY;
                double minY = maxWorldY * worldZoomLevel;
                if (center.y > minY)
                    center.y = minY;
            }
        }
    }

    // Casts a ray from the eye through the screen point onto the z = 0 plane.
    private void screenToWorld(double screenX, double screenY, DoublePoint stackWorldPoint, float z)
    {
        // Uses mapView's current size, not viewWidth and viewHeight; when either is zero the
        // output point is left untouched.
        int screenWidth = mapView.getWidth();
        int screenHeight = mapView.getHeight();

        if (screenWidth == 0 || screenHeight == 0)
            return;

        double iScreenX = screenX - screenWidth / 2.0;
        double iScreenY = screenY - screenHeight / 2.0;

        synchronized (modelTransform)
        {
            // The eye is read from modelTransform under its monitor, so the ray follows the
            // transform as of its last rebuild.
            modelTransform.computeEye(this.tempEye);
        }

        // スクリーンサイズを OpenGL の座標系に直します。
        double worldScreenX = iScreenX * this.viewScale;
        double worldScreenY = iScreenY * this.viewScale;

        // Dividing by scaledDensity turns pixels into dp; y is negated because screen y grows
        // downward while the GL y axis points up.
        double viewX = worldScreenX / MapView.displayMetrics.scaledDensity;
        double viewY = worldScreenY / MapView.displayMetrics.scaledDensity * -1.0;

        Vec3 eye = this.tempEye;
        Vec3 direction = this.mTempPlane2;
        // The view direction runs from the eye toward the origin and is normalized before use.
        direction.x = -eye.x;
        direction.y = -eye.y;
        direction.z = -eye.z;
        this.mTempPlane2.normalize();

        // The point nearClip along the view direction is the centre of the screen plane on which
        // the pixel offsets are laid out.
        float near = this.nearClip;
        double nearX = this.tempEye.x + this.mTempPlane2.x * near;
        double nearY = this.tempEye.y + this.mTempPlane2.y * near;
        double nearZ = this.tempEye.z + this.mTempPlane2.z * near;

        // The z parameter is used as a rotation in degrees, and callers pass rotation; negated, it
        // gives the screen-right vector within the map plane.
        double rotationRadians = Math.toRadians(-z);
        this.mTempPlane3.x = Math.cos(rotationRadians);
        this.mTempPlane3.y = Math.sin(rotationRadians);
        this.mTempPlane3.z = 0.0;

        // 右方向と視線方向からスクリーンの上方向を作ります。
        Vec3.cross(this.mTempPlane3, this.mTempPlane2, this.mTempPlane4);
        this.mTempPlane4.normalize();

        // Point on the screen plane: its centre plus viewX along the right vector and viewY along
        // the up vector.
        double worldX = this.mTempPlane3.x * viewX + nearX + this.mTempPlane4.x * viewY;
        double worldY = this.mTempPlane3.y * viewX + nearY + this.mTempPlane4.y * viewY;
        double worldZ = this.mTempPlane3.z * viewX + nearZ + this.mTempPlane4.z * viewY;

        // 視点からスクリーン上の点を通る直線が Z = 0 と交わる点を求めます。
        double newX = worldX - this.tempEye.x;
        double newY = worldY - this.tempEye.y;
        double newZ = worldZ - this.tempEye.z;
        // Ray parameter where z reaches 0, from eye.z + newZ * factor = 0. Example: eye z 100 and
        // a ray z step of -50 give factor 2, twice the eye-to-screen vector.
        double factor = (0.0 - this.tempEye.z) / newZ;

        if (stackWorldPoint != null)
        {
            stackWorldPoint.x = this.tempEye.x + newX * factor;
            stackWorldPoint.y = this.tempEye.y + newY * factor;
            // y is negated again before the point is returned.
            stackWorldPoint.y *= -1.0;
        }
    }

    /**
     * ズーム値を設定して表示を更新します。
     *
     * @param nextZoom ズーム値
     */
    public final void setZoom(double nextZoom)
    {
        // Always redraws and refreshes the scale bar through applyZoom's updateMap path.
        this.applyZoom(nextZoom, true);
    }

    /**
     * 引数のズーム値をマップに適用します。
     *
     * @param newZoom ズーム値
     * @param updateMap マップの表示を更新するかどうか
     */
    public final void applyZoom(double newZoom, boolean updateMap)
    {
        // t is the zoom after clamping to [minWorldZoom, maxWorldZoom]; a min or max notification
        // is posted only when the clamp happens while zoomClamped is clear.
        double t = newZoom;

        if (newZoom < this.minWorldZoom)
        {
            t = this.minWorldZoom;
            if (!zoomClamped)
            {
                this.zoomClamped = true;

                mainHandler.post
                (
                    new Runnable()
                    {
                        @Override
                        public final void run()
                        {
                            try
                            {
                                if (listener != null)
                                    listener.notifyMinZoom();
                            }
                            catch (Exception e)
                            {
                                AppLog.log(e);
                            }
                        }
                    }
                );
            }
        }
        else if (newZoom > this.maxWorldZoom)
        {
            t = this.maxWorldZoom;
            if (!zoomClamped)
            {
                this.zoomClamped = true;

                mainHandler.post
                (
                    new Runnable()
                    {
                        @Override
                        public final void run()
                        {
                            try
                            {
                                if (listener != null)
                                    listener.notifyMaxZoom();
                            }
                            catch (Exception e)
                            {
                                AppLog.log(e);
                            }
                        }
                    }
                );
            }
        }
        else
        {
            this.zoomClamped = false;
        }

        // Rescales the centre by the zoom ratio so the same map point stays centred. Example: zoom
        // 1 to 2 with centre (100, 50) gives d = 2 and centre (200, 100).
        if (this.worldZoomLevel != t)
        {
            double d = t / this.worldZoomLevel;
            this.worldZoomLevel = t;
            this.center.x *= d;
            this.center.y *= d;
        }

        scaleLevel = MapEngine.scaleLevel(this.worldZoomLevel);

        // The index is floor(log base ZOOM_BASE of t) + 1, clamped to [1, maxZoom] in
        // setZoomIndex; zoomRatio is recomputed here even when the index is unchanged, and floored
        // just above 0.25.
        setZoomIndex((int) Math.floor(MathUtil.logBase(MapConstants.ZOOM_BASE, t) + 1.0));
        zoomRatio = t / zoomScale;
        if (zoomRatio < 0.2500001) zoomRatio = 0.2500001;

        // Redrawing needs mapView and its infoOverlay; the constructor passes false, so nothing is
        // drawn before the render thread exists.
        if (updateMap)
        {
            mapView.infoOverlay.setScalebar();
            updateMap();
        }
    }

    /**
     * Clamps nextZoom like applyZoom, picks the index the same way within [1, maxZoom], and
     * returns the zoom left after dividing by ZOOM_BASE^(index - 1), floored just above 0.25. It
     * writes projection.zoom and zoomLevel but not zoomScale or zoomRatio, so computeMatrix and
     * calcBounds change the index seen by later code. Example: a log of 2.4 gives index 3 and a
     * result of ZOOM_BASE^0.4.
     */
    private double calcZoomScale(double nextZoom)
    {
        double eventZoom = 0.0;
        int zoomLev = 0;

        if (nextZoom < minWorldZoom)
            eventZoom = minWorldZoom;
        else if (nextZoom <= maxWorldZoom)
            eventZoom = nextZoom;
        else
            eventZoom = maxWorldZoom;

        zoomLev = (int) Math.floor(MathUtil.logBase(MapConstants.ZOOM_BASE, eventZoom) + 1.0);

        if (zoomLev <= 0)
            zoomLev = 1;
        else if (zoomLev > maxZoom)
            zoomLev = maxZoom;

        projection.zoom = zoomLev;
        zoomLevel = zoomLev;
        eventZoom = eventZoom / Math.pow(MapConstants.ZOOM_BASE, zoomLevel - 1);
        if (eventZoom < 0.2500001)
            eventZoom = 0.2500001;
        return eventZoom;
    }

    /**
     * Clamps to [1, maxZoom] and does nothing when the index is unchanged; otherwise
     * projection.zoom, zoomLevel, zoomScale and zoomRatio are updated together. Example: with
     * maxZoom 9, a request of 12 becomes 9 and 0 becomes 1.
     */
    private void setZoomIndex(int nextZoom)
    {
        if (nextZoom <= 0)
            nextZoom = 1;
        else if (nextZoom > maxZoom)
            nextZoom = maxZoom;

        // 前と同じズームならば何も処理しない
        if (zoomLevel == nextZoom)
            return;

        projection.zoom = nextZoom;
        zoomLevel = nextZoom;

        zoomScale = Math.pow(MapConstants.ZOOM_BASE, zoomLevel - 1);
        zoomRatio = worldZoomLevel / zoomScale;
    }

    /**
     * 画面サイズから投影行列を更新します。
     * 画面サイズがゼロの時は何もせず true を返します。
     */
    private boolean updateViewSize(int width, int height)
    {
        if (width == 0 || height == 0)
            return true;

        // Example: 1080 x 1920 px at scaledDensity 3 gives 360 x 640 dp, so cameraDistance is 320
        // / tan(fovAngle).
        viewWidthDp = width / MapView.displayMetrics.scaledDensity;
        viewHeightDp = height / MapView.displayMetrics.scaledDensity;
        cameraDistance = (float) (Math.max(viewWidthDp, viewHeightDp) / 2.0F / Math.tan(fovAngle));

        nearClip = cameraDistance * viewScale;

        this.cameraState.nearPlane = midClip;

        // Above 45 degrees the far plane comes from TILT_FACTOR, maxTilt and fovAngle and midClip
        // is a fixed multiple of cameraDistance; otherwise the far plane sits 20000 beyond
        // cameraDistance and midClip 2.5% of that gap, 500, beyond it.
        if (maxTilt > 45.0F)
        {
            farClip =
                (float) Math.sqrt(MapConstants.TILT_FACTOR / maxTilt * 2.0 *
                    Math.cos(fovAngle) * Math.cos(fovAngle) / Math.sin(fovAngle * 2.0));

            midClip = cameraDistance * 2.4115775F;
        }
        else
        {
            farClip = cameraDistance + 20000.0F;
            midClip = cameraDistance + (farClip - cameraDistance) * 0.025F;
        }

        Matrix.setIdentityM(projMatrix.values, 0);

        // Frustum edges in GL units: half the dp size scaled by viewScale on each side, shifted by
        // offsetBase converted the same way. Example: 360 dp wide, viewScale 0.79 and no
        // offsetBase give left -142.2 and right 142.2.
        float vdWidth = viewWidthDp * viewScale;
        float vdHeight = viewHeightDp * viewScale;

        float borderAlignmentAdjustmentX = offsetBase.x / MapView.displayMetrics.scaledDensity * viewScale;
        float borderAlignmentAdjustmentY = offsetBase.y / MapView.displayMetrics.scaledDensity * viewScale;

        float borderLeft = -vdWidth / 2.0F - borderAlignmentAdjustmentX;
        float borderRight = vdWidth / 2.0F - borderAlignmentAdjustmentX;
        float borderTop = vdHeight / 2.0F - borderAlignmentAdjustmentY;
        float borderBottom = -vdHeight / 2.0F - borderAlignmentAdjustmentY;

        projMatrix.ortho(
                borderLeft, borderRight, borderBottom, borderTop, nearClip, farClip);

        // modelMatrix shares the edges but stops at midClip, limiting what updateMatrices passes
        // to cameraState.setView.
        modelMatrix.ortho(
                borderLeft, borderRight, borderBottom, borderTop, nearClip, midClip);

        // Stored last, so viewWidth and viewHeight still hold the previous size whenever this
        // method returned early.
        viewWidth = width;
        viewHeight = height;

        return false;
    }

    /**
     * Rebuilds the camera matrices and renderState without waking the renderer; updateMap passes
     * true to also request a frame.
     */
    public final void updateMatrices()
    {
        updateMatrices(false);
    }

    private void updateMatrices(boolean updateMap)
    {
        if (mapView == null)
            return;

        // 画面サイズがゼロの時は行列を作らないようにします。
        if (updateViewSize(mapView.getWidth(), mapView.getHeight()))
            return;

        // zoomRatio is the uniform scale applied through scaleMatrix.
        double scale = this.zoomRatio;
        float curRadians = (float) (this.tilt * 3.141592653589793 / 180.0);

        // minus to convert from screen to GL coordinate system
        float radians = -(float) (Projection.rotationDegrees(this.rotation) * 3.141592653589793 / 180.0);

        synchronized (modelTransform)
        {
            // The centre is read under lock so scrollBy and drags cannot change it between the
            // scratchCenter, cameraState origin and worldOrigin computations.
            synchronized (lock)
            {
                // center / zoomRatio equals the zoom-1 point times zoomScale, the scale of the
                // current index, unless zoomRatio was floored; y is negated for the GL axis.
                scratchCenter.x = center.x / zoomRatio;
                scratchCenter.y = -center.y / zoomRatio;

                // cameraState's origin is the zoom-1 point, also with y negated.
                this.cameraState.setOrigin(center.x / worldZoomLevel, -center.y / worldZoomLevel);

                Projection.toWorldOffset(scratchCenter.x, scratchCenter.y, this.worldOrigin, scratchPoint);
            }

            modelTransform.setDistance(this.cameraDistance);

            // offset から offsetBase を取り除いた量だけ平行移動します。
            scrollOffset.x = (this.offset.x - this.offsetBase.x) / MapView.displayMetrics.scaledDensity;
            scrollOffset.y = this.offset.y / MapView.displayMetrics.scaledDensity;

            // Transform order: scroll translation, tilt, rotation, then the centre's offset from
            // worldOrigin; toMatrix below turns the result into viewMatrix.
            modelTransform.translate(-scrollOffset.x, -scrollOffset.y);

            // Then rotate it according to user's interaction.
            modelTransform.rotate(1.0F, 0.0F, curRadians);
            modelTransform.rotate(0.0F, 1.0F, radians);

            scratchPoint2.x = scratchPoint.x * this.zoomRatio;
            scratchPoint2.y = scratchPoint.y * this.zoomRatio;
            modelTransform.translate((float) scratchPoint2.x, (float) scratchPoint2.y);

            Matrix.setIdentityM(this.viewMatrix.values, 0);
            modelTransform.toMatrix(this.viewMatrix);

            Matrix.setIdentityM(this.scaleMatrix.values, 0);
            float scaleValue = (float) scale;
            // Uniform scale on x, y and z by zoomRatio.
            this.scaleMatrix.values[0] = scaleValue;
            this.scaleMatrix.values[5] = scaleValue;
            this.scaleMatrix.values[10] = scaleValue;

            Matrix.setIdentityM(this.mvpMatrix.values, 0);
            Matrix.multiplyMM(this.mvpMatrix.values, 0, this.viewMatrix.values, 0, this.scaleMatrix.values, 0);
            System.arraycopy(this.mvpMatrix.values, 0, this.mvpMatrix.copy, 0, this.mvpMatrix.values.length);
            Matrix.invertM(this.inverseMvpMatrix.values, 0, this.mvpMatrix.copy, 0);

            this.invertedMatrix.multiply(this.projMatrix, this.mvpMatrix);

            // The inverse is written inside synchronized (viewProjMatrix) so readers copying under
            // that monitor get either the old or the new matrix. If invertM fails, the method logs
            // and returns before renderState is updated or a frame is requested.
            synchronized (this.viewProjMatrix)
            {
                System.arraycopy(this.invertedMatrix.values, 0, this.invertedMatrix.copy, 0, this.invertedMatrix.values.length);
                if (!Matrix.invertM(this.viewProjMatrix.values, 0, this.invertedMatrix.copy, 0))
                {
                    AppLog.logFailure();
                    return;
                }
            }

            cameraState.setInverse(this.invertedMatrix);

            Matrix.multiplyMM(this.pickMatrix.values, 0, this.modelMatrix.values, 0, this.mvpMatrix.values, 0);
            cameraState.setView(this.pickMatrix);

            // Angles at which the far and mid clip distances are reached; a tilt beyond them marks
            // the view as perspective or flipped, which pickPoint, isTiltLimited and renderState
            // use.
            double effectiveFieldOfView = Math.atan2(farClip - cameraDistance, farClip * Math.tan(fovAngle));
            double horzFieldOfView = Math.atan2(midClip - cameraDistance, midClip * Math.tan(fovAngle));

            isPerspective = effectiveFieldOfView < curRadians;
            boolean flipped;
            if (horzFieldOfView < curRadians)
                flipped = true;
            else
                flipped = false;

            // When cameraState reports the view as clipped, renderState and the render request are
            // both skipped for this update.
            if (cameraState.clips(isPerspective, flipped, worldOrigin.x, worldOrigin.y))
                return;

            // clipEnabled is set when cameraState's range leaves
            // 0..Projection.zoomScales[zoomLevel], for example a minimum below 0.
            if (!(this.cameraState.range.min < 0.0) && !(this.cameraState.range.max > Projection.zoomScales[this.zoomLevel]))
                this.cameraState.clipEnabled = false;
            else
                this.cameraState.clipEnabled = true;

            // Visible extent of the map along the view: from the far plane when perspective,
            // otherwise from the eye ratio and the tilt plus fovAngle, both divided by scale; with
            // half the dp width it gives the radius viewArea covers. Example: 300 and 400 give
            // radius 500.
            double heightStretch;
            if (isPerspective)
            {
                heightStretch = (farClip - cameraDistance) / Math.sin(curRadians) / scale;
            }
            else
            {
                heightStretch = modelTransform.getEyeState().ratio * (Math.tan(curRadians + fovAngle) - Math.tan(curRadians)) / scale;
            }

            double widthRatio = viewWidthDp / 2.0 / scale;
            double radius = Math.sqrt(heightStretch * heightStretch + widthRatio * widthRatio);

            Mat4 matrixCopy;
            // The inverse is copied under its lock before the screen centre is unprojected; if the
            // pick fails, scratchCenter keeps whatever pickPoint left and worldOrigin is not
            // added.
            synchronized (viewProjMatrix)
            {
                matrixCopy = new Mat4(viewProjMatrix);
            }

            if (this.pickPoint(viewWidth * 0.5F, viewHeight * 0.5F, matrixCopy, this.scratchCenter))
            {
                this.scratchCenter.x += worldOrigin.x;
                this.scratchCenter.y += worldOrigin.y;
            }

            float rotationDegrees = Projection.rotationDegrees(this.rotation);
            viewArea.set(scratchCenter.x, scratchCenter.y, radius);
            viewArea.offsetX = worldOrigin.x;
            viewArea.offsetY = worldOrigin.y;
            viewArea.rotation = rotationDegrees;

            // Filled under renderState's monitor, which screenToWorldPoint and screenToLatLng also
            // take, so they read a matching matrix, zoom index and position.
            synchronized (renderState)
            {
                renderState.update(
                        rotationDegrees,
                        tilt,
                        cameraDistance,
                        scaleLevel,
                        zoomLevel,
                        (float) scale,
                        farClip);

                renderState.flipped = flipped;
                renderState.perspective = isPerspective;
                renderState.computeFrame(
                        viewMatrix,
                        mvpMatrix,
                        projMatrix,
                        invertedMatrix,
                        viewProjMatrix,
                        worldOrigin,
                        viewArea,
                        cameraState);
            }
        }

        // A layout deferred because the view had no size is retried now that updateViewSize has
        // succeeded.
        if (updateMap)
        {
            if (pendingLayout)
            {
                pendingLayout = false;
                updatePendingLayout();
            }

            mapGlView.setDrawPosision(renderState);

            // 描画スレッドを起こしてから再描画を要求します。
            MapEngine.RenderSignal signal = mapGlView.engine.renderSignal;
            // ready is set and notify called while holding signal.lock, so a thread waiting on
            // that monitor wakes with the flag visible.
            synchronized (signal.lock)
            {
                signal.ready = true;
                signal.lock.notify();
            }

            mapGlView.requestRender();
        }
    }

    /**
     * 指定した中心・ズーム・回転・仰角での逆変換行列を作ります。
     */
    private void computeMatrix(LatLng center, double mapZoom, float rotationDegrees, float dropTilt, Mat4 stackMatrixOut)
    {
        // A null centre leaves the output matrix as it was.
        if (center == null) return;

        // A fresh ModelTransform is built in the same order as updateMatrices (offset, tilt,
        // rotation, centre), leaving the shared transform and its monitor untouched;
        // cameraDistance and projMatrix still come from the last updateViewSize.
        ModelTransform modelTransform = new ModelTransform();
        modelTransform.setDistance(cameraDistance);

        if (offset != null)
        {
            ScreenPoint offsetDp = new ScreenPoint(
                (offset.x - offsetBase.x) / MapView.displayMetrics.scaledDensity,
                offset.y / MapView.displayMetrics.scaledDensity);

            modelTransform.translate(-offsetDp.x, -offsetDp.y);
        }

        float curRadians = (float) (dropTilt * 3.141592653589793 / 180.0);
        float radians = -(float) (Projection.rotationDegrees(rotationDegrees) * 3.141592653589793 / 180.0);

        modelTransform.rotate(1.0F, 0.0F, curRadians);
        modelTransform.rotate(0.0F, 1.0F, radians);

        DoublePoint converted = Projection.toWorldScaled(center.lat, center.lng, mapZoom);

        // calcZoomScale also sets zoomLevel and projection.zoom for mapZoom.
        double scale = this.calcZoomScale(mapZoom);
        DoublePoint origin = new DoublePoint();
        // The centre is divided by the leftover scale, wrapped with Projection.wrap, and
        // multiplied back before translating.
        origin.x = Projection.wrap(converted.x / scale);
        origin.y = Projection.wrap(-converted.y / scale);

        modelTransform.translate((float) (origin.x * scale), (float) (origin.y * scale));

        Mat4 viewMatrix = new Mat4();
        modelTransform.toMatrix(viewMatrix);

        // Builds scale, then view times scale, then projection times that, and inverts the product
        // through the copy array; the output is an inverse matrix like viewProjMatrix, ready for
        // pickPoint.
        Matrix.setIdentityM(stackMatrixOut.values, 0);
        stackMatrixOut.values[0] = (float) scale;
        stackMatrixOut.values[5] = (float) scale;
        stackMatrixOut.values[10] = (float) scale;

        Matrix.multiplyMM(stackMatrixOut.values, 0, viewMatrix.values, 0, stackMatrixOut.values, 0);

        Mat4 projMatrix = this.projMatrix;
        Matrix.multiplyMM(stackMatrixOut.values, 0, projMatrix.values, 0, stackMatrixOut.values, 0);

        System.arraycopy(stackMatrixOut.values, 0, stackMatrixOut.copy, 0, stackMatrixOut.values.length);
        Matrix.invertM(stackMatrixOut.values, 0, stackMatrixOut.copy, 0);
    }

    /**
     * スクリーン位置からワールド座標を得ます。地平線より上の場合は false を返します。
     */
    public final boolean pickPoint(float screenX, float screenY, Mat4 matrix, DoublePoint stackPoint)
    {
        // Projection.screenToWorld unprojects with the given inverse matrix; a false from it is
        // passed on.
        if (!Projection.screenToWorld(screenX, screenY, viewWidth, viewHeight, matrix, stackPoint))
            return false;

        // Only in perspective: the picked point is tested against cameraState.planes[5], and a
        // negative value of normal dot point minus constant returns false while stackPoint keeps
        // the picked value.
        if (isPerspective)
        {
            CameraState state = this.cameraState;
            float x = (float) stackPoint.x;
            float y = (float) stackPoint.y;
            Plane plane = state.planes[5];
            if (-plane.constant + plane.normal.x * x + plane.normal.y * y < 0.0)
                return false;
        }

        return true;
    }

    /**
     * スクリーン位置からワールド座標を取得します。
     */
    public final DoublePoint screenToWorldPoint(double screenX, double screenY)
    {
        Mat4 matrix;
        int zoomIndex;
        DoublePoint origin;
        // Matrix, zoom index and origin are copied together under renderState's monitor so they
        // belong to one frame; the unprojection runs outside the lock.
        synchronized (renderState)
        {
            matrix = new Mat4(renderState.matrix);
            zoomIndex = renderState.zoomIndex;
            origin = new DoublePoint(renderState.position.x, renderState.position.y);
        }
        return this.unprojectPoint((float) screenX, (float) screenY, matrix, origin, zoomIndex);
    }

    /**
     * Converts a screen point with a given inverse matrix and origin: pickPoint's result is not
     * checked, the origin is subtracted and Projection.scaleToZoom applies zoomIndex.
     */
    private DoublePoint unprojectPoint(float screenX, float screenY, Mat4 matrix, DoublePoint offset, int zoomIndex)
    {
        DoublePoint pose = new DoublePoint();
        this.pickPoint(screenX, screenY, matrix, pose);

        DoublePoint subtractOffset = Projection.subtractOffset(pose.x, pose.y, offset.x, offset.y);
        Projection.scaleToZoom(subtractOffset.x, subtractOffset.y, zoomIndex, subtractOffset);

        return subtractOffset;
    }

    /**
     * Returns the world point under a screen position relative to worldOrigin, multiplied by
     * zoomRatio and divided by worldZoomLevel; onPinchGesture calls it before and after a zoom and
     * multiplies the difference by the new zoom to get a centre shift.
     */
    public final DoublePoint offsetPoint(double screenX, double screenY)
    {
        Mat4 matrixCopy;
        synchronized (viewProjMatrix)
        {
            matrixCopy = new Mat4(viewProjMatrix);
        }

        DoublePoint stackWorldPoint = new DoublePoint();
        this.pickPoint((float) screenX, (float) screenY, matrixCopy, stackWorldPoint);
        DoublePoint point = Projection.subtractOffset(stackWorldPoint.x, stackWorldPoint.y, worldOrigin.x, worldOrigin.y);
        point.x *= zoomRatio;
        point.y *= zoomRatio;

        point.x /= worldZoomLevel;
        point.y /= worldZoomLevel;

        return point;
    }

    /**
     * Uses a matrix rebuilt for the current centre and zoom with rotation r and no tilt, but takes
     * zoom index and origin from renderState; updatePendingLayout uses it for the map centre.
     */
    private LatLng screenToLatLng(float x, float y, float r)
    {
        Mat4 matrix = new Mat4();
        this.computeMatrix(Projection.toLatLng(center.x / worldZoomLevel, center.y / worldZoomLevel), this.worldZoomLevel, r, 0.0F, matrix);

        int zoomIndex;
        DoublePoint renderStatePosition;
        synchronized (renderState)
        {
            zoomIndex = renderState.zoomIndex;
            renderStatePosition = new DoublePoint(renderState.position.x, renderState.position.y);
        }

        DoublePoint point = unprojectPoint(x, y, matrix, renderStatePosition, zoomIndex);
        return Projection.toLatLng(point.x, point.y);
    }

    /**
     * Fills stackLatLngOut and returns true only when pickPoint succeeds on a copy of
     * viewProjMatrix; otherwise the output is left as it was.
     */
    private boolean getLatLngAt(float screenX, float screenY, LatLng stackLatLngOut)
    {
        Mat4 matrixCopy;
        synchronized (viewProjMatrix)
        {
            matrixCopy = new Mat4(viewProjMatrix);
        }

        DoublePoint stackWorldOut = new DoublePoint();
        if (!this.pickPoint(screenX, screenY, matrixCopy, stackWorldOut))
            return false;

        DoublePoint subtractOffset = Projection.subtractOffset(stackWorldOut.x, stackWorldOut.y, worldOrigin.x, worldOrigin.y);
        Projection.scaleToZoom(subtractOffset.x, subtractOffset.y, zoomLevel, subtractOffset);
        Projection.fillLatLng(subtractOffset.x, subtractOffset.y, stackLatLngOut);

        return true;
    }

    /**
     * 仰角を少しずつ変えるアニメーションを開始します。
     */
    public final void startZoomAnimation()
    {
        // Clearing zoomingIn makes the animation lower the tilt by one degree every 10 ms until it
        // reaches 0, unless setTilt or onTiltGesture set the flag meanwhile. Example: from tilt 30
        // the timer stops after about 30 steps, roughly 300 ms.
        zoomingIn = false;

        if (animationTimer != null)
            animationTimer.cancel();

        // Each call replaces the Timer; ZoomAnimationTask runs on that Timer's own thread, not the
        // main thread.
        animationTimer = new Timer();
        animationTimer.schedule(new ZoomAnimationTask(), 0L, 10L);
    }

    /**
     * 仰角アニメーションの 1 ステップ
     */
    public final void stepZoomAnimation()
    {
        float newTilt;

        // Steps one degree and, once the next value passes maxTilt or 0, clamps it to that limit
        // and cancels the timer.
        if (zoomingIn)
        {
            newTilt = tilt + 1.0F;

            if (newTilt > maxTilt)
            {
                newTilt = maxTilt;

                if (animationTimer != null)
                    animationTimer.cancel();

                animationTimer = null;
            }
        }
        else
        {
            newTilt = tilt - 1.0F;

            if (newTilt < 0.0F)
            {
                newTilt = 0.0F;

                if (animationTimer != null)
                    animationTimer.cancel();

                animationTimer = null;
            }
        }

        // Only a real change notifies and redraws, so a step at an already reached limit just
        // stops the timer.
        if (newTilt != tilt)
        {
            tilt = newTilt;
            notifyZoomChanged(tilt);
            updateMap();
        }
    }

    /**
     * 仰角を設定します。
     *
     * @param nextTilt 仰角の値
     */
    public final void setTilt(float nextTilt)
    {
        // An equal value returns before clamping; other values are clamped to [0, maxTilt], and no
        // redraw is requested here.
        if (tilt == nextTilt)
            return;

        if (maxTilt < nextTilt)
            nextTilt = maxTilt;
        else if (0.0F > nextTilt)
            nextTilt = 0.0F;

        if (nextTilt != tilt)
        {
            tilt = nextTilt;
            notifyZoomChanged(tilt);
        }

        // zoomingIn follows whether any tilt remains, so a stepZoomAnimation run after this,
        // without startZoomAnimation, moves upward from a tilted view.
        zoomingIn = tilt != 0.0F;
    }

    /**
     * 指定した点を矩形に収めるズーム値と中心座標を計算します。
     *
     * @param constraint 対象の点とズームの制限
     * @param rect 表示領域
     * @param center [out] 矩形の中心に来る緯度経度
     * @param boundsCenter [out] 点の範囲の中心の緯度経度
     * @param targetCenter [out] 表示領域の位置を考慮した地図の中心
     * @param zoomnum [out] ズーム値が格納されます
     */
    public final void calcBounds(ViewConstraint constraint, Rect rect, LatLng center, LatLng boundsCenter, LatLng targetCenter, double[] zoomnum)
    {
        // Builds a forward matrix for the current centre and zoom, rotated to constraint.angle
        // with no tilt, so each point can be projected to screen pixels; inverseMatrix is its
        // inverse for mapping back.
        Mat4 matrix = new Mat4();
        float angle = constraint.angle;
        double zoom = this.worldZoomLevel;

        ModelTransform modelTransform = new ModelTransform();
        modelTransform.setDistance(cameraDistance);

        if (offset != null)
        {
            ScreenPoint offsetDp = new ScreenPoint(
              (offset.x - offsetBase.x) / MapView.displayMetrics.scaledDensity,
              offset.y / MapView.displayMetrics.scaledDensity);

            modelTransform.translate(-offsetDp.x, -offsetDp.y);
        }

        float radians = -(float) (Projection.rotationDegrees(angle) * 3.141592653589793 / 180.0);

        modelTransform.rotate(1.0F, 0.0F, 0.0F);
        modelTransform.rotate(0.0F, 1.0F, radians);

        DoublePoint oldXY = new DoublePoint();

        // calcZoomScale sets zoomLevel as a side effect, and the projection loop below uses that
        // zoomLevel.
        double scale2 = this.calcZoomScale(zoom);
        oldXY.x = Projection.wrap(this.center.x / scale2);
        oldXY.y = Projection.wrap(-this.center.y / scale2);

        modelTransform.translate((float) (oldXY.x * scale2), (float) (oldXY.y * scale2));

        Mat4 viewMatrix = new Mat4();
        modelTransform.toMatrix(viewMatrix);

        Matrix.setIdentityM(matrix.values, 0);
        matrix.values[0] = (float) scale2;
        matrix.values[5] = (float) scale2;
        matrix.values[10] = (float) scale2;

        Matrix.multiplyMM(matrix.values, 0, viewMatrix.values, 0, matrix.values, 0);

        Mat4 projMatrix = this.projMatrix;
        Matrix.multiplyMM(matrix.values, 0, projMatrix.values, 0, matrix.values, 0);

        Mat4 inverseMatrix = new Mat4(matrix);
        System.arraycopy(inverseMatrix.values, 0, inverseMatrix.copy, 0, inverseMatrix.values.length);
        Matrix.invertM(inverseMatrix.values, 0, inverseMatrix.copy, 0);

        Bounds geoBounds = new Bounds();
        Bounds screenBounds = new Bounds();
        ScreenPoint holder = new ScreenPoint();
        DoublePoint screenP = new DoublePoint();

        List points = constraint.points;
        int size = points.size();
        for (int i = 0; i < size; i++)
        {
            LatLng values = (LatLng) points.get(i);

            // geoBounds collects lat as X and lng as Y; screenBounds collects the projected
            // pixels.
            geoBounds.include(values.lat, values.lng);

            Projection.latLngToOffset(values, this.zoomLevel, this.worldOrigin.x, this.worldOrigin.y, holder);
            Projection.worldToScreen(holder.x, holder.y, this.viewWidth, this.viewHeight, matrix, screenP);
            screenBounds.include(screenP.x, screenP.y);
        }

        // -1 stands for an unset limit and is replaced with the controller's bounds, writing into
        // the caller's constraint object.
        if (constraint.minZoom == -1.0)
            constraint.minZoom = this.minWorldZoom;
        if (constraint.maxZoom == -1.0)
            constraint.maxZoom = this.maxWorldZoom;

        double originalZoom = this.worldZoomLevel;
        double minZoom = constraint.minZoom;
        double maxZoom = constraint.maxZoom;

        double swidth = screenBounds.maxX - screenBounds.minX;
        double sheight = screenBounds.maxY - screenBounds.minY;

        // Scales the current zoom so the points' screen span fits the rect, then clamps. Example:
        // zoom 2, span 200 x 100 px and rect 400 x 400 give min(2, 4) = 2 and zoom 4; identical
        // points give a zero span and an infinite ratio, which the clamp turns into maxZoom.
        double value = originalZoom * Math.min(rect.width() / swidth, rect.height() / sheight);
        if (maxZoom < value)
            value = maxZoom;
        else if (minZoom > value)
            value = minZoom;

        zoomnum[0] = value;
        double resultZoom = value;

        // 点の範囲の中心を緯度経度に変換します。
        DoublePoint holder2 = new DoublePoint();
        // The midpoint of the screen span is unprojected with the current-view inverse, so center
        // is the middle of the points as they appear on screen.
        Projection.screenToWorld((float) (screenBounds.minX * 0.5 + screenBounds.maxX * 0.5),
                (float) (screenBounds.minY * 0.5 + screenBounds.maxY * 0.5), viewWidth, viewHeight, inverseMatrix, holder2);
        DoublePoint latlong = Projection.subtractOffset(holder2.x, holder2.y, worldOrigin.x, worldOrigin.y);
        Projection.scaleToZoom(latlong.x, latlong.y, zoomLevel, latlong);

        LatLng value2 = Projection.toLatLng(latlong.x, latlong.y);

        center.lat = value2.lat;
        center.lng = value2.lng;

        angle = constraint.angle;

        // Pixel distance from the rect's centre to the view centre plus offset; 1 / zoom / density
        // turns it into zoom-1 world units at the new zoom, and it is then rotated by the
        // constraint angle. Example: view 1080 wide, rect centred at 540 and offset 0 give no
        // horizontal shift.
        DoublePoint mCenter = new DoublePoint
        (
            this.viewWidth / 2 - rect.centerX() + this.offset.x,
            this.viewHeight / 2 - rect.centerY() + this.offset.y
        );

        double scale3 = 1.0 / resultZoom / MapView.displayMetrics.scaledDensity;
        mCenter.x *= scale3;
        mCenter.y *= scale3;

        // 地図の回転に合わせて回転させます。
        double degrees = Math.toRadians(Projection.rotationDegrees(angle));

        double rotateX = mCenter.x;
        mCenter.x = mCenter.x * Math.cos(degrees) - mCenter.y * Math.sin(degrees);
        mCenter.y = Math.sin(degrees) * rotateX + mCenter.y * Math.cos(degrees);

        // targetCenter is center shifted back by that rotated distance.
        LatLng worldOffset2 = Projection.worldToLatLng(new DoublePoint(latlong.x - mCenter.x, latlong.y - mCenter.y));

        targetCenter.lat = worldOffset2.lat;
        targetCenter.lng = worldOffset2.lng;

        // boundsCenter is the plain midpoint of the lat/lng extremes, with no projection.
        LatLng centered = new LatLng
        (
            geoBounds.minX * 0.5 + geoBounds.maxX * 0.5,
            geoBounds.minY * 0.5 + geoBounds.maxY * 0.5
        );

        boundsCenter.lat = centered.lat;
        boundsCenter.lng = centered.lng;
    }

    public final void hideIndoor()
    {
        if (mapGlView != null)
            mapGlView.setIndoorVisible(false);
    }

    // 現在のパラメータにもとづいてマップ表示を更新します。
    public final boolean updateMap()
    {
        // Any exception from the rebuild or render request is logged and reported as false.
        try
        {
            this.updateMatrices(true);
            return true;
        }
        catch (Exception e)
        {
            AppLog.log(e);
            return false;
        }
    }

    /**
     * On a down action (masked action 0, MotionEvent.ACTION_DOWN) the render thread gets the
     * setState(5), setState(1) pair; a pending redraw is flushed before the base class handles the
     * event.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event)
    {
        if ((event.getAction() & 0xff) == 0)
        {
            if (this.renderThread != null)
                this.renderThread.setState((byte) 5);

            if (this.renderThread != null)
                this.renderThread.setState((byte) 1);
        }

        if (this.renderThread.redrawPending && this.renderThread != null)
            this.renderThread.redraw();

        return super.onTouchEvent(event);
    }

    /**
     * ドラッグで画面を移動させます。
     */
    @Override
    protected final void onGesture
    (
        MotionEvent event,
        double newX1,
        double newY1,
        double newX2,
        double newY2,
        MAP_GESTURE_STATUS action
    )
    {
        new GestureInfo().set(event);

        // START notifies and falls through to the drag, DOING drags, TOUCH_UP notifies and stops,
        // END notifies twice and recomputes the layout, and other states are ignored.
        switch (action)
        {
            case MAP_GESTURE_START:
                listener.notifyGesture();
                break;

            case MAP_GESTURE_DOING:
                break;

            case MAP_GESTURE_TOUCH_UP:
                listener.notifyGesture();
                return;

            case MAP_GESTURE_END:
            {
                listener.notifyGesture();
                listener.notifyGesture();

                updatePendingLayout();
                return;
            }

            default:
                return;
        }

        // Movement is the first point minus the second, in pixels.
        double x_n = newX1 - newX2;
        double y_n = newY1 - newY2;

        double dx = x_n;
        double dy = y_n;

        // ほんの少しだけ動かされても処理しないようにします。
        if (Math.abs(x_n) + Math.abs(y_n) < 4.0)
        {
            // For small moves gestureCountX remembers the last suppressed direction: a small left
            // move is dropped when the count is 0 or more, then the count drops; a small right
            // move is dropped when it is 0 or less, then the count rises. Example: from 0 a left
            // drops (-1), the next left passes, and a right then drops twice before passing.
            if (x_n < 0.0)
            {
                if (this.gestureCountX >= 0)
                {
                    dx = 0.0;
                    this.gestureCountX--;
                }
            }
            else if (x_n > 0.0 && this.gestureCountX <= 0)
            {
                dx = 0.0;
                this.gestureCountX++;
            }
        }

        // dy goes through the same counter scheme using gestureCountY.
        if (Math.abs(x_n) + Math.abs(dy) < 4.0)
        {
            if (dy < 0.0)
            {
                if (this.gestureCountY >= 0)
                {
                    dy = 0.0;
                    this.gestureCountY--;
                }
            }
            else if (dy > 0.0 && this.gestureCountY <= 0)
            {
                dy = 0.0;
                this.gestureCountY++;
            }
        }

        double abs_dx = Math.abs(dx);
        double abs_dy = Math.abs(dy);

        // 飛び方が大きすぎる場合は処理しない。
        if ((abs_dx > 200.0) || (abs_dy > 200.0))
            return;

        // Moves zeroed on both axes skip the update but still reach the final notifyGesture.
        if (abs_dx + abs_dy > 0.0)
        {
            if (gesturesDisabled)
                return;

            // Lock order matches updateMatrices, and screenToWorld's scratch vectors are used only
            // while both monitors are held here.
            synchronized (modelTransform)
            {
            synchronized (this.lock)
            {
                DoublePoint tempStart = this.tempStart;
                try
                {
                    // Both screen points are cast onto the map plane with the current rotation; a
                    // failure is logged and the previous tempStart or tempEnd value is used.
                    this.screenToWorld(newX1, newY1, tempStart, rotation);
                }
                catch (Exception e)
                {
                    AppLog.log(e);
                }

                DoublePoint tempEnd = this.tempEnd;
                try
                {
                    this.screenToWorld(newX2, newY2, tempEnd, rotation);
                }
                catch (Exception e)
                {
                    AppLog.log(e);
                }

                // 移動量を計算
                double dragX = this.tempStart.x - this.tempEnd.x;
                double dragY = this.tempStart.y - this.tempEnd.y;
                // The map-plane distance between the two points is added to center as is, without
                // scaling by worldZoomLevel.
                this.center.x += dragX;
                this.center.y += dragY;

                int zoomIndex = -1;
                if (mapGlView != null)
                    zoomIndex = mapGlView.engine.mapSettings.zoomIndex;

                // Same clamping and longitude wrap as scrollBy.
                if (zoomIndex == 6)
                {
                    double maxX = minWorldX * worldZoomLevel;
                    double minX = maxWorldX * worldZoomLevel;
                    if (center.x < maxX)
                        center.x = maxX;
                    else if (center.x > minX)
                        center.x = minX;
                    double maxY = minWorldY * worldZoomLevel;
                    double minY = maxWorldY * worldZoomLevel;
                    if (center.y < maxY)
                        center.y = maxY;
                    else if (center.y > minY)
                        center.y = minY;
                }
                else if (limitToBounds)
                {
                    double maxX = minWorldX * worldZoomLevel;
                    double minX = maxWorldX * worldZoomLevel;
                    if (center.x < maxX)
                        center.x = maxX;
                    else if (center.x > minX)
                        center.x = minX;
                    double maxY = minWorldY * worldZoomLevel;
                    double minY = maxWorldY * worldZoomLevel;
                    if (center.y < maxY)
                        center.y = maxY;
                    else if (center.y > minY)
                        center.y = minY;
                }
                else
                {
                    if (maxLongitude == 180.0 && minLongitude == -180.0)
                    {
                        // 経度方向は一周して繋がるようにします。
                        double maxX = minWorldX * worldZoomLevel;
                        double minX = maxWorldX * worldZoomLevel;
                        if (center.x < maxX)
                            center.x += minX;
                        if (center.x > minX)
                            center.x -= minX;
                    }
                    else
                    {
                        double maxX = minWorldX * worldZoomLevel;
                        double minX = maxWorldX * worldZoomLevel;
                        if (center.x < maxX)
                            center.x = maxX;
                        if (center.x > minX)
                            center.x = minX;
                    }

                    double maxY = minWorldY * worldZoomLevel;
                    if (center.y < maxY)
                        center.y = maxY;
                    double minY = maxWorldY * worldZoomLevel;
                    if (center.y > minY)
                        center.y = minY;
                }
            }
            }

            // updateDrawState runs after both monitors are released.
            if (mapView != null)
                mapView.updateDrawState();
        }

        listener.notifyGesture();
    }

    /**
     * Queues a ScrollEvent at the tap position on the render thread through addItem, which also
     * redraws.
     */
    @Override
    protected final void onTap(double x, double y)
    {
        try
        {
            this.addItem(new ScrollEvent(x, y));
        }
        catch (Exception e)
        {
            AppLog.log(e);
        }
    }

    /**
     * Runs one stepZoomAnimation per tick on the Timer thread, every 10 ms as scheduled by
     * startZoomAnimation.
     */
    final class ZoomAnimationTask extends TimerTask
    {
        private ZoomAnimationTask() { }

        @Override
        public final void run()
        {
            stepZoomAnimation();
        }
    }

    @Override
    protected final void onPinchGesture(GestureInfo gestureInfo, float ratio, MAP_GESTURE_STATUS status, boolean draw)
    {
        switch (status)
        {
            case MAP_GESTURE_START:
            {
                MapListener mapListener = this.listener;
                int size = mapListener.listeners.size();
                for (int i = 0; i < size; i++)
                {
                    mapListener.listeners.get(i);
                }
                return;
            }

            case MAP_GESTURE_DOING:
                try
                {
                    synchronized (modelTransform)
                    {
                    synchronized (this.lock)
                    {
                        // ピンチの中心点のズーム前後のずれだけ中心点を移動させます。
                        DoublePoint stackWorldPoint = this.offsetPoint((gestureInfo.x1 + gestureInfo.x2) / 2.0F, (gestureInfo.y1 + gestureInfo.y2) / 2.0F);

                        // The new zoom is the current one times the pinch ratio, and applyZoom
                        // clamps it without redrawing. Example: zoom 2 and ratio 1.1 give 2.2.
                        double nextZoom = this.worldZoomLevel * ratio;
                        this.applyZoom(nextZoom, false);

                        // With gestures enabled, the matrices are rebuilt at the new zoom and the
                        // midpoint is unprojected again; the difference times nextZoom, y negated,
                        // is added to center. Example: x of 10.0 before and 9.5 after with
                        // nextZoom 2.2 moves the centre x by 1.1.
                        if (!gesturesDisabled)
                        {
                            updateMatrices(false);

                            DoublePoint stackWorldPoint2 = this.offsetPoint(
                                (gestureInfo.x1 + gestureInfo.x2) / 2.0F,
                                (gestureInfo.y1 + gestureInfo.y2) / 2.0F);

                            this.moveCenter((stackWorldPoint.x - stackWorldPoint2.x) * nextZoom,
                                    -((stackWorldPoint.y - stackWorldPoint2.y) * nextZoom));
                        }
                    }
                    }

                    // Listeners and the scale bar are updated and the map redrawn after the
                    // monitors are released.
                    listener.notifyViewChanged();
                    mapView.infoOverlay.setScalebar();
                    updateMap();
                }
                catch (Exception e)
                {
                    AppLog.log(e);
                }
                return;

            case MAP_GESTURE_END:
            {
                // END recomputes the layout only when draw is false.
                if (!draw)
                    this.updatePendingLayout();

                MapListener mapListener = this.listener;
                int size = mapListener.listeners.size();
                for (int i = 0; i < size; i++)
                {
                    mapListener.listeners.get(i);
                }
                break;
            }

            default:
                break;
        }
    }

    /**
     * A scale at or below 1 selects useSlowZooms. With gestures disabled the animation has no
     * focus point; otherwise a fling whose fingers' midpoint lies past the tilt limit is ignored,
     * and the animation is built around (x, y), tagged type 1 and queued through addItem.
     */
    @Override
    protected final void onFlingGesture(GestureInfo gestureInfo, float x, float y, float scale)
    {
        boolean useSlowZooms;
        if (scale <= 1.0)
            useSlowZooms = true;
        else
            useSlowZooms = false;

        try
        {
            CameraAnimation animation;
            if (gesturesDisabled)
            {
                animation = new CameraAnimation(scale, useSlowZooms, 500);
            }
            else
            {
                if (this.isTiltLimited((double) ((gestureInfo.y1 + gestureInfo.y2) / 2.0F)))
                    return;

                animation = new CameraAnimation(scale, x, y, useSlowZooms, 500);
            }

            animation.type = 1;
            this.addItem(animation);
        }
        catch (Exception e)
        {
            AppLog.log(e);
        }
    }

    /**
     * Each unit of delta adds 1/15 degree, so delta 30 raises the tilt by 2. zoomingIn becomes
     * true except when the result is clamped at 0, and only a real change notifies and redraws.
     */
    @Override
    protected final void onTiltGesture(float delta)
    {
        try
        {
            float newTilt = tilt + delta / 15.0F;
            zoomingIn = true;

            if (newTilt > maxTilt)
            {
                newTilt = maxTilt;
            }
            else if (newTilt < 0.0F)
            {
                newTilt = 0.0F;
                zoomingIn = false;
            }

            if (newTilt != tilt)
            {
                tilt = newTilt;
                notifyZoomChanged(tilt);
                updateMap();
            }
        }
        catch (Exception e)
        {
            AppLog.log(e);
        }
    }

    /**
     * Adds angle to the current rotation. With gestures disabled the pivot is center; otherwise
     * the anchor pixel is unprojected with a copy of viewProjMatrix, made relative to worldOrigin
     * and scaled by zoomRatio with y negated, then passed as the pivot to rotateAround, which also
     * redraws.
     */
    @Override
    protected final void onRotateGesture(float anchorRotX, float anchorRotY, float angle)
    {
        try
        {
            if (gesturesDisabled)
            {
                this.rotateAround(rotation + angle, center, true);
            }
            else
            {
                DoublePoint stackWorldOut = new DoublePoint();
                Mat4 matrixCopy;
                synchronized (viewProjMatrix)
                {
                    matrixCopy = new Mat4(viewProjMatrix);
                }
                pickPoint(anchorRotX, anchorRotY, matrixCopy, stackWorldOut);

                if (worldOrigin == null)
                    return;

                Projection.worldOffset(stackWorldOut.x, stackWorldOut.y, worldOrigin.x, worldOrigin.y, stackWorldOut);
                stackWorldOut.x *= zoomRatio;
                stackWorldOut.y *= -zoomRatio;
                rotateAround(rotation + angle, stackWorldOut, true);
            }

            if (this.listener != null && mapView != null)
                listener.notifyDrawn();
        }
        catch (Exception e)
        {
            AppLog.log(e);
        }
    }

    /**
     * 傾きが大きく、指定位置が地平線より上になる場合は true を返します。
     */
    private boolean isTiltLimited(double offsetY)
    {
        // Outside perspective no position is limited.
        if (!isPerspective)
            return false;

        // bottom subtracts (farClip - cameraDistance) / tan(tilt) from half the view height scaled
        // out to farClip; multiplied back by cameraDistance / farClip and scaledDensity it becomes
        // a pixel row, and an offsetY smaller than it returns true.
        double bottom = viewHeightDp * 0.5 / cameraDistance * farClip - (farClip - cameraDistance) / Math.tan(Math.toRadians(tilt));
        return bottom / farClip * cameraDistance * MapView.displayMetrics.scaledDensity > offsetY;
    }

    /**
     * ズームインジェスチャーを受け取った時の動作
     */
    @Override
    protected final void onZoomInGesture(GestureInfo gestureInfo)
    {
        try
        {
            if (this.listener == null || mapView == null)
                return;

            // notifyZoomIn is called directly on the gesture's thread, before the animation is
            // queued.
            listener.notifyZoomIn();

            CameraAnimation animation;
            // Zoom-in animates by 1.15 with 500 around the first pointer (x1, y1) unless gestures
            // are disabled; type 2 tags it, and addItem redraws before the explicit updateMap
            // below.
            if (gesturesDisabled)
            {
                animation = new CameraAnimation(1.15F, false, 500);
            }
            else
            {
                animation = new CameraAnimation(1.15F, gestureInfo.x1, gestureInfo.y1, false, 500);
            }

            animation.type = 2;
            this.addItem(animation);
            this.updateMap();
        }
        catch (Exception e)
        {
            AppLog.log(e);
        }
    }

    @Override
    protected final void onTapEvent(MotionEvent e)
    {
        if (e == null)
            return;

        // A tap past the horizon or without a listener ends here; the picked lat/lng itself is not
        // kept.
        try
        {
            if (!this.getLatLngAt(e.getX(), e.getY(), new LatLng()))
                return;

            if (this.listener == null)
                return;

            MapListener mapListener = this.listener;
            int size = mapListener.listeners.size();
            for (int i = 0; i < size; i++)
            {
                mapListener.listeners.get(i);
            }
        }
        catch (Exception ex)
        {
            AppLog.log(ex);
        }
    }

    /**
     * ズームアウトジェスチャーを受け取った時の動作
     *
     * @param gestureInfo ジェスチャーの位置情報
     */
    @Override
    protected final void onZoomOutGesture(GestureInfo gestureInfo)
    {
        try
        {
            if (this.listener == null || mapView == null)
                return;

            listener.notifyZoomOut();

            CameraAnimation animation;
            if (gesturesDisabled)
            {
                // Zoom-out uses factor 0.86 and useSlowZooms with 1000; with gestures enabled it
                // centres on the fingers' midpoint and is skipped past the tilt limit, and it is
                // queued as type 3.
                animation = new CameraAnimation(0.86F, true, 1000);
            }
            else
            {
                if (this.isTiltLimited((double) ((gestureInfo.y1 + gestureInfo.y2) / 2.0F)))
                    return;

                animation = new CameraAnimation(0.86F, (gestureInfo.x1 + gestureInfo.x2) / 2.0F, (gestureInfo.y1 + gestureInfo.y2) / 2.0F, true, 1000);
            }

            animation.type = 3;
            this.addItem(animation);
            this.updateMap();
        }
        catch (Exception e)
        {
            AppLog.log(e);
        }
    }

    /**
     * Forwards the touch and its lat/lng to notifyTouch only when the position hits the map plane
     * and a listener exists.
     */
    @Override
    protected final void onZoomGesture(MotionEvent event, MAP_GESTURE_STATUS action)
    {
        if (event == null)
            return;

        try
        {
            float posX = event.getX();
            float posY = event.getY();

            LatLng latLng = new LatLng();
            if (!getLatLngAt(posX, posY, latLng))
                return;

            if (this.listener == null)
                return;

            this.listener.notifyTouch(event, action, latLng);
        }
        catch (Exception e)
        {
            AppLog.log(e);
        }
    }

    /**
     * Posts only when mapView and mainHandler exist; each listener step has its own try, so one
     * failure does not stop the rest.
     */
    private void notifyZoomChanged(float value)
    {
        if (mapView == null)
            return;

        if (mainHandler != null)
        {
            mainHandler.post
            (
                new Runnable()
                {
                    @Override
                    public final void run()
                    {
                        try
                        {
                            if (MapController.this.listener != null)
                            {
                                MapListener mapListener = MapController.this.listener;
                                int size = mapListener.listeners.size();
                                for (int i = 0; i < size; i++)
                                {
                                    try
                                    {
                                        mapListener.listeners.get(i);
                                    }
                                    catch (Exception e)
                                    {
                                        AppLog.log(e);
                                    }
                                }
                            }
                        }
                        catch (Exception e)
                        {
                            AppLog.log(e);
                        }
                    }
                }
            );
        }
    }

    /**
     * Refreshes the scale bar and layout immediately, then posts notifyViewChanged; does nothing
     * after destroy or without mapView.
     */
    public final void onViewChanged()
    {
        if (destroyed)
            return;
        if (mapView == null)
            return;

        mapView.infoOverlay.setScalebar();
        updatePendingLayout();

        if (mainHandler == null)
            return;

        mainHandler.post
        (
            new Runnable()
            {
                @Override
                public final void run()
                {
                    try
                    {
                        if (listener != null)
                            listener.notifyViewChanged();
                    }
                    catch (Exception e)
                    {
                        AppLog.log(e);
                    }
                }
            }
        );
    }

    /**
     * isTouching is set before the mapView check, so it changes even without a view; type 1 posts
     * the listener pass, and the GL view is then set partly shut off for the touch.
     */
    public final void onTouchBegin(byte type)
    {
        isTouching = true;

        if (mapView == null)
            return;

        if (mainHandler != null && listener != null && type == 1)
        {
            mainHandler.post
            (
                new Runnable()
                {
                    @Override
                    public final void run()
                    {
                        try
                        {
                            MapListener mapListener = MapController.this.listener;
                            int size = mapListener.listeners.size();
                            for (int i = 0; i < size; i++)
                            {
                                try
                                {
                                    mapListener.listeners.get(i);
                                }
                                catch (Exception e)
                                {
                                    AppLog.log(e);
                                }
                            }
                        }
                        catch (Exception e)
                        {
                            AppLog.log(e);
                        }
                    }
                }
            );
        }

        mapView.mapGlView.setPartlyShutoff(true);
    }

    /**
     * Reverses onTouchBegin, refreshes the scale bar and layout, then posts notifyViewChanged.
     * Without isAsync it also posts notifyMapViewReady and stops there; with isAsync and type 1 it
     * posts the listener pass instead.
     */
    public final void onTouchEnd(byte type, boolean isAsync)
    {
        if (destroyed) return;
        if (mapView == null)
            return;

        isTouching = false;
        mapView.mapGlView.setPartlyShutoff(false);

        mapView.infoOverlay.setScalebar();
        this.updatePendingLayout();

        if (this.mainHandler != null && this.listener != null)
        {
            this.mainHandler.post
            (
                new Runnable()
                {
                    @Override
                    public final void run()
                    {
                        try
                        {
                            listener.notifyViewChanged();
                        }
                        catch (Exception e)
                        {
                            AppLog.log(e);
                        }
                    }
                }
            );

            if (!isAsync)
            {
                this.mainHandler.post
                (
                    new Runnable()
                    {
                        @Override
                        public final void run()
                        {
                            try
                            {
                                listener.notifyMapViewReady(mapView);
                            }
                            catch (Exception e)
                            {
                                AppLog.log(e);
                            }
                        }
                    }
                );
                return;
            }

            if (type == 1)
            {
                this.mainHandler.post
                (
                    new Runnable()
                    {
                        @Override
                        public final void run()
                        {
                            try
                            {
                                MapListener mapListener = MapController.this.listener;
                                int size = mapListener.listeners.size();
                                for (int i = 0; i < size; i++)
                                {
                                    try
                                    {
                                        mapListener.listeners.get(i);
                                    }
                                    catch (Exception e)
                                    {
                                        AppLog.log(e);
                                    }
                                }
                            }
                            catch (Exception e)
                            {
                                AppLog.log(e);
                            }
                        }
                    }
                );
            }
        }
    }

    /**
     * Freezes only when both mapView and listener exist; notifyPause is called directly, not
     * posted.
     */
    public final void pause()
    {
        if (this.mapView != null && this.listener != null)
        {
            isFrozen = true;
            this.mapView.mapGlView.setPartlyShutoff(true);
            listener.notifyPause();
        }
    }

    /**
     * Nothing changes after destroy or without mapView. notifyMapViewReady is posted only when
     * something is false, and notifyGesture is posted after it in either case.
     */
    public final void resume(boolean something)
    {
        if (this.destroyed) return;
        if (mapView == null)
            return;

        isFrozen = false;
        mapView.infoOverlay.setScalebar();
        mapView.mapGlView.setPartlyShutoff(false);

        if (!something && this.mainHandler != null)
        {
            this.mainHandler.post
            (
                new Runnable()
                {
                    @Override
                    public final void run()
                    {
                        try
                        {
                            if (listener != null)
                                listener.notifyMapViewReady(mapView);
                        }
                        catch (Exception e)
                        {
                            AppLog.log(e);
                        }
                    }
                }
            );
        }

        if (this.mainHandler != null)
        {
            this.mainHandler.post
            (
                new Runnable()
                {
                    @Override
                    public final void run()
                    {
                        try
                        {
                            if (listener != null)
                                listener.notifyGesture();
                        }
                        catch (Exception e)
                        {
                            AppLog.log(e);
                        }
                    }
                }
            );
        }
    }

    /**
     * 表示範囲を計算して描画エンジンへ渡します。画面サイズが決まっていない時は後で行います。
     */
    public final void updatePendingLayout()
    {
        // Skipped for drag-enabled views and after destroy.
        if (this.mapView == null)
            return;
        if (this.mapView.isDragEnabled())
            return;
        if (this.destroyed)
            return;

        float width = mapView.getWidth();
        float height = mapView.getHeight();

        // With no size yet the request is remembered in pendingLayout and replayed by
        // updateMatrices(true).
        if (width == 0.0F || height == 0.0F)
        {
            pendingLayout = true;
            return;
        }

        // Camera bounds are relative to worldOrigin, so it is added back; minX/maxY gives the
        // upper-left corner and maxX/minY the lower-right one.
        Bounds cacheBounds = this.cameraState.bounds;
        LatLng upperLeft = Projection.offsetToLatLng(cacheBounds.minX + worldOrigin.x, cacheBounds.maxY + worldOrigin.y, zoomLevel);
        LatLng lowerRight = Projection.offsetToLatLng(cacheBounds.maxX + worldOrigin.x, cacheBounds.minY + worldOrigin.y, zoomLevel);

        LatLng mapCenter = screenToLatLng(viewWidth * 0.5F, viewHeight * 0.5F, rotation);

        if (mapGlView == null)
            return;

        // calcVisible gets the centre, both corners and both zoom forms; when it returns true,
        // notifyAnimationStep is posted.
        if (mapGlView.calcVisible(mapCenter.lat, mapCenter.lng, upperLeft, lowerRight, zoomLevel, worldZoomLevel) && mainHandler != null)
        {
            mainHandler.post
            (
                new Runnable()
                {
                    @Override
                    public final void run()
                    {
                        if (mapView != null && MapController.this.listener != null)
                            MapController.this.listener.notifyAnimationStep();
                    }
                }
            );
        }
    }

    /**
     * Maps a level to a world zoom of 0.5^(21 - level): 21 gives 1 and 18 gives 0.125. The value
     * also becomes the default, and a current zoom above it is clamped with a redraw.
     */
    public final void setMaxZoomLevel(int maxZoom)
    {
        this.maxWorldZoom = (float) Math.pow(0.5, 21 - maxZoom);
        this.defaultMaxZoom = this.maxWorldZoom;

        if (this.worldZoomLevel > this.maxWorldZoom)
            applyZoom(this.maxWorldZoom, true);
    }

    /**
     * DOING multiplies the zoom by value and redraws through applyZoom, within the zoom range; END
     * recomputes the layout after the listener pass.
     */
    @Override
    protected final void onGestureEvent(float value, MAP_GESTURE_STATUS status)
    {
        switch (status)
        {
            case MAP_GESTURE_START:
            {
                MapListener mapListener = this.listener;
                int size = mapListener.listeners.size();
                for (int i = 0; i < size; i++)
                {
                    try
                    {
                        mapListener.listeners.get(i);
                    }
                    catch (Exception e)
                    {
                        AppLog.log(e);
                    }
                }
                return;
            }

            case MAP_GESTURE_DOING:
                this.applyZoom(this.worldZoomLevel * value, true);
                return;

            case MAP_GESTURE_END:
            {
                MapListener mapListener = this.listener;
                int size = mapListener.listeners.size();
                for (int i = 0; i < size; i++)
                {
                    try
                    {
                        mapListener.listeners.get(i);
                    }
                    catch (Exception e)
                    {
                        AppLog.log(e);
                    }
                }

                this.updatePendingLayout();
                break;
            }

            default:
                break;
        }
    }

    /**
     * The rate goes through MapEngine's static setter, so it applies engine-wide; it is skipped
     * when there is no GL view or engine.
     */
    public final void setFps(MAP_FPS fps)
    {
        if (mapGlView != null && mapGlView.engine != null)
            MapEngine.setFps(fps.fps);
    }

    /**
     * -1 means there is no GL view or engine.
     */
    public final int getFps()
    {
        if (mapGlView != null && mapGlView.engine != null)
            return MapEngine.getFps();

        return -1;
    }

    /**
     * スケールバーを非表示にします。
     */
    public final void hideScaleBar()
    {
        if (mapView == null)
            return;

        InfoOverlay infoOverlay = mapView.infoOverlay;
        if (infoOverlay != null)
            infoOverlay.setScaleBarViewVisibility(false);
        mapView.infoOverlay.setScalebar();
    }

    /**
     * getCenter unprojects through renderState unless gestures are disabled, so this text reflects
     * the last prepared frame.
     */
    @Override
    public final String toString()
    {
        StringBuilder builder = new StringBuilder();

        builder.append("mCenter:").append(this.center);
        builder.append("offset:").append(this.offset);
        builder.append(" 緯度経度:").append(this.getCenter());
        builder.append(" mWorldZoomLevel:").append(this.worldZoomLevel);
        builder.append(" 仰角:").append(this.tilt);
        builder.append(" 回転:").append(this.rotation);

        return builder.toString();
    }

    /**
     * 中心点を移動します。
     *
     * @param x X の移動量
     * @param y Y の移動量
     */
    public final void moveCenter(double x, double y)
    {
        // Offsets are in center units, world times worldZoomLevel, and are applied without locking
        // or clamping; onPinchGesture calls it while holding lock.
        if (center == null) return;
        center.x += x;
        center.y += y;
    }

    /**
     * Gesture phases passed to the gesture callbacks; the switches here act on START, DOING,
     * TOUCH_UP and END, and code keeps each constant's number.
     */
    public enum MAP_GESTURE_STATUS
    {
        MAP_GESTURE_NONE(0),
        MAP_GESTURE_START(1),
        MAP_GESTURE_END(2),
        MAP_GESTURE_DOING(3),
        MAP_GESTURE_TOUCH_UP(4),
        MAP_GESTURE_STOP(5);

        private final int code;

        MAP_GESTURE_STATUS(int i)
        {
            this.code = i;
        }
    }

    /**
     * Frame-rate choices; setFps hands fps to MapEngine.
     */
    public enum MAP_FPS
    {
        FPS_10(10),
        FPS_20(20),
        FPS_30(30),
        FPS_60(60);

        final int fps;

        MAP_FPS(int i)
        {
            fps = i;
        }
    }
}
