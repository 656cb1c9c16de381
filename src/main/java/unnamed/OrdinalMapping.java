/*
 * Maps ordinals 0 and 1 to 1 and 2; any further slots in the table stay 0.
 */
package unnamed;

public abstract class OrdinalMapping {
	public static final int[] MAPPING;

	static {
		final int[] mapping = new int[StringBuilders.values(2).length];
		try {
			mapping[0] = 1;
		}
		catch (NoSuchFieldError nse) {
		}
		try {
			mapping[1] = 2;
		}
		catch (NoSuchFieldError nse) {
		}
		MAPPING = mapping;
	}

}
