/*
 * Describes one rail line's operating data: company, type, range and area codes with their names,
 * two links, and a list of service-status entries. Each setter stores its argument unchanged and
 * each getter returns it. Codes and names are separate fields, so nothing keeps a code matching
 * its name.
 */
package jp.co.weltalin.android.weather.core.bean;

import java.util.List;

public class WeatherTransitBean implements WeatherBean {

	private int _id;
	private int _mRailwayTypeCode;
	private int _mRailRangeCode;
	private int _mCompanyCode;
	/**
	 * The smartphone and PC links are separate strings with no URL check, and either may be null
	 * while the other is set.
	 */
	private String _mSmartphoneUrl1;
	private int _mRailAreaCode;
	private int _mRailCode;
	private String _mPcUrl1;
	private String _mRailwayTypeName;
	/**
	 * Read and written by getRailRangeName and setRailRangeName, whose names differ from this
	 * field's.
	 */
	private String _mRailRange;
	private String _mCompanyName;
	private String _mDisplayRailName;
	private String _mRailAreaName;
	/**
	 * setDiaInfo keeps the caller's list itself rather than a copy, and getDiaInfo hands back that
	 * same list, so an edit through either reference shows in both.
	 */
	private List<WeatherTransitDiainfoBean> _mDiaInfo;

	public int getCompanyCode() {
		return _mCompanyCode;
	}

	public String getCompanyName() {
		return _mCompanyName;
	}

	public List<WeatherTransitDiainfoBean> getDiaInfo() {
		return _mDiaInfo;
	}

	public String getDisplayRailName() {
		return _mDisplayRailName;
	}

	public int getId() {
		return _id;
	}

	public String getPcUrl1() {
		return _mPcUrl1;
	}

	public int getRailAreaCode() {
		return _mRailAreaCode;
	}

	public String getRailAreaName() {
		return _mRailAreaName;
	}

	public int getRailCode() {
		return _mRailCode;
	}

	public int getRailRangeCode() {
		return _mRailRangeCode;
	}

	public String getRailRangeName() {
		return _mRailRange;
	}

	public int getRailwayTypeCode() {
		return _mRailwayTypeCode;
	}

	public String getRailwayTypeName() {
		return _mRailwayTypeName;
	}

	public String getSmartphoneUrl1() {
		return _mSmartphoneUrl1;
	}

	public void setCompanyCode( final int companyCode ) {
		_mCompanyCode = companyCode;
	}

	public void setCompanyName( final String companyName ) {
		_mCompanyName = companyName;
	}

	public void setDiaInfo( final List<WeatherTransitDiainfoBean> diaInfo ) {
		_mDiaInfo = diaInfo;
	}

	public void setDisplayRailName( final String displayRailName ) {
		_mDisplayRailName = displayRailName;
	}

	public void setId( final int id ) {
		_id = id;
	}

	public void setPcUrl1( final String pcUrl1 ) {
		_mPcUrl1 = pcUrl1;
	}

	public void setRailAreaCode( final int railAreaCode ) {
		_mRailAreaCode = railAreaCode;
	}

	public void setRailAreaName( final String railAreaName ) {
		_mRailAreaName = railAreaName;
	}

	public void setRailCode( final int railCode ) {
		_mRailCode = railCode;
	}

	public void setRailRangeCode( final int railRangeCode ) {
		_mRailRangeCode = railRangeCode;
	}

	public void setRailRangeName( final String railRangeName ) {
		_mRailRange = railRangeName;
	}

	public void setRailwayTypeCode( final int railwayTypeCode ) {
		_mRailwayTypeCode = railwayTypeCode;
	}

	public void setRailwayTypeName( final String railwayTypeName ) {
		_mRailwayTypeName = railwayTypeName;
	}

	public void setSmartphoneUrl1( final String smartphoneUrl1 ) {
		_mSmartphoneUrl1 = smartphoneUrl1;
	}

}
