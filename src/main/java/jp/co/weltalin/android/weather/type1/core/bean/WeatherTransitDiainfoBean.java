package jp.co.weltalin.android.weather.type1.core.bean;

/**
 * 路線運行情報
 *
 */
public class WeatherTransitDiainfoBean implements WeatherBean {

    /** 路線名 */
    private String _mDisplayRailName;
    /** ステータスコード */
    private String _mStatusCode;
    /** ステータス情報 */
    private String _mStatus;
    /** 路線運行情報の詳細 */
    private String _mMessage;
    /** 路線運行情報の状態変更日時 */
    private String _mUpdateDate;

    /**
     * 路線名を取得します。
     *
     * @return 路線名
     */
    public String getDisplayRailName() {
        // All fields are Strings and stay null until their setters are called.
        return _mDisplayRailName;
    }

    /**
     * 路線名を設定します。
     *
     * @param name 路線名
     */
    public void setDisplayRailName(String name){
        _mDisplayRailName = name;
    }

    /**
     * ステータスコードを取得します。
     *
     * @return ステータスコード
     */
    public String getStatusCode(){
        // Kept as a String, so a code such as "05" keeps its leading zero.
        return _mStatusCode;
    }

    /**
     * ステータスコードを設定します。
     *
     * @param code ステータスコード
     */
    public void setStatusCode(String code){
        _mStatusCode = code;
    }

    /**
     * ステータス情報を取得します。
     *
     * @return ステータス情報
     */
    public String getStatus(){
        return _mStatus;
    }

    /**
     * ステータス情報を設定します。
     *
     * @param status ステータス情報
     */
    public void setStatus(String status){
        _mStatus = status;
    }

    /**
     * 路線運行情報の詳細を取得します。
     *
     * @return 路線運行情報の詳細
     */
    public String getMessage(){
        return _mMessage;
    }

    /**
     * 路線運行情報の詳細を設定します。
     *
     * @param message 路線運行情報の詳細
     */
    public void setMessage(String message){
        _mMessage = message;
    }

    /**
     * 路線運行情報の状態変更日時を取得します。
     *
     * @return 路線運行情報の状態変更日時
     */
    public String getUpdateDate(){
        // Raw text with no parsing or time zone handling; null until set.
        return _mUpdateDate;
    }

    /**
     * 路線運行情報の状態変更日時を設定します。
     *
     * @param date 路線運行情報の状態変更日時
     */
    public void setUpdateDate(String date){
        _mUpdateDate = date;
    }
}
