/*
 * Callback that receives an integer code together with a result object.
 */
package unnamed;

public interface ResultCallback2 {
   void onResult(int code, Object data);
}
