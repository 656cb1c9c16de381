/*
 * Empty subclass of BaseVector, used through one shared INSTANCE.
 */
package unnamed;

public final class SingletonVector extends BaseVector {
	public static final SingletonVector INSTANCE = new SingletonVector();
}
