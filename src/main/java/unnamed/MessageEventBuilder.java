/*
 * Mutable builder that collects message event fields through setters and turns them into a
 * MessageEvent with build(). Any field never set keeps its default: null for references and zero
 * for numbers. build() can be called more than once, and delivery state and platform can only be
 * set through fixed-value setters.
 */
package unnamed;

public final class MessageEventBuilder {
    public String body;
    public EventType deliveryState;
    public String errorCode;
    public String errorDetail;
    public String fromAddress;
    public String messageId;
    public MessageKind messageType;
    public SdkPlatform platform;
    public int priority;
    public int retryCount;
    public String subject;
    public String toAddress;
    public long timestampMillis;

    public final MessageEvent build() {
        // The argument order follows the MessageEvent constructor, not the order in which the
        // fields are declared, so a new field must be placed to match the constructor.
        return new MessageEvent(this.timestampMillis, this.messageId, this.toAddress, this.messageType, this.platform, this.subject, this.fromAddress, this.retryCount, this.priority, this.body, this.deliveryState, this.errorDetail, this.errorCode);
    }

    public final void setBody(String str) {
        this.body = str;
    }

    public final void setErrorCode(String str) {
        this.errorCode = str;
    }

    public final void setErrorDetail(String str) {
        this.errorDetail = str;
    }

    public final void setFromAddress(String str) {
        this.fromAddress = str;
    }

    public final void setMessageType(MessageKind messageKind) {
        this.messageType = messageKind;
    }

    public final void setPriority(int i) {
        this.priority = i;
    }

    public final void setTimestampMillis(long j) {
        this.timestampMillis = j;
    }

    public final void setToAddress(String str) {
        this.toAddress = str;
    }

    public final void setMessageId(String str) {
        this.messageId = str;
    }

    public final void setSubject(String str) {
        this.subject = str;
    }

    /**
     * This is the only way to set the delivery state through this builder, and it always sets
     * delivered.
     */
    public final void markMessageDelivered() {
        this.deliveryState = EventType.MESSAGE_DELIVERED;
    }

    public final void setPlatformAndroid() {
        this.platform = SdkPlatform.ANDROID;
    }

    public final void setRetryCount(int i) {
        this.retryCount = i;
    }
}
