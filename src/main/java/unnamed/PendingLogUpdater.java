/*
 * Sets process_state to 'PENDING' on the log_records rows that have the given product name and an
 * id in the given list. The update runs inside a database transaction through withTransaction.
 */
package unnamed;

import java.util.List;

public final class PendingLogUpdater {
   public final RoomDatabase database;
   public final Dispatcher dispatcher;

   public PendingLogUpdater(RoomDatabase database) {
      this.database = database;
      this.dispatcher = new Dispatcher((byte)3);
   }

   public final Object updateProcessState(String productName, List ids, SuspendLambdaBase continuation) {
      StringBuilder builder = StringFormat.format("UPDATE log_records SET process_state = 'PENDING' WHERE product_name = ? AND id IN (");
      // Adds one placeholder per id, and the statement binds productName first and then the ids.
      SqlPlaceholders.appendPlaceholders(ids.size(), builder);
      String sql = builder.append(")").toString();
      DispatchLambda5 statement = new DispatchLambda5(sql, productName, ids, (byte)12);
      Object outcome = BundleFactory.withTransaction(continuation, this.database, false, true, statement);
      // If the transaction suspends, the suspension marker is passed up to the caller; otherwise
      // Unit is returned.
      if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
         return outcome;
      } else {
         return Unit.INSTANCE;
      }
   }
}
