/*
 * Builds an EventMessage starting from its default instance. Each setter calls copyOnWrite first,
 * so the change goes to a private copy rather than to a message already built.
 */
package unnamed;

public final class EventMessageBuilder extends LiteBuilder {
    public EventMessageBuilder() {
        super(EventMessage.getDefaultInstance());
    }

    public final void setClientInfo(ClientInfo value) {
        copyOnWrite();
        ((EventMessage) this.instance).setClientInfo(value);
    }

    public final void setDeviceInfo(DeviceInfo value) {
        copyOnWrite();
        ((EventMessage) this.instance).setDeviceInfo(value);
    }

    public final void setOptions(EventOptions options) {
        copyOnWrite();
        ((EventMessage) this.instance).setOptions(options);
    }

    public final void setEventName(String str) {
        copyOnWrite();
        ((EventMessage) this.instance).setEventName(str);
    }
}
