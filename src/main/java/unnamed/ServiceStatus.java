/*
 * Immutable parcelable status made of a code, a name, an optional message and id, a frozen list of
 * detail objects, and at most one nested cause. The constructor fills a missing id and missing
 * details from the cause and checks its inputs; equals, hashCode, toString and writeToParcel then
 * read the same final fields. The cause may not itself have a cause, so a chain is at most two
 * deep.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Objects;

public final class ServiceStatus extends StatusBase {
    public static final Parcelable.Creator<ServiceStatus> CREATOR = new ServiceStatusCreator((byte) 22);

    public final int code;
    public final String id;
    public final String message;
    public final String name;
    public final FrozenList details;
    public final ServiceStatus cause;

    static {
        android.os.Process.myUid();
        android.os.Process.myPid();
    }

    /**
     * Requires a non-null name and throws if cause itself has a cause. A null id takes the cause's
     * id, and a null list takes the cause's details, or the empty list when there is no cause.
     */
    public ServiceStatus(int code, String name, String message, String id, ArrayList list, ServiceStatus cause) {
        name.getClass();
        AbstractCollection collection = list;
        if (cause != null && cause.hasCause()) {
            ThrowHelper.throwWithMessage("Failed requirement.");
            throw null;
        }
        this.code = code;
        this.name = name;
        this.message = message;
        this.id = id == null ? cause != null ? cause.id : null : id;
        if (list == null) {
            if (cause != null) {
                collection = cause.details;
            } else {
                collection = null;
            }
            if (collection == null) {
                FrozenListSupport support = FrozenList.SUPPORT;
                collection = ArrayFrozenList.EMPTY;
                collection.getClass();
            }
        }
        FrozenListSupport support = FrozenList.SUPPORT;
        // The elements are copied into an array and each is checked; a null element throws with
        // its position, e.g. a null at position 2 reports "at index 2". An empty result reuses the
        // shared EMPTY list.
        Object[] elements = collection.toArray();
        int length = elements.length;
        for (int index = 0; index < length; index++) {
            if (elements[index] == null) {
                int indexLength = String.valueOf(index).length();
                ElementChecks.throwNull(StringBuilders.prefixed(index, "at index ", new StringBuilder(indexLength + 9)));
                throw null;
            }
        }
        ArrayFrozenList frozenDetails = elements.length == 0 ? ArrayFrozenList.EMPTY : new ArrayFrozenList(elements.length, elements);
        frozenDetails.getClass();
        this.details = frozenDetails;
        this.cause = cause;
    }

    public final boolean hasCause() {
        return this.cause != null;
    }

    /**
     * Equality covers every field, including details, which are compared with the list's own
     * equals.
     */
    public final boolean equals(Object obj) {
        if (obj instanceof ServiceStatus) {
            ServiceStatus serviceStatus = (ServiceStatus) obj;
            return this.code == serviceStatus.code && ObjectChecks.areEqual(this.name, serviceStatus.name) && ObjectChecks.areEqual(this.message, serviceStatus.message) && ObjectChecks.areEqual(this.id, serviceStatus.id) && ObjectChecks.areEqual(this.cause, serviceStatus.cause) && this.details.equals(serviceStatus.details);
        }
        return false;
    }

    /**
     * details is left out of the hash; equal statuses still get equal hashes, because every hashed
     * field also takes part in equals.
     */
    public final int hashCode() {
        return Objects.hash(new Object[]{Integer.valueOf(this.code), this.name, this.message, this.id, this.cause});
    }

    /**
     * Formats as code/name, then [message] when present with a leading copy of the name removed,
     * then a slash and the id's hashCode in hex; e.g. code 5, name NOT_FOUND and message
     * "NOT_FOUND: gone" with no id give "5/NOT_FOUND[: gone]".
     */
    public final String toString() {
        String statusName = this.name;
        String statusMessage = this.message;
        StringBuilder sb = new StringBuilder(statusName.length() + 18 + (statusMessage != null ? statusMessage.length() : 0));
        sb.append(this.code);
        sb.append("/");
        sb.append(statusName);
        if (statusMessage != null) {
            sb.append("[");
            if (StringUtils2.startsWith(statusMessage, statusName, false)) {
                sb.append(statusMessage, statusName.length(), statusMessage.length());
            } else {
                sb.append(statusMessage);
            }
            sb.append("]");
        }
        String statusId = this.id;
        if (statusId != null) {
            sb.append("/");
            sb.append(Integer.toHexString(statusId.hashCode()));
        }
        return sb.toString();
    }

    /**
     * Writes the fields inside an object header under field numbers 1, 3, 4, 6, 7 and 8, with the
     * cause as a nested parcelable; a reader has to use the same numbers.
     */
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.getClass();
        int beginObjectHeader = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeInt(parcel, 1, this.code);
        ParcelWriter.writeString(parcel, 3, this.name);
        ParcelWriter.writeString(parcel, 4, this.message);
        ParcelWriter.writeString(parcel, 6, this.id);
        ParcelWriter.writeParcelable(parcel, 7, this.cause, flags);
        ParcelWriter.writeList(parcel, 8, this.details);
        ParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
