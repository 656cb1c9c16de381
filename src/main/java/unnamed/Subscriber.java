/*
 * Declares getValue, and onValue, which takes a SuspendLambdaBase and returns an Object.
 */
package unnamed;

public interface Subscriber extends ImageLoaderScope {
    Object getValue();

    Object onValue(SuspendLambdaBase value);
}
