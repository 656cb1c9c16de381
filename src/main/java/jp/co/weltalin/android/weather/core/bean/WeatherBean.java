/*
 * Marker interface that makes every weather bean Serializable without adding methods.
 */
package jp.co.weltalin.android.weather.core.bean;

import java.io.Serializable;

public interface WeatherBean extends Serializable {

}
