/*
 * Value holder for one weather reading: a time holder, a precipitation amount, a rain type and a
 * strength expression. Equality and hashing go field by field, and toString lists every field.
 */
package unnamed;

public final class Weather
{
  public final EmptyStateHolder time;
  public final double precipitation;
  public final Precipitation rainType;
  public final String strengthExpression;
  
  public Weather(EmptyStateHolder paramEmptyStateHolder, double paramDouble, Precipitation paramPrecipitation, String paramString)
  {
    this.time = paramEmptyStateHolder;
    this.precipitation = paramDouble;
    this.rainType = paramPrecipitation;
    this.strengthExpression = paramString;
  }
  
  @Override
  public final boolean equals(Object paramObject)
  {
    if (this != paramObject)
    {
      if ((paramObject instanceof Weather))
      {
        Weather localWeather = (Weather)paramObject;
        // Double.compare makes NaN equal to NaN and 0.0 unequal to -0.0; rainType is compared by
        // reference.
        if ((Equality.areEqual(this.time, localWeather.time)) && (Double.compare(this.precipitation, localWeather.precipitation) == 0) && (this.rainType == localWeather.rainType) && (Equality.areEqual(this.strengthExpression, localWeather.strengthExpression))) {
          return true;
        }
      }
      return false;
    }
    return true;
  }
  
  @Override
  public final int hashCode()
  {
    // The hash starts from the time holder's value and folds in precipitation through
    // MessageFormatter.mixDouble with 31. It then adds rainType and strengthExpression,
    // multiplying by 31 between steps.
    int i = this.time.value.hashCode() * 31;
    int j = MessageFormatter.mixDouble(this.precipitation, i, 31);
    int k = (this.rainType.hashCode() + j) * 31;
    return this.strengthExpression.hashCode() + k;
  }
  
  @Override
  public final String toString()
  {
    EmptyStateHolder localEmptyStateHolder = this.time;
    double d = this.precipitation;
    Precipitation localPrecipitation = this.rainType;
    String str = this.strengthExpression;
    // Prints each field after its name inside Weather(...), e.g. precipitation=1.5 for a reading
    // of 1.5.
    StringBuilder localStringBuilder = new StringBuilder("Weather(time=");
    localStringBuilder.append(localEmptyStateHolder);
    localStringBuilder.append(", precipitation=");
    localStringBuilder.append(d);
    localStringBuilder.append(", rainType=");
    localStringBuilder.append(localPrecipitation);
    localStringBuilder.append(", strengthExpression=");
    localStringBuilder.append(str);
    localStringBuilder.append(")");
    return localStringBuilder.toString();
  }
}
