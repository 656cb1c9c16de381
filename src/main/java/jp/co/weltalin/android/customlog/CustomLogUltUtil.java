/*
 * Checks keys and values before they enter log records, and gathers device, app and network
 * details for them. The four isValid methods share one pattern: each starts from a failing result
 * and a default message, narrows the message as each check fails, and on any rejection passes the
 * message to CustomLogUtil.logWithLevel at level 4 before returning false. Most getters read the
 * Context held by CustomLogPrivate.getInstance(), so that instance must have a context before they
 * run. Several fall back to an empty string or "NA" when a system service or package lookup is
 * unavailable.
 */
package jp.co.weltalin.android.customlog;

import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import jp.co.weltalin.android.customlog.logger.LoggerProvider;

public final class CustomLogUltUtil {

    /**
     * Page parameter keys that isValidPageParam rejects by exact, case-sensitive match; the array
     * is public and mutable, so changing its contents changes that check.
     */
    public static final String[] RESERVED_KEYS = {"ltarget", "_cl_index", "viewtime", "scrnpos", "aid", "appv", "dpr"};

    /**
     * A value must be non-null and non-empty, at most 3000 UTF-16 units long, and free of ISO
     * control chars. The checks run in that order, so the message names the first failure; for
     * example, a 3001-char string containing a tab is reported for its length.
     */
    public static boolean isValidVariable(String value) {
        String errorMessage = "";
        boolean isValid = false;
        if (value != null && !value.equals("")) {
            if (value.length() > 3000) {
                errorMessage = "ULTバリューとして3000文字より大きい文字列（" + value + "）は設定できません。";
            } else if (hasControlChars(value)) {
                errorMessage = "ULTバリューとして制御文字（" + value + "）は設定できません。";
            } else {
                isValid = true;
            }
        } else {
            errorMessage = "ULTバリューとしてnullまたは空文字は設定できません。";
        }
        if (!isValid) {
            CustomLogUtil.logWithLevel(errorMessage, 4);
        }
        return isValid;
    }
    /**
     * Rejects keys that start with '_' unless they are one of the four listed internal keys, then
     * keys over 32 chars, then keys with control chars. The default message covers null and empty
     * input, which skips all checks. Example: "_cl_index" passes the prefix test but must still
     * meet the length and control-char rules.
     */
    public static boolean isValidCustomKey(String key) {
        String errorMessage = "ULTキーとしてnullまたは空文字は設定できません。";
        boolean isValid = false;
        if (key != null && !key.equals("")) {
            if (key.startsWith("_") && !key.equals("_cl_index") && !key.equals("_cl_position") && !key.equals("_err_mtd") && !key.equals("_err_st")) {
                errorMessage = "ULTキーとしてアンダーバー「_」で始まる文字列（" + key + "）は設定できません。";
            } else if (key.length() > 32) {
                errorMessage = "ULTキーとして32文字より大きい文字列（" + key + "）は設定できません。";
            } else if (hasControlChars(key)) {
                errorMessage = "ULTキーとして制御文字（" + key + "）は設定できません。";
            } else {
                isValid = true;
            }
        }
        if (!isValid) {
            CustomLogUtil.logWithLevel(errorMessage, 4);
        }
        return isValid;
    }

    /**
     * Accepts any non-empty key that neither starts with "A_" nor equals an entry of
     * RESERVED_KEYS. isValid is set only after the loop scans the whole array without a match. For
     * example, "aid" fails at index 4, while "Aid" passes because the comparison is
     * case-sensitive. There is no length or control-char check here.
     */
    public static boolean isValidPageParam(String key) {
        String errorMessage = "ULTのページパラメータキーとしてnullまたは空文字は設定できません。";
        boolean isValid = false;
        if (key != null && !key.equals("")) {
            if (key.startsWith("A_")) {
                errorMessage = "ULTのページパラメータキーとして「A_」で始まる文字列（" + key + "）は予約語に含まれるため、設定できません。";
            } else {
                String[] reservedKeys = RESERVED_KEYS;
                int length = reservedKeys.length;
                int i = 0;
                while (true) {
                    if (i >= length) {
                        isValid = true;
                        break;
                    } else if (key.equals(reservedKeys[i])) {
                        errorMessage = "ULTのページパラメータキーとして " + key + " は予約語に含まれるため、設定できません。";
                        break;
                    } else {
                        i++;
                    }
                }
            }
        }
        if (!isValid) {
            CustomLogUtil.logWithLevel(errorMessage, 4);
        }
        return isValid;
    }

    /**
     * Logs and returns false early on null or empty input. Other keys starting with '_' are
     * rejected unless they are "_err_mtd" or "_err_st", which then face the same 32-char and
     * control-char checks as ordinary keys.
     */
    public static boolean isValidTrackKey(String key) {
        String errorMessage = "";
        boolean isValid = false;
        if (key == null || key.equals("")) {
            CustomLogUtil.logWithLevel("ULTキーとしてnullまたは空文字は設定できません。", 4);
            return false;
        }
        // These seven internal keys return true before any other check, so they skip the length
        // and control-char rules and nothing is logged for them.
        if (key.equals("_cl_index") || key.equals("_cl_link") || key.equals("_cl_position") || key.equals("_cl_psid") || key.equals("_ts") || key.equals("_ms") || key.equals("_cl_module")) {
            return true;
        }
        if (!key.startsWith("_") || key.equals("_err_mtd") || key.equals("_err_st")) {
            if (key.length() > 32) {
                errorMessage = "ULTキーとして32文字より大きい文字列（" + key + "）は設定できません。";
            } else if (hasControlChars(key)) {
                errorMessage = "ULTキーとして制御文字（" + key + "）は設定できません。";
            } else {
                isValid = true;
            }
        } else {
            errorMessage = "ULTキーとしてアンダーバー「_」で始まる文字列（" + key + "）は設定できません。";
        }
        if (!isValid) {
            CustomLogUtil.logWithLevel(errorMessage, 4);
        }
        return isValid;
    }

    /**
     * Returns the versionName of the package com.android.vending. It returns an empty string if
     * the package manager is missing or the package is not installed. Only exceptions other than
     * NameNotFoundException are passed to reportException.
     */
    public static String getGooglePlayVersion() {
        String str = "";
        try {
            PackageManager packageManager = CustomLogPrivate.getInstance().context.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo("com.android.vending", 0);
                // Comparing packageName confirms the info belongs to the requested package before
                // the second lookup is made.
                if (applicationInfo != null && applicationInfo.packageName.equals("com.android.vending")) {
                    PackageInfo packageInfo = packageManager.getPackageInfo("com.android.vending", 0);
                    if (packageInfo != null) {
                        return packageInfo.versionName;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException unused) {
            LoggerProvider.getLogger();
        } catch (Exception e) {
            LoggerProvider.getLogger();
            CustomLogUtil.reportException("CustomLogULTUtil.getGooglePlayVersion", e);
        }
        return str;
    }

    /**
     * Uses the given context rather than the shared one and returns the int versionCode as decimal
     * text. On NameNotFoundException it reports the error and returns an empty string.
     */
    public static String getAppVersionCode(Context context) {
        String versionCode = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = Integer.toString(packageInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            CustomLogUtil.reportException("CustomLogULTUtil.getAppVersionCode", e);
        }
        return versionCode;
    }

    /**
     * Same lookup as getGooglePlayVersion, but for this app's own package through the shared
     * context. A NameNotFoundException is reported, while other exceptions are not caught here.
     */
    public static String getAppVersion() {
        String str = "";
        try {
            PackageManager packageManager = CustomLogPrivate.getInstance().context.getPackageManager();
            if (packageManager != null) {
                PackageInfo packageInfo = packageManager.getPackageInfo(CustomLogPrivate.getInstance().context.getPackageName(), 0);
                if (packageInfo != null) {
                    return packageInfo.versionName;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            LoggerProvider.getLogger();
            CustomLogUtil.reportException("CustomLogULTUtil.getAppVersion", e);
        }
        return str;
    }

    /**
     * Resolves the user-visible label from the given context's ApplicationInfo.
     */
    public static String getAppLabel(Context context) {
        PackageManager packageManager = context.getPackageManager();
        return packageManager.getApplicationLabel(context.getApplicationInfo()).toString();
    }

    /**
     * Returns an empty string when no telephony service is available, which differs from the
     * "UNKNOWN" returned when the service exists but reports no known type.
     */
    public static String getPhoneTypeName() {
        String phoneTypeName;
        TelephonyManager telephonyManager = (TelephonyManager) CustomLogPrivate.getInstance().context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null) {
            return "";
        }
        int phoneType = telephonyManager.getPhoneType();
        // PHONE_TYPE_NONE and any other value map to "UNKNOWN".
        if (phoneType != TelephonyManager.PHONE_TYPE_CDMA) {
            phoneTypeName = phoneType != TelephonyManager.PHONE_TYPE_GSM ? phoneType != TelephonyManager.PHONE_TYPE_SIP ? "UNKNOWN" : "SIP" : "GSM";
        } else {
            phoneTypeName = "CDMA";
        }
        return phoneTypeName;
    }

    /**
     * getSimOperator returns the MCC followed by the MNC, so everything after the first three
     * characters is the network code. For example, "12345" gives "45" and a six-character value
     * gives three digits. Values that are null, empty or shorter than five characters yield "".
     */
    public static String getMobileNetworkCode() {
        TelephonyManager telephonyManager = (TelephonyManager) CustomLogPrivate.getInstance().context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            String simOperator = telephonyManager.getSimOperator();
            if (simOperator != null && !simOperator.equals("") && simOperator.length() >= 5) {
                return simOperator.substring(3);
            }
        }
        return "";
    }

    /**
     * Takes the first three characters of the same SIM operator string, so "12345" gives "123",
     * under the same rule of at least five characters.
     */
    public static String getMobileCountryCode() {
        TelephonyManager telephonyManager = (TelephonyManager) CustomLogPrivate.getInstance().context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            String simOperator = telephonyManager.getSimOperator();
            if (simOperator != null && !simOperator.equals("") && simOperator.length() >= 5) {
                return simOperator.substring(0, 3);
            }
        }
        return "";
    }

    /**
     * Formats the default display's pixel size as "WxH". Width comes first only when the
     * orientation code from CustomLogPrivate is "0"; otherwise the two are swapped, so metrics of
     * 1080 by 2400 give "2400x1080" for any other code.
     */
    public static String getScreenSize() {
        WindowManager windowManager = (WindowManager) CustomLogPrivate.getInstance().context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return "";
        }
        Display defaultDisplay = windowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        StringBuilder sb = new StringBuilder();
        if (CustomLogPrivate.getInstance().getOrientationCode().equals("0")) {
            sb.append(Integer.toString(displayMetrics.widthPixels));
            sb.append('x');
            sb.append(Integer.toString(displayMetrics.heightPixels));
        } else {
            sb.append(Integer.toString(displayMetrics.heightPixels));
            sb.append('x');
            sb.append(Integer.toString(displayMetrics.widthPixels));
        }
        return sb.toString();
    }

    /**
     * Scans each char and stops at the first one Character.isISOControl accepts (U+0000–U+001F and
     * U+007F–U+009F). An empty string returns false, and a null argument throws.
     */
    public static boolean hasControlChars(String text) {
        for (char c : text.toCharArray()) {
            if (Character.isISOControl(c)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns "NA" without inspecting any network if the context, package manager or connectivity
     * service is missing, or if ACCESS_NETWORK_STATE is denied. Otherwise any qualifying Wi-Fi
     * network returns "WIFI" at once. Cellular is only remembered, so "MOBILE" comes back only
     * after the loop finds no qualifying Wi-Fi network.
     */
    public static String getNetworkType() {
        if (CustomLogPrivate.getInstance().context != null) {
            PackageManager packageManager = CustomLogPrivate.getInstance().context.getPackageManager();
            if (packageManager != null) {
                if (packageManager.checkPermission(Manifest.permission.ACCESS_NETWORK_STATE, CustomLogPrivate.getInstance().context.getPackageName()) == PackageManager.PERMISSION_DENIED) {
                    LoggerProvider.getLogger();
                    return "NA";
                }
                ConnectivityManager connectivityManager = (ConnectivityManager) CustomLogPrivate.getInstance().context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (connectivityManager != null) {
                    boolean hasCellular = false;
                    // Only validated, non-VPN networks with internet access are considered
                    for (Network network : connectivityManager.getAllNetworks()) {
                        NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
                        if (!(networkCapabilities == null || !networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) || !networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED))) {
                            // A network with both Wi-Fi and cellular transports counts as Wi-Fi,
                            // because this test comes first.
                            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                                return "WIFI";
                            }
                            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                                hasCellular = true;
                            }
                        }
                    }
                    return hasCellular ? "MOBILE" : "NA";
                }
            }
        }
        return "NA";
    }
}
