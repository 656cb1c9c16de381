/*
 * Immutable pair of a report id and a choice id. Both are null-checked on construction, so equals,
 * hashCode and toString never meet a null field.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class PostedChoice {
    public final String reportId;

    public final String choiceId;

    public PostedChoice(String reportId, String choiceId) {
        reportId.getClass();
        choiceId.getClass();
        this.reportId = reportId;
        this.choiceId = choiceId;
    }

    public final String getChoiceId() {
        return this.choiceId;
    }

    public final String getReportId() {
        return this.reportId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PostedChoice)) {
            return false;
        }
        PostedChoice postedChoice = (PostedChoice) obj;
        return Intrinsics.areEqual(this.reportId, postedChoice.reportId) && Intrinsics.areEqual(this.choiceId, postedChoice.choiceId);
    }

    @Override
    public final int hashCode() {
        // The reportId hash is multiplied by 31 before choiceId's hash is added, so swapping the
        // two ids normally changes the hash.
        return this.choiceId.hashCode() + (this.reportId.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "PostedChoice(reportId=" + this.reportId + ", choiceId=" + this.choiceId + ")";
    }
}
