/*
 * Final class that cannot be instantiated, because its only constructor is private.
 */
package jp.co.weltalin.android.ads.sharedlib.video;

public final class Preferences {

    /**
     * コンストラクタへのアクセスを遮断する。
     */
    private Preferences() {
        // defaultイニシャライザの抑制を目的とした空のコンストラクタ定義。
    }

}
