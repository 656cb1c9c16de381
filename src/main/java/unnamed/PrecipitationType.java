package unnamed;

/**
 * Fixed set of named precipitation and weather display kinds, with no data per constant.
 */
public enum PrecipitationType {
  RAIN,
  SLEET,
  SNOW,
  LIGHTNING,
  TYPHOON,
  RAINBAND,
  RAIN_STOP,
  TIMELINE;

  PrecipitationType() {
  }
}
