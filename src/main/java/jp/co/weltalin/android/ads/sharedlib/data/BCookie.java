package jp.co.weltalin.android.ads.sharedlib.data;

/**
 * B Cookie data
 */
public class BCookie {
}
