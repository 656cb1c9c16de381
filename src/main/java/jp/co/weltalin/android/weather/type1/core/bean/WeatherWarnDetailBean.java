package jp.co.weltalin.android.weather.type1.core.bean;

import java.util.List;

/**
 * 警報詳細Beanクラスです。
 *
 */
public class WeatherWarnDetailBean implements WeatherBean {

    /**
     * Changing this value makes Java serialization reject data written with the old value.
     */
    private static final long serialVersionUID = -6149478624343656055L;

    /**
     * 発表日時
     */
    private String announce;

    /**
     * 警報コード
     */
    private String code;

    /**
     * 警報下位コードが存在するか否か
     */
    private boolean hasKind;

    /**
     * 警報リスト
     */
    private List<WeatherWarnKindBean> kindList;

    /**
     * 次回発表予定
     */
    private String nextAnnounce;

    /**
     * 次回発表コード
     */
    private int nextCode;

    /**
     * 発表日時を取得します。
     *
     * @return 発表日時
     */
    public String getAnnounce() {
        return announce;
    }

    /**
     * 発表日時を設定します。
     *
     * @param announce
     *            発表日時
     */
    public void setAnnounce(String announce) {
        this.announce = announce;
    }

    /**
     * 警報コードを取得します。
     *
     * @return 警報コード
     */
    public String getCode() {
        // Kept as a String, so a code such as "03" keeps its leading zero.
        return code;
    }

    /**
     * 警報コードを設定します。
     *
     * @param code
     *            警報コード
     */
    public void setCode(String code) {
        this.code = code;
    }

    /**
     * 警報下位コードが存在するか否かを取得します。
     *
     * @return 警報下位コードが存在するか否か
     */
    public boolean hasKind() {
        // Stored apart from kindList. Setting the list does not change this flag, so the two agree
        // only if the caller sets both.
        return hasKind;
    }

    /** 警報下位コードが存在するか否かを設定します。
     * @param hasKind 警報下位コードが存在するか否か
     */
    public void setHasKind(boolean hasKind) {
        this.hasKind = hasKind;
    }

    /** 次回発表予定を取得します。
     * @return 次回発表予定
     */
    public String getNextAnnounce() {
        return nextAnnounce;
    }

    /** 次回発表予定を設定します。
     * @param nextAnnounce 次回発表予定
     */
    public void setNextAnnounce(String nextAnnounce) {
        this.nextAnnounce = nextAnnounce;
    }

    /** 次回発表予定のコードを取得します。
     * @return 次回発表コード
     */
    public int getNextCode() {
        // Returns 0 until setNextCode is called.
        return nextCode;
    }

    /** 次回発表予定のコードを設定します。
     * @param nextCode 次回発表コード
     */
    public void setNextCode(int nextCode) {
        this.nextCode = nextCode;
    }

    /** 警報を取得します。
     * @return 警報
     */
    public List<WeatherWarnKindBean> getKindList() {
        // Returns the stored list itself, not a copy; null until setKindList is called.
        return kindList;
    }

    /** 警報を設定します。
     * @param kindList 警報
     */
    public void setKindList(List<WeatherWarnKindBean> kindList) {
        // Keeps the caller's list, so later changes to it appear here; hasKind is left unchanged.
        this.kindList = kindList;
    }
}
