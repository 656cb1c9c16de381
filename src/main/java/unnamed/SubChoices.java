/*
 * Value holder pairing a non-null question with a list of choices, with equality, hash and text
 * form all derived from both fields.
 */
package unnamed;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class SubChoices {
    public final String question;
    public final ArrayList choices;

    public SubChoices(ArrayList choices, String question) {
        // Throws NullPointerException for a null question; choices is not checked here.
        question.getClass();
        this.question = question;
        this.choices = choices;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SubChoices) {
                SubChoices otherChoices = (SubChoices) other;
                if (Intrinsics.areEqual(question, otherChoices.question)) {
                    return choices.equals(otherChoices.choices);
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier combination; for example a question hash of 2 and a choices hash
        // of 5 give 2 * 31 + 5 = 67.
        int hash = question.hashCode();
        return hash * 31 + choices.hashCode();
    }

    @Override
    public final String toString() {
        return "SubChoices(question=" + this.question + ", choices=" + this.choices + ")";
    }
}
