package unnamed;

public final class Companion {

    /**
     * Returns the same ReportSerializer.INSTANCE on every call.
     */
    public final KSerializer2 serializer() {
        return ReportSerializer.INSTANCE;
    }
}
