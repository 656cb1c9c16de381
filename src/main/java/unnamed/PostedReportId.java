/*
 * A value type for a posted report id: equality compares ids through fb5.d, the hash is the id's
 * string hash, and the text form is Posted(reportId=...).
 */
package unnamed;

public final class PostedReportId implements ReportPayload {
   public final String reportId;

   public PostedReportId(String reportId) {
      this.reportId = reportId;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PostedReportId)) {
         return false;
      } else {
         PostedReportId that = (PostedReportId)other;
         return fb5.d(this.reportId, that.reportId);
      }
   }

   @Override
   public int hashCode() {
      // A null reportId throws NullPointerException here, since the hash is taken directly from
      // the id.
      return this.reportId.hashCode();
   }

   @Override
   public String toString() {
      return "Posted(reportId=" + this.reportId + ")";
   }
}
