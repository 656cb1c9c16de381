package jp.co.weltalin.android.weather.type1.core.bean;

import java.util.List;

/**
 * 台風情報.
 *
 */
public class YolpTyphoonInformationBean implements WeatherBean {

    /**
     * 台風発生有無.
     * (ビットフラグの和 3→ 2 ^ 0 、 2^1 とも該当)
     * 2^0:台風観測あり
     * 2^1:台風発生あり
     * 2^2:台風上陸あり
     * 2^3:台風接近あり
     * 2^4:台風5日以内下陸あり
     * 2^5:暴風域の有無(3日以内)
     * 2^6:暴風域の有無(5日以内)(3日以内に暴風域がない場合のみ)
     * 2^7:70kt暴風域の有無(3時間途中)
     * 2^8:70kt暴風域の有無(5日以内)
     * 2^9:50kt暴風域の有無(3日以内)
     * 2^10:50kt暴風域の有無(5日以内)
     */
    private int _mTyphoonFlag;

    /**
     * 台風観測の有無
     */
    private String _mTyphoonObservation;

    /**
     * 積算降水量観測の有無
     */
    private String _mRainObservation;

    /**
     * 基準時刻　W3C日時形式 yyyy-MM-dd'T'HH:mm:ss.SSSZ
     */
    private String _mRefTime;


    /**
     * 台風の（暫定）番号 yyyy + 3桁+台風番号
     * 2012 01
     * 2012 20
     * 2012 08
     */
    private String[] _mTyphoonNumber;

    /**
     * 台風の接近の有無
     * (ビットフラグの和 2 →2 ^ 1)
     * 2^0:台風発生あり
     * 2^1:台風上陸あり
     * 2^2:台風接近あり
     * 2^3:台風5日以内下陸あり
     * 2^4:暴風域の有無(3日以内)
     * 2^5:暴風域の有無(5日以内)(3日以内に暴風域がない場合のみ)
     * 2^6:70kt暴風域の有無(3時間途中)
     * 2^7:70kt暴風域の有無(5日以内)
     * 2^8:50kt暴風域の有無(3日以内)
     * 2^9:50kt暴風域の有無(5日以内)
     */
    private int _mApproachFlag;

    /**
     * 台風の番号（初回報からの通し番号） typhoon_flag1 の場合のみ存在
     */
    private int[] _mApproachNumber;

    /**
     * 予報円が存在する（5日以内）台風と予報円外の台風の有無(ビットフラグの和)
     * 2^0:予報円内(5日以内)
     * 2^1:予報円外(5日以内)
     */
    private int _mEntireForecast5Days;

    /**
     * 全体での3次メッシュコード 0以上7の整数+3桁のゼロ+1以上5以下の整数＋1以上8以下の整数＋1以上8以下の整数＋2桁のゼロ＋2桁の地域メッシュコード$
     */
    private String _mEntireBoundingBox3Days;

    /**
     * 全体での５次メッシュコード 0以上7の整数+1以上5以下の整数＋1以上8以下の整数＋1以上8以下の整数＋1以上8以下の整数＋1以上8以下の整数＋2桁の地域メッシュコード$
     */
    private String _mEntireBoundingBox5Days;

    /**
     * 予報円の有無
     * 0:予報円なし
     * 1:予報円あり
     */
    private int _mForecast5Days;

    /**
     * 予報円を含む３次メッシュコード 0以上7の整数+3桁のゼロ+1以上5以下の整数＋1以上8以下の整数＋1以上8以下の整数＋2桁のゼロ＋2桁の地域メッシュコード$
     */
    private String _mBoundingBox3Days;

    /**
     * 予報円を含む５次メッシュコード 0以上7の整数+1以上5以下の整数＋1以上8以下の整数＋1以上8以下の整数＋1以上8以下の整数＋1以上8以下の整数＋2桁の地域メッシュコード
     */
    private String _mBoundingBox5Days;


    /**
     * List<YolpTyphoonBean>.
     */
    private List<YolpTyphoonBean> _mTyphoonBeanList;

    /**
     * 台風発生有無.
     * @return 台風発生有無
     */
    public int getTyphoonFlag() {
        // Sum of bit flags. Test one bit with (flag & (1 << n)) != 0. For example, 9 = 2^0 + 2^3
        // means a typhoon is observed and approaching.
        return _mTyphoonFlag;
    }

    /**
     * 台風発生有無.
     * @param typhoonFlag 台風発生有無
     */
    public void setTyphoonFlag(int typhoonFlag) {
        // The bean stores whatever int it is given; no bits are masked or validated.
        _mTyphoonFlag = typhoonFlag;
    }

    /**
     * 台風観測の有無.
     * @return 台風観測の有無.
     */
    public String getTyphoonObservation() {
        return _mTyphoonObservation;
    }

    /**
     * 台風観測の有無.
     * @param typhoonObservation 台風観測の有無.
     */
    public void setTyphoonObservation(String typhoonObservation) {
        _mTyphoonObservation = typhoonObservation;
    }

    /**
     * 積算降水量観測の有無.
     * @return 積算降水量観測の有無.
     */
    public String getRainObservation() {
        return _mRainObservation;
    }

    /**
     * 積算降水量観測の有無.
     * @param rainObservation 積算降水量観測の有無.
     */
    public void setRainObservation(String rainObservation) {
        _mRainObservation = rainObservation;
    }

    /**
     * 基準時刻.
     * @return 基準時刻.
     */
    public String getRefTime() {
        return _mRefTime;
    }

    /**
     * 基準時刻.
     * @param refTime 基準時刻.
     */
    public void setRefTime(String refTime) {
        _mRefTime = refTime;
    }

    /**
     * 台風の（暫定）番号 yyyy + 3桁+台風番号.
     * @return 台風の（暫定）番号 yyyy + 3桁+台風番号.
     */
    public String[] getTyphoonNumber() {
        // The number and approach-number arrays are returned by reference, not copied, so editing
        // them edits the bean.
        return _mTyphoonNumber;
    }

    /**
     * 台風の（暫定）番号 yyyy + 3桁+台風番号.
     * @param typhoonNumber 台風の（暫定）番号 yyyy + 3桁+台風番号.
     */
    public void setTyphoonNumber(String[] typhoonNumber) {
        _mTyphoonNumber = typhoonNumber;
    }

    /**
     * 台風の接近の有無.
     * @return 台風の接近の有無.
     */
    public int getApproachFlag() {
        // Here the bits sit one place lower than in the typhoon flag: bit 0 is occurrence and bit
        // 1 is landfall. For example, 5 = 2^0 + 2^2 means occurrence and approach. Reusing the
        // typhoon flag masks on this value reads the wrong bits.
        return _mApproachFlag;
    }

    /**
     * 台風の接近の有無.
     * @param approachFlag 台風の接近の有無.
     */
    public void setApproachFlag(int approachFlag) {
        _mApproachFlag = approachFlag;
    }

    /**
     * 台風の番号（初回報からの通し番号） typhoon_flag1の場合のみ存在.
     * @return 台風の番号（初回報からの通し番号） typhoon_flag1の場合のみ存在.
     */
    public int[] getApproachNumber() {
        // May be null when the response has no such numbers; check before reading its length.
        return _mApproachNumber;
    }

    /**
     * 台風の番号（初回報からの通し番号） typhoon_flag1の場合のみ存在.
     * @param approachNumber 台風の番号（初回報からの通し番号） typhoon_flag1の場合のみ存在.
     */
    public void setApproachNumber(int[] approachNumber) {
        _mApproachNumber = approachNumber;
    }

    /**
     * 予報円が存在する（5日以内）台風と予報円外の台風の有無(ビットフラグの和).
     * @return 予報円が存在する（5日以内）台風と予報円外の台風の有無
     */
    public int getEntireForecast5Days() {
        // Bit sum of two flags: 1 means only inside the forecast circle, 2 means only outside, and
        // 3 means both.
        return _mEntireForecast5Days;
    }

    /**
     * 予報円が存在する（5日以内）台風と予報円外の台風の有無(ビットフラグの和).
     * @param entireForecast5Days 予報円が存在する（5日以内）台風と予報円外の台風の有無
     */
    public void setEntireForecast5Days(int entireForecast5Days) {
        _mEntireForecast5Days = entireForecast5Days;
    }

    /**
     * 全体での3次メッシュコード 0以上7の整数+3桁のゼロ+1以上5以下の整数＋1以上8以下の整数＋1以上8以下の整数＋2桁のゼロ＋2桁の地域メッシュコード$.
     * @return 全体での3次メッシュコード 0以上7の整数+3桁のゼロ+1以上5以下の整数＋1以上8以下の整数＋1以上8以下の整数＋2桁のゼロ＋2桁の地域メッシュコード$
     */
    public String getEntireBoundingBox3Days() {
        return _mEntireBoundingBox3Days;
    }

    /**
     * 全体での3次メッシュコード 0以上7の整数+3桁のゼロ+1以上5以下の整数＋1以上8以下の整数＋1以上8以下の整数＋2桁のゼロ＋2桁の地域メッシュコード$.
     * @param entireBoundingBox3Days 全体での3次メッシュコード 0以上7の整数+3桁のゼロ+1以上5以下の整数＋1以上8以下の整数＋1以上8以下の整数＋2桁のゼロ＋2桁の地域メッシュコード$
     */
    public void setEntireBoundingBox3Days(String entireBoundingBox3Days) {
        _mEntireBoundingBox3Days = entireBoundingBox3Days;
    }

    /**
     * 全体での５次メッシュコード 0以上7の整数+1以上5以下の整数＋1以上8以下の整数＋1以上8以下の整数＋1以上8以下の整数＋1以上8以下の整数＋2桁の地域メッシュコード$.
     * @return 全体での５次メッシュコード 0以上7の整数+1以上5以下の整数＋1以上8以下の整数＋1以上8以下の整数＋1以上8以下の整数＋1以上8以下の整数＋2桁の地域メッシュコード$
     */
    public String getEntireBoundingBox5Days() {
        return _mEntireBoundingBox5Days;
    }

    /**
     * 全体での５次メッシュコード 0以上7の整数+1以上5以下の整数＋1以上8以下の整数＋1以上8以下の整数＋1以上8以下の整数＋1以上8以下の整数＋2桁の地域メッシュコード$.
     * @param entireBoundingBox5Days 全体での５次メッシュコード 0以上7の整数+1以上5以下の整数＋1以上8以下の整数＋1以上8以下の整数＋1以上8以下の整数＋1以上8以下の整数＋2桁の地域メッシュコード$
     */
    public void setEntireBoundingBox5Days(String entireBoundingBox5Days) {
        _mEntireBoundingBox5Days = entireBoundingBox5Days;
    }

    /**
     * 予報円の有無.
     * @return 予報円の有無
     */
    public int isForecast5Days() {
        // Despite the "is" prefix this returns an int, not a boolean: 0 means no forecast circle
        // and 1 means one exists. Compare it with == 1.
        return _mForecast5Days;
    }

    /**
     * 予報円の有無.
     * @param forecast5Days 予報円の有無
     */
    public void setForecast5Days(int forecast5Days) {
        _mForecast5Days = forecast5Days;
    }

    /**
     * 予報円を含む３次メッシュコード 0以上7の整数+3桁のゼロ+1以上5以下の整数＋1以上8以下の整数＋1以上8以下の整数＋2桁のゼロ＋2桁の地域メッシュコード$.
     * @return 予報円を含む３次メッシュコード 0以上7の整数+3桁のゼロ+1以上5以下の整数＋1以上8以下の整数＋1以上8以下の整数＋2桁のゼロ＋2桁の地域メッシュコード$
     */
    public String getBoundingBox3Days() {
        return _mBoundingBox3Days;
    }

    /**
     * 予報円を含む３次メッシュコード 0以上7の整数+3桁のゼロ+1以上5以下の整数＋1以上8以下の整数＋1以上8以下の整数＋2桁のゼロ＋2桁の地域メッシュコード$.
     * @param boundingBox3Days 予報円を含む３次メッシュコード 0以上7の整数+3桁のゼロ+1以上5以下の整数＋1以上8以下の整数＋1以上8以下の整数＋2桁のゼロ＋2桁の地域メッシュコード$
     */
    public void setBoundingBox3Days(String boundingBox3Days) {
        _mBoundingBox3Days = boundingBox3Days;
    }

    /**
     * 予報円を含む５次メッシュコード 0以上7の整数+1以上5以下の整数＋1以上8以下の整数＋1以上8以下の整数＋1以上8以下の整数＋1以上8以下の整数＋2桁の地域メッシュコード.
     * @return 予報円を含む５次メッシュコード 0以上7の整数+1以上5以下の整数＋1以上8以下の整数＋1以上8以下の整数＋1以上8以下の整数＋1以上8以下の整数＋2桁の地域メッシュコード
     */
    public String getBoundingBox5Days() {
        return _mBoundingBox5Days;
    }

    /**
     * 予報円を含む５次メッシュコード 0以上7の整数+1以上5以下の整数＋1以上8以下の整数＋1以上8以下の整数＋1以上8以下の整数＋1以上8以下の整数＋2桁の地域メッシュコード.
     * @param boundingBox5Days 予報円を含む５次メッシュコード 0以上7の整数+1以上5以下の整数＋1以上8以下の整数＋1以上8以下の整数＋1以上8以下の整数＋1以上8以下の整数＋2桁の地域メッシュコード
     */
    public void setBoundingBox5Days(String boundingBox5Days) {
        _mBoundingBox5Days = boundingBox5Days;
    }

    /**
     * 台風情報List<YolpTyphoonBean>.
     * @return 台風情報List<YolpTyphoonBean>
     */
    public List<YolpTyphoonBean> getTyphoonList() {
        // Returns the stored list itself; it is null until setTyphoonList is called, and changes
        // made through it affect this bean.
        return _mTyphoonBeanList;
    }

    /**
     * 台風情報List<YolpTyphoonBean>.
     * @param typhoonBeanList 台風情報List<YolpTyphoonBean>
     */
    public void setTyphoonList(List<YolpTyphoonBean> typhoonBeanList) {
        _mTyphoonBeanList = typhoonBeanList;
    }

}
