/*
 * Supplies one of three values on invoke, picked by type: null, a Room implementation of
 * LogRecordDatabase, or a fixed message string. Each of the three constants covers one case.
 */
package unnamed;

import jp.co.weltalin.android.yas.logsender.infra.datasource.LogRecordDatabase;

public final class ValueProvider2 implements Function0 {

    public static final ValueProvider2 NONE = new ValueProvider2((byte) 0);
    public static final ValueProvider2 DATABASE = new ValueProvider2((byte) 1);
    public static final ValueProvider2 MESSAGE = new ValueProvider2((byte) 2);

    public final byte type;

    public ValueProvider2(byte type) {
        this.type = type;
    }

    /**
     * Any type other than 0 or 1 returns the message.
     */
    @Override public final Object invoke() {
        switch (this.type) {
            case 0:
                return null;
            case 1:
                return (RoomDatabase) MessageUtils.newRoomImplementation(LogRecordDatabase.class);
            default:
                return "There is more input to consume";
        }
    }
}
