/*
 * Callable for a database job on one work spec id. It runs a query block through
 * AbstractDataEncoder on the repository of the fetcher from the database. It adds the resulting
 * rows to the caller's collected list and then returns the result of findById for the same id.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class WorkSpecQueryCallable implements Callable {
   public final WorkProcessor owner;
   public final ArrayList collected;
   public final String workSpecId;

   public WorkSpecQueryCallable(WorkProcessor owner, ArrayList collected, String workSpecId) {
      this.owner = owner;
      this.collected = collected;
      this.workSpecId = workSpecId;
   }

   @Override
   public final Object call() {
      WorkDatabase database = this.owner.workDatabase;
      ResourceFetcher fetcher = database.F();
      String workSpecId = this.workSpecId;
      List results = (List)AbstractDataEncoder.runQuery(fetcher.repository, true, false, new QueryBlock(workSpecId, (byte)19));
      // The caller's list is changed in place; the return value carries only the findById result,
      // not these rows.
      this.collected.addAll(results);
      return database.E().findById(workSpecId);
   }
}
