/*
 * Holds one video's metadata as plain mutable fields: identifiers, view counts, thumbnail size and
 * addresses, channel details, text, tag and a start/end date pair. Each setter stores its argument
 * as given and each getter returns it unchanged, so the bean does no parsing, checking or
 * deriving, and whatever fills it decides what the values mean.
 */
package jp.co.weltalin.android.weather.core.bean;

/**
 * 動画のメタデータを保持
 * 
 */
public class WeatherVideoBean implements WeatherBean {
    /**
     * Fixed version value for Java serialization; if instances are serialized, changing it makes
     * data written under the old value fail to read back.
     */
    private static final long serialVersionUID = -1598185030990312974L;

    /**
     * Numeric fields start at 0 and are never checked, so an unset id or count reads the same as a
     * real zero, and a negative value is kept as is.
     */
    private int _mContentId;
    private int _mDailyViewCount;
    private int _mAllViewCount;
    private int _mThumbWidth;
    private int _mThumbHeight;
    /**
     * The two thumbnail addresses are held side by side and neither is derived from the other;
     * thumbWidth and thumbHeight are stored separately and are not tied to either address.
     */
    private String _mThumbnailOriginalUrl;
    private String _mThumbnailUrl;

    private String _mCopyright;
    private int _mChannelId;
    private String _mChannelTitle;
    private int _mDuration;
    private String _mTag;
    private String _mDescription;
    /**
     * Start and end dates are kept as raw strings with no parsing, so no order between them is
     * enforced and a malformed value only surfaces when something reads it.
     */
    private String _mStartDate;
    private String _mEndDate;
    private String _mCooperationId;
    private String _mDeviceItem;


    /**
     * Unset string fields such as the title read as null, not as an empty string, so callers must
     * check before use.
     */
    private String _mTitle;

    public int getAllViewCount() {
        return _mAllViewCount;
    }

    public int getChannelId() {
        return _mChannelId;
    }

    public String getChannelTitle() {
        return _mChannelTitle;
    }

    public int getContentId() {
        return _mContentId;
    }

    public String getCooperationId() {
        return _mCooperationId;
    }

    public String getCopyright() {
        return _mCopyright;
    }

    public int getDailyViewCount() {
        return _mDailyViewCount;
    }

    public String getDescription() {
        return _mDescription;
    }

    public String getDeviceItem() {
        return _mDeviceItem;
    }

    public int getDuration() {
        return _mDuration;
    }

    public String getEndDate() {
        return _mEndDate;
    }

    public String getStartDate() {
        return _mStartDate;
    }

    public String getTag() {
        return _mTag;
    }

    public int getThumbHeight() {
        return _mThumbHeight;
    }

    public int getThumbWidth() {
        return _mThumbWidth;
    }

    public String getThumbnailOriginalUrl() {
        return _mThumbnailOriginalUrl;
    }

    public String getThumbnailUrl() {
        return _mThumbnailUrl;
    }

    public String getTitle() {
        return _mTitle;
    }

    public void setAllViewCount(int allViewCount) {
        this._mAllViewCount = allViewCount;
    }

    public void setChannelId(int channelId) {
        this._mChannelId = channelId;
    }

    public void setChannelTitle(String channelTitle) {
        this._mChannelTitle = channelTitle;
    }

    public void setContentId(int contentId) {
        this._mContentId = contentId;
    }

    public void setCooperationId(String cooperationId) {
        this._mCooperationId = cooperationId;
    }

    public void setCopyright(String copyright) {
        this._mCopyright = copyright;
    }

    public void setDailyViewCount(int dailyViewCount) {
        this._mDailyViewCount = dailyViewCount;
    }

    public void setDescription(String description) {
        this._mDescription = description;
    }

    public void setDeviceItem(String deviceItem) {
        this._mDeviceItem = deviceItem;
    }

    public void setDuration(int duration) {
        this._mDuration = duration;
    }

    public void setEndDate(String endDate) {
        this._mEndDate = endDate;
    }

    public void setStartDate(String startDate) {
        this._mStartDate = startDate;
    }

    public void setTag(String tag) {
        this._mTag = tag;
    }

    public void setThumbHeight(int height) {
        this._mThumbHeight = height;
    }

    public void setThumbWidth(int width) {
        this._mThumbWidth = width;
    }

    public void setThumbnailOriginalUrl(String url) {
        this._mThumbnailOriginalUrl = url;
    }

    public void setThumbnailUrl(String url) {
        this._mThumbnailUrl = url;
    }

    public void setTitle(String title) {
        this._mTitle = title;
    }

}
