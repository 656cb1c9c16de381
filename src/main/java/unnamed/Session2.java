/*
 * Immutable value object describing one session. It holds generator and identifier strings, a
 * start time and an optional end time, a crash flag, app, user, OS and device info, an event list
 * and a generator type. provide copies every field into a new SessionBuilder. equals, hashCode and
 * toString cover all twelve fields, with null-aware handling for the optional ones.
 */
package unnamed;

import java.util.List;

public final class Session2 extends ValueProvider {
    public final String generator;
    public final String identifier;
    public final String appQualitySessionId;
    public final long startedAt;
    /**
     * Boxed so that a session with no end time can hold null. equals and hashCode treat null as a
     * value of its own.
     */
    public final Long endedAt;
    public final boolean crashed;
    public final AppInfo app;
    public final UserInfo user;
    public final OsInfo os;
    public final DeviceInfo device;
    public final List events;
    public final int generatorType;

    public Session2(String generator, String identifier, String appQualitySessionId, long startedAt, Long endedAt, boolean crashed, AppInfo app, UserInfo user, OsInfo os, DeviceInfo device, List events, int generatorType) {
        this.generator = generator;
        this.identifier = identifier;
        this.appQualitySessionId = appQualitySessionId;
        this.startedAt = startedAt;
        this.endedAt = endedAt;
        this.crashed = crashed;
        this.app = app;
        this.user = user;
        this.os = os;
        this.device = device;
        this.events = events;
        this.generatorType = generatorType;
    }

    @Override
    public final SessionBuilder provide() {
        SessionBuilder builder = new SessionBuilder();
        builder.generator = generator;
        builder.identifier = identifier;
        builder.appQualitySessionId = appQualitySessionId;
        builder.startedAt = startedAt;
        builder.endedAt = endedAt;
        builder.crashed = crashed;
        builder.app = app;
        builder.user = user;
        builder.os = os;
        builder.device = device;
        builder.events = events;
        builder.generatorType = generatorType;
        builder.state = 7;
        return builder;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof ValueProvider)) {
            return false;
        }
        Session2 other = (Session2) ((ValueProvider) object);
        // generator, identifier and app are compared without null checks, and hashCode calls their
        // hashCode directly, so these three are treated as never null.
        if (!this.generator.equals(other.generator) || !this.identifier.equals(other.identifier)) {
            return false;
        }
        String sessionId = other.appQualitySessionId;
        String sessionId2 = this.appQualitySessionId;
        // Null-aware comparison: two nulls are equal, while a null and a non-null are not.
        if (sessionId2 != null ? !sessionId2.equals(sessionId) : sessionId != null) {
            return false;
        }
        if (this.startedAt != other.startedAt) {
            return false;
        }
        Long endedAt = other.endedAt;
        Long endedAt2 = this.endedAt;
        if (endedAt2 != null ? !endedAt2.equals(endedAt) : endedAt != null) {
            return false;
        }
        if (this.crashed != other.crashed || !this.app.equals(other.app)) {
            return false;
        }
        UserInfo user = other.user;
        UserInfo user2 = this.user;
        if (user2 != null ? !user2.equals(user) : user != null) {
            return false;
        }
        OsInfo os = other.os;
        OsInfo os2 = this.os;
        if (os2 != null ? !os2.equals(os) : os != null) {
            return false;
        }
        DeviceInfo device = other.device;
        DeviceInfo device2 = this.device;
        if (device2 != null ? !device2.equals(device) : device != null) {
            return false;
        }
        List events = other.events;
        List events2 = this.events;
        if (events2 != null ? !events2.equals(events) : events != null) {
            return false;
        }
        if (this.generatorType != other.generatorType) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each step XORs the running value with one field's hash and multiplies by 1000003,
        // starting from 1000003 XOR the generator hash. Any change to which fields take part must
        // be made in equals as well.
        int hashCode = (((this.generator.hashCode() ^ 1000003) * 1000003) ^ this.identifier.hashCode()) * 1000003;
        String str = this.appQualitySessionId;
        int hashCode2 = (hashCode ^ (str == null ? 0 : str.hashCode())) * 1000003;
        long startedAt = this.startedAt;
        // The long is folded to an int by XORing its high and low 32 bits, as Long.hashCode does.
        // For example, 0x100000002 gives 1 XOR 2 = 3.
        int hashCode3 = (hashCode2 ^ ((int) (startedAt ^ (startedAt >>> 32)))) * 1000003;
        Long endedAt = this.endedAt;
        // A null optional field contributes 0. crashed contributes 1231 for true and 1237 for
        // false, the same values Boolean.hashCode uses.
        return ((((((((((((((hashCode3 ^ (endedAt == null ? 0 : endedAt.hashCode())) * 1000003) ^ (this.crashed ? 1231 : 1237)) * 1000003) ^ this.app.hashCode()) * 1000003) ^ (this.user == null ? 0 : this.user.hashCode())) * 1000003) ^ (this.os == null ? 0 : this.os.hashCode())) * 1000003) ^ (this.device == null ? 0 : this.device.hashCode())) * 1000003) ^ (this.events != null ? this.events.hashCode() : 0)) * 1000003) ^ this.generatorType;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("Session{generator=");
        builder.append(this.generator);
        builder.append(", identifier=");
        builder.append(this.identifier);
        builder.append(", appQualitySessionId=");
        builder.append(this.appQualitySessionId);
        builder.append(", startedAt=");
        builder.append(this.startedAt);
        builder.append(", endedAt=");
        builder.append(this.endedAt);
        builder.append(", crashed=");
        builder.append(this.crashed);
        builder.append(", app=");
        builder.append(this.app);
        builder.append(", user=");
        builder.append(this.user);
        builder.append(", os=");
        builder.append(this.os);
        builder.append(", device=");
        builder.append(this.device);
        builder.append(", events=");
        builder.append(this.events);
        builder.append(", generatorType=");
        // The helper appends generatorType and the closing brace, then returns the finished
        // string.
        return StringFormat.appendInt(this.generatorType, "}", builder);
    }
}
