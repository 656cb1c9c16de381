/*
 * Runs a raw SQL query against the Room database through a blocking helper and returns the rows as
 * a List.
 */
package unnamed;

import java.util.List;

public final class QueryExecutor {
    public final RoomDatabase store;
    public final InsertAdapter helper;

    public QueryExecutor(RoomDatabase store) {
        this.store = store;
        this.helper = new InsertAdapter((byte) 0);
    }

    public final List query(String sql) {
        // A null sql throws a NullPointerException before any database work.
        sql.getClass();

        QueryLambda block = new QueryLambda(sql, (byte)0);

        // Passes true and false as the helper's two flags and casts the result to List. Any other
        // return type fails with a ClassCastException.
        return (List)AbstractDataEncoder.performBlocking(this.store, true, false, block);
    }
}
