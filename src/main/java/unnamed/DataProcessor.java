/*
 * Extends RequestHandler with a process call taking a key and two suspend lambdas, plus a nullable
 * Boolean validation.
 */
package unnamed;

public interface DataProcessor extends RequestHandler {
    Object process(LocationKey locationKey, SuspendFunction2 suspendFunction2, SuspendLambdaBase suspendLambdaBase);

    Boolean validate(ValidationTarget target);
}
