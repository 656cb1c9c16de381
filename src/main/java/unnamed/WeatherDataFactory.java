/*
 * Function-reference object for the no-argument WeatherData constructor: INSTANCE is the shared
 * reference with arity 0, and invoke builds a new WeatherData on every call.
 */
package unnamed;

public final class WeatherDataFactory extends FunctionReferenceImpl implements Function0 {

    public static final WeatherDataFactory INSTANCE = new WeatherDataFactory(0, WeatherData.class, "<init>", "<init>()V", 0);

    public WeatherDataFactory(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke() {
        return new WeatherData();
    }
}
