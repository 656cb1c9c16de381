package jp.co.weltalin.android.ads.sharedlib.omsdk;

/**
 * OM SDK のバージョンを定義するクラス
 */
public final class OmsdkVersion {

    /**
     * The private constructor keeps this holder from being instantiated.
     */
    private OmsdkVersion() {
        //NeedNotToDo
    }

}
