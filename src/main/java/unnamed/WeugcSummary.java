/*
 * An immutable summary value holding a highlight id, a rule comment, a list of comments, four
 * weather counts, a winter flag, a major choice and a sub-choice id. equals compares every field,
 * comparing majorChoice by reference. hashCode folds the same fields through a chain of 31
 * multipliers. toString lists them in declaration order. EMPTY is a shared instance with empty
 * strings, an empty list, zero counts, false and OTHER.
 */
package unnamed;

import java.util.List;

public final class WeugcSummary {
    public static final WeugcSummary EMPTY;

    public final String highlightId;
    public final WarningInfo2 ruleComment;
    public final List aiComments;
    public final int countSunny;
    public final int countCloudy;
    public final int countRainy;
    public final int countSnowy;
    public final boolean isWinter;
    public final DisplayMode majorChoice;
    public final String majorSubChoiceId;

    static {
        // The rule comment in EMPTY has three empty strings, and aiComments is
        // EmptyItems.INSTANCE.
        EMPTY = new WeugcSummary("", new WarningInfo2("", "", ""), EmptyItems.INSTANCE, 0, 0, 0, 0, false, DisplayMode.OTHER, "");
    }

    public WeugcSummary(String highlightId, WarningInfo2 ruleComment, List aiComments, int countSunny, int countCloudy, int countRainy, int countSnowy, boolean isWinter, DisplayMode majorChoice, String majorSubChoiceId) {
        // A null majorChoice throws NullPointerException here; the string fields are not checked,
        // but a null in them would throw later, in equals or hashCode.
        majorChoice.getClass();
        this.highlightId = highlightId;
        this.ruleComment = ruleComment;
        this.aiComments = aiComments;
        this.countSunny = countSunny;
        this.countCloudy = countCloudy;
        this.countRainy = countRainy;
        this.countSnowy = countSnowy;
        this.isWinter = isWinter;
        this.majorChoice = majorChoice;
        this.majorSubChoiceId = majorSubChoiceId;
    }

    @Override
    public final boolean equals(Object obj) {

        // The same reference returns true at once, before any field is compared.
        if (this != obj) {
            if (obj instanceof WeugcSummary) {
                WeugcSummary weugcSummary = (WeugcSummary) obj;
                if (this.highlightId.equals(weugcSummary.highlightId)) {
                    if (this.ruleComment.equals(weugcSummary.ruleComment)) {
                        if (this.aiComments.equals(weugcSummary.aiComments)) {
                            if (this.countSunny == weugcSummary.countSunny) {
                                if (this.countCloudy == weugcSummary.countCloudy) {
                                    if (this.countRainy == weugcSummary.countRainy) {
                                        if (this.countSnowy == weugcSummary.countSnowy) {
                                            if (this.isWinter == weugcSummary.isWinter) {
                                                // majorChoice is compared by reference, while the
                                                // strings, the rule comment and the list use equals.
                                                if (this.majorChoice == weugcSummary.majorChoice) {
                                                    if (this.majorSubChoiceId.equals(weugcSummary.majorSubChoiceId)) {
                                                        return true;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The nesting feeds the fields in order (highlightId, ruleComment, aiComments, the four
        // counts, isWinter, majorChoice, majorSubChoiceId), with each step multiplied by 31, so
        // equal objects get equal hashes.
        return this.majorSubChoiceId.hashCode() + ((this.majorChoice.hashCode() + HashUtils.combineBoolean(StringFormat.combineInt(this.countSnowy, StringFormat.combineInt(this.countRainy, StringFormat.combineInt(this.countCloudy, StringFormat.combineInt(this.countSunny, HashUtils.combineHash((this.ruleComment.hashCode() + (this.highlightId.hashCode() * 31)) * 31, 31, this.aiComments), 31), 31), 31), 31), 31, this.isWinter)) * 31);
    }

    @Override
    public final String toString() {
        int sunny = this.countSunny;
        int cloudy = this.countCloudy;
        int rainy = this.countRainy;
        int snowy = this.countSnowy;
        StringBuilder sb = new StringBuilder("WeugcSummary(highlightId=");
        sb.append(this.highlightId);
        sb.append(", ruleComment=");
        sb.append(this.ruleComment);
        sb.append(", aiComments=");
        sb.append(this.aiComments);
        sb.append(", countSunny=");
        sb.append(sunny);
        sb.append(", countCloudy=");
        // The arguments give cloudy, the rainy label and value, and the snowy label, so the next
        // append only has to add the snowy value.
        StringBuilderUtils.appendIntPair(sb, cloudy, ", countRainy=", rainy, ", countSnowy=");
        sb.append(snowy);
        sb.append(", isWinter=");
        sb.append(this.isWinter);
        sb.append(", majorChoice=");
        sb.append(this.majorChoice);
        sb.append(", majorSubChoiceId=");
        sb.append(this.majorSubChoiceId);
        sb.append(")");
        return sb.toString();
    }
}
