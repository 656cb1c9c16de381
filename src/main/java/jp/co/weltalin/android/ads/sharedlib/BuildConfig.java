package jp.co.weltalin.android.ads.sharedlib;

/**
 * Generated class from library project, do not modify
 */
public final class BuildConfig {
}
