/*
 * Serializable value pairing an optional text with an optional Integer qn, compared, hashed and
 * printed using both fields.
 */
package unnamed;

import java.io.Serializable;

public final class FeedbackEnqueteData implements Serializable {
    public final String text;
    public final Integer qn;

    public FeedbackEnqueteData(String text, Integer qn) {
        this.text = text;
        this.qn = qn;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FeedbackEnqueteData)) {
            return false;
        }
        FeedbackEnqueteData feedbackEnqueteData = (FeedbackEnqueteData) obj;
        if (!Intrinsics.areEqual(this.text, feedbackEnqueteData.text)) {
            return false;
        }
        return Intrinsics.areEqual(this.qn, feedbackEnqueteData.qn);
    }

    @Override
    public final int hashCode() {
        String str = this.text;
        // Either field may be null and then counts as 0. The text hash is scaled by 31 before the
        // qn hash is added, so a null text and a qn of 5 give 0 * 31 + 5 = 5.
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        Integer num = this.qn;
        return hashCode + (num != null ? num.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "FeedbackEnqueteData(text=" + this.text + ", qn=" + this.qn + ")";
    }
}
