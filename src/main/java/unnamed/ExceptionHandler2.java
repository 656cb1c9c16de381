/*
 * Context-keyed callback that receives an error together with the coroutine context it arose in.
 */
package unnamed;

public interface ExceptionHandler2 extends KeyHolder {
    void handleException(CoroutineContext context, Throwable error) throws Throwable;
}
