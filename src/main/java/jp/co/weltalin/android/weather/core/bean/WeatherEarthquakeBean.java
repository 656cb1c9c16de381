/*
 * Serializable holder for one earthquake report. It holds reference and event date-times as
 * strings, a note, an event code and an image URL, the maximum and observed seismic intensities
 * with their points, and the epicenter location, name, coordinates, magnitude and depth. Most
 * values are strings; only the epicenter code and depth are ints. Each field has a plain getter
 * and setter with no validation.
 */
package jp.co.weltalin.android.weather.core.bean;

public class WeatherEarthquakeBean implements WeatherBean {
    /**
     * This bean declares its own serialVersionUID. Changing it makes instances serialized under
     * the old value fail to deserialize.
     */
    private static final long serialVersionUID = -7929846373772819364L;
    private String _mRefDatetime;
    private String _mNote;
    private String _mEventCode;
    private String _mImgUrl;
    /**
     * Stored as a raw string, as received.
     */
    private String _mEarthquakDateTime;
    /**
     * The intensities are strings, so comparing or ordering them needs parsing by the caller.
     */
    private String _mMaxSeismicIntensity;
    private String _mObservationSeismicIntensity;
    private String _mObservationPointName;
    private String _mEpicenterLocation;
    /**
     * The epicenter code is an int that defaults to 0, so 0 cannot be told apart from a code that
     * was never set.
     */
    private int _mEpicenterCode;
    private String _mEpicenterName;
    /**
     * Latitude, longitude and magnitude stay as unparsed strings and may be null if never set.
     */
    private String _mEpicenterLat;
    private String _mEpicenterLon;
    private String _mEpicenterMagnitude;
    /**
     * The depth number carries no unit; read it together with _mEpicenterDepthUnit.
     */
    private int _mEpicenterDepth;
    private String _mEpicenterDepthUnit;
    /**
     * The name and code of the point where the maximum intensity was seen are separate strings,
     * and nothing keeps them in step.
     */
    private String _mMaxSeismicIntensityPointName;
    private String _mMaxSeismicIntensityPointCode;

    public String getEarthquakDateTime() {
        return _mEarthquakDateTime;
    }

    public int getEpicenterCode() {
        return _mEpicenterCode;
    }

    /**
     * Returns 0 when no depth was set.
     */
    public int getEpicenterDepth() {
        return _mEpicenterDepth;
    }

    public String getEpicenterDepthUnit() {
        return _mEpicenterDepthUnit;
    }

    public String getEpicenterLat() {
        return _mEpicenterLat;
    }

    public String getEpicenterLocation() {
        return _mEpicenterLocation;
    }

    public String getEpicenterLon() {
        return _mEpicenterLon;
    }

    public String getEpicenterMagnitude() {
        return _mEpicenterMagnitude;
    }

    public String getEpicenterName() {
        return _mEpicenterName;
    }

    public String getEventCode() {
        return _mEventCode;
    }

    public String getImgUrl() {
        return _mImgUrl;
    }

    public String getMaxSeismicIntensity() {
        return _mMaxSeismicIntensity;
    }

    public String getMaxSeismicIntensityPointCode() {
        return _mMaxSeismicIntensityPointCode;
    }

    public String getMaxSeismicIntensityPointName() {
        return _mMaxSeismicIntensityPointName;
    }

    public String getNote() {
        return _mNote;
    }

    public String getObservationPointName() {
        return _mObservationPointName;
    }

    public String getObservationSeismicIntensity() {
        return _mObservationSeismicIntensity;
    }

    public String getRefDatetime() {
        return _mRefDatetime;
    }

    public void setEarthquakDateTime(String earthquakDateTime) {
        this._mEarthquakDateTime = earthquakDateTime;
    }

    public void setEpicenterCode(int epicenterCode) {
        this._mEpicenterCode = epicenterCode;
    }

    public void setEpicenterDepth(int epicenterDepth) {
        // Stores the number as given; no unit conversion or range check is applied.
        this._mEpicenterDepth = epicenterDepth;
    }

    public void setEpicenterDepthUnit(String epicenterDepthUnit) {
        this._mEpicenterDepthUnit = epicenterDepthUnit;
    }

    public void setEpicenterLat(String epicenterLat) {
        this._mEpicenterLat = epicenterLat;
    }

    public void setEpicenterLocation(String epicenterLocation) {
        this._mEpicenterLocation = epicenterLocation;
    }

    public void setEpicenterLon(String epicenterLon) {
        this._mEpicenterLon = epicenterLon;
    }

    public void setEpicenterMagnitude(String epicenterMagnitude) {
        this._mEpicenterMagnitude = epicenterMagnitude;
    }

    public void setEpicenterName(String epicenterName) {
        this._mEpicenterName = epicenterName;
    }

    public void setEventCode(String eventCode) {
        this._mEventCode = eventCode;
    }

    public void setImgUrl(String imgUrl) {
        this._mImgUrl = imgUrl;
    }

    public void setMaxSeismicIntensity(String maxSeismicIntensity) {
        this._mMaxSeismicIntensity = maxSeismicIntensity;
    }

    public void setMaxSeismicIntensityPointCode(String maxSeismicIntensityPointCode) {
        this._mMaxSeismicIntensityPointCode = maxSeismicIntensityPointCode;
    }

    public void setMaxSeismicIntensityPointName(String maxSeismicIntensityPointName) {
        this._mMaxSeismicIntensityPointName = maxSeismicIntensityPointName;
    }

    public void setNote(String note) {
        this._mNote = note;
    }

    public void setObservationPointName(String observationPointName) {
        this._mObservationPointName = observationPointName;
    }

    public void setObservationSeismicIntensity(String observationSeismicIntensity) {
        this._mObservationSeismicIntensity = observationSeismicIntensity;
    }

    public void setRefDatetime(String refDatetime) {
        this._mRefDatetime = refDatetime;
    }
}
