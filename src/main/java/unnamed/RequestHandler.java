/*
 * Declares one handler taking a string, an error-handling function and a continuation, and
 * returning an Object.
 */
package unnamed;

public interface RequestHandler {
	Object handle(String callback, Function1 errorHandler, Continuation2 snapshotCallback);
}
