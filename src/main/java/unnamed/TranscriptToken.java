/*
 * Immutable transcript entry holding a word, its pron text and optional start and end times.
 * equals, hashCode and toString cover all four fields. word and pron are dereferenced directly, so
 * they must be non-null, while either time may be null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class TranscriptToken {
    public final String word;
    public final String pron;
    public final Double startTime;
    public final Double endTime;

    public TranscriptToken(String word, String pron, Double startTime, Double endTime) {
        this.word = word;
        this.pron = pron;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TranscriptToken)) {
            return false;
        }
        TranscriptToken transcriptToken = (TranscriptToken) obj;
        // Null times are compared through Intrinsics.areEqual, so two tokens with null times can
        // still be equal.
        return this.word.equals(transcriptToken.word) && this.pron.equals(transcriptToken.pron) && Intrinsics.areEqual(this.startTime, transcriptToken.startTime) && Intrinsics.areEqual(this.endTime, transcriptToken.endTime);
    }

    public final int hashCode() {
        // Fields fold as ((word*31 + pron)*31 + start)*31 + end. A null time adds 0, which keeps
        // the hash consistent with equals treating two null times as equal.
        int c = (this.word.hashCode() * 31 + this.pron.hashCode()) * 31;
        Double startTime = this.startTime;
        int hashCode = (c + (startTime == null ? 0 : startTime.hashCode())) * 31;
        Double endTime = this.endTime;
        return hashCode + (endTime != null ? endTime.hashCode() : 0);
    }

    public final String toString() {
        return "TranscriptToken(word=" + this.word + ", pron=" + this.pron + ", startTime=" + this.startTime + ", endTime=" + this.endTime + ")";
    }
}
