package unnamed;

public abstract class ParallelDispatcher extends CoroutineDispatcher {
    @Override
    public final CoroutineDispatcher limitedParallelism(int i, String str) {
        // The parallelism check runs for named and unnamed requests alike.
        CommonUtils2.checkParallelism(i);
        // Only a named request gets a wrapping dispatcher.
        return str != null ? new NamedDispatcher(this, str) : this;
    }
}
