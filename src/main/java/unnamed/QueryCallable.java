/*
 * Runs one query against the history database, in one of two modes chosen by kind. Kind 0 returns
 * the long in the first column of the first row, or null. Any other kind builds a list of
 * HistoryWithRelations inside a transaction: it reads history rows, collects their ids into three
 * relation maps, lets the dao fill those maps, then pairs each row with its three lists. Both
 * paths close the cursor and release the query when done.
 */
package unnamed;

import android.database.AbstractWindowedCursor;
import android.database.Cursor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class QueryCallable implements Callable {
   public final byte kind;
   public final HistoryTableReader dao;
   public final SqlQuery query;

   public QueryCallable(final HistoryTableReader dao, final SqlQuery query, final byte kind) {
      this.kind = kind;
      this.dao = dao;
      this.query = query;
   }

   @Override
   public final Object call() throws IOException {
      // Every throwable, including checked ones, leaves through sneakyThrow unwrapped.
      try {
         switch (this.kind) {
         case 0: {
            Cursor cursor = this.dao.database.query(this.query);
            try {
               // No rows or an SQL NULL both give null rather than 0.
               if (cursor.moveToFirst() && !cursor.isNull(0)) {
                  return cursor.getLong(0);
               }
               return null;
            } finally {
               cursor.close();
               // Released after the cursor is closed, on success or failure.
               this.query.release();
            }
         }
         default: {
            HistoryDatabase database = this.dao.database;
            // The main query and the three relation fills run inside one transaction, which
            // endTransaction closes in the outer finally.
            database.beginTransaction();
            try {
               Cursor cursor = database.query(this.query);
               // Copy the rows when the cursor window cannot hold all of them
               if (cursor instanceof AbstractWindowedCursor) {
                  AbstractWindowedCursor windowedCursor = (AbstractWindowedCursor) cursor;
                  int count = windowedCursor.getCount();
                  // Copy only when the window holds fewer rows than the count, for example 2000 of
                  // 5000; without a window the count is compared with itself, so no copy is made.
                  if ((windowedCursor.hasWindow() ? windowedCursor.getWindow().getNumRows() : count) < count) {
                     cursor = SupportUtils.copyCursor(windowedCursor);
                  }
               }
               try {
                  // A missing column throws here before any row is read.
                  int historyIdIndex = SupportUtils.getColumnIndexOrThrow(cursor, "historyId");
                  int uuidIndex = SupportUtils.getColumnIndexOrThrow(cursor, "uuid");
                  int timelineIdIndex = SupportUtils.getColumnIndexOrThrow(cursor, "timelineId");
                  int createTimeIndex = SupportUtils.getColumnIndexOrThrow(cursor, "createTime");
                  int sendTimeIndex = SupportUtils.getColumnIndexOrThrow(cursor, "sendTime");
                  // All three maps are keyed by historyId; the first pass puts one empty list per
                  // distinct id, and a repeated id keeps its existing list.
                  LongMap primaryRelations = new LongMap(null);
                  LongMap secondaryRelations = new LongMap(null);
                  LongMap tertiaryRelations = new LongMap(null);
                  while (cursor.moveToNext()) {
                     long primaryKey = cursor.getLong(historyIdIndex);
                     if (!primaryRelations.containsKey(primaryKey)) {
                        primaryRelations.put(primaryKey, new ArrayList<>());
                     }
                     long secondaryKey = cursor.getLong(historyIdIndex);
                     if (!secondaryRelations.containsKey(secondaryKey)) {
                        secondaryRelations.put(secondaryKey, new ArrayList<>());
                     }
                     long tertiaryKey = cursor.getLong(historyIdIndex);
                     if (!tertiaryRelations.containsKey(tertiaryKey)) {
                        tertiaryRelations.put(tertiaryKey, new ArrayList<>());
                     }
                  }
                  // Rewinds to before the first row so the second loop's moveToNext starts again
                  // at row 0.
                  cursor.moveToPosition(-1);
                  this.dao.fillPrimaryRelations(primaryRelations);
                  this.dao.fillSecondaryRelations(secondaryRelations);
                  this.dao.fillTertiaryRelations(tertiaryRelations);
                  // Sized by the row count, since one result is added per row.
                  ArrayList list = new ArrayList(cursor.getCount());
                  while (cursor.moveToNext()) {
                     long historyId = cursor.getLong(historyIdIndex);
                     String uuid = cursor.getString(uuidIndex);
                     // Nullable columns become null Longs rather than 0.
                     Long timelineId = cursor.isNull(timelineIdIndex) ? null : Long.valueOf(cursor.getLong(timelineIdIndex));
                     long createTime = cursor.getLong(createTimeIndex);
                     Long sendTime = cursor.isNull(sendTimeIndex) ? null : Long.valueOf(cursor.getLong(sendTimeIndex));
                     HistoryEntity entity = new HistoryEntity(historyId, uuid, timelineId, createTime, sendTime);
                     Object primary = primaryRelations.get(cursor.getLong(historyIdIndex));
                     // A key missing from any relation map throws IllegalStateException and aborts
                     // the whole list.
                     if (primary == null) {
                        throw new IllegalStateException("Required value was null.");
                     }
                     ArrayList primaryList = (ArrayList) primary;
                     Object secondary = secondaryRelations.get(cursor.getLong(historyIdIndex));
                     if (secondary == null) {
                        throw new IllegalStateException("Required value was null.");
                     }
                     ArrayList secondaryList = (ArrayList) secondary;
                     Object tertiary = tertiaryRelations.get(cursor.getLong(historyIdIndex));
                     if (tertiary == null) {
                        throw new IllegalStateException("Required value was null.");
                     }
                     ArrayList tertiaryList = (ArrayList) tertiary;
                     list.add(new HistoryWithRelations(entity, primaryList, secondaryList, tertiaryList));
                  }
                  // Reached only after every row has been converted; an exception earlier skips
                  // it.
                  database.setTransactionSuccessful();
                  return list;
               } finally {
                  cursor.close();
                  this.query.release();
               }
            } finally {
               // Runs after the inner finally has closed the cursor, on every path.
               database.endTransaction();
            }
         }
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
