package jp.co.weltalin.android.weather.type1.core.bean;

/**
 * レビューリクエスト表示判定のためのBeanクラスです。
 */
public class WeatherReviewRequestBean implements WeatherBean {

    /** アプリのバージョン */
    private String _mVersion;

    /** レビューリクエストの表示判定ステータス */
    private int _mShowStatus;

    /** アプリ起動日数のカウント数 */
    private int _mStartUpDays;

    /** レビューリクエストの表示判定ステータスの更新可能ユーザ */
    private int _mShowStatusUpdUser;

    /** アプリ起動日数のカウント数の更新可能ユーザ */
    private int _mStartUpDaysUpdUser;

    /**
     * アプリのバージョン取得します。
     * @return アプリのバージョン
     */
    public String getVersion() {
        // Null until setVersion is called; this class compares nothing itself.
        return _mVersion;
    }

    /**
     * アプリのバージョンを設定します。
     * @param version アプリのバージョン
     */
    public void setVersion(String version) {
        this._mVersion = version;
    }

    /**
     * レビューリクエストの表示判定ステータスを取得します。
     * @return レビューリクエストの表示判定ステータス
     */
    public int getShowStatus() {
        // Returns 0 until set; this class gives no meaning to particular values.
        return _mShowStatus;
    }

    /**
     * レビューリクエストの表示判定ステータスを設定します。
     * @param showStatus レビューリクエストの表示判定ステータス
     */
    public void setShowStatus(int showStatus) {
        this._mShowStatus = showStatus;
    }

    /**
     * アプリ起動日数のカウント数を取得します。
     * @return アプリ起動日数のカウント数
     */
    public int getStartUpDays() {
        // Holds whatever count the caller sets; this class never increments or resets it.
        return _mStartUpDays;
    }

    /**
     * アプリ起動日数のカウント数を設定します。
     * @param startUpDays アプリ起動日数のカウント数
     */
    public void setStartUpDays(int startUpDays) {
        this._mStartUpDays = startUpDays;
    }

    /**
     * レビューリクエストの表示判定ステータスの更新可能ユーザを取得します。
     * @return レビューリクエストの表示判定ステータスの更新可能ユーザ
     */
    public int getShowStatusUpdUser() {
        // Stored as an int with no check, like the other update-user field.
        return _mShowStatusUpdUser;
    }

    /**
     * レビューリクエストの表示判定ステータスの更新可能ユーザを設定します。
     * @param showStatusUpdUser レビューリクエストの表示判定ステータスの更新可能ユーザ
     */
    public void setShowStatusUpdUser(int showStatusUpdUser) {
        this._mShowStatusUpdUser = showStatusUpdUser;
    }

    /**
     * アプリ起動日数のカウント数の更新可能ユーザを取得します。
     * @return アプリ起動日数のカウント数の更新可能ユーザ
     */
    public int getStartUpDaysUpdUser() {
        return _mStartUpDaysUpdUser;
    }

    /**
     * アプリ起動日数のカウント数の更新可能ユーザを設定します。
     * @param startUpDaysUpdUser アプリ起動日数のカウント数の更新可能ユーザ
     */
    public void setStartUpDaysUpdUser(int startUpDaysUpdUser) {
        this._mStartUpDaysUpdUser = startUpDaysUpdUser;
    }

}
