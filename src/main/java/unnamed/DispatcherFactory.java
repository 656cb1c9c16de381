/*
 * Contract for building a ParallelDispatcher from factories, with load priority and error hint.
 */
package unnamed;

import java.util.List;

public interface DispatcherFactory {
   ParallelDispatcher createDispatcher(List factories);

   int getLoadPriority();

   String hintOnError();
}
