/*
 * Reads the video module's version name by reflection, so this module compiles without a
 * dependency on it.
 */
package jp.co.weltalin.android.ads.adrequest

import java.lang.reflect.InvocationTargetException

object VideoAdSdkVersion {
    private const val VIDEO_CLASS_NAME = "jp.co.weltalin.android.videoads.YJVideoAdSDKVersion"
    private const val GET_VIDEO_VERSION_METHOD_NAME = "getName"
    /**
     * Invokes getName with a null receiver, so it must be static; a missing class, a missing or
     * inaccessible method, or an exception inside it each yields an empty string.
     */
    fun getVersionName(): String {
        return try {
            Class.forName(VIDEO_CLASS_NAME)
                    .getMethod(GET_VIDEO_VERSION_METHOD_NAME)
                    .invoke(null) as String
        } catch (e: ClassNotFoundException) {
            // Videoモジュールがアプリ依存関係に未定義の場合は処理をスキップ
            ""
        } catch (e: NoSuchMethodException) {
            // Videoモジュールの実行に失敗した場合は処理をスキップ
            ""
        } catch (e: IllegalAccessException) {
            // Videoモジュールの実行に失敗した場合は処理をスキップ
            ""
        } catch (e: InvocationTargetException) {
            // Videoモジュールの実行に失敗した場合は処理をスキップ
            ""
        }
    }
}
