/*
 * Maps a JSON object whose "module" key holds a list of entries with area, caption, title and url
 * keys. The SerializedName annotations tie those keys to the underscored fields when Gson reads or
 * writes the object.
 */
package jp.co.weltalin.android.weather.core.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WeatherSpecialModuleBean implements WeatherBean {

	@SerializedName( "module" )
	private List<Module> _mModuleList;

	/**
	 * Returns the stored list itself rather than a copy, so a caller's edits show in this bean. It
	 * is null when nothing was set.
	 */
	public List<Module> getModuleList() {
		return _mModuleList;
	}

	public void setModuleList( final List<Module> moduleList ) {
		_mModuleList = moduleList;
	}

	/**
	 * Declared as a non-static inner class, so building one in code needs an enclosing
	 * WeatherSpecialModuleBean instance.
	 */
	public class Module {

		@SerializedName( "area" )
		private String[] _mArea;

		@SerializedName( "caption" )
		private String _mCaption;

		@SerializedName( "title" )
		private String _mTitle;

		@SerializedName( "url" )
		private String _mUrl;

		public String[] getArea() {
			return _mArea;
		}

		public String getCaption() {
			return _mCaption;
		}

		public String getTitle() {
			return _mTitle;
		}

		public String getUrl() {
			return _mUrl;
		}

		public void setArea( final String[] area ) {
			_mArea = area;
		}

		public void setCaption( final String caption ) {
			_mCaption = caption;
		}

		public void setTitle( final String title ) {
			_mTitle = title;
		}

		public void setUrl( final String url ) {
			_mUrl = url;
		}
	}
}
