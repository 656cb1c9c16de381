/*
 * Answers connectivity questions from ConnectivityManager's active network and its transports, and
 * can briefly listen for a satellite network. getSatelliteNetwork registers a
 * SatelliteNetworkCallback that shares a one-slot array and a latch with it. It waits on the
 * latch, then unregisters the callback and returns whatever was stored. Transport checks add
 * TRANSPORT_SATELLITE only on API 35 (VANILLA_ICE_CREAM) and later. Small string, number and
 * timestamp helpers sit alongside.
 */
package jp.co.lorrara.networkreachability.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import androidx.core.content.ContextCompat;

public abstract class NetworkUtils {

    public static final boolean satelliteSupported;

    static {
        satelliteSupported = true;
    }

    /**
     * Returns the first satellite network reported within two seconds. It returns null on timeout,
     * on interrupt, when the service is missing, or when the request fails to build. It blocks the
     * calling thread for the whole wait.
     */
    public static Network getSatelliteNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return null;
        }

        NetworkRequest request;
        try {

            NetworkRequest.Builder builder = new NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                // 37: NET_CAPABILITY_NOT_BANDWIDTH_CONSTRAINED
                .removeCapability(37);

            request = builder.build();
        } catch (Exception ex) {
            Logger2.logWarn("c", "getSatelliteNetwork:" + ex.getMessage());
            return null;
        }

        // A one-element array lets the callback hand back a result from the connectivity callback
        // thread; countDown before await returns makes the write visible here.
        final Network[] networks = {null};
        final CountDownLatch latch = new CountDownLatch(1);

        SatelliteNetworkCallback callback = new SatelliteNetworkCallback(manager, networks, latch);
        try {
            manager.registerNetworkCallback(request, callback);
            Logger2.logMessage("c", "Satellite start");
            //noinspection ResultOfMethodCallIgnored
            latch.await(2, TimeUnit.SECONDS);
            // Also reached on timeout; await's false return is ignored because networks[0] then
            // stays null.
            Logger2.logMessage("c", "Satellite end");
        } catch (InterruptedException e) {
            // Restores the interrupt flag that await cleared, so callers can still see it.
            Thread.currentThread().interrupt();
            Logger2.logError("c", "getSatelliteNetwork interrupted");
        } finally {
            // Placed in finally so the callback is unregistered on every path, including
            // interrupt.
            manager.unregisterNetworkCallback(callback);
        }
        Logger2.logMessage("c", "getSatelliteNetwork result: " + networks[0]);
        return networks[0];
    }

    /**
     * True when the active network carries cellular transport, or satellite on API 35+; false with
     * no active network or no capabilities.
     */
    public static boolean hasActiveNetworkTransport(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        int version = Build.VERSION.SDK_INT;

        Network activeNetwork = manager.getActiveNetwork();
        if (activeNetwork == null) {
            return false;
        }

        NetworkCapabilities caps = manager.getNetworkCapabilities(activeNetwork);
        if (caps == null) {
            return false;
        }

        boolean result = caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);

        // Add Satellite network transport
        if (version >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            result |=caps.hasTransport(NetworkCapabilities.TRANSPORT_SATELLITE);
        }

        return result;
    }

    /**
     * Returns true when the device counts as not connected, meaning the active network has none of
     * Wi-Fi, cellular, Ethernet or Bluetooth (or satellite on API 35+). Each early exit also
     * returns true: null context, missing ACCESS_NETWORK_STATE, no manager, no active network or
     * no capabilities. Example: an active Wi-Fi network makes result true, so false is returned.
     */
    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            Logger2.logError("c", "isNetworkConnected: Context is null.");
            return true;
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_NETWORK_STATE) != PackageManager.PERMISSION_GRANTED) {
            return true;
        }

        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) return true;

        int version = Build.VERSION.SDK_INT;

        Network activeNetwork = manager.getActiveNetwork();
        if (activeNetwork == null) return true;

        NetworkCapabilities caps = manager.getNetworkCapabilities(activeNetwork);
        if (caps == null) return true;

        boolean result = caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
            || caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
            || caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
            || caps.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH);

        // Add Satellite network transport
        if (version >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            result |= caps.hasTransport(NetworkCapabilities.TRANSPORT_SATELLITE);
        }

        boolean isNotConnectedNetwork = !result;
        // Used only in the log line below; it does not affect the return value.
        final boolean isSatellite = version >= Build.VERSION_CODES.VANILLA_ICE_CREAM
            && caps.hasTransport(NetworkCapabilities.TRANSPORT_SATELLITE);

        Logger2.logMessage("c", "isNotConnectedNetwork result:" + isNotConnectedNetwork
            + " satellite=" + isSatellite);
        return isNotConnectedNetwork;
    }

    /**
     * Only Wi-Fi, Ethernet and Bluetooth count here, so an active network that is cellular only
     * yields false, as does no active network.
     */
    public static boolean isWifiOrMobileConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        Network activeNetwork = manager.getActiveNetwork();
        if (activeNetwork == null) {
            return false;
        }

        NetworkCapabilities caps = manager.getNetworkCapabilities(activeNetwork);
        if (caps == null) {
            return false;
        }

        return caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                || caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                || caps.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH);
    }

    /**
     * Keeps the first maxLength UTF-16 chars, e.g. ("abcdef", 4) gives "abcd". A negative
     * maxLength makes substring throw for any non-null string.
     */
    public static String truncate(String originalStr, int maxLength)
    {
        if (originalStr == null) {
            return null;
        }
        if (originalStr.length() > maxLength) {
            return originalStr.substring(0, maxLength);
        }
        return originalStr;
    }

    /**
     * Comma-joins without spaces, e.g. {3, 5, 7} gives "3,5,7"; an empty array gives an empty
     * string.
     */
    public static String joinIntegers(int[] array) {
        if (array.length == 0) {
            return "";
        }
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < array.length; ++i) {
            if (i != 0) {
                b.append(",");
            }
            b.append(array[i]);
        }
        return b.toString();
    }

    /**
     * Converts an elapsedRealtimeNanos timestamp to wall-clock time by subtracting its age from
     * now. Example: with elapsed time now at 10,000,000,000 ns and an input of 7,000,000,000 ns,
     * the age is 3000 ms. The result is the current time minus 3 seconds, formatted in the default
     * time zone.
     */
    public static String formatElapsedTimestamp(long elapsedTimestampNanos) {
        long elapsedTimestampMillis = (SystemClock.elapsedRealtimeNanos() - elapsedTimestampNanos) / 1000000L;
        long realTimestamp = System.currentTimeMillis() - elapsedTimestampMillis;
        SimpleDateFormat sdData = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.JAPAN);
        Calendar clData = Calendar.getInstance();
        clData.setTimeInMillis(realTimestamp);
        return sdData.format(clData.getTime());
    }

    /**
     * True only when both strings parse with the pattern formatElapsedTimestamp writes and start
     * is strictly later than end. Equal times, empty input or a parse failure give false.
     */
    public static boolean isAfter(String start, String end) {
        if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
            // 格式化时间
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
            try {
                if (sdf.parse(start).compareTo(sdf.parse(end)) > 0) {
                    return true;
                } else {
                    return false;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

}
