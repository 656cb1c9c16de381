/*
 * Constant value that names an enum entry by its class name and its entry name. equals compares
 * both strings through areEqual, and hashCode combines them as 31 times the class hash plus the
 * entry hash, so equal values hash alike. toString renders as EnumValue(Class.ENTRY).
 */
package unnamed;

public final class EnumValue2 extends ConstantValue {

	public final String enumClass;

	public final String entryName;

	public EnumValue2(String enumClass, String entryName) {
		super();
		this.enumClass = enumClass;
		this.entryName = entryName;
	}

	@Override
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof EnumValue2)) {
			return false;
		}
		EnumValue2 value = (EnumValue2) other;
		if (!AdapterType.areEqual(this.enumClass, value.enumClass)) {
			return false;
		}
		if (!AdapterType.areEqual(this.entryName, value.entryName)) {
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		return this.enumClass.hashCode() * 31 + this.entryName.hashCode();
	}

	@Override
	public final String toString() {
		return TextBuilders.finishWith(new StringBuilder("EnumValue(").append(this.enumClass).append('.'), this.entryName, ')');
	}
}
