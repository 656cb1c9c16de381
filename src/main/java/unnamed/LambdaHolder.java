/*
 * Holds four shared composable contents built once when the class is initialized. Each pairs a
 * fixed integer key and a false flag with one body taken from isBeyondLimit, and every use of a
 * field gets that same instance.
 */
package unnamed;

public abstract class LambdaHolder {
    public static final ComposableContent FIRST_CONTENT;
    public static final ComposableContent SECOND_CONTENT;
    public static final ComposableContent THIRD_CONTENT;
    public static final ComposableContent FOURTH_CONTENT;

    static {
        FIRST_CONTENT = new ComposableContent(
                -39202156,
                false,
                isBeyondLimit.firstContentBody
        );
        SECOND_CONTENT = new ComposableContent(
                1582488484,
                false,
                isBeyondLimit.secondContentBody
        );
        THIRD_CONTENT = new ComposableContent(
                414328099,
                false,
                isBeyondLimit.thirdContentBody
        );
        FOURTH_CONTENT = new ComposableContent(
                -1514016380,
                false,
                isBeyondLimit.fourthContentBody
        );
    }
}
