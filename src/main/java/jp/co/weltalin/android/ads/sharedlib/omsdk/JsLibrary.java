/*
 * Reports whether the current time still lies before an expiry string stored under
 * "om_sdk_expires" in ResponseHistory's preferences. isOmSdkExpired formats the current time with
 * the same RFC 1123 pattern in GMT, passes both strings through parseRfc1123Date and compares the
 * resulting dates. A null context, an absent or empty stored value, a value without "GMT" or any
 * string that fails to parse each leave the result false.
 */
package jp.co.weltalin.android.ads.sharedlib.omsdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import jp.co.weltalin.android.ads.sharedlib.util.YJAdSdkLog;

/**
 * JavaScript ライブラリを管理するクラス。
 */
public class JsLibrary {

    /** User-Agent */
    public String userAgentString;

    /** コンテキスト */
    public Context context;

    /**
     * OM SDKの有効期限を判定する
     *
     * @param context コンテキスト
     * @return 現在時刻が保存された有効期限より前の場合はtrue、それ以外はfalse
     */
    public static Boolean isOmSdkExpired(Context context) {
        // Boxed but never null: it stays false unless both dates parse and the current time
        // precedes the expiry.
        Boolean isExpired = false;
        SharedPreferences preferences = ResponseHistory.getPreferences(context);

        String omSdkExpires = (preferences == null) ? null : preferences.getString("om_sdk_expires", null);
        if (!TextUtils.isEmpty(omSdkExpires) && omSdkExpires.contains("GMT")) {
            String now = null;
            Date nowDate = new Date();
            try {
                DateFormat formatter =
                        new SimpleDateFormat("EEE',' dd' 'MMM' 'yyyy HH':'mm':'ss zzz", Locale.US);
                formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
                // Formatting the current time and parsing it back drops the milliseconds, so a
                // time 12.7 s past a minute is compared as 12 s.
                now = formatter.format(nowDate);
            } catch (AssertionError err) {
                YJAdSdkLog.log(6, "YJAdSDK", "Failed to convert RFC1123ToDate due to a AssertionError.", err);
            } catch (Exception e) {
                YJAdSdkLog.log(6, "YJAdSDK", "Failed to convert RFC1123ToDate due to a Exception.", e);
            }
            Date nowDateModified = parseRfc1123Date(now);
            Date expireDate = parseRfc1123Date(omSdkExpires);

            if ((expireDate != null) && (nowDateModified != null)) {
                // before() is strict, so an expiry equal to the current whole second gives false.
                isExpired = nowDateModified.before(expireDate);
            }
        }
        return isExpired;
    }

    /**
     * Parses a string in the same pattern with US day and month names; a non-matching string, or
     * any Exception or AssertionError raised while parsing, is logged and yields null.
     */
    public static Date parseRfc1123Date(String time) {
        Date date = null;
        try {
            final DateFormat formatter =
                    new SimpleDateFormat("EEE',' dd' 'MMM' 'yyyy HH':'mm':'ss zzz", Locale.US);
            formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
            formatter.setCalendar(new GregorianCalendar());
            date = formatter.parse(time);
        } catch (AssertionError err) {
            YJAdSdkLog.log(6, "YJAdSDK", "Failed to convert RFC1123ToDate due to a AssertionError.", err);
        } catch (ParseException e) {
            YJAdSdkLog.log(6, "YJAdSDK", "Failed to convert RFC1123ToDate due to a ParseException.", e);
        } catch (Exception e) {
            YJAdSdkLog.log(6, "YJAdSDK", "Failed to convert RFC1123ToDate due to a Exception.", e);
        }
        return date;
    }
}
