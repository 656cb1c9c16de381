/*
 * Single shared instance of a RoomNavigator subtype that adds no members.
 */
package unnamed;

public final class TypedSingleton extends RoomNavigator {
    public static final TypedSingleton INSTANCE = new TypedSingleton();
}
