package jp.co.weltalin.yconnect;

import android.content.Context;

import unnamed.AccountSecretStore;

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
        // Runs the secret store migration first so that the token read below works on migrated
        // storage.
        AccountSecretStore.getInstance().migrate(context);
        return YJLoginManager.getInstance().getAccessToken(context);
    }
}
