package jp.co.weltalin.android.ads.sharedlib.data;

/**
 * YT Cookie data
 */
public class YTCookie {
}
