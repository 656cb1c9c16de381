/*
 * Gathers location fixes for one measurement, keeps the best fix seen so far, and writes its
 * coordinates, quality fields and a Japanese grid mesh code into a shared result map. run posts a
 * 3 s MinTimeElapsedRunnable and a 15 s TimeoutRunnable. When Google Play services is available it
 * also registers GPS and network listeners through LocationRequester, then asks the subclass to
 * start through startLocating. Fixes pass through onLocationUpdate. finish notifies the
 * ProcessController once, reporting success when a fix was kept and a stop otherwise, and then
 * releases resources once. Subclasses supply startLocating and onRelease.
 */
package jp.co.lorrara.networkreachability.task;

import androidx.core.content.ContextCompat;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.util.Date;
import java.util.Map;

import jp.co.lorrara.networkreachability.process.ProcessController;
import jp.co.lorrara.networkreachability.throughput.utils.ParseUtils;
import jp.co.lorrara.networkreachability.utils.Logger2;

public abstract class SingleLocationTask extends ReleasableTask {

    /**
     * Zero threshold for the sign of the accuracy difference in onLocationUpdate.
     */
    public static final int STATUS_NONE = 0;

    public final Context context;
    /**
     * Best fix so far; finish reports success only when this is non-null, so a task that never
     * stores a fix ends with stopTasks(false).
     */
    public Location lastLocation = null;
    public Handler handler;
    public ProcessController callback;
    /**
     * Set by finish before the callback is invoked, so the ProcessController is notified at most
     * once.
     */
    public boolean finished;
    /**
     * When true, a stored fix with accuracy below 30 ends the task through finish.
     */
    public boolean singleFix;
    /**
     * Created only when Play services reports SUCCESS; run registers its GPS and network
     * listeners, and releaseResource stops them and clears this field.
     */
    public LocationRequester locationTask = null;
    /**
     * Written in place by onLocationUpdate; each accepted fix overwrites the same keys.
     */
    public final Map resultMap;

    public SingleLocationTask(final Context context, final Map result, final ProcessController callback) {
        this.context = context;
        this.resultMap = result;
        this.callback = callback;
        // GooglePlayServiceがある場合はlistedner
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        if (availability != null && availability.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS) {
            locationTask = new LocationRequester(context, this);
        }
    }

    /**
     * Starts the subclass's own location source; returning false makes run call finish at once.
     */
    public abstract boolean startLocating(final Context context);

    /**
     * Subclass cleanup, called from releaseResource after the callback is cleared and pending
     * handler messages are removed, but before the LocationRequester listeners stop.
     */
    public abstract void onRelease();

    /**
     * Decides whether the new fix replaces lastLocation and, only when it does, rewrites the
     * result map; a null or rejected fix returns early and leaves the map as it was.
     */
    public final void onLocationUpdate(final Location location) {
        Logger2.logMessage("v", "onLocationUpdate: " + location);
        Location oldLoc = lastLocation;
        if (location != null) {
            // The first fix is always taken, and a GPS fix replaces a fix from any other provider
            // without checking age or accuracy.
            if (oldLoc == null || (location.getProvider() != null && location.getProvider().equals("gps")
                    && !oldLoc.getProvider().equals("gps"))) {
                lastLocation = location;
            } else {
                long timeDiff = location.getTime() - oldLoc.getTime();
                // The window is 2 minutes, 120000 ms: a fix 130000 ms newer is taken outright, and
                // one 130000 ms older is dropped.
                boolean isSignificantlyNewer = (timeDiff > (long)2 * 60 * 1000);
                boolean isSignificantlyOlder = (timeDiff < -(long)2 * 60 * 1000);
                boolean isNewer = (timeDiff > 0);
                if (isSignificantlyNewer) {
                    // 時間が大きく離れているので、位置も更新したほうがいい
                    lastLocation = location;
                } else if (isSignificantlyOlder) {
                    // 時間が大きく離れているが、この場合は以前のものを使うべき
                    // 何もしない
                    return;
                } else {
                    // ここまできた場合は時間差は[-2:00,2:00]の範囲
                    // もし、より高い精度なら更新を使う
                    int accuracyDelta = (int) (location.getAccuracy() - oldLoc.getAccuracy());
                    boolean isLessAccurate = (accuracyDelta > STATUS_NONE);
                    boolean isMoreAccurate = (accuracyDelta < STATUS_NONE);
                    boolean isSignificantlyLessAccurate = (accuracyDelta > 30);

                    String provider1 = location.getProvider();
                    String provider2 = oldLoc.getProvider();
                    boolean isFromSameProvider = (provider1 == null) ? (provider2 == null) : provider1.equals(provider2);

                    // Example: a fix 10 s newer with accuracyDelta 7 fails the first two tests and
                    // is taken only if both fixes share a provider; with delta 40 it is rejected
                    // whatever the provider.
                    boolean shouldUpdate = isMoreAccurate ||
                            (isNewer && !isLessAccurate) ||
                            (isNewer && !isSignificantlyLessAccurate && isFromSameProvider);
                    if (shouldUpdate) {
                        lastLocation = location;
                    } else {
                        // 現在の位置はこれより正確なのでこちらを使う
                        // なにもしない
                        return;
                    }
                }
            }
        } else {
            return;
        }
        final Map result = resultMap;
        // gpsType joins the permission level, an L for FusedLocationTask and the provider name;
        // e.g. fine permission, a plain task and the network provider give HPnetwork.
        String gpsPrefix = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED ? "HP" : "LP"; // 高精度の権限があれば
        if (this instanceof FusedLocationTask) {
            gpsPrefix += "L";
        }
        final String gpsType = gpsPrefix + location.getProvider();
        // Absent optional values are stored as null, so these keys are present after every
        // accepted fix.
        final Double altitude = location.hasAltitude() ? location.getAltitude() : null;
        final Float accuracy = location.hasAccuracy() ? location.getAccuracy() : null;
        final Float course = location.hasBearing() ? location.getBearing() : null;
        final Float speed = location.hasSpeed() ? location.getSpeed() : null;
        String jpMeshId = null;
        result.put("currentLatitude", location.getLatitude());
        result.put("currentLongitude", location.getLongitude());
        // Taken from the fix's own timestamp, not from the time it was received.
        result.put("updateAt", new Date(location.getTime()));
        result.put("mockLocationFlag", location.isFromMockProvider() ? 1 : 0);
        result.put("gpsType", gpsType);
        result.put("altitude", altitude);
        result.put("accuracy", accuracy);
        result.put("course", course);
        result.put("speed", speed);
        result.put("verticalAccuracy", location.hasVerticalAccuracy() ? location.getVerticalAccuracyMeters() : null);
        /* jpMeshIdの生成 */
        r:
        {
            double juujido = location.getLatitude();
            double keido = location.getLongitude();
            // Only positions between latitude 20 and 46 and longitude 122 and 154 get a mesh code.
            if (juujido < 20.000000 || juujido > 46.000000 || keido < 122.000000 || keido > 154.000000) {
                // 想定する緯度経度以外
                break r;
            }
            // Worked example for latitude 35.6812, longitude 139.7671: level one gives 53 and 39
            // with remainders 0.5218 and 0.7671; level two gives 4 and 6; level three gives 1 and
            // 1; the level-four digits 1 and 0 give quadrant 3; level five gives 2 and 3. The
            // resulting code is 53394611323.
            juujido = juujido * 1.5;
            int one_juujido = (int) Math.floor(juujido);                 // 1次エリア緯度（仕様上1.5倍されている）
            int one_keido = (int) Math.floor(keido - 100);               // 1次エリア経度
            juujido = juujido - one_juujido;                            // 1次エリア緯度の余り
            keido = keido - 100 - one_keido;                            // 1次エリア経度の余り
            juujido = juujido / 0.125;                                  // 2次エリア緯度（0.125度に対して）
            keido = keido / 0.125;                                      // 2次エリア経度（0.125度に対して）
            int two_juujido = (int) Math.floor(juujido);                 // 2次エリア緯度（整数部分）
            int two_keido = (int) Math.floor(keido);                     // 2次エリア経度（整数部分）
            juujido = juujido - two_juujido;                            // 2次エリア緯度の余り
            keido = keido - two_keido;                                  // 2次エリア経度の余り
            juujido = juujido / 0.1;                                    // 3次エリア緯度（0.1度に対して）
            keido = keido / 0.1;                                        // 3次エリア経度（0.1度に対して）
            int three_juujido = (int) Math.floor(juujido);               // 3次エリア緯度（整数部分）
            int three_keido = (int) Math.floor(keido);                   // 3次エリア経度（整数部分）
            juujido = juujido - three_juujido;                          // 3次エリア緯度の余り
            keido = keido - three_keido;                                // 3次エリア経度の余り
            juujido = juujido / 0.5;                                    // 4次エリア緯度（0.05度に対して）
            keido = keido / 0.5;                                        // 4次エリア経度（0.05度に対して）
            int four_juujido = (int) Math.floor(juujido);                // 4次エリア緯度（整数部分）
            int four_keido = (int) Math.floor(keido);                    // 4次エリア経度（整数部分）
            // Each remainder lies in [0,1) before the division by 0.5, so the level-four digits
            // are 0 or 1, and the else branch is the case where both are 1.
            int four_num = 0;         // 4次メッシュの左下、左上、右下、右上を1、2、3、4とする
            if (four_juujido == 0 && four_keido == 0) {
                four_num = 1;
            } else if (four_juujido == 0 && four_keido == 1) {
                four_num = 2;
            } else if (four_juujido == 1 && four_keido == 0) {
                four_num = 3;
            } else {
                four_num = 4;
            }
            juujido = juujido - four_juujido;                           // 4次エリア緯度の余り
            keido = keido - four_keido;                                 // 4次エリア経度の余り
            juujido = juujido / 0.2;                                    // 5次エリア緯度（0.01度に対して）
            keido = keido / 0.2;                                        // 5次エリア経度（0.01度に対して）
            int five_juujido = (int) Math.floor(juujido);                // 5次エリア緯度（整数部分）
            int five_keido = (int) Math.floor(keido);                    // 5次エリア経度（整数部分）

            // The level-one parts are zero-padded to two digits; the remaining parts are appended
            // as single digits.
            String mesh = String.format("%1$02d", one_juujido) + String.format("%1$02d", one_keido)
                    + String.valueOf(two_juujido) + String.valueOf(two_keido)
                    + String.valueOf(three_juujido) + String.valueOf(three_keido)
                    + String.valueOf(four_num)
                    + String.valueOf(five_juujido) + String.valueOf(five_keido);
            jpMeshId = mesh;
        }
        // For an out-of-range fix the key is not touched, so a mesh code written for an earlier
        // fix remains in the map.
        if (!ParseUtils.isBlank(jpMeshId)) {
            result.put("jpMeshID100m", jpMeshId);
        }
        lastLocation = location;
        // With singleFix set, a fix with accuracy under 30 stops locating early instead of waiting
        // for the timeout.
        if (singleFix && location.getAccuracy() < 30) {
            finish();
        }
    }

    /**
     * Repeated calls do nothing more: the finished and released flags make the notify step and the
     * release step each happen once.
     */
    public final void finish() {
        // Read once into a local because releaseResource sets the field to null; after a release
        // the notify step is skipped.
        final ProcessController callback = this.callback;
        if (callback != null && !finished) {
            finished = true;
            if (lastLocation != null) {
                Logger2.logInfo("f", "SingleLocationTask finished");
                callback.onTaskDone();
            } else {
                Logger2.logInfo("f", "Location timeout, STOP tasks");
                callback.stopTasks(false);
            }
        }
        // released が true の場合は、既に resource の開放が終わっているので何もしない
        if (released) {
            return;
        }
        released = true;
        releaseResource();
    }

    @Override
    public final void run() {
        // A task that is already released does not start.
        if (released) {
            return;
        }
        Logger2.logMessage("v", "run");
        // new Handler() binds to the calling thread's Looper, so run must execute on a thread that
        // has one; the listeners below also deliver on that Looper.
        handler = new Handler();
        handler.postDelayed(new MinTimeElapsedRunnable(this), 3000L);
        if (locationTask != null) {
            Logger2.logMessage("v", "start locationManager task");
            final LocationRequester requester = locationTask;
            if (ContextCompat.checkSelfPermission(requester.context, Manifest.permission.ACCESS_FINE_LOCATION) ==
                    PackageManager.PERMISSION_GRANTED && requester.locationManager.isProviderEnabled("gps")) {
                Logger2.logMessage("h", "start startLocationListener.");
                // Updates come every 1000 ms with no minimum distance; GPS needs fine permission
                // and uses listeners[0], network needs coarse permission and uses listeners[1].
                requester.locationManager.requestLocationUpdates("gps", 1000L, 0.0F, requester.listeners[0], Looper.myLooper());
            }
            if (ContextCompat.checkSelfPermission(requester.context, Manifest.permission.ACCESS_COARSE_LOCATION) ==
                    PackageManager.PERMISSION_GRANTED && requester.locationManager.isProviderEnabled("network")) {
                requester.locationManager.requestLocationUpdates("network", 1000L, 0.0F, requester.listeners[1], Looper.myLooper());
            }
        }
        // The timeout is posted after listener registration; if startLocating fails, finish leads
        // to releaseResource, which removes it again.
        handler.postDelayed(new TimeoutRunnable(this), 15000L);
        boolean isStarted = startLocating(context);
        if (!isStarted) {
            // With no stored fix yet, this finish reports stopTasks(false).
            finish();
        }
    }

    @Override
    public final void releaseResource() {
        Logger2.logMessage("v", "SingleLocationTask release resource");
        // Clearing the callback first keeps any later finish from notifying the controller.
        callback = null;
        if (handler != null) {
            // Passing null removes every pending runnable, including the 3 s and 15 s ones posted
            // in run.
            handler.removeCallbacksAndMessages(null);
        }
        onRelease();
        if (locationTask != null) {
            Logger2.logMessage("v", "release locationManager task resource");
            locationTask.stopGnssListeners();
            locationTask = null;
        }
    }
}
