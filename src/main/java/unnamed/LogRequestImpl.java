/*
 * Value object for a log request: two timestamps, client details, a source id and name, an event
 * list and a QoS tier. equals and hashCode cover the same seven fields, so equal objects hash
 * equally, and toString lists them.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class LogRequestImpl extends LogRequestBase {
    public final long requestTimeMs;
    public final long requestUptimeMs;
    public final ClientDetails clientInfo;
    public final Integer logSource;
    public final String logSourceName;
    public final List logEvents;
    public final QosLevel qosTier;

    /**
     * The event list is stored by reference. Later changes to the caller's list change equals and
     * hashCode results.
     */
    public LogRequestImpl(long requestTimeMs, long requestUptimeMs, ClientDetailsImpl clientInfo, Integer logSource, String logSourceName, ArrayList logEvents, QosLevel qosTier) {
        this.requestTimeMs = requestTimeMs;
        this.requestUptimeMs = requestUptimeMs;
        this.clientInfo = clientInfo;
        this.logSource = logSource;
        this.logSourceName = logSourceName;
        this.logEvents = logEvents;
        this.qosTier = qosTier;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LogRequestBase)) {
            return false;
        }
        LogRequestImpl other = (LogRequestImpl) ((LogRequestBase) obj);
        // Fields are compared in declaration order. A null field equals only a null field in the
        // other object.
        if (this.requestTimeMs == other.requestTimeMs && this.requestUptimeMs == other.requestUptimeMs) {
            ClientDetails otherClientInfo = other.clientInfo;
            ClientDetails clientInfo = this.clientInfo;
            if (clientInfo == null ? otherClientInfo == null : clientInfo.equals(otherClientInfo)) {
                Integer num = other.logSource;
                Integer num2 = this.logSource;
                if (num2 == null ? num == null : num2.equals(num)) {
                    String str = other.logSourceName;
                    String str2 = this.logSourceName;
                    if (str2 == null ? str == null : str2.equals(str)) {
                        List list = other.logEvents;
                        List list2 = this.logEvents;
                        if (list2 == null ? list == null : list2.equals(list)) {
                            QosLevel otherQosTier = other.qosTier;
                            QosLevel qosTier = this.qosTier;
                            if (qosTier == null ? otherQosTier == null : qosTier.equals(otherQosTier)) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long bitMask = this.requestTimeMs;
        long bitMask2 = this.requestUptimeMs;
        ClientDetails clientInfo = this.clientInfo;
        // Longs are folded by XORing their high and low 32 bits. Each field's hash is then XORed
        // in and the total multiplied by 1000003, wrapping on int overflow. With requestTimeMs = 1
        // the first term is 1 ^ 1000003 = 1000002, then times 1000003. Null fields contribute 0.
        int hashCode = (((((((int) (bitMask ^ (bitMask >>> 32))) ^ 1000003) * 1000003) ^ ((int) ((bitMask2 >>> 32) ^ bitMask2))) * 1000003) ^ (clientInfo == null ? 0 : clientInfo.hashCode())) * 1000003;
        Integer num = this.logSource;
        int hashCode2 = (hashCode ^ (num == null ? 0 : num.hashCode())) * 1000003;
        String str = this.logSourceName;
        int hashCode3 = (hashCode2 ^ (str == null ? 0 : str.hashCode())) * 1000003;
        List list = this.logEvents;
        int hashCode4 = (hashCode3 ^ (list == null ? 0 : list.hashCode())) * 1000003;
        QosLevel qosTier = this.qosTier;
        // The last field is XORed in without the final multiplication.
        return hashCode4 ^ (qosTier != null ? qosTier.hashCode() : 0);
    }

    @Override
    public final String toString() {
        long j = this.requestTimeMs;
        long j2 = this.requestUptimeMs;
        ClientDetails clientInfo = this.clientInfo;
        Integer num = this.logSource;
        String str = this.logSourceName;
        List list = this.logEvents;
        QosLevel qosTier = this.qosTier;
        // StringBuilder.append prints null fields as "null". Example shape:
        // LogRequest{requestTimeMs=5, requestUptimeMs=3, clientInfo=null, ...}.
        StringBuilder sb = new StringBuilder("LogRequest{requestTimeMs=");
        sb.append(j);
        sb.append(", requestUptimeMs=");
        sb.append(j2);
        sb.append(", clientInfo=");
        sb.append(clientInfo);
        sb.append(", logSource=");
        sb.append(num);
        sb.append(", logSourceName=");
        sb.append(str);
        sb.append(", logEvents=");
        sb.append(list);
        sb.append(", qosTier=");
        sb.append(qosTier);
        sb.append("}");
        return sb.toString();
    }
}
