/*
 * Does two unrelated jobs through one set of untyped fields, and the constructor picks the role.
 * Built with no arguments, the fields hold scratch corner shapes, matrices, points and paths that
 * buildShapePath and isEdgeVisible reuse to trace a rectangle's outline and optionally record
 * shadow operations. Built with the thirteen-argument constructor, the same fields hold a cookie
 * store, a request queue, a busy flag and other helpers used by enqueue, storeCookies and
 * clearCookies. Each method casts the fields to the role it expects, so it needs an instance built
 * for that role.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Looper;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

public final class ShapeCookieManager {
   public final Object cornerPaths;
   public final Object cornerTransforms;
   public final Object edgeTransforms;
   public final Object tempPoint;
   public final Object edgePath;
   public final Object rectPath;
   public final Object tempCorner;
   public final Object tempPoints;
   public final Object tempPoints2;
   public final Object shadowPath;
   public final Object interiorPath;

   /**
    * Fills four slots each of corner shapes, corner matrices and edge matrices. They are indexed 0
    * top-right, 1 bottom-right, 2 bottom-left and 3 top-left, as buildShapePath reads them.
    */
   public ShapeCookieManager() {
      cornerPaths = new CornerShape[4];
      cornerTransforms = new Matrix[4];
      edgeTransforms = new Matrix[4];
      tempPoint = new PointF();
      edgePath = new Path();
      rectPath = new Path();
      tempCorner = new CornerShape();
      tempPoints = new float[2];
      tempPoints2 = new float[2];
      shadowPath = new Path();
      interiorPath = new Path();
      for (int i = 0; i < 4; i++) {
         ((CornerShape[]) cornerPaths)[i] = new CornerShape();
         ((Matrix[]) cornerTransforms)[i] = new Matrix();
         ((Matrix[]) edgeTransforms)[i] = new Matrix();
      }
   }

   // The main thread shares one instance, other threads get a fresh one
   public static ShapeCookieManager obtain() {
      // The scratch objects are overwritten on every build, so one instance must not be used by
      // two threads at once.
      if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
         return MainThreadProvider.instance;
      }
      return new ShapeCookieManager();
   }

   /**
    * Rewrites shapePath with the outline of bounds. Each corner gets a size, a treatment and a
    * matrix that places it at its corner, and each edge joins one corner's end to the next
    * corner's start. A non-null borderRadii must hold four entries and replaces the appearance's
    * corner sizes. A non-null pathHolder must have a ShadowState delegate, which receives
    * snapshots of each corner's and edge's shadow operations.
    */
   public void buildShapePath(ShapeAppearance shapeAppearance, float[] borderRadii, float interpolation, RectF bounds, MultiRoleWrapper pathHolder, Path shapePath) {
      Matrix[] edgeMatrices = (Matrix[]) this.edgeTransforms;
      float[] tmpPoints = (float[]) this.tempPoints;
      CornerShape[] cornerShapes = (CornerShape[]) this.cornerPaths;
      Matrix[] cornerMatrices = (Matrix[]) this.cornerTransforms;
      // The output and scratch paths keep their contents between calls, so all of them are rewound
      // first. rectPath is set to the plain bounds and is used later to cut overlapping edges.
      shapePath.rewind();
      Path edgeOnlyPath = (Path) this.edgePath;
      edgeOnlyPath.rewind();
      Path rectPath = (Path) this.rectPath;
      rectPath.rewind();
      rectPath.addRect(bounds, Path.Direction.CW);
      for (int i = 0; i < 4; i++) {
         PointF tempPoint = (PointF) this.tempPoint;
         // Corner size from the given radii, or from the shape appearance when none are given
         CornerSize cornerSize;
         if (borderRadii == null) {
            switch (i) {
               case 1:
                  cornerSize = shapeAppearance.bottomRightCornerSize;
                  break;
               case 2:
                  cornerSize = shapeAppearance.bottomLeftCornerSize;
                  break;
               case 3:
                  cornerSize = shapeAppearance.topLeftCornerSize;
                  break;
               default:
                  cornerSize = shapeAppearance.topRightCornerSize;
                  break;
            }
         } else {
            // borderRadii[0] sizes the top-right corner, matching the index order of the switch
            // above.
            cornerSize = new AbsoluteCornerSize(borderRadii[i]);
         }
         // Corner treatment for this corner
         CornerTreatment cornerTreatment = switch (i) {
            case 1 -> shapeAppearance.bottomRightCornerTreatment;
            case 2 -> shapeAppearance.bottomLeftCornerTreatment;
            case 3 -> shapeAppearance.topLeftCornerTreatment;
            default -> shapeAppearance.topRightCornerTreatment;
         };

         CornerShape currCornerShape = cornerShapes[i];
         // getClass on a null treatment throws NullPointerException before applyCorner runs; the
         // later getClass calls serve the same purpose.
         cornerTreatment.getClass();
         cornerTreatment.applyCorner(currCornerShape, interpolation, cornerSize.getSize(bounds));
         // (i+1)%4*90 gives 90 for i=0, 180 for i=1, 270 for i=2, and (4%4)*90 = 0 for i=3.
         float cornerAngle = (i + 1) % 4 * 90;
         cornerMatrices[i].reset();
         if (i != 1) {
            if (i != 2) {
               if (i != 3) {
                  tempPoint.set(bounds.right, bounds.top);
               } else {
                  tempPoint.set(bounds.left, bounds.top);
               }
            } else {
               tempPoint.set(bounds.left, bounds.bottom);
            }
         } else {
            tempPoint.set(bounds.right, bounds.bottom);
         }
         // Because of setTranslate followed by preRotate, a point is rotated about the origin
         // first and then moved to the corner point.
         cornerMatrices[i].setTranslate(tempPoint.x, tempPoint.y);
         cornerMatrices[i].preRotate(cornerAngle);
         CornerShape cornerEnd = cornerShapes[i];
         tmpPoints[0] = cornerEnd.endX;
         tmpPoints[1] = cornerEnd.endY;
         cornerMatrices[i].mapPoints(tmpPoints);
         // Edge transform starts at the corner's end point with the corner's rotation
         edgeMatrices[i].reset();
         edgeMatrices[i].setTranslate(tmpPoints[0], tmpPoints[1]);
         edgeMatrices[i].preRotate(cornerAngle);
      }

      // Trace all corners and edges into the main shape path
      for (int i = 0; i < 4; i++) {
         CornerShape cornerShape = cornerShapes[i];
         cornerShape.getClass();
         // The start point is read as (0, startX) in the corner's local frame. The next corner's
         // start is read the same way below, so both ends of each edge are measured alike.
         tmpPoints[0] = 0.0F;
         tmpPoints[1] = cornerShape.startX;
         cornerMatrices[i].mapPoints(tmpPoints);
         if (i == 0) {
            shapePath.moveTo(tmpPoints[0], tmpPoints[1]);
         } else {
            shapePath.lineTo(tmpPoints[0], tmpPoints[1]);
         }
         cornerShapes[i].applyTo(cornerMatrices[i], shapePath);
         // Flag bit i is cleared, and cornerShadows[i] gets a new list and a new Matrix copied
         // from the scratch ones. The stored shadow therefore keeps this corner's state after the
         // scratch objects are reused.
         if (pathHolder != null) {
            CornerShape cornerShape2 = cornerShapes[i];
            Matrix cornerMatrix2 = cornerMatrices[i];
            ShadowState shadowState = (ShadowState) pathHolder.delegate;
            BitSet shadowFlags = shadowState.shadowFlags;
            cornerShape2.getClass();
            shadowFlags.set(i, false);
            ShadowOperation[] cornerShadows = shadowState.cornerShadows;
            cornerShape2.addShadowTo(cornerShape2.currentAngle);
            Matrix matrixCopy = new Matrix(cornerMatrix2);
            ArrayList operations = new ArrayList<>(cornerShape2.operations);
            cornerShadows[i] = new TransformedShadow(operations, matrixCopy);
         }
         Path edgeSegment = (Path) this.shadowPath;
         CornerShape edgeShape = (CornerShape) this.tempCorner;
         // nextIndex wraps 3 to 0, so the last edge runs from the top-left corner back to the
         // top-right one.
         int nextIndex = (i + 1) % 4;
         CornerShape currentShape = cornerShapes[i];
         tmpPoints[0] = currentShape.endX;
         tmpPoints[1] = currentShape.endY;
         cornerMatrices[i].mapPoints(tmpPoints);
         float[] nextPoints = (float[]) this.tempPoints2;
         CornerShape nextShape = cornerShapes[nextIndex];
         nextShape.getClass();
         nextPoints[0] = 0.0F;
         nextPoints[1] = nextShape.startX;
         cornerMatrices[nextIndex].mapPoints(nextPoints);
         // The edge length is the straight distance from this corner's end to the next corner's
         // start, less 0.001 and clamped at zero. Ends 60 apart give 59.999, and ends 0.0005 apart
         // give 0.
         float edgeLength = Math.max((float) Math.hypot(tmpPoints[0] - nextPoints[0], tmpPoints[1] - nextPoints[1]) - 0.001F, 0.0F);
         CornerShape currentShape2 = cornerShapes[i];
         tmpPoints[0] = currentShape2.endX;
         tmpPoints[1] = currentShape2.endY;
         cornerMatrices[i].mapPoints(tmpPoints);
         if (i != 1 && i != 3) {
            Math.abs(bounds.centerY() - tmpPoints[1]);
         } else {
            Math.abs(bounds.centerX() - tmpPoints[0]);
         }
         // The scratch edge shape becomes one straight line of edgeLength along its local x axis;
         // edgeMatrices[i] then turns it and places it at the corner's end.
         edgeShape.reset(0.0F, 270.0F, 0.0F);
         (i != 1 ? i != 2 ? i != 3 ? shapeAppearance.rightEdgeTreatment : shapeAppearance.topEdgeTreatment : shapeAppearance.leftEdgeTreatment : shapeAppearance.bottomEdgeTreatment).getClass();
         edgeShape.lineTo(edgeLength, 0.0F);
         edgeSegment.reset();
         edgeShape.applyTo(edgeMatrices[i], edgeSegment);
         if (!isEdgeVisible(edgeSegment, i) && !isEdgeVisible(edgeSegment, nextIndex)) {
            edgeShape.applyTo(edgeMatrices[i], shapePath);
         } else {
            // Edges overlapping a corner are drawn separately, outside the bounds
            edgeSegment.op(edgeSegment, rectPath, Path.Op.DIFFERENCE);
            tmpPoints[0] = 0.0F;
            tmpPoints[1] = edgeShape.startX;
            edgeMatrices[i].mapPoints(tmpPoints);
            edgeOnlyPath.moveTo(tmpPoints[0], tmpPoints[1]);
            edgeShape.applyTo(edgeMatrices[i], edgeOnlyPath);
         }
         // Edge shadows use flag bits 4 to 7 and edgeShadows[i], and they are snapshotted the same
         // way as corner shadows.
         if (pathHolder != null) {
            Matrix edgeMatrix = edgeMatrices[i];
            ShadowState shadowState = (ShadowState) pathHolder.delegate;
            shadowState.shadowFlags.set(i + 4, false);
            ShadowOperation[] edgeShadows = shadowState.edgeShadows;
            edgeShape.addShadowTo(edgeShape.currentAngle);
            Matrix matrixCopy = new Matrix(edgeMatrix);
            ArrayList operations = new ArrayList<>(edgeShape.operations);
            edgeShadows[i] = new TransformedShadow(operations, matrixCopy);
         }
      }
      // The separately traced edges are merged with a union only when at least one of them was
      // drawn.
      shapePath.close();
      edgeOnlyPath.close();
      if (!edgeOnlyPath.isEmpty()) {
         shapePath.op(edgeOnlyPath, Path.Op.UNION);
      }
   }

   /**
    * Clears the stored cookie name and value. It then removes each saved Set-Cookie entry through
    * GeoHash.removeCookie, keyed by its url and by its parsed name, domain and path, with a
    * missing attribute passed as an empty string. Entries without both url and cookie are skipped.
    * The saved list is cleared last, so an exception during removal leaves the list in place.
    */
   public void clearCookies() {
      CookieStore cookieStore = (CookieStore) this.edgeTransforms;
      cookieStore.putValue("ACOOKIE_NAME", null);
      cookieStore.putValue("ACOOKIE_VALUE", null);
      SharedPreferences prefs = cookieStore.prefs;
      for (Map cookieEntry : (ArrayList<Map>) CookieParser.parseCookieList(prefs == null ? null : prefs.getString("ACOOKIE_SET_COOKIE", null))) {
         String url = (String) cookieEntry.get("url");
         String cookie = (String) cookieEntry.get("cookie");
         if (url != null && cookie != null) {
            Map attributes = CookieParser.parseCookie(cookie);
            String name = (String) attributes.get("name");
            String path = "";
            if (name == null) {
               name = "";
            }
            String domain = (String) attributes.get("domain");
            if (domain == null) {
               domain = "";
            }
            String cookiePath = (String) attributes.get("path");
            if (cookiePath != null) {
               path = cookiePath;
            }
            GeoHash.removeCookie(url, name, domain, path);
         }
      }
      cookieStore.putValue("ACOOKIE_SET_COOKIE", null);
   }

   /**
    * Queues a request and, when no request is in progress, drains the queue on the calling thread.
    * While a request is handled, level is 1 for a background request and 0 otherwise, and it
    * returns to -1 afterwards. A new request is admitted only when level is at most its own value:
    * at -1 or 0 every request is admitted, and at 1 only background ones.
    */
   public void enqueue(Request request) {
      BusyFlag busyFlag = (BusyFlag) this.tempPoints;
      LinkedBlockingQueue queue = (LinkedBlockingQueue) ((MultiRoleWrapper) rectPath).delegate;
      QueueConfig queueConfig = (QueueConfig) this.tempPoints2;
      if (queueConfig.level <= (request.background ? 1 : 0)) {
         try {
            queue.offer(request);
         } catch (NullPointerException e) {}
         // While busy is set, a call only adds its request to the queue and leaves the draining to
         // the running loop.
         if (!busyFlag.busy) {
            while ((Request) queue.peek() != null) {
               Request next = null;
               try {
                  if (false) {
                     throw (InterruptedException) null;
                  }
                  next = (Request) queue.poll();
               } catch (InterruptedException e) {}
               if (next == null) {
                  return;
               }
               AdRequestInfo info = next.info;
               Context context = next.context;
               queueConfig.level = next.background ? 1 : 0;
               busyFlag.busy = true;
               CookieStore cookieStore = (CookieStore) this.edgeTransforms;
               cookieStore.initialize(context);
               CookieStore backupStore = (CookieStore) this.tempPoint;
               backupStore.initialize(context);
               TaggedHolder taggedHolder = (TaggedHolder) this.edgePath;
               taggedHolder.initStore(context);
               GaidChecker gaidChecker = (GaidChecker) this.tempCorner;
               String gaid = null;
               // Any exception while reading the advertising ID leaves gaid null; the labelled
               // block lets the catch skip the getId call.
               fetchGaid: {
                  AdvertisingIdClient.Info advertisingIdInfo;
                  try {
                     advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                  } catch (Exception e) {
                     break fetchGaid;
                  }
                  advertisingIdInfo.getClass();
                  gaid = advertisingIdInfo.getId();
               }
               Boolean checked;
               boolean enabled;
               // enabled comes from gaidChecker only for a usable ID. A null, empty or fixed
               // all-zero ID, or a null answer from checkEnabled, makes it default to true.
               if (gaid != null && gaid.length() != 0 && !gaid.equals("00000000-0000-0000-0000-000000000000")
                     && (checked = gaidChecker.checkEnabled(context)) != null) {
                  enabled = checked;
               } else {
                  enabled = true;
               }
               // The stored ID, the opt-out flag and EXPIRE (in epoch seconds) default to null,
               // false and 0 when prefs is missing.
               SharedPreferences prefs = cookieStore.prefs;
               String storedGaid;
               if (prefs == null) {
                  storedGaid = null;
               } else {
                  storedGaid = prefs.getString("GAID", null);
               }
               prefs = cookieStore.prefs;
               boolean optOut;
               if (prefs == null) {
                  optOut = false;
               } else {
                  optOut = prefs.getBoolean("OPTOUT", false);
               }
               prefs = cookieStore.prefs;
               long expire = 0L;
               if (prefs != null) {
                  expire = prefs.getLong("EXPIRE", 0L);
               }
               // For ordinals 0 and 1 the network request is skipped when the fb5.d check on the
               // stored and current IDs passes, optOut equals enabled, and the clock in seconds
               // has not passed EXPIRE. With EXPIRE 1000, for example, 1000 s still skips and 1001
               // s sends. Ordinals 2 to 4 always send, and any other ordinal goes to
               // throwUnsupportedOperation.
               int ordinal = info.ordinal();
               sendRequest: {
                  if (ordinal != 0) {
                     if (ordinal != 1) {
                        if (ordinal != 2 && ordinal != 3 && ordinal != 4) {
                           ThrowHelper.throwUnsupportedOperation();
                           return;
                        }
                     } else if (fb5.d(storedGaid, gaid) && optOut == enabled && System.currentTimeMillis() / 1000L <= expire) {
                        break sendRequest;
                     }
                  } else if (fb5.d(storedGaid, gaid) && optOut == enabled && System.currentTimeMillis() / 1000L <= expire) {
                     break sendRequest;
                  }
                  // If clearing EXPIRE fails, all cookies are cleared and this request is dropped
                  // without a network call.
                  try {
                     cookieStore.putValue("EXPIRE", null);
                  } catch (Exception e) {
                     clearCookies();
                     break sendRequest;
                  }
                  prefs = cookieStore.prefs;
                  String cookieValue = prefs == null ? null : prefs.getString("ACOOKIE_VALUE", "");
                  String taggedValue = taggedHolder.readString();
                  prefs = cookieStore.prefs;
                  String backupValue = prefs == null ? null : prefs.getString("ACOOKIE_BACKUP_VALUE", "");
                  SharedPreferences backupPrefs = backupStore.prefs;
                  String preId = backupPrefs == null ? null : backupPrefs.getString("ACOOKIE_PRE_ID", null);
                  // A limited device sends no device ID. Otherwise readGaid is tried, then
                  // readGaidFallback after a reflection failure, and the result is null if both
                  // fail.
                  boolean limited = DeviceUtils.isLimited(context);
                  String deviceGaid;
                  if (limited) {
                     deviceGaid = null;
                  } else {
                     try {
                        if (false) {
                           throw (ReflectiveOperationException) null;
                        }
                        deviceGaid = DeviceUtils.readGaid(context);
                     } catch (ReflectiveOperationException e) {
                        try {
                           deviceGaid = DeviceUtils.readGaidFallback(context);
                        } catch (ReflectiveOperationException e2) {
                           deviceGaid = null;
                        }
                     }
                  }
                  prefs = cookieStore.prefs;
                  int type = prefs == null ? 0 : prefs.getInt("TYPE", 0);
                  // params is built from the request kind, both IDs, the flags and the stored TYPE
                  // (default 0). It is sent with the request and also given to ResponseCallback
                  // together with this manager, the request, gaid and enabled.
                  int params = RequestParams.buildParams(info, gaid, enabled, storedGaid, optOut, deviceGaid, limited, type);
                  ((Requester) this.cornerTransforms)
                        .request(next.context, cookieValue, taggedValue, backupValue, preId, gaid, enabled, deviceGaid, params, next.background ? 1 : 0,
                        new ResponseCallback(this, next, gaid, enabled, params, (byte) 1));
               }
               // These are reset once request returns, or once a request is skipped, so the loop
               // can take the next queued request.
               queueConfig.level = -1;
               busyFlag.busy = false;
            }
            return;
         }
      }
   }

   /**
    * Draws the corner at index through its matrix into the scratch interiorPath and replaces path,
    * in place, with its intersection with that corner. It returns true when the intersection's
    * bounding box is not empty.
    */
   public boolean isEdgeVisible(Path path, int index) {
      Path interior = (Path) this.interiorPath;
      interior.reset();
      ((CornerShape[]) cornerPaths)[index].applyTo(((Matrix[]) cornerTransforms)[index], interior);
      RectF bounds = new RectF();
      path.computeBounds(bounds, true);
      interior.computeBounds(bounds, true);
      path.op(interior, Path.Op.INTERSECT);
      path.computeBounds(bounds, true);
      return !bounds.isEmpty() || bounds.width() > 1.0F && bounds.height() > 1.0F;
   }

   /**
    * Saves the cookie name and value with an expiry, and uses SdkHelper.pickRandomTime when expiry
    * is null. If name or value is null or empty, or a write fails, it clears all cookies, stores a
    * random expiry and returns without touching the cookie list.
    */
   public void storeCookies(String name, String value, ArrayList cookies, Long expiry) {
      CookieStore cookieStore = (CookieStore) this.edgeTransforms;
      String missing = null;
      try {
         if (name == null || name.length() == 0 || value == null || value.length() == 0) {
            // throw null raises a NullPointerException, which the catch below turns into the
            // clear-and-reset path.
            throw null;
         }
         cookieStore.putValue("ACOOKIE_NAME", name);
         cookieStore.putValue("ACOOKIE_VALUE", value);
         cookieStore.putExpiry(expiry != null ? expiry.longValue() : SdkHelper.pickRandomTime());
      } catch (Exception e) {
         clearCookies();
         cookieStore.putExpiry(SdkHelper.pickRandomTime());
         return;
      }
      // Each entry with both url and cookie is applied through GeoHash.setCookie. The entries are
      // then merged into the saved list: the one at findIndex's result is replaced, and on -1 the
      // new entry is appended.
      if (cookies != null && !cookies.isEmpty()) {
         for (Map cookieEntry : (ArrayList<Map>) cookies) {
            String url = (String) cookieEntry.get("url");
            String cookie = (String) cookieEntry.get("cookie");
            if (url != null && cookie != null) {
               GeoHash.setCookie(url, cookie);
            }
         }
         SharedPreferences prefs = cookieStore.prefs;
         ArrayList storedCookies = CookieParser.parseCookieList(prefs != null ? prefs.getString("ACOOKIE_SET_COOKIE", null) : missing);
         for (Map cookieEntry : (ArrayList<Map>) cookies) {
            PatternHolder cookiePattern = CookieParser.cookiePattern;
            String cookie = (String) cookieEntry.get("cookie");
            if (cookie == null) {
               cookie = "";
            }
            int index = CookieParser.findIndex(storedCookies, cookie);
            if (index == -1) {
               storedCookies.add(cookieEntry);
               continue;
            }
            storedCookies.set(index, cookieEntry);
         }
         // A null or empty cookies list leaves the saved list unchanged.
         cookieStore.putValue("ACOOKIE_SET_COOKIE", CookieParser.serialize(storedCookies));
      }
   }

   /**
    * This is the cookie-role constructor: the collaborators go into the shape-named fields, for
    * example cookieStore into edgeTransforms and the queue holder into rectPath, where the cookie
    * methods cast them back.
    */
   public ShapeCookieManager(TypedHolder typedHolder, Requester requester, CookieStore cookieStore, CookieStore backupStore, TaggedHolder taggedHolder, GeoHash cookieManager, MultiRoleWrapper queueHolder, GaidChecker gaidChecker, BusyFlag busyFlag, QueueConfig queueConfig, DeviceUtils deviceUtils, AuxiliaryService auxiliaryService, MultiRoleWrapper holder) {
      this.cornerPaths = typedHolder;
      this.cornerTransforms = requester;
      this.edgeTransforms = cookieStore;
      this.tempPoint = backupStore;
      this.edgePath = taggedHolder;
      this.rectPath = queueHolder;
      this.tempCorner = gaidChecker;
      this.tempPoints = busyFlag;
      this.tempPoints2 = queueConfig;
      this.shadowPath = auxiliaryService;
      this.interiorPath = holder;
   }
}
