/*
 * Holds the slogin use case and an event flow, and builds deep-link login requests. A static block
 * registers a MultiCaseMapper initializer for this class's Kotlin class in a ModelFactoryBuilder
 * and keeps the built module in serializersModule. events and eventFlow are the same object.
 */
package unnamed;

import jp.co.weltalin.yconnect.sso.SSOLoginTypeDetail;

public final class DeepLinkLoginHandler2 extends ResettableBase {
    public static final TypeSwitchHandler JSON_CONFIG = new TypeSwitchHandler((byte) 23, false);

    public static final ModelFactory serializersModule;

    public final jp.co.weltalin.yconnect.domain.usecase.SloginUseCase useCase;

    public final Deferred2 eventFlow;

    public final Deferred2 events;

    static {
        ModelFactoryBuilder builder = new ModelFactoryBuilder((byte) 1);
        MultiCaseMapper initializer = new MultiCaseMapper((byte) 11);
        builder.addInitializer(Reflection2.factory.kotlinClass(DeepLinkLoginHandler2.class), initializer);
        serializersModule = builder.build();
    }


    public DeepLinkLoginHandler2(jp.co.weltalin.yconnect.domain.usecase.SloginUseCase authenticateSloginUseCase) {
        this.useCase = authenticateSloginUseCase;
        this.eventFlow = EventFlows.create(0, 6);
        this.events = this.eventFlow;
    }

    /**
     * Checks token, nonce, clientId and redirectUri in that order and throws for the first null
     * one, so one call reports only one missing value. The login type is always "deeplink" with
     * DEEP_LINK_LOGIN.
     */
    public static LoginRequest buildLoginRequest(String tokenReal, String nonce, String clientId, String redirectUri) throws Exception {
        if (tokenReal == null) {
            throw new Exception("token is null");
        }
        if (nonce == null) {
            throw new Exception("nonce is null");
        }
        if (clientId == null) {
            throw new Exception("clientId is null");
        }
        if (redirectUri == null) {
            throw new Exception("redirectUri is null");
        }
        return new LoginRequest(tokenReal, nonce, "deeplink", clientId, SSOLoginTypeDetail.DEEP_LINK_LOGIN, redirectUri);
    }
}
