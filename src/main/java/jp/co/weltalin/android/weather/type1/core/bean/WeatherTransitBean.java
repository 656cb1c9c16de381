package jp.co.weltalin.android.weather.type1.core.bean;

import java.util.List;

/**
 * 鉄道ノード情報
 *
 */
public class WeatherTransitBean implements WeatherBean {

    /** ID*/
    private int _id;

    /** 鉄道種別コード*/
    private int _mRailwayTypeCode;
    /** 鉄道種別名*/
    private String _mRailwayTypeName;

    /** 地方コード*/
    private int _mRailAreaCode;
    /** 地方名*/
    private String _mRailAreaName;

    /** 会社コード*/
    private int _mCompanyCode;
    /** 会社名*/
    private String _mCompanyName;

    /** 路線コード */
    private int _mRailCode;
    /** 路線名 */
    private String _mDisplayRailName;

    /** 範囲コード */
    private int _mRailRangeCode;
    /** 範囲名 */
    private String _mRailRange;

    /** PC用路線運行情報URL1*/
    private String _mPcUrl1;
    /** SmartPhone用路線運行情報URL1*/
    private String _mSmartphoneUrl1;

    /**
     * 路線運行情報リスト
     */
    private List<WeatherTransitDiainfoBean> _mDiaInfo;

    /**
     * IDを取得します。
     *
     * @return ID
     */
    public int getId() {
        // Returns 0 until setId is called.
        return _id;
    }

    /**
     * IDを設定します。
     *
     * @param id ID
     */
    public void setId(int id) {
        _id = id;
    }

    /**
     * 鉄道種別コードを取得します。
     *
     * @return 鉄道種別コード
     */
    public int getRailwayTypeCode(){
        // Each code and its name are stored separately. Setting one never updates the other, so
        // callers set both.
        return _mRailwayTypeCode;
    }

    /**
     * 鉄道種別コードを設定します。
     *
     * @param code 鉄道種別コード
     */
    public void setRailwayTypeCode(int code){
        _mRailwayTypeCode = code;
    }

    /**
     * 鉄道種別名を取得します。
     *
     * @return 鉄道種別名
     */
    public String getRailwayTypeName(){
        return _mRailwayTypeName;
    }

    /**
     * 鉄道種別名を設定します。
     *
     * @param name 鉄道種別名
     */
    public void setRailwayTypeName(String name){
        _mRailwayTypeName = name;
    }

    /**
     * 地方コードを取得します。
     *
     * @return 地方コード
     */
    public int getRailAreaCode(){
        return _mRailAreaCode;
    }
    /**
     * 地方コードを設定します。
     *
     * @param code 地方コード
     */
    public void setRailAreaCode(int code){
        _mRailAreaCode = code;
    }

    /**
     * 地方名を取得します。
     *
     * @return 地方名
     */
    public String getRailAreaName(){
        return _mRailAreaName;
    }

    /**
     * 地方名を設定します。
     *
     * @param name 地方名
     */
    public void setRailAreaName(String name){
        _mRailAreaName = name;
    }

    /**
     * 会社コードを取得します。
     *
     * @return 会社コード
     */
    public int getCompanyCode(){
        return _mCompanyCode;
    }

    /**
     * 会社コードを設定します。
     *
     * @param code 会社コード
     */
    public void setCompanyCode(int code){
        _mCompanyCode = code;
    }

    /**
     * 会社名を取得します。
     *
     * @return 会社名
     */
    public String getCompanyName(){
        return _mCompanyName;
    }

    /**
     * 会社名を設定します。
     *
     * @param name 会社名
     */
    public void setCompanyName(String name){
        _mCompanyName = name;
    }

    /**
     * 路線コードを取得します。
     *
     * @return railCode 路線コード
     */
    public int getRailCode(){
        // An int, unlike the String status code in WeatherTransitDiainfoBean; 0 until set.
        return _mRailCode;
    }

    /**
     * 路線コードを設定します。
     *
     * @param railCode 路線コード
     */
    public void setRailCode(int railCode){
        _mRailCode = railCode;
    }

    /**
     * 路線名を取得します。
     *
     * @return 路線名
     */
    public String getDisplayRailName(){
        return _mDisplayRailName;
    }

    /**
     * 路線名を設定します。
     *
     * @param railName 路線名
     */
    public void setDisplayRailName(String railName){
        _mDisplayRailName = railName;
    }

    /**
     * 路線範囲コードを取得します。
     *
     * @return 路線範囲コード
     */
    public int getRailRangeCode(){
        return _mRailRangeCode;
    }

    /**
     * 路線範囲コードを設定します。
     *
     * @param code 路線範囲コード
     */
    public void setRailRangeCode(int code){
        _mRailRangeCode = code;
    }

    /**
     * 路線範囲名を取得します。
     *
     * @return 路線範囲名
     */
    public String getRailRangeName(){
        // Backed by _mRailRange. The accessor and field names differ, so trace the value through
        // this method rather than by field name.
        return _mRailRange;
    }

    /**
     * 路線範囲名を設定します。
     *
     * @param name 路線範囲名
     */
    public void setRailRangeName(String name){
        _mRailRange = name;
    }

    /**
     * PC用路線運行情報URL1を取得します。
     *
     * @return PC用路線運行情報URL1
     */
    public String getPcUrl1(){
        // Both URLs are stored as given, with no check of their form; null until set.
        return _mPcUrl1;
    }
    /**
     * PC用路線運行情報URL1を設定します。
     *
     * @param url PC用路線運行情報URL1
     */
    public void setPcUrl1(String url){
        _mPcUrl1 = url;
    }
    /**
     * SmartPhone用路線運行情報URL1を取得します。
     *
     * @return SmartPhone用路線運行情報URL1
     */
    public String getSmartphoneUrl1(){
        return _mSmartphoneUrl1;
    }

    /**
     * SmartPhone用路線運行情報URL1を設定します。
     *
     * @param url SmartPhone用路線運行情報URL1
     */
    public void setSmartphoneUrl1(String url){
        _mSmartphoneUrl1 = url;
    }

    /**
     * 路線運行情報リストを取得します。
     *
     * @return 路線運行情報リスト
     */
    public List<WeatherTransitDiainfoBean> getDiaInfo() {
        // Returns the stored list itself, not a copy; null until setDiaInfo is called.
        return _mDiaInfo;
    }

    /**
     * 路線運行情報リストを設定します。
     *
     * @param bean 路線運行情報リスト
     */
    public void setDiaInfo(List<WeatherTransitDiainfoBean> bean) {
        // Keeps the caller's list, so later changes to it show through this bean.
        _mDiaInfo = bean;
    }
}
