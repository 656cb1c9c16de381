/*
 * Function type with six untyped arguments and an untyped result.
 */
package unnamed;

public interface HexaFunction extends BaseFunction {
    Object apply6(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6);
}
