/*
 * Function object whose invoke builds a new AnalyticsParam from a MapCameraState and a DisplaySize
 * on each call. The shared INSTANCE records that class and the JVM descriptor of its two-Object
 * constructor.
 */
package unnamed;

public final class ConstructorReference extends CallableReferenceBase implements r44 {
    public static final ConstructorReference INSTANCE = new ConstructorReference(AnalyticsParam.class, "<init>(Ljava/lang/Object;Ljava/lang/Object;)V");

    @Override
    public final Object invoke(Object param1, Object param2, Object param3) {
        MapCameraState mapCameraState = (MapCameraState) param1;
        DisplaySize displaySize = (DisplaySize) param2;
        uw1 continuation = (uw1) param3;
        return new AnalyticsParam(mapCameraState, displaySize);
    }

    public ConstructorReference(Class referencedClass, String signature) {
        super(referencedClass, signature);
    }
}
