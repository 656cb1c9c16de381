/*
 * Hands out fixed serializer singletons: ReportSerializer from the outer class and ModelSerializer
 * from the nested one.
 */
package unnamed;

public final class Companion {

    public final KSerializer2 serializer() {
        return ReportSerializer.INSTANCE;
    }

    public static final class ModelCompanion {
       public final Serializer serializer() {
          return ModelSerializer.INSTANCE;
       }
    }
}
