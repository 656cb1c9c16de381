/*
 * Single visibility value whose display name carries an inline private-to-this note; construction
 * only forwards to the base class.
 */
package unnamed;

public final class PrivateToThisMode extends DeclarationVisibility {
	public static final PrivateToThisMode PRIVATE_TO_THIS = new PrivateToThisMode("private_to_this", false);

	@Override
	public final String displayName() {
		return "private/*private to this*/";
	}

	public PrivateToThisMode(String str, boolean z) {
		super(str, z);
	}
}
