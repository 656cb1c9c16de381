/*
 * Supplies data-access objects for one database instance, choosing which one by a byte fixed at
 * construction.
 */
package unnamed;

import jp.co.weltalin.android.haas.storevisit.predict.logging.data.database.SdkDatabase_Impl;

public final class DaoFactory extends Lambda implements Supplier {
    public final byte kind;
    public final SdkDatabase_Impl this$0;

    public DaoFactory(SdkDatabase_Impl sdkDatabase_Impl, byte b) {
        super(0);
        this.kind = b;
        this.this$0 = sdkDatabase_Impl;
    }

    @Override
    public final Object invoke() {
        // Each call builds a new object. Kinds 0 to 3 map to specific classes, and any other
        // value, such as 4 or -1, falls through to ReportDao.
        switch (this.kind) {
            case 0:
                return new EntryDao(this.this$0);
            case 1:
                return new RecordDao(this.this$0);
            case 2:
                return new HistoryTableReader(this.this$0);
            case 3:
                return new DatabaseProvider2(this.this$0);
            default:
                return new ReportDao(this.this$0);
        }
    }

}
