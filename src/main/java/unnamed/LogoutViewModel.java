/*
 * View model for logging out. It holds the logout use case and a state flow that starts in the
 * idle state. The static block registers this class with a factory builder so the built factory
 * can create it.
 */
package unnamed;

import jp.co.weltalin.yconnect.usecase.logout.LogoutUseCase;

public final class LogoutViewModel extends ResettableBase {
    public static final VastParserHelper marker = new VastParserHelper((byte) 27);
    public static final ViewModelFactory serializer;
    public final LogoutUseCase logoutUseCase;
    public final MutableStateFlowImpl mutableState;
    public final RadarTracker state;

    static {
        FactoryBuilder builder = new FactoryBuilder((byte) 1);
        TaggedFunction tagged = new TaggedFunction((byte) 3);
        // Registers the tagged initializer under this class's Kotlin class key before build()
        // produces the shared factory.
        builder.addInitializer(Reflection2.factory.getOrCreateKotlinClass(LogoutViewModel.class), tagged);
        serializer = builder.build();
    }

    public LogoutViewModel(LogoutUseCase logoutUseCase) {
        this.logoutUseCase = logoutUseCase;
        // The flow starts as LogoutIdleState. The state field wraps this same flow, so updates to
        // mutableState show through state.
        this.mutableState = MutableStateFlowKt.create(LogoutIdleState.INSTANCE);
        this.state = WeatherUtils.wrapFlow(mutableState);
    }
}
