/*
 * Holds the special-module feed as Gson maps it from JSON: the @SerializedName names bind the
 * "module" array to a list of inner Module objects, and each Module carries the "area", "title",
 * "caption" and "url" values of one entry. A key absent from the JSON leaves its field null.
 */
package jp.co.weltalin.android.weather.type1.core.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 特設モジュールの情報を格納したBeanクラスです。
 *
 */
public class WeatherSpecialModuleBean implements WeatherBean {

    /**
     * モジュールリスト配列
     */
    @SerializedName("module")
    private List<Module> _mModuleList;

    /**
     * 特設モジュールリストを取得します。
     * @return 特設モジュールリスト
     */
    public List<Module> getModuleList() {
        // Returns the stored list itself, so a caller that edits it changes this bean too.
        return _mModuleList;
    }

    /**
     * 特設モジュールリストを設定します。
     * @param moduleList 特設モジュールリスト
     */
    public void setModuleList(List<Module> moduleList) {
        // Keeps the caller's list reference without copying it.
        _mModuleList = moduleList;
    }

    /**
     * モジュール情報を格納したBeanクラスです。
     *
     */
    public class Module {

        /**
         * 表示対象地域
         */
        @SerializedName("area")
        private String[] _mArea;

        /**
         * モジュール見出し
         */
        @SerializedName("title")
        private String _mTitle;

        /**
         * モジュールキャプション
         */
        @SerializedName("caption")
        private String _mCaption;

        /**
         * モジュール遷移先URL
         */
        @SerializedName("url")
        private String _mUrl;

        /**
         * 対象地域リストを取得します。
         * @return 対象地域リスト
         */
        public String[] getArea() {
            // Returns the array itself rather than a copy; its strings are whatever the JSON
            // "area" array held.
            return _mArea;
        }

        /**
         * 対象地域リストを設定します。
         * @param area 対象地域リスト
         */
        public void setArea(String[] area) {
            // Keeps the given array reference, so later changes to that array show through here.
            _mArea = area;
        }

        /**
         * モジュール見出しを取得します。
         * @return モジュール見出し
         */
        public String getTitle() {
            return _mTitle;
        }

        /**
         * モジュール見出しを設定します。
         * @param title モジュール見出し
         */
        public void setTitle(String title) {
            _mTitle = title;
        }

        /**
         * モジュールキャプションを取得します。
         * @return モジュールキャプション
         */
        public String getCaption() {
            return _mCaption;
        }

        /**
         * モジュールキャプションを設定します。
         * @param caption モジュールキャプション
         */
        public void setCaption(String caption) {
            _mCaption = caption;
        }

        /**
         * モジュール遷移先URLを取得します。
         * @return モジュール遷移先URL
         */
        public String getUrl() {
            // Null when the entry had no "url" key.
            return _mUrl;
        }

        /**
         * モジュール遷移先URLを設定します。
         * @param url モジュール遷移先URL
         */
        public void setUrl(String url) {
            _mUrl = url;
        }
    }
}
