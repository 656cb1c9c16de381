/*
 * Type mapper that returns itself from every mapping and rewrapping call, checking only that some
 * arguments are non-null. It reports that it does not suspend, finds no descriptors and adds
 * nothing when asked to collect types. Iteration goes through a TaggedWrapper with tag 20 around
 * this mapper. The constructor passes all six values straight to TypeMapperBase.
 */
package unnamed;

import java.util.Collection;

public final class NoOpTypeMapper extends TypeMapperBase {

	@Override
	public final MappedType mapType(final int position, final Annotations annotations, final Declaration declaration, final MappingHint unused1, final ClassName className, final SourceInfo unused2) {
		// The checks run in this order, so a null declaration is reported before a zero position
		// or null annotations.
		if (declaration == null) throw new NullPointerException();
		if (position == 0) throw null;
		if (annotations == null) throw new NullPointerException();
		return this;
	}

	@Override
	public final Substitutable withAnnotations(final Declaration unused1, final TypeOwner unused2, final Substitutor unused3) {
		if (unused3 == null) throw new NullPointerException();
		return this;
	}

	@Override
	public final TypeMapperBase withType(final Declaration unused1, final TypeOwner unused2, final Substitutor unused3) {
		if (unused3 == null) throw new NullPointerException();
		return this;
	}

	@Override
	public final void collectTypes(final Collection deque) {
		if (deque == null) throw new NullPointerException();
	}

	@Override
	public final TypeIterator createIterator() {
		return new TaggedWrapper(this, (byte) 20);
	}

	@Override
	public final boolean isSuspend() {
		return false;
	}

	@Override
	public final Object findDescriptor(final TypeKey type) {
		return null;
	}

	public NoOpTypeMapper(final Declaration kind, final TypeMapperBase parent, final Annotations payload, final ClassName skip, final int c, final SourceInfo cached) {
		super(kind, parent, payload, skip, c, cached);
	}
}
