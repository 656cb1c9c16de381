/*
 * Chooses once, at class load, which Delay implementation backs main-thread delays: the loaded
 * main dispatcher factory or DelayFallback.
 */
package unnamed;

public abstract class MainDispatcher {
    public static final Delay INSTANCE_DISPATCHER;

    static {
        int maxThreads = Concurrency.AVAILABLE_PROCESSORS;
        boolean isTest;
        try {
            String str = System.getProperty("kotlinx.coroutines.main.delay");
            // The factory is chosen only when the property parses as true, ignoring case. An
            // absent property, any other text, or a SecurityException selects DelayFallback.
            isTest = str != null ? !Boolean.parseBoolean(str) : true;
        } catch (SecurityException e) {
            isTest = true;
        }
        if (isTest) {
            INSTANCE_DISPATCHER = DelayFallback.INSTANCE;
        } else {
            DispatcherOptions options = Defaults5.DEFAULT_OPTIONS;
            HandlerDispatcher immediate = MainDispatcherLoader.FACTORY instanceof HandlerDispatcher ? ((HandlerDispatcher) MainDispatcherLoader.FACTORY).immediate : null;
            // Even when enabled, a factory that does not implement Delay falls back to
            // DelayFallback.
            INSTANCE_DISPATCHER = MainDispatcherLoader.FACTORY instanceof Delay ? (Delay) MainDispatcherLoader.FACTORY : DelayFallback.INSTANCE;
        }
    }
}
