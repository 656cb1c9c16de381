/*
 * Value object for a widget choice, made of a type, an image resource and a label resource.
 * equals, hashCode and toString all use exactly these three fields, so entries with equal fields
 * act as one key in hash-based collections.
 */
package unnamed;

public final class NewWidgetEntry {

	public final WidgetType type;
	public final int imageRes;
	public final int labelRes;

	@Override
	public final boolean equals(final Object other) {
		if (this != other) {
			if (other instanceof NewWidgetEntry) {
				NewWidgetEntry other2 = (NewWidgetEntry) other;
				WidgetType this1 = this.type;
				WidgetType other1 = other2.type;
				// Types are compared with == while the two resource ids are compared as ints, and
				// all three must match.
				if (this1 == other1) {
					if (this.imageRes == other2.imageRes) {
						if (this.labelRes == other2.labelRes) {
							return true;
						}
					}
				}
				return false;
			}
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		// type must be non-null or hashCode throws. mixHash folds imageRes into the running hash
		// before the hash of labelRes is added.
		int h = this.type.hashCode();
		int h1 = StringFormat.mixHash(this.imageRes, h * 31, 31);
		int h2 = Integer.hashCode(this.labelRes);
		return h1 + h2;
	}

	@Override
	public final String toString() {
		StringBuilder builder = new StringBuilder("NewWidgetEntry(type=");
		builder.append(this.type);
		builder.append(", imageRes=");
		builder.append(this.imageRes);
		builder.append(", labelRes=");
		return StringFormat.appendAndBuild(this.labelRes, ")", builder);
	}

	public NewWidgetEntry(WidgetType type, int drawableRes, int stringRes) {
		this.type = type;
		this.imageRes = drawableRes;
		this.labelRes = stringRes;
	}
}
