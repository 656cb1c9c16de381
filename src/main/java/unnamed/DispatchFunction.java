/*
 * Puts three unrelated one-argument operations behind one Function1, chosen by kind. Kind 0 moves
 * a RowCursor to number and records the result in a SearchQueryHolder. Kind 1 deletes up to number
 * of the oldest log_records rows for a product name. Any other kind inserts the captured
 * collection into the argument list at index number.
 */
package unnamed;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

public final class DispatchFunction implements Function1 {
    public final byte kind;
    public final int number;
    public final Object target;

    /**
     * kind is taken as given; any value other than 0 or 1 selects the list-insert branch.
     */
    public DispatchFunction(Serializable serializable, int i, byte b) {
        this.kind = b;

        this.target = serializable;
        this.number = i;
    }

    public DispatchFunction(int i, Collection collection) {
        this.kind = 2;

        this.number = i;
        this.target = collection;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            switch (this.kind) {
                case 0: {
                    SearchQueryHolder query = (SearchQueryHolder) target;

                    RowCursor rowCursor = (RowCursor) obj;

                    boolean moved = rowCursor.moveToPosition(number);
                    query.result = moved;
                    return moved;
                }
                case 1: {
                    String product = (String) target;

                    Database db = (Database) obj;
                    db.getClass();

                    // The inner query picks the number oldest rows by created_date. For example,
                    // number 50 with 120 matching rows deletes 50, and with 30 rows it deletes all
                    // 30. The product name is bound once for each placeholder.
                    String DELETE_LOG_RECORDS_SQL = "DELETE FROM log_records WHERE product_name = ? AND "
                                                 + "id IN ("
                                                 + "SELECT id FROM log_records WHERE product_name = ? ORDER BY created_date ASC LIMIT ?"
                                                 + ")";
                    Cursor2 stmt = db.compileStatement(DELETE_LOG_RECORDS_SQL);
                    try {
                        stmt.bindString(1, product);
                        stmt.bindString(2, product);
                        stmt.bindLong(3, number);
                        stmt.execute();
                    } finally {
                        // The statement is closed even if binding or execute throws.
                        stmt.close();
                    }

                    return Unit.INSTANCE;
                }
                default: {
                    Collection collection = (Collection) target;

                    List objList = (List) obj;
                    // Returns addAll's boolean; number must lie within 0..size, as List.addAll
                    // requires.
                    return objList.addAll(number, collection);
                }
            }
        } catch (Throwable thrown) {
            // Rethrown as is, without wrapping, so callers see the original exception type.
            throw rethrow(thrown);
        }
    }

    // rethrows any throwable, checked ones included, without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
