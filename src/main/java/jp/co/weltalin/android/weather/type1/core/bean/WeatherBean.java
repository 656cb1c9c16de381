/*
 * Marker type for serializable beans; it declares no methods.
 */
package jp.co.weltalin.android.weather.type1.core.bean;

import java.io.Serializable;

@Deprecated
public interface WeatherBean extends Serializable {}
