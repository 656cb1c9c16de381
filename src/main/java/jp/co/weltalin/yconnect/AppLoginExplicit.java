package jp.co.weltalin.yconnect;

import android.content.Context;

/**
 * アプリ間ログイン用のクラスです。
 */
@Deprecated
public class AppLoginExplicit {

    private static AppLoginExplicit instance;

    /**
     * コンストラクタ
     */
    private AppLoginExplicit() {}

    /**
     * AppLoginExplicitのインスタンスを取得します。
     *
     * @return AppLoginExplicitのインスタンス
     */
    public static synchronized AppLoginExplicit getInstance() {
        // Lazy singleton; getInstance is synchronized so two threads cannot each create an
        // instance.
        if (instance == null) {
            instance = new AppLoginExplicit();
        }
        return instance;
    }

    /**
     * アクセストークンの取得を行います。
     *
     * @param context アクティビティ、あるいは、同等のコンテキスト
     * @return アクセストークン
     */
    @Deprecated
    public String getAccessToken(final Context context) {
        // The token store and its migration are the sign-in SDK's core, which the sign-in
        // stand-in (YJLoginManager) replaces: the token is read from it.
        return YJLoginManager.getInstance().getAccessToken(context);
    }
}
