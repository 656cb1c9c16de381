/*
 * Holds one string, the last-build date and time, written by setLasetBuildDate and read back by
 * getLastBuildDate.
 */
package jp.co.weltalin.android.weather.type1.core.bean;

/**
 * 天気情報(お知らせ).
 */
public class WeatherNoticeBean implements WeatherBean {

    /**
     * 最終更新日時.
     */
    private String _mLastBuildDate;

    /**
     * 最終更新日時を返します.
     *
     * @return 最終更新日時
     */
    public String getLastBuildDate() {
        // Returns null until the setter has been called.
        return _mLastBuildDate;
    }

    /**
     * 最終更新日時を設定します.
     *
     * @param lastBuildDate 最終更新日時
     */
    public void setLasetBuildDate ( String lastBuildDate ) {
        // Stored as given, without any check.
        this._mLastBuildDate = lastBuildDate;
    }
}
