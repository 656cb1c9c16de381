/*
 * Reports whether location permissions are granted by comparing ContextCompat.checkSelfPermission
 * with 0, the value of PackageManager.PERMISSION_GRANTED.
 */
package jp.co.lorrara.networkreachability.utils;

import android.content.Context;

import androidx.core.content.ContextCompat;

public abstract class PermissionChecker {

    /**
     * Both coarse and background location must be granted; fine location is not checked.
     */
    public static boolean hasLocationPermissions(Context context) {
        return ContextCompat.checkSelfPermission(
                context,
                "android.permission.ACCESS_COARSE_LOCATION"
        ) == 0
                && ContextCompat.checkSelfPermission(
                context,
                "android.permission.ACCESS_BACKGROUND_LOCATION"
        ) == 0;
    }

    public static boolean hasCoarseLocationPermission(Context context) {
        int coarseLocationPermission = ContextCompat.checkSelfPermission(
                context,
                "android.permission.ACCESS_COARSE_LOCATION"
        );
        return coarseLocationPermission == 0;
    }
}
