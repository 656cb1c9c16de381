/*
 * Immutable pair of loaded reports and their log data, with value equality over both fields, a
 * hash that combines them with 31, and a readable toString.
 */
package unnamed;

public final class WeugcReportLoadResult {
    public final WeugcReports reports;
    public final LogData logData;
    public WeugcReportLoadResult(WeugcReports reports, LogData logData) { this.reports = reports; this.logData = logData; }
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof WeugcReportLoadResult)) return false;
        WeugcReportLoadResult result = (WeugcReportLoadResult) other;
        // Both fields are dereferenced, so a null reports or logData throws here and in hashCode.
        return reports.equals(result.reports) && logData.equals(result.logData);
    }
    @Override
    public int hashCode() { return reports.hashCode() * 31 + logData.hashCode(); }
    @Override
    public String toString() {
        return "WeugcReportLoadResult(reports=" + reports + ", logData=" + logData + ")";
    }
}
