/*
 * Builds one set of statement and query helpers over a shared RoomDatabase and turns stored names
 * back into DeviceInfo and ClientInfo constants. The insert and content adapters also receive this
 * holder, and each helper's byte tag selects its variant.
 */
package unnamed;

public final class ConverterHolder2 {
    public final RoomDatabase source;
    public final InsertStatementAdapter accessorB;
    public final InsertStatementAdapter accessorC;
    public final InsertStatementAdapter accessorD;
    public final ContentAdapter adapterE;
    public final ContentAdapter adapterF;
    public final CleanupQuery providerG;
    public final CleanupQuery providerH;
    public final CleanupQuery providerI;
    public final CleanupQuery providerJ;
    public final CleanupQuery providerK;

    /**
     * Tags repeat across helper classes (3 and 5 each appear twice), so a tag only has meaning
     * together with the class it is passed to.
     */
    public ConverterHolder2(RoomDatabase roomDatabase) {
        this.source = roomDatabase;
        this.accessorB = new InsertStatementAdapter(roomDatabase, this, (byte) 3);
        this.accessorC = new InsertStatementAdapter(roomDatabase, this, (byte) 4);
        this.accessorD = new InsertStatementAdapter(roomDatabase, this, (byte) 5);
        this.adapterE = new ContentAdapter(roomDatabase, this,(byte) 2);
        this.adapterF = new ContentAdapter(roomDatabase, this, (byte) 3);
        this.providerG = new CleanupQuery(roomDatabase, (byte) 7);
        this.providerH = new CleanupQuery(roomDatabase, (byte) 8);
        this.providerI = new CleanupQuery(roomDatabase, (byte) 9);
        this.providerJ = new CleanupQuery(roomDatabase, (byte) 10);
        this.providerK = new CleanupQuery(roomDatabase, (byte) 5);
    }

    public static DeviceInfo parseState(String value) {
        // The hash code narrows the candidates and equals confirms the match, so matching is exact
        // and case-sensitive: "UNKNOWN" gives DeviceInfo.UNKNOWN and "unknown" is rejected. A null
        // value throws NullPointerException here.
        int hashCode = value.hashCode();
        if (hashCode != -1825417917) {
            if (hashCode != -847101650) {
                if (hashCode == 433141802 && value.equals("UNKNOWN")) {
                    return DeviceInfo.UNKNOWN;
                }
            } else if (value.equals("BACKGROUND")) {
                return DeviceInfo.BACKGROUND;
            }
        } else if (value.equals("FOREGROUND")) {
            return DeviceInfo.FOREGROUND;
        }
        // Unmatched values are reported with the value in the message; the null return only
        // follows this call.
        ThrowHelper.throwIllegalArgument("Can't convert value to enum, unknown value: "+value);
        return null;
    }

    public static ClientInfo parseSource(String value) {
        // A null value makes the string switch throw NullPointerException before the error path is
        // reached.
        switch (value) {
            case "ExternLocation":
                return ClientInfo.ExternLocation;
            case "SvPoint":
                return ClientInfo.SvPoint;
            case "HaasLocation":
                return ClientInfo.HaasLocation;
            case "Unknown":
                return ClientInfo.Unknown;
        }
        ThrowHelper.throwIllegalArgument("Can't convert value to enum, unknown value: "+value);
        return null;
    }
}
