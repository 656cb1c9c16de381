/*
 * Has no members; the private constructor blocks creating any instance.
 */
package jp.co.weltalin.android.ads.sharedlib.util;

/**
 * resumeTimersのマネジメントを行うクラス。
 */
public final class ResumeTimersManager {

    private ResumeTimersManager() {
    }

}
