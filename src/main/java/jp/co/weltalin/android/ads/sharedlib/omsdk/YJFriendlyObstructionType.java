package jp.co.weltalin.android.ads.sharedlib.omsdk;

/**
 * Why a view over the ad is not part of it.
 */
public enum YJFriendlyObstructionType {
    CLOSE_AD,
    VIDEO_CONTROLS,
    NOT_VISIBLE,
    OTHER
}
