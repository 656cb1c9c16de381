/*
 * A value holding a backend name, an optional extras byte array and a Priority, compared by
 * content. withPriority builds a copy through the ObserverSetHolder builder that changes only the
 * priority. equals and hashCode compare extras by array contents, and toString prints them in
 * Base64.
 */
package unnamed;

import android.util.Base64;

import java.util.Arrays;

public final class TransportContext
{
	public final String backendName;
	public final byte[] extras;
	public final Priority priority;

	public TransportContext(final String backendName, final byte[] extras, final Priority priority) {
		this.backendName = backendName;
		this.extras = extras;
		this.priority = priority;
	}

	public static ObserverSetHolder builder() {
		final ObserverSetHolder builder = new ObserverSetHolder(0);
		builder.priority = Priority.DEFAULT;
		return builder;
	}

	public final TransportContext withPriority(final Priority priority) {
		final ObserverSetHolder v = builder();
		v.setBackendName(backendName);
		// A null priority throws with the message "Null priority" instead of building a copy.
		if(priority == null) {
			ThrowHelpers.throwNullPointer("Null priority");
			return null;
		}
		v.priority = priority;
		v.extras = extras;
		return v.build();
	}

	public boolean equals(final Object o) {
		if(o == this) {
			return true;
		}
		if(o instanceof TransportContext) {
			final byte[] lExtras;
			if(o instanceof TransportContext) {
				lExtras = ((TransportContext) o).extras;
			} else {
				lExtras = ((TransportContext) o).extras;
			}
			final TransportContext qMsg = (TransportContext) o;
			if(backendName.equals(qMsg.backendName) && Arrays.equals(extras, lExtras)) {
				return priority.equals(qMsg.priority);
			}
		}
		return false;
	}

	public int hashCode() {
		// Mixes the three fields with multiplier 1000003 in the same order that equals compares
		// them.
		final int result = ((backendName.hashCode() ^ 1000003) * 1000003 ^ Arrays.hashCode(extras)) * 1000003;
		return priority.hashCode() ^ result;
	}

	public String toString() {
		// Null extras print as an empty string.
		return "TransportContext(" + backendName + ", " + priority + ", " + (extras == null ? "" : Base64.encodeToString(extras, 2)) + ")";
	}
}
