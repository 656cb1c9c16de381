/*
 * A function reference that builds a LongForecastUiState from a mode and a forecast. FACTORY is
 * the one shared instance, and invoke casts its first two arguments and ignores the third.
 */
package unnamed;

public final class LongForecastFactory
extends CallableReferenceBase
implements Function3 {
    /**
     * The descriptor string names the referenced constructor and its parameter types.
     */
    public static final LongForecastFactory FACTORY = new LongForecastFactory(LongForecastUiState.class, "<init>(Ljp/co/weltalin/android/weather/core/common/datastore/LongForecastMode;Ljp/co/weltalin/android/weather/core/common/weather/Forecast;)V");

    public LongForecastFactory(Class type, String signature) {
        super(type, signature);
    }

    @Override
    public final Object invoke(Object object, Object object2, Object object3) {
        return new LongForecastUiState((LongForecastMode)object, (HourlyForecast2)object2);
    }
}
