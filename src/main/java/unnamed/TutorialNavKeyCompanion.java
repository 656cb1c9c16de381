/*
 * Builds a sealed-class serializer for a navigation key with three singleton subtypes. Each
 * subtype is serialized as its single INSTANCE under its own serial name, and the sealed
 * serializer chooses among them by class.
 */
package unnamed;

import java.lang.annotation.Annotation;

public final class TutorialNavKeyCompanion {
    public static final TutorialNavKeyCompanion INSTANCE = new TutorialNavKeyCompanion();

    /**
     * A new serializer graph is built on every call rather than cached.
     */
    public final KSerializer serializer() {
        final ReflectionFactory reflectionFactory = Reflection2.INSTANCE;
        // LogSource serves as the sealed base class passed to SealedClassSerializer.
        final KClass kotlinClass = reflectionFactory.kotlinClass(LogSource.class);
        // Position i here must match position i in the serializer array: Entrance, SetUp and
        // TakeOver, in that order.
        final KClass[] array = {reflectionFactory.kotlinClass(TutorialNavKeyEntrance.class), reflectionFactory.kotlinClass(SetUpStep.class), reflectionFactory.kotlinClass(TakeOver.class)};
        final TutorialNavKeyEntrance instance = TutorialNavKeyEntrance.INSTANCE;
        // None of the object serializers or the sealed serializer carries annotations, so each
        // gets an empty array.
        final Annotation[] array2 = new Annotation[0];
        final ObjectSerializer objectSerializer = new ObjectSerializer("jp.co.weltalin.android.weather.ui.tutorial.TutorialNavKey.Entrance", instance, array2);
        final SetUpStep instance2 = SetUpStep.INSTANCE;
        final Annotation[] array3 = new Annotation[0];
        final ObjectSerializer objectSerializer2 = new ObjectSerializer("jp.co.weltalin.android.weather.ui.tutorial.TutorialNavKey.SetUp", instance2, array3);
        final TakeOver instance3 = TakeOver.INSTANCE;
        final Annotation[] array4 = new Annotation[0];
        final KSerializer[] array5 = {objectSerializer, objectSerializer2, new ObjectSerializer("jp.co.weltalin.android.weather.ui.tutorial.TutorialNavKey.TakeOver", instance3, array4)};
        final Annotation[] array6 = new Annotation[0];
        return new SealedClassSerializer("jp.co.weltalin.android.weather.ui.tutorial.TutorialNavKey", kotlinClass, array, array5, array6);
    }
}
