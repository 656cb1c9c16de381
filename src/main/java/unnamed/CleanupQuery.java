/*
 * Returns the SQL text of one fixed delete or update statement on the local database, chosen by
 * the byte given at construction. Statements with ? placeholders need their arguments bound in
 * placeholder order wherever the text is used.
 */
package unnamed;

public final class CleanupQuery extends g0 {
	public final byte queryType;

	public CleanupQuery(y7a database, byte b) {
		super(database);
		this.queryType = b;
	}

	@Override
	public final String d() {
		// Codes 1 and 6 yield the same statement. Any code outside 0 to 21, including negative
		// bytes, falls to the default and clears the wifi table.
		switch (this.queryType) {
			case 0:
				return "DELETE FROM actrecognitiontable WHERE timestamp <= ?";
			case 1:
				return "DELETE FROM actrecognitiontable";
			case 2:
				// Keeps only the 110 rows with the highest ids: with ids 1 to 200 present, ids 1
				// to 90 are deleted.
				return "DELETE FROM LorraraTable WHERE id NOT IN (SELECT id FROM LorraraTable ORDER BY id DESC LIMIT 110)";
			case 3:
				return "DELETE FROM LorraraTable WHERE keyVersion != ?";
			case 4:
				return "DELETE FROM LorraraTable";
			case 5:
				return "DELETE FROM GpsTable";
			case 6:
				return "DELETE FROM actrecognitiontable";
			case 7:
				return "UPDATE PredictStatePolygonTable SET state = 1";
			case 8:
				return "UPDATE PredictStateAreaTable SET state = 1";
			case 9:
				return "DELETE FROM GpsTable WHERE measurementTime < ?";
			case 10:
				// Old GPS rows are removed only when both prediction tables hold them with state
				// 1, which codes 7 and 8 set for every row.
				return "DELETE FROM GpsTable WHERE measurementTime < ? AND id IN (SELECT gpsId FROM PredictStatePolygonTable WHERE state = 1) AND id IN (SELECT gpsId FROM PredictStateAreaTable WHERE state = 1) ";
			case 11:
				// Binds the send time first, then the lower and upper bounds of an inclusive
				// createTime range.
				return "UPDATE historytable SET sendTime = ? WHERE createTime >= ? AND createTime <= ?";
			case 12:
				return "DELETE FROM historytable";
			case 13:
				return "DELETE FROM historytable WHERE sendTime IS NOT NULL";
			case 14:
				return "DELETE FROM historytable WHERE createTime <= ?";
			case 15:
				return "UPDATE poishapeinfotable SET length = ? WHERE lat = ? AND lng = ?";
			case 16:
				return "UPDATE poishapeinfotable SET updateTime = ? WHERE lat = ? AND lng = ?";
			case 17:
				return "DELETE from poishapeinfotable WHERE lat = ? AND lng = ?";
			case 18:
				return "DELETE from poishapeinfotable";
			case 19:
				return "DELETE FROM SecuredHaasGpsTable";
			case 20:
				// The first argument is a row-count threshold and the second the number of newest
				// rows by ts to keep. With 500 rows and both arguments 300, the 200 oldest rows
				// are deleted.
				return "DELETE FROM SecuredHaasGpsTable WHERE (SELECT COUNT(id) FROM SecuredHaasGpsTable) > ? AND id IN (SELECT id FROM SecuredHaasGpsTable ORDER BY ts DESC LIMIT (SELECT COUNT(id) FROM SecuredHaasGpsTable) OFFSET ?)";
			case 21:
				return "DELETE FROM sensortable";
			default:
				return "DELETE FROM wifitable";
		}
	}
}
