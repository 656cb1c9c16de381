/*
 * Acts as a DependencyProvider that assembles a new ErrorHandlerSource from seven other providers.
 * It calls each provider's get at the moment its own get is called. No instance is cached, so
 * whether calls share objects depends on the injected providers.
 */
package unnamed;

public final class ErrorHandlerSourceFactory implements DependencyProvider {
    public final DependencyProvider fractionPairProvider;
    public final DependencyProvider reportSourceProvider;
    public final DependencyProvider reportSinkProvider;
    public final DependencyProvider retryPolicyProvider;
    public final DependencyProvider dataProvider;
    public final DependencyProvider workSchedulerProvider;
    public final DependencyProvider dispatcherContextProvider;

    /**
     * Stores the providers as given and calls none of them, so dependencies are resolved lazily on
     * each get.
     */
    public ErrorHandlerSourceFactory(DependencyProvider fractionPairProvider, DependencyProvider reportSourceProvider, DependencyProvider reportSinkProvider, DependencyProvider retryPolicyProvider, DependencyProvider dataProvider, DependencyProvider workSchedulerProvider, DependencyProvider dispatcherContextProvider) {
        this.fractionPairProvider = fractionPairProvider;
        this.reportSourceProvider = reportSourceProvider;
        this.reportSinkProvider = reportSinkProvider;
        this.retryPolicyProvider = retryPolicyProvider;
        this.dataProvider = dataProvider;
        this.workSchedulerProvider = workSchedulerProvider;
        this.dispatcherContextProvider = dispatcherContextProvider;
    }

    @Override
    public final Object get() {
        // Arguments are evaluated left to right, so the fraction-pair provider is asked first and
        // the dispatcher-context provider last. Each result is cast to the type the constructor
        // needs, and a provider that returns another type fails with ClassCastException.
        return new ErrorHandlerSource(
                (FractionPair)this.fractionPairProvider.get(),
                (ReportSource)this.reportSourceProvider.get(),
                (ReportSink)this.reportSinkProvider.get(),
                (RetryPolicy)this.retryPolicyProvider.get(),
                (DataProvider)this.dataProvider.get(),
                (WorkScheduler)this.workSchedulerProvider.get(),
                (DispatcherContext)this.dispatcherContextProvider.get()
        );
    }
}
