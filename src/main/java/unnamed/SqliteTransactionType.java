/*
 * Five SQLite transaction commands: three begin modes, end and rollback.
 */
package unnamed;

public enum SqliteTransactionType {
   END,
   ROLLBACK,
   BEGIN_EXCLUSIVE,
   BEGIN_IMMEDIATE,
   BEGIN_DEFERRED;
}
